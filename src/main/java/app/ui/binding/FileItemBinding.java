/*
 * Binds a file row layout rooted in a LinearLayout to the eleven view fields of
 * FileItemMoreBaseBinding. Those fields cover the icon, name, time, page count, a collect area,
 * and rename, password and delete rows. Construction walks the view tree once through mapBindings,
 * casts each slot to its widget type, passes the views in the base class's parameter order, and
 * then tags the root with this binding. With no bound expressions, the dirty flag only records
 * whether the rebind requested at construction has executed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * 文件项布局绑定
 */
public class FileItemBinding extends FileItemMoreBaseBinding {
    /**
     * 视图ID到索引的映射
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 11, and slot 0 holds the root; changing a number here means changing
        // the matching index in the long constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFileIcon, 1);
        sViewsWithIds.put(R.id.tvFileName, 2);
        sViewsWithIds.put(R.id.tvPdfTime, 3);
        sViewsWithIds.put(R.id.point, 4);
        sViewsWithIds.put(R.id.tvPdfPage, 5);
        sViewsWithIds.put(R.id.layout_collect, 6);
        sViewsWithIds.put(R.id.iv_collect, 7);
        sViewsWithIds.put(R.id.tv__collect, 8);
        sViewsWithIds.put(R.id.llRename, 9);
        sViewsWithIds.put(R.id.llPwdUpdate, 10);
        sViewsWithIds.put(R.id.llDelete, 11);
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
    public FileItemBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is eleven mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    /**
     * 构造函数
     *
     * @param bindingComponent 绑定组件
     * @param root             根布局
     * @param bindings         绑定对象数组
     */
    public FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order, which differs from slot order: collect
        // icon (7), file icon (1), then the collect (6), delete (11), password (10) and rename (9)
        // layouts. A mix-up among same-typed slots still casts cleanly and wires the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root for mapping, before setRootTag attaches this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, executing just marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until executeBindings has reset the flag to 0.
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
            // The flag is set under the same lock that executeBindings and hasPendingBindings use.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
