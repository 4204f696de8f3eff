/*
 * Binds a screen under a ConstraintLayout root with a toolbar, a top area holding an icon, text
 * and a checkbox, and a RecyclerView. The short constructor collects the nine views with one
 * mapBindings pass, and the long one casts each to its widget type and passes them to
 * SelectableListBinding. No expressions are bound, so the dirty flag only shows whether the rebind
 * scheduled during construction has executed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * 可选择列表布局绑定
 */
public class ToolbarRecyclerBinding extends SelectableListBinding {
    /**
     * 视图ID到索引的映射
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, and these eight ids take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_no_ads, 3);
        sViewsWithIds.put(R.id.layout_top, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_text, 6);
        // This id comes from a different module's R class than the rest; the layout's checkbox
        // must carry that id, or slot 7 stays null.
        sViewsWithIds.put(com.sysalor.datasource.R.id.checkbox, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    /**
     * 根布局视图
     */
    public final ConstraintLayout mboundView0;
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
    public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * 构造函数
     *
     * @param bindingComponent 绑定组件
     * @param root             根布局
     * @param bindings         绑定对象数组
     */
    public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional order must match the superclass constructor. Three ImageViews sit side by
        // side (slots 5, 2 and 3), so a swap among them still casts and wires the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[6]
        );
        // The root must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root so that setRootTag can attach this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks data binding to schedule executeBindings.
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound by expression, so this only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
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
            // Guarded by the same lock as the reads in hasPendingBindings.
            mDirtyFlags = 1;
        }
        // The rebind runs later, so hasPendingBindings stays true in the meantime.
        requestRebind();
    }
}
