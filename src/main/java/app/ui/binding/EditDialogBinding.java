/*
 * Binds an edit dialog layout rooted in a ConstraintLayout that holds eight child views, including
 * an EditText. The short constructor collects the views once with mapBindings and forwards the
 * array to the long one. The long one casts each slot and passes it to EditDialogBaseBinding in
 * that class's field order. The layout has no bound expressions, so the dirty flag only tracks
 * whether a scheduled rebind has run: construction sets it to 1, and executeBindings clears it to
 * 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * 編輯對話框佈局綁定類
 */
public class EditDialogBinding extends EditDialogBaseBinding {
    /**
     * 視圖ID映射表
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 8; slot 0 is reserved for the root ConstraintLayout.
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
    /**
     * 根佈局
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * 臟標記
     */
    public long mDirtyFlags = -1;

    /**
     * 構造函數
     *
     * @param bindingComponent 綁定組件
     * @param root             根視圖
     */
    public EditDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: eight mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * 內部構造函數
     *
     * @param bindingComponent 綁定組件
     * @param root             根視圖
     * @param bindings         綁定數組
     */
    public EditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows EditDialogBaseBinding's parameters: cancel (6), ok (8), edit text (3),
        // close (4), top image (1) and title (2), then the view at 7 as dividerView and view_line
        // at 5 as lineView.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[8]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view before the first rebind is scheduled.
        setRootTag(root);
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound by expression, so this only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 標記為髒並重新綁定
     */
    public void markDirtyAndRebind() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings, so hasPendingBindings stays true until it runs.
        requestRebind();
    }
}
