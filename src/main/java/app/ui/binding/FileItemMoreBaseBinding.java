/*
 * Holds the eleven views of a file row as final public fields that are assigned once in the
 * constructor. Static bind helpers build a binding for a view that has already been inflated.
 * Subclasses supply the views, and this class only stores them in the order its constructor
 * declares.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Abstract, so instances come from a subclass constructor or from bind, not from this class
 * directly.
 */
public abstract class FileItemMoreBaseBinding extends ViewDataBinding {
    public final ImageView collectIcon;

    public final ImageView fileIcon;

    public final LinearLayout collectLayout;

    public final LinearLayout deleteLayout;

    public final LinearLayout pwdUpdateLayout;

    public final LinearLayout renameLayout;

    public final View pointView;

    public final TextView collectText;

    public final TextView fileNameText;

    public final TextView pageText;

    public final TextView timeText;

    /**
     * The parameter order fixes which view each field receives; subclasses must pass their array
     * slots in exactly this order.
     */
    public FileItemMoreBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView collectIcon, ImageView fileIcon, LinearLayout collectLayout,
            LinearLayout deleteLayout, LinearLayout pwdUpdateLayout, LinearLayout renameLayout,
            View pointView, TextView collectText, TextView fileNameText, TextView pageText,
            TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectIcon = collectIcon;
        this.fileIcon = fileIcon;
        this.collectLayout = collectLayout;
        this.deleteLayout = deleteLayout;
        this.pwdUpdateLayout = pwdUpdateLayout;
        this.renameLayout = renameLayout;
        this.pointView = pointView;
        this.collectText = collectText;
        this.fileNameText = fileNameText;
        this.pageText = pageText;
        this.timeText = timeText;
    }

    /**
     * 使用默认绑定组件绑定已有的视图
     */
    public static FileItemMoreBaseBinding bind(View view) {
        // Uses the application's default binding component, which is null unless one was set
        // through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileItemMoreBaseBinding bind(View view, Object component) {
        // Looks up the binding by the dialog_home_more layout id; the cast throws
        // ClassCastException if the binding produced for that view is not a
        // FileItemMoreBaseBinding.
        return (FileItemMoreBaseBinding) bind(component, view, R.layout.dialog_home_more);
    }
}
