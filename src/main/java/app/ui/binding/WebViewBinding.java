/*
 * Binds the web view layout. mapBindings fills a four-slot array with the root ConstraintLayout at
 * index 0 and the toolbar, back icon and web view at slots 1 to 3, which the three-argument
 * constructor casts into the superclass's fields. The constructor then attaches the binding to the
 * root and calls initialize to mark a rebind pending, and executeBindings only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class WebViewBinding extends AbstractWebViewBinding {
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.toolbar, 1);
        viewIndices.put(R.id.iv_back, 2);
        viewIndices.put(R.id.web_view, 3);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndices));
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is back icon, toolbar, web view, so the slots are read as 2, 1, 3
        // rather than in slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (Toolbar) bindings[1], (WebView) bindings[3]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        initialize();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void initialize() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
