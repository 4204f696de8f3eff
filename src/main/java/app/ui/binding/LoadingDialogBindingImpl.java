/*
 * Binds the loading dialog layout: mapBindings walks the root into a 2-slot array, slot 0 the root
 * FrameLayout and slot 1 the view with id iv_icon, and the constructor hands slot 1 to the base
 * class as ivIcon. With nothing to bind, dirtyFlags only marks a pending pass, set in the
 * constructor and cleared in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class LoadingDialogBindingImpl extends LoadingDialogBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    public long dirtyFlags = -1L;

    public LoadingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public LoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 is the whole pass; after it hasPendingBindings returns false until
        // markDirtyAndRebind runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks the bindings dirty and schedules a rebind.
    public void markDirtyAndRebind() {
        // Written under the lock so a concurrent clear in executeBindings cannot interleave with
        // this write to the long.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
