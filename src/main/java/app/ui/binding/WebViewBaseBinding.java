package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * WebView布局绑定
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {

    /**
     * 图标视图
     */
    public final ImageView iconView;
    /**
     * 工具栏
     */
    public final Toolbar toolbar;
    /**
     * WebView
     */
    public final WebView webView;

    /**
     * 构造函数
     *
     * @param _bindingComponent 绑定组件
     * @param _root             根布局
     * @param _localFieldCount  本地字段数量
     * @param iconView          图标视图
     * @param toolbar           工具栏
     * @param webView           WebView
     */
    public WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, Toolbar toolbar, WebView webView) {
        // The three views all have different types. A misordered argument in a subclass therefore
        // fails to compile instead of swapping views.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
