/*
 * Gives a split screen typed access to its toolbar, back icon, edit text, search close icon, split
 * button, tips text and PDF view. The first constructor maps the root's view tree into an 8-slot
 * array using sViewsWithIds. The second casts each slot into AbstractPdfViewerBinding's fields and
 * keeps slot 0 as the root. No expressions are bound, so executeBindings, hasPendingBindings and
 * invalidateAll only manage the pending flag in dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalor.pdfviewer.PDFView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ActivityPdfSplitBinding extends AbstractPdfViewerBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so every bit is set, and hasPendingBindings() reports true until
     * executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.edit_text, 3);
        sViewsWithIds.put(R.id.iv_search_close, 4);
        sViewsWithIds.put(R.id.btn_split, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.pdf_view, 7);
    }

    public ActivityPdfSplitBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 = the seven ids in sViewsWithIds plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ActivityPdfSplitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass parameter order: btn_split from slot 5 comes first,
        // edit_text from slot 3 second, and pdf_view from slot 7 fifth. The two ImageViews at
        // slots 2 and 4 share a type, so their order decides which field gets which icon even
        // though both casts succeed.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (PDFView) bindings[7]
            , (Toolbar) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's layout tag after mapBindings has consumed it.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root, so the view can lead back to it.
        setRootTag(root);
        {
            // Runs last, after every field is assigned, so requestRebind() sees a fully built
            // binding with dirtyFlags at 0x1.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        // Shares its lock with invalidateAll and hasPendingBindings, so reads and writes of the
        // flag do not interleave.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means pending, whether it is -1 from construction or 0x1 after
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Set before requestRebind, so the scheduled pass finds work pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
