/*
 * Binds the preview layout. The two-argument constructor resolves sixteen mapped views plus the
 * LinearLayout root into a 17-slot array. The array constructor casts each slot into the base
 * fields, keeps the root and tags it. A dirty flag guarded by the instance lock then tracks
 * whether a rebind is pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class PdfPreviewBindingImpl extends PdfPreviewBinding {

    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0. adContianer takes
        // the last slot, 16.
        sViewIds.put(R.id.rlTop, 1);
        sViewIds.put(R.id.btnBack, 2);
        sViewIds.put(R.id.tvTitle, 3);
        sViewIds.put(R.id.ivThumb, 4);
        sViewIds.put(R.id.tvFileName, 5);
        sViewIds.put(R.id.tvOpen, 6);
        sViewIds.put(R.id.llPrint, 7);
        sViewIds.put(R.id.ivPrintIcon, 8);
        sViewIds.put(R.id.tvPrintTitle, 9);
        sViewIds.put(R.id.llWhatapp, 10);
        sViewIds.put(R.id.ivShareIcon, 11);
        sViewIds.put(R.id.ivShareTitle, 12);
        sViewIds.put(R.id.llShareMore, 13);
        sViewIds.put(R.id.ivShareMore, 14);
        sViewIds.put(R.id.ivShareMoreTitle, 15);
        sViewIds.put(R.id.adContianer, 16);
    }

    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public PdfPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the array length, covering slots 0 through 16.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                17,
                null,
                sViewIds));
    }

    public PdfPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not slot order. flAdContainer comes first
        // from slot 16, btnBack from slot 2, and tvTitle last from slot 3. A wrong index compiles
        // whenever both slots hold the same view type.
        super(bindingComponent,
                root,
                0,
                (android.widget.FrameLayout) bindings[16],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[14],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[12],
                (android.widget.ImageView) bindings[4],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[3]);

        // Slot 0 holds the root LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag and requests a rebind, so the first executeBindings() call runs and clears
        // it.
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
