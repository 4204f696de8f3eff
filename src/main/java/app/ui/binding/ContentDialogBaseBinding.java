package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * 通用对话框布局绑定
 */
public abstract class ContentDialogBaseBinding extends ViewDataBinding {

    /**
     * 关闭按钮
     */
    public final ImageView closeIcon;
    /**
     * 图标视图
     */
    public final ImageView iconView;
    /**
     * 操作按钮图标
     */
    public final ImageView actionIcon;
    /**
     * 容器布局
     */
    public final ConstraintLayout containerLayout;
    /**
     * 标题文本视图
     */
    public final TextView titleText;
    /**
     * 内容文本视图
     */
    public final TextView contentText;
    /**
     * 分隔线视图
     */
    public final View dividerView;

    /**
     * 构造函数
     *
     * @param _bindingComponent 绑定组件
     * @param _root             根布局
     * @param _localFieldCount  本地字段数量
     * @param closeIcon         关闭按钮
     * @param iconView          图标视图
     * @param actionIcon        操作按钮图标
     * @param containerLayout   容器布局
     * @param titleText         标题文本视图
     * @param contentText       内容文本视图
     * @param dividerView       分隔线视图
     */
    public ContentDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIcon, ImageView iconView, ImageView actionIcon,
            ConstraintLayout containerLayout, TextView titleText, TextView contentText,
            View dividerView) {
        // Three ImageViews and two TextViews share types. Swapping closeIcon, iconView and
        // actionIcon, or titleText and contentText, in a subclass call compiles and wires the
        // wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.iconView = iconView;
        this.actionIcon = actionIcon;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.dividerView = dividerView;
    }
}
