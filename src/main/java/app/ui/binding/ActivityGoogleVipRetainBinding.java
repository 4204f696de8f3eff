/*
 * Holds direct references to the views of a screen with a toolbar, a list, a restore button and a
 * retain panel, found once by id when the binding is built. The two-argument constructor walks the
 * root with mapBindings into a 14-slot array. Slot 0 holds the root, and slots 1 to 13 come from
 * sViewsWithIds; the slots are then passed to RestoreLayoutBinding in its parameter order. No
 * binding expressions exist, so dirtyFlags only records whether a rebind is pending: invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ActivityGoogleVipRetainBinding extends RestoreLayoutBinding {
    /**
     * Lookup from view id to array slot. Slot 0 is absent because the constructor reads it as the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps hasPendingBindings() true from construction until executeBindings() resets it to 0.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_restore, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.layout_retain, 8);
        sViewsWithIds.put(R.id.tv_retain_title, 9);
        sViewsWithIds.put(R.id.tv_retain_content, 10);
        sViewsWithIds.put(R.id.btn_continue, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
    }

    public ActivityGoogleVipRetainBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 is the slot count: 13 mapped ids plus the root at slot 0. The count must cover the
        // highest slot in sViewsWithIds. The null means no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    public ActivityGoogleVipRetainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // btn_continue at slot 11 comes first as continueText, and tv_tips at slot 13 becomes
        // tipsText. Each cast throws ClassCastException if the inflated view has another type. The
        // 0 tells ViewDataBinding there are no observable fields to watch.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (Toolbar) bindings[2]
            , (TextView) bindings[6]
            , (Button) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        {
            // Runs after all fields are set so requestRebind() sees the finished binding.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        // Locked because invalidateAll may run on another thread. With no expressions to evaluate,
        // running the bindings only marks them done.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 and the 0x1 from
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, since the layout has only one dirty state.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
