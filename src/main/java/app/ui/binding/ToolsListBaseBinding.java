package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 工具列表布局绑定
 */
public abstract class ToolsListBaseBinding extends ViewDataBinding {

    /**
     * 返回按钮
     */
    public final ImageView backButton;
    /**
     * 无广告图标
     */
    public final ImageView noAdsIcon;
    /**
     * 工具图标
     */
    public final ImageView toolsIcon;
    /**
     * 扫描图标
     */
    public final ImageView scanIcon;
    /**
     * 第一个回收器视图
     */
    public final RecyclerView firstList;
    /**
     * 第二个回收器视图
     */
    public final RecyclerView secondList;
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
     * @param backButton        返回按钮
     * @param noAdsIcon         无广告图标
     * @param toolsIcon         工具图标
     * @param scanIcon          扫描图标
     * @param firstList         第一个回收器视图
     * @param secondList        第二个回收器视图
     * @param toolbar           工具栏
     */
    public ToolsListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton, ImageView noAdsIcon, ImageView toolsIcon, ImageView scanIcon,
            RecyclerView firstList, RecyclerView secondList, Toolbar toolbar) {
        // Order is positional. Four ImageViews and two RecyclerViews share types, so swapping
        // firstList and secondList, or any two icons, compiles and runs with the wrong views.
        // ToolsBinding feeds firstList from slot 5 and secondList from slot 7.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.noAdsIcon = noAdsIcon;
        this.toolsIcon = toolsIcon;
        this.scanIcon = scanIcon;
        this.firstList = firstList;
        this.secondList = secondList;
        this.toolbar = toolbar;
    }
}
