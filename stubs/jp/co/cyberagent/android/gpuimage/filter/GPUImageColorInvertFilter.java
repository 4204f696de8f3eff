/* Stand-in for GPUImage's colour invert filter (see GPUImage.java): 1 - c per channel. */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageColorInvertFilter extends GPUImageFilter {
    @Override
    public void concatTo(ColorMatrix matrix) {
        post(matrix, new float[] {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
    }
}
