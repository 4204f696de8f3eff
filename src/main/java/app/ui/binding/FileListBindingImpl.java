/*
 * Binds the file list layout. mapBindings fills a seven-slot array from the root and six mapped
 * ids, and the array constructor casts the slots into the base fields and keeps the
 * ConstraintLayout root. A long flag guarded by the instance lock records whether a rebind is
 * pending; executeBindings() clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class FileListBindingImpl extends FileListBinding {

    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        // Slot numbers follow this list, from the container at 1 to the group at 6. Slot 0 is the
        // root.
        sViewIds.put(R.id.fl_ad_container, 1);
        sViewIds.put(R.id.recycler_view, 2);
        sViewIds.put(R.id.iv_empty, 3);
        sViewIds.put(R.id.tv_empty, 4);
        sViewIds.put(R.id.tv_empty_content, 5);
        sViewIds.put(R.id.group, 6);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public FileListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the six mapped ids plus the root.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                7,
                null,
                sViewIds));
    }

    public FileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order, not slot order, decides each cast. group is the second
        // argument but comes from slot 6, and recyclerView comes from slot 2.
        super(bindingComponent,
                root,
                0,
                (android.widget.FrameLayout) bindings[1],
                (androidx.constraintlayout.widget.Group) bindings[6],
                (android.widget.ImageView) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5]);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag and requests a rebind, so the first executeBindings() call runs and resets
        // the flag to 0.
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
