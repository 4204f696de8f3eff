/*
 * Stand-in for GPUImage's white balance filter (see GPUImage.java). Temperature (5000 neutral) blends
 * each channel towards a warm (or, below 5000, cool) tone through a ColorMatrix; tint shifts green.
 */
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private final float temperature;
    private final float tint;

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }

    @Override
    public void concatTo(ColorMatrix matrix) {
        float t = temperature < 5000 ? 0.0004f * (temperature - 5000) : 0.00006f * (temperature - 5000);
        float r = 1 + t * (0.93f - 1), g = 1 + t * (0.54f - 1) - tint / 100f, b = 1 - t;
        post(matrix, new float[] {r, 0, 0, 0, 0, 0, g, 0, 0, 0, 0, 0, b, 0, 0, 0, 0, 0, 1, 0});
    }
}
