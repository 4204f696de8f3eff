/*
 * Holds final references to a list row's icon, ad flag icon and text. The row's ConstraintLayout
 * root is also kept as a field here, so subclasses do not declare their own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemAdBinding extends ViewDataBinding {
    /**
     * ivAdFlag and ivIcon are both ImageViews, so a subclass that swaps them still compiles.
     */
    public ListItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdFlag, ImageView ivIcon, ConstraintLayout rootLayout, TextView tvText) {super(_bindingComponent, _root, _localFieldCount);
        this.ivAdFlag = ivAdFlag;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.tvText = tvText;
    }
    public final ImageView ivAdFlag;
    public final ImageView ivIcon;
    public final ConstraintLayout rootLayout;
    public final TextView tvText;
}
