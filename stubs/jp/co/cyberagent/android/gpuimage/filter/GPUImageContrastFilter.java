/* Stand-in for GPUImage's contrast filter (see GPUImage.java): (c - 0.5) * contrast + 0.5 per channel. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void concatTo(ColorMatrix matrix) {
        float c = contrast, t = 127.5f * (1 - contrast);
        post(matrix, new float[] {c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
    }
}
