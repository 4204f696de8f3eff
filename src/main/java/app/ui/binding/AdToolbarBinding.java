/*
 * Binds the ad toolbar layout by mapping its id-tagged views into an array and handing them to the
 * superclass as typed fields. The root view sits at index 0, and the six child views sit at the
 * indices set in viewIndices. Nothing is evaluated during binding, so executeBindings only clears
 * the dirty flag that initialize sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class AdToolbarBinding extends AbstractAdToolbarBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 6 must match the indices
     * that the three-argument constructor reads.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        viewIndices.put(R.id.toolbar,    1);
        viewIndices.put(R.id.iv_back,    2);
        viewIndices.put(R.id.tv_title,   3);
        viewIndices.put(R.id.iv_search,  4);
        viewIndices.put(R.id.adContianer,5);
        viewIndices.put(R.id.fl_container, 6);
    }

    public AdToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 for the root plus the six mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndices));
    }

    public AdToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.FrameLayout) bindings[5],  // adContianer
                (android.widget.FrameLayout) bindings[6],  // fl_container
                (android.widget.ImageView)   bindings[2],  // iv_back
                (android.widget.ImageView)   bindings[4],  // iv_search
                (androidx.appcompat.widget.Toolbar) bindings[1],  // toolbar
                (android.widget.TextView)    bindings[3]);  // tv_title

        // Starts with all bits set; initialize then narrows it to 1 so that a rebind stays
        // pending.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        initialize();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0L; }
    }

    public void initialize() {
        synchronized (this) { dirtyFlags = 0x1L; }
        requestRebind();
    }
}
