/*
 * Binds a confirm dialog layout whose root is a FrameLayout: the short constructor walks the
 * inflated tree once to collect its views into an array, and the long one casts the slots and
 * passes them to the superclass constructor. No expressions are bound, so the long dirty flag is
 * the only state. It starts at -1, the constructor sets it to 1 and requests a rebind, and
 * executeBindings later resets it to 0, which is what hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * 确认对话框布局绑定
 */
public class ConfirmDialogBinding extends ExtractTextDialogBinding {
    /**
     * 视图ID到索引的映射
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the index the constructor reads from the mapped array; slot 0 is kept
        // for the root, so these run 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.btn_ok, 7);
    }
    /**
     * 根布局视图
     */
    public final FrameLayout mboundView0;
    /**
     * 脏标志位
     */
    public long mDirtyFlags = -1;

    /**
     * 构造函数
     *
     * @param bindingComponent 绑定组件
     * @param root             根布局
     */
    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 8 is the seven mapped ids plus the root slot; an id that is not found in
        // the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * 构造函数
     *
     * @param bindingComponent 绑定组件
     * @param root             根布局
     * @param bindings         绑定对象数组
     */
    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by index: cancel (5) comes
        // before ok (7), and the top image (1) follows them.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Slot 0 is the root itself; this clears the tag data binding uses to find it during
        // mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the requested rebind has executed once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 标记脏标志位并重新绑定
     */
    public void markDirtyAndRebind() {
        synchronized (this) {
            // Written under the binding's own lock, the same lock executeBindings and
            // hasPendingBindings take.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
