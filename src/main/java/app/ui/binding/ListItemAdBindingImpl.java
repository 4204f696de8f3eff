/*
 * Binds the ad list row layout. mapBindings fills a four-slot array, and the array constructor
 * passes the root and three views to the base class, which stores the root as rootLayout. A single
 * flag under the instance lock marks pending rebinds until executeBindings() clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ListItemAdBindingImpl extends ListItemAdBinding {

    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 3 follow this list; slot 0 holds the root.
        sViewIds.put(R.id.iv_icon, 1);
        sViewIds.put(R.id.tv_text, 2);
        sViewIds.put(R.id.ivAdFlag, 3);
    }

    public long dirtyFlags = -1L;

    public ListItemAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Length 4 covers the three ids plus the root.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                4,
                null,
                sViewIds));
    }

    public ListItemAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes the base rootLayout. ivAdFlag is the first view argument but comes from
        // slot 3.
        super(bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.TextView) bindings[2]);

        // Uses the inherited rootLayout, which the super call above has already assigned from slot
        // 0.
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
