/*
 * Binds a list screen that has a toolbar and a back icon. mapBindings finds the three id'd views
 * and the root ConstraintLayout, and the second constructor passes them to ListToolbarBinding.
 * dirtyFlags marks whether a rebind is pending. Since nothing is bound by expression, the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ActivityPdfSplitSuccessBinding extends ListToolbarBinding {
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
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ActivityPdfSplitSuccessBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Four slots: the root at 0, then toolbar, iv_back and recycler_view at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ActivityPdfSplitSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ListToolbarBinding takes the back icon, the list and the toolbar in that order, so the
        // slots are passed as 2, 3, 1 rather than ascending.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        {
            // Last step of construction, so dirtyFlags is 0x1 when requestRebind() is called.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the locked set in invalidateAll.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both -1 and 0x1 read as pending; only 0 means clean.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // One bit covers the whole layout, because no bound fields are tracked separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
