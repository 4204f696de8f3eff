/*
 * Binds the picture editing screen, whose RelativeLayout root holds a top bar and a ViewPager2 of
 * pictures with previous/next switches and a page number. Below these are a thumbnail RecyclerView
 * and a bottom bar with replace, delete and reset controls. Construction reads twenty child views
 * plus the root from a single mapBindings pass. It casts each slot and passes the views to
 * PicEditBaseBinding in that class's parameter order, which is unrelated to slot order. With no
 * bound expressions, mDirtyFlags only tracks the one rebind requested at construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

/**
 * 图片编辑布局绑定
 */
public class PicEditBinding extends PicEditBaseBinding {
    /**
     * 视图ID到索引的映射
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twenty ids fill slots 1 to 20, and slot 0 is reserved for the root. Adding a view means
        // adding a slot here, raising the array size in the short constructor and adding a cast at
        // the matching position in the long one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.rlTop, 1);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.btnBack, 2);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.tvTitle, 3);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.tvNext, 4);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.picViewPager, 5);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.llSwitch, 6);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.previousPic, 7);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.tvNumber, 8);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.nextPic, 9);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.editPicList, 10);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.llBottom, 11);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.llReplace, 12);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.ivReplaceImage, 13);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.tvReplaceText, 14);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.llDelete, 15);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.ivDeleteImage, 16);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.tvDeleteText, 17);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.llReset, 18);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.ctvResetImage, 19);
        sViewsWithIds.put(pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R.id.ctvResetText, 20);
    }

    /**
     * 根布局视图
     */
    public final RelativeLayout mboundView0;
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
    public PicEditBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: twenty mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    /**
     * 构造函数
     *
     * @param bindingComponent 绑定组件
     * @param root             根布局
     * @param bindings         绑定对象数组
     */
    public PicEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match PicEditBaseBinding's parameters by position. For example, the second and
        // third arguments are the reset toggles from slots 19 and 20, and topLayout receives slot
        // 1 near the end. Several neighbouring parameters share a type (five LinearLayouts, five
        // TextViews), so a swapped index still compiles and casts but wires the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.CheckedTextView) bindings[19]
                , (android.widget.CheckedTextView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.CheckedTextView) bindings[9]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
                , (android.widget.CheckedTextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is the root itself, which is why it is read separately from the child views.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag data binding relied on while mapping, before the root is tagged with this
        // binding.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules executeBindings.
        markDirtyAndRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once after the requested
            // rebind.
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
            // Written under the binding's own lock, which executeBindings and hasPendingBindings
            // also take.
            mDirtyFlags = 1;
        }
        // Scheduling is left to data binding, so the flag stays at 1 until that frame runs.
        requestRebind();
    }
}
