/* Stand-in for GPUImage's highlight/shadow filter (see GPUImage.java): passed through here. */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
    }
}
