/*
 * Holds final references to a search toolbar: the Toolbar, a back icon, the search field, a close
 * icon and a FrameLayout container. A subclass supplies all of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SearchToolbarBinding extends ViewDataBinding {
    /**
     * ivBack and ivSearchClose share a type, so their argument order must match the subclass's
     * casts.
     */
    public SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, FrameLayout flContainer, ImageView ivBack, ImageView ivSearchClose, Toolbar toolbar) {super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivSearchClose = ivSearchClose;
        this.toolbar = toolbar;
    }
    public final EditText etSearch;
    public final FrameLayout flContainer;
    public final ImageView ivBack;
    public final ImageView ivSearchClose;
    public final Toolbar toolbar;
}
