/*
 * Keeps typed references to the five id'd views of a trial offer screen, plus its root
 * ConstraintLayout. mapBindings fills a 6-slot array from sViewsWithIds, and the second
 * constructor casts the slots into TrialPromoBinding's fields. dirtyFlags tracks only whether a
 * rebind is waiting: invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ActivityGoogleVipRetentionBinding extends TrialPromoBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps hasPendingBindings() true until executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_free_trial, 3);
        sViewsWithIds.put(R.id.btn_continue, 4);
        sViewsWithIds.put(R.id.tv_des, 5);
    }

    public ActivityGoogleVipRetentionBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 slots: the root at 0, plus iv_top through tv_des at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public ActivityGoogleVipRetentionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows TrialPromoBinding's parameters: btn_continue from slot 4 becomes
        // continueText, and iv_top from slot 1 becomes topIcon. A view of the wrong type fails its
        // cast during construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout tag from the root after mapping has used it.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so the view leads back to it.
        setRootTag(root);
        {
            // Runs last, so requestRebind sees every field already assigned.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so executing only marks the binding as clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction (-1) and after any invalidateAll (0x1), until executeBindings
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // requestRebind then schedules the pass that will clear this flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
