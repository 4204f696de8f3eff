package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ItemFileBindingImpl extends ItemFileBinding {

    /**
     * Two child ids take slots 1 and 2; slot 0 is the root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        sViewIds.put(R.id.iv_icon, 1);
        sViewIds.put(R.id.tv_name, 2);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemFileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the two mapped ids plus the root.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                3,
                null,
                sViewIds));
    }

    public ItemFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[2]);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The plain tag is only needed while mapBindings resolves the views, so it is cleared
        // once they are resolved.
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
     * Sets a single flag bit, cleared again by executeBindings().
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
