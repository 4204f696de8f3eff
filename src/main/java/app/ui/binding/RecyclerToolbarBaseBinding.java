package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带工具栏的RecyclerView布局绑定
 */
public abstract class RecyclerToolbarBaseBinding extends ViewDataBinding {

    /**
     * 图标视图
     */
    public final ImageView iconView;
    /**
     * 回收器视图
     */
    public final RecyclerView listView;
    /**
     * 工具栏
     */
    public final Toolbar toolbar;

    /**
     * 构造函数
     *
     * @param _bindingComponent 绑定组件
     * @param _root             根布局
     * @param _localFieldCount  本地字段数量
     * @param iconView          图标视图
     * @param listView          回收器视图
     * @param toolbar           工具栏
     */
    public RecyclerToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, RecyclerView listView, Toolbar toolbar) {
        // The three views all have different types, so a misordered argument fails to compile
        // rather than swapping fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.listView = listView;
        this.toolbar = toolbar;
    }
}
