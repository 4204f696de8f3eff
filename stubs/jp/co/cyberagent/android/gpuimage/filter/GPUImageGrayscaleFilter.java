/* Stand-in for GPUImage's grayscale filter (see GPUImage.java): the luminance of R, G and B. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
    @Override
    public void concatTo(ColorMatrix matrix) {
        float r = 0.2125f, g = 0.7154f, b = 0.0721f;
        post(matrix, new float[] {r, g, b, 0, 0, r, g, b, 0, 0, r, g, b, 0, 0, 0, 0, 0, 1, 0});
    }
}
