/*
 * Gives a dialog typed access to its top image, title, edit text, close icon, two plain views, and
 * cancel and OK buttons. mapBindings collects them into a 9-slot array with the root
 * ConstraintLayout at slot 0. The second constructor passes them on to AbstractDialogBinding.
 * dirtyFlags tracks a pending rebind, which invalidateAll raises and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class DialogConverToPdfInputNameBinding extends AbstractDialogBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.edit_text, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
    }

    public DialogConverToPdfInputNameBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 9 slots: the root plus eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public DialogConverToPdfInputNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: btn_cancel (slot 6), btn_ok (8), edit_text (3), iv_close (4), iv_top
        // (1), tv_title (2), view (7), view_line (5). The two Buttons share a type, as do the two
        // Views, so their order matters beyond what the casts check.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[8]
            , (EditText) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[7]
            , (View) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        {
            // Runs only after all fields are set, leaving dirtyFlags at 0x1 before requestRebind()
            // runs.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; nothing is evaluated.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock; the rebind is then requested outside it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
