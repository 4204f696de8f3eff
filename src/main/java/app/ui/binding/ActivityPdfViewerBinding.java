/*
 * Holds typed references to a PDF reading screen: a toolbar with a back icon, title and three more
 * icons, plus the PDF view. sViewsWithIds tells mapBindings which slot of an 8-slot array each id
 * fills. The second constructor casts those slots into PdfViewerBinding's fields. dirtyFlags alone
 * records whether executeBindings still has to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalor.pdfviewer.PDFView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ActivityPdfViewerBinding extends PdfViewerBinding {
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
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_ocr_ad, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
        sViewsWithIds.put(R.id.iv_more, 6);
        sViewsWithIds.put(R.id.pdf_view, 7);
    }

    public ActivityPdfViewerBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 slots: the root plus seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ActivityPdfViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PdfViewerBinding: iv_back (slot 2), iv_more (6), iv_ocr_ad (4), iv_share
        // (5). All four are ImageViews, so a swap here would still compile and cast, yet attach a
        // field to the wrong icon.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (PDFView) bindings[7]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout tag on the root once mapping is done with it.
        this.rootLayout.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        {
            // Runs after every field is assigned, so requestRebind() sees the finished binding.
            invalidateAll();
        }
    }

    @Override
    public void executeBindings() {
        // There are no bound expressions, so this only records that pending work is done.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set: -1 after construction, or 0x1 after invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // The flag is set first and requestRebind is called second, so the scheduled pass sees
            // the flag set.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
