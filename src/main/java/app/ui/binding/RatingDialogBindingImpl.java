/*
 * Binds the rating dialog layout: fourteen view ids map to slots 1 to 14 with the root at 0, and
 * mapBindings fills a 15-slot array from the root. The constructor casts each slot into the
 * RatingDialogBindingBase field for that view. Nothing is bound, so dirtyFlags only records a
 * pending pass that the constructor schedules and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class RatingDialogBindingImpl extends RatingDialogBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_star, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_star_1, 4);
        sViewsWithIds.put(R.id.iv_star_2, 5);
        sViewsWithIds.put(R.id.iv_star_3, 6);
        sViewsWithIds.put(R.id.iv_star_4, 7);
        // iv_star_light takes slot 8 and iv_star_5 slot 9, so ivStar5 reads slot 9 and ivStarLight
        // slot 8, not the other way round.
        sViewsWithIds.put(R.id.iv_star_light, 8);
        sViewsWithIds.put(R.id.iv_star_5, 9);
        // Slot 10 is the Group; slots 11 and 13 are the plain views passed as viewLine and
        // viewMain.
        sViewsWithIds.put(R.id.group, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.btn_cancel, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.btn_ok, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public RatingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the fourteen ids; the count must exceed the highest slot, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public RatingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons come from slots 12 and 14 and the last two views from 13 and 11, so argument
        // order and slot order differ throughout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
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
