/*
 * Holds final references to a list layout's ad container, its empty-state LinearLayout and its
 * file RecyclerView, which a subclass passes in through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FileListAdBinding extends ViewDataBinding {
    /**
     * No argument is checked, so a missing view would be stored as null.
     */
    public FileListAdBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAdContainer, LinearLayout llEmpty, RecyclerView rvFileList) {super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = flAdContainer;
        this.llEmpty = llEmpty;
        this.rvFileList = rvFileList;
    }
    public final FrameLayout flAdContainer;
    public final LinearLayout llEmpty;
    public final RecyclerView rvFileList;
}
