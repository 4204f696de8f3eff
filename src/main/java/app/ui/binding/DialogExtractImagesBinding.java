/*
 * Binds a dialog rooted in a FrameLayout, with a content text, two plain views, and cancel and OK
 * buttons. mapBindings fills six slots from sViewsWithIds, and the second constructor hands slots
 * 1 to 5 to ExtractImagesDialogBinding. dirtyFlags keeps only the pending-rebind state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class DialogExtractImagesBinding extends ExtractImagesDialogBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps hasPendingBindings() true until executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout rootLayout;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.btn_ok, 5);
    }

    public DialogExtractImagesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the FrameLayout root and five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public DialogExtractImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass order: btn_cancel (3), btn_ok (5), tv_content (1), view (4), view_line
        // (2).
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (TextView) bindings[1]
            , (View) bindings[4]
            , (View) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared after mapping.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        {
            // Runs last, so requestRebind sees every field set.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Marks the binding clean; there is nothing else to evaluate.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both -1 and 0x1 count as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // requestRebind then schedules the pass that clears this flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
