/*
 * Binds the list layout that has an ad container and a LinearLayout root. The views are resolved
 * into a four-slot array and cast into the base fields. Pending rebinds are tracked in one flag
 * guarded by the instance lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class FileListAdBindingImpl extends FileListAdBinding {

    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        // Slots follow this list: the container at 1, the list at 2 and the empty view at 3. Slot
        // 0 stays for the root.
        sViewIds.put(R.id.adContianer, 1);
        sViewIds.put(R.id.rvFileList, 2);
        sViewIds.put(R.id.llEmpty, 3);
    }

    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public FileListAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Length 4 covers the three ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                4,
                null,
                sViewIds));
    }

    public FileListAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the container, the empty view and then the list, so the slots
        // are cast in the order 1, 3, 2.
        super(bindingComponent,
                root,
                0,
                (android.widget.FrameLayout) bindings[1],
                (android.widget.LinearLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[2]);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Leaves the flag set and asks for a rebind, so executeBindings() runs once and clears it.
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
     * Stores 1 under the lock and then asks the base class to schedule a rebind. executeBindings()
     * sets the flag back to 0.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
