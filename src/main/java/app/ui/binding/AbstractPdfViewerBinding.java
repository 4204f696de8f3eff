/*
 * Holds typed references to a PDF viewer screen's views: a toolbar with back and search icons, a
 * title, an editable toolbar field, an action button and the PDF view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysalor.pdfviewer.PDFView;

public abstract class AbstractPdfViewerBinding extends ViewDataBinding {
    public final Button actionButton;
    public final EditText editText;
    public final ImageView backIcon;
    public final ImageView iconView;
    public final PDFView pdfView;
    public final Toolbar toolbar;
    public final TextView title;

    public AbstractPdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSelectAll, EditText etToolbar, ImageView ivBack, ImageView ivSearch, PDFView pdfview, Toolbar toolbar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        // The button passed as btnSelectAll is exposed as actionButton, and ivSearch is exposed as
        // iconView, so callers must use these field names to reach those views.
        this.actionButton = btnSelectAll;
        this.editText = etToolbar;
        this.backIcon = ivBack;
        this.iconView = ivSearch;
        this.pdfView = pdfview;
        this.toolbar = toolbar;
        this.title = title;
    }
}
