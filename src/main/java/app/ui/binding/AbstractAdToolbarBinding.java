/*
 * Holds typed references to the views of a toolbar layout: an ad slot, a back icon, a search icon,
 * the toolbar, a title and a content container. A subclass passes them in from its bound view
 * array, and callers then read them as fields without any view lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAdToolbarBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final FrameLayout flContainer;
    public final ImageView ivBack;
    public final ImageView ivSearch;
    public final Toolbar toolbar;
    public final TextView title;

    public AbstractAdToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContianer, FrameLayout flContainer, ImageView ivBack, ImageView ivSearch, Toolbar toolbar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContianer;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.toolbar = toolbar;
        this.title = tvTitle;
    }
}
