/*
 * Holds typed references to a dialog layout's views: a positive and a negative button, an input
 * field, left and right icons, a message text and two divider views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final EditText inputField;
    public final ImageView leftIcon;
    public final TextView messageText;
    public final Button negativeButton;
    public final Button positiveButton;
    public final ImageView rightIcon;
    public final View topDivider;

    public AbstractDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPositive, Button btnCancel, EditText etInput, ImageView ivLeftIcon, ImageView ivRightIcon, TextView tvMessage, View viewLine1, View viewLine2) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter and field names differ, so these assignments decide which view each field
        // exposes: btnCancel becomes negativeButton, viewLine1 becomes topDivider and viewLine2
        // becomes bottomDivider.
        this.positiveButton = btnPositive;
        this.negativeButton = btnCancel;
        this.inputField = etInput;
        this.leftIcon = ivLeftIcon;
        this.rightIcon = ivRightIcon;
        this.messageText = tvMessage;
        this.topDivider = viewLine1;
        this.bottomDivider = viewLine2;
    }
}
