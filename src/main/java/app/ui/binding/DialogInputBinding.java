/*
 * Holds final references to the seven views of a dialog: a title, a text field, a close icon,
 * cancel and OK buttons and two plain views. A subclass supplies each view through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBinding extends ViewDataBinding {
    /**
     * Each argument is stored unchanged. btnCancel and btnOk share a type, so swapping those two
     * arguments would still compile and bind the wrong button.
     */
    public DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnOk, EditText editText, ImageView ivClose, TextView tvTitle, View view, View viewLine) {super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.editText = editText;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.view = view;
        this.viewLine = viewLine;
    }
    public final Button btnCancel;
    public final Button btnOk;
    public final EditText editText;
    public final ImageView ivClose;
    public final TextView tvTitle;
    public final View view;
    public final View viewLine;
}
