/* Stand-in for GPUImage's filter group (see GPUImage.java): its filters apply in list order. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        if (filters != null) this.filters.addAll(filters);
    }

    public void addFilter(GPUImageFilter filter) {
        if (filter != null) filters.add(filter);
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    @Override
    public void concatTo(ColorMatrix matrix) {
        for (GPUImageFilter filter : filters) filter.concatTo(matrix);
    }
}
