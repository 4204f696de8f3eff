/*
 * Holds typed references to a screen with a toolbar, a back icon and a web view, which the
 * constructor stores once as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final Toolbar toolbar;
    public final WebView webView;

    public AbstractWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
