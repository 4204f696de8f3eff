/*
 * Holds final references to a list screen's views: an ad container, the RecyclerView, and an empty
 * state made of an icon, two texts and a ConstraintLayout Group. A subclass passes all of them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FileListBinding extends ViewDataBinding {
    /**
     * tvEmpty and tvEmptyContent are both TextViews, so their arguments can be swapped without a
     * compile error.
     */
    public FileListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAdContainer, Group group, ImageView ivEmpty, RecyclerView recyclerView, TextView tvEmpty, TextView tvEmptyContent) {super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = flAdContainer;
        this.group = group;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvEmptyContent = tvEmptyContent;
    }
    public final FrameLayout flAdContainer;
    /**
     * A ConstraintLayout Group changes the visibility of every view it references at once.
     */
    public final Group group;
    public final ImageView ivEmpty;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final TextView tvEmptyContent;
}
