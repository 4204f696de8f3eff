/*
 * Binds a fragment layout whose root is a LinearLayout, holding an adContianer frame, the
 * rvFileList RecyclerView, an llEmpty layout and an importFiles text. mapBindings fills a 5-slot
 * array, and the second constructor casts slots 1 to 4 into AbstractListBinding's fields.
 * dirtyFlags holds the pending-rebind state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class FragmentLocalBinding extends AbstractListBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings() returns true until executeBindings() has run.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adContianer, 1);
        sViewsWithIds.put(R.id.rvFileList, 2);
        sViewsWithIds.put(R.id.llEmpty, 3);
        sViewsWithIds.put(R.id.importFiles, 4);
    }

    public FragmentLocalBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public FragmentLocalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: adContianer (1), importFiles (4), llEmpty (3), rvFileList (2).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        {
            // Runs last, so requestRebind sees the finished binding.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending flag; nothing is bound.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Set before requestRebind, so the scheduled pass sees it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
