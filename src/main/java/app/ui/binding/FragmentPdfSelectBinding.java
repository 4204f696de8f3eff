/*
 * Binds a selection list layout under a ConstraintLayout root: a RecyclerView, a confirm button, a
 * background view, and an empty-state group with an icon and text. mapBindings collects them into
 * 7 slots, and the second constructor passes them to EmptyStateBinding. dirtyFlags records only
 * whether a rebind is waiting.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class FragmentPdfSelectBinding extends EmptyStateBinding {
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
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.iv_empty, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.group, 6);
    }

    public FragmentPdfSelectBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public FragmentPdfSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // EmptyStateBinding order: btn_confirm (3), group (6), iv_empty (4), recycler_view (1),
        // tv_empty (5), view (2). The Group is itself a view, so it is mapped by id like the
        // others.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Group) bindings[6]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[5]
            , (View) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is dropped after mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        {
            // Runs after every field is assigned, so requestRebind() sees a complete binding.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so this marks the binding clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // One bit suffices, since no fields are tracked separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
