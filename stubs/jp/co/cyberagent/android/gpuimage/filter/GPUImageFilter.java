/* Stand-in for GPUImage's base filter (see GPUImage.java): it leaves the colours as they are. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageFilter {
    /** Post-multiplies this filter's colour transform onto the matrix; the base filter has none. */
    public void concatTo(ColorMatrix matrix) {
    }

    static void post(ColorMatrix matrix, float[] values) {
        matrix.postConcat(new ColorMatrix(values));
    }
}
