/*
 * Binds the PDF item detail layout to PdfItemBindingBase: mapBindings fills a 9-slot array, the
 * root at 0 and eight id-mapped views at 1 to 8, and the constructor casts each slot into the base
 * class field for that view. The root itself becomes itemRoot, so no separate root field exists.
 * dirtyFlags runs the same set, schedule and clear cycle as the other bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class PdfItemDetailBindingImpl extends PdfItemBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids differ from the fields they fill: ivThum feeds ivThumb, tvMore feeds ivMore and
        // tvShare feeds ivShare. Each of those views must be an ImageView in the layout, or the
        // cast in the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.ivThum, 1);
        sViewsWithIds.put(R.id.tvPdfTitle, 2);
        sViewsWithIds.put(R.id.tvPdfTime, 3);
        sViewsWithIds.put(R.id.point, 4);
        sViewsWithIds.put(R.id.tvPdfPage, 5);
        sViewsWithIds.put(R.id.ctvDelete, 6);
        sViewsWithIds.put(R.id.tvMore, 7);
        sViewsWithIds.put(R.id.tvShare, 8);
    }
    public long dirtyFlags = -1L;

    public PdfItemDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public PdfItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            );
        // itemRoot is slot 0, the root, so this clears the root's layout tag before setRootTag
        // records the binding.
        this.itemRoot.setTag(null);
        setRootTag(root);
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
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
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
