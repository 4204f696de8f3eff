/*
 * Holds final references to six dialog views: a title, a text field, cancel and OK buttons and two
 * plain views. A subclass passes them in, and unlike DialogInputBinding it has no close icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTextInputBinding extends ViewDataBinding {
    /**
     * No argument is checked, so a null view is stored as given.
     */
    public DialogTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnOk, EditText editText, TextView tvTitle, View view, View viewLine) {super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.editText = editText;
        this.tvTitle = tvTitle;
        this.view = view;
        this.viewLine = viewLine;
    }
    public final Button btnCancel;
    public final Button btnOk;
    public final EditText editText;
    public final TextView tvTitle;
    public final View view;
    public final View viewLine;
}
