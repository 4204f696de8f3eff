/*
 * Holds typed references to a list layout's views: a container frame, an empty-state text, a
 * linear layout and a recycler view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final TextView emptyText;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;

    /**
     * The fields are final and set only here, so a null argument stays null for the life of the
     * binding.
     */
    public AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, TextView tvEmpty, LinearLayout ll, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = flContainer;
        this.emptyText = tvEmpty;
        this.linearLayout = ll;
        this.recyclerView = recyclerView;
    }
}
