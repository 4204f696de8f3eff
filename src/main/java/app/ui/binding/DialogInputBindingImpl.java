package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class DialogInputBindingImpl extends DialogInputBinding {

    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is the root, so ids start
     * at 1.
     */
    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        sViewIds.put(R.id.tv_title, 1);
        sViewIds.put(R.id.edit_text, 2);
        sViewIds.put(R.id.iv_close, 3);
        sViewIds.put(R.id.view_line, 4);
        sViewIds.put(R.id.btn_cancel, 5);
        sViewIds.put(R.id.view, 6);
        sViewIds.put(R.id.btn_ok, 7);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1L has all 64 bits set, so hasPendingBindings() reports dirty from the start. markDirty()
     * then narrows it to 1L.
     */
    public long dirtyFlags = -1L;

    public DialogInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the seven mapped ids plus the root at slot 0. Adding an id to sViewIds means
        // raising this count.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                8,
                null,
                sViewIds));
    }

    public DialogInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the value stored for that view in sViewIds. Otherwise the cast
        // fails or the wrong view lands in a field.
        super(bindingComponent,
                root,
                0,
                (android.widget.Button) bindings[5],
                (android.widget.Button) bindings[7],
                (android.widget.EditText) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[1],
                (android.view.View) bindings[6],
                (android.view.View) bindings[4]);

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
     * Sets a single flag bit. hasPendingBindings() then stays true until executeBindings() resets
     * the flags to 0.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
