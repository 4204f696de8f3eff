/*
 * Binds a search screen laid out in a LinearLayout: back and clear icons, a search EditText, a
 * RecyclerView of results and an empty-state layout. The first constructor gathers the views with
 * mapBindings, and the second casts and forwards them to SearchListBinding and then registers this
 * binding on the root. Nothing is bound by expression, so the dirty flag goes from -1 to 1 during
 * construction and back to 0 once the requested rebind runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * 文件搜索布局绑定
 */
public class FileSearchBinding extends SearchListBinding {
    /**
     * 视图ID到索引的映射
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // These numbers are the array indices the constructor reads; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_search_close, 3);
        sViewsWithIds.put(R.id.rvFileList, 4);
        sViewsWithIds.put(R.id.llEmpty, 5);
    }
    /**
     * 根布局视图
     */
    public final LinearLayout mboundView0;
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
    public FileSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: five mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * 构造函数
     *
     * @param bindingComponent 绑定组件
     * @param root             根布局
     * @param bindings         绑定对象数组
     */
    public FileSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor: clear icon (search close, 3),
        // then back icon (back, 1).
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        // Cast to LinearLayout; this throws if the layout's root is a different type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules executeBindings, so hasPendingBindings is true until that
        // rebind runs.
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist for this layout, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is still outstanding.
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
        // Data binding schedules the actual executeBindings call; this does not run it inline.
        requestRebind();
    }
}
