/* Stand-in for GPUImage's sharpen filter (see GPUImage.java): a convolution, passed through here. */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    public GPUImageSharpenFilter(float sharpness) {
    }
}
