/*
 * Binds the text-input dialog layout and tracks whether a rebind is pending with one flag guarded
 * by the instance lock. The two-argument constructor first has mapBindings resolve the views into
 * an array. The array constructor then casts each slot into the base fields, keeps the root, tags
 * it and marks the binding dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class DialogTextInputBindingImpl extends DialogTextInputBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so these
     * ids take slots 1 to 6.
     */
    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        sViewIds.put(R.id.tv_title, 1);
        sViewIds.put(R.id.edit_text, 2);
        sViewIds.put(R.id.view_line, 3);
        sViewIds.put(R.id.btn_cancel, 4);
        sViewIds.put(R.id.view, 5);
        sViewIds.put(R.id.btn_ok, 6);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work even before markDirty()
     * narrows the flag.
     */
    public long dirtyFlags = -1L;

    public DialogTextInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length: the six mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                7,
                null,
                sViewIds));
    }

    public DialogTextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not slot order. btnCancel comes from slot 4
        // and btnOk from slot 6, so swapping these two indexes would still compile.
        super(bindingComponent,
                root,
                0,
                (android.widget.Button) bindings[4],
                (android.widget.Button) bindings[6],
                (android.widget.EditText) bindings[2],
                (android.widget.TextView) bindings[1],
                (android.view.View) bindings[5],
                (android.view.View) bindings[3]);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Links the root view back to this binding after the root's plain tag has been cleared.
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
        // Called outside the lock, so only the flag write is synchronized.
        requestRebind();
    }

}
