/*
 * Binds a tools screen under a ConstraintLayout root: a toolbar with back and no-ads icons, and
 * two sections that each have a heading icon and their own RecyclerView. One mapBindings pass
 * fills an eight-slot array, and the long constructor casts the slots and hands them to
 * ToolsListBaseBinding in field order. The only state is the dirty flag, set to 1 during
 * construction and cleared when the scheduled executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * 工具布局绑定
 */
public class ToolsBinding extends ToolsListBaseBinding {
    /**
     * 视图ID到索引的映射
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids take slots 1 to 7, with slot 0 being the root; recycler_view_1 (5) sits
        // between the two section icons (4 and 6).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_no_ads, 3);
        sViewsWithIds.put(R.id.iv_pdf_tools, 4);
        sViewsWithIds.put(R.id.recycler_view_1, 5);
        sViewsWithIds.put(R.id.iv_scan_and_code, 6);
        sViewsWithIds.put(R.id.recycler_view_2, 7);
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
    public ToolsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * 构造函数
     *
     * @param bindingComponent 绑定组件
     * @param root             根布局
     * @param bindings         绑定对象数组
     */
    public ToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ToolsListBaseBinding: the back (2), no-ads (3), tools (4) and scan (6)
        // icons, then the lists from slots 5 and 7, then the toolbar (1). The two RecyclerViews
        // share a type, so swapping 5 and 7 would still cast and put each list in the other's
        // field.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag before this binding attaches itself to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 until the scheduled executeBindings clears it.
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until that first rebind has executed.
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
            mDirtyFlags = 1;
        }
        // Data binding runs executeBindings later, not within this call.
        requestRebind();
    }
}
