/*
 * Binds the restore layout. mapBindings fills a 12-slot array with the root ConstraintLayout at
 * index 0 and the eleven id-tagged views at the slots in viewIndices, and the three-argument
 * constructor casts them into the superclass's fields. The constructor then attaches the binding
 * to the root and calls initialize, which sets the dirty flag to 1 and requests a rebind.
 * executeBindings only clears that flag, since there are no expressions to evaluate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class VipRestoreBinding extends AbstractVipRestoreBinding {
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.iv_top, 1);
        viewIndices.put(R.id.iv_back, 2);
        viewIndices.put(R.id.tv_restore, 3);
        viewIndices.put(R.id.tv_content, 4);
        viewIndices.put(R.id.layout_sub_1, 5);
        viewIndices.put(R.id.tv_sub_1, 6);
        viewIndices.put(R.id.tv_price_1, 7);
        viewIndices.put(R.id.layout_sub_2, 8);
        viewIndices.put(R.id.tv_sub_2, 9);
        viewIndices.put(R.id.tv_price_2, 10);
        viewIndices.put(R.id.tv_tips, 11);
    }

    public VipRestoreBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndices));
    }

    public VipRestoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (tv_restore) is cast to Button. The subscription pairs are wired by slot: the
        // slot 5 layout goes with slots 6 and 7, and the slot 8 layout goes with slots 9 and 10.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[8], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[10], (Button) bindings[3], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[11]);
        // All bits stay set until initialize narrows the flag to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        initialize();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void initialize() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
