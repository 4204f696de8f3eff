package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PlaceholderBindingImpl extends PlaceholderBinding {

    /**
     * Null because this layout has no child views with ids; only the root fills slot 0.
     */
    public static final android.util.SparseIntArray sViewIds = null;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set, so hasPendingBindings() reports dirty until executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    public PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 1 covers the root alone.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                1,
                null,
                sViewIds));
    }

    public PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    // Clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Leaves exactly bit 0 set; executeBindings() is the only reset shown.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
