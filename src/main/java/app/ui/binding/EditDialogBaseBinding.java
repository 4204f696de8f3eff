package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * 编辑对话框布局绑定
 */
public abstract class EditDialogBaseBinding extends ViewDataBinding {

    /**
     * 取消按钮
     */
    public final Button cancelButton;
    /**
     * 确定按钮
     */
    public final Button okButton;
    /**
     * 编辑文本框
     */
    public final EditText editText;
    /**
     * 关闭按钮
     */
    public final ImageView closeIcon;
    /**
     * 顶部图标
     */
    public final ImageView topIcon;
    /**
     * 标题文本视图
     */
    public final TextView titleText;
    /**
     * 分隔线视图
     */
    public final View dividerView;
    /**
     * 线条视图
     */
    public final View lineView;

    /**
     * 构造函数
     *
     * @param _bindingComponent 绑定组件
     * @param _root             根布局
     * @param _localFieldCount  本地字段数量
     * @param cancelButton      取消按钮
     * @param okButton          确定按钮
     * @param editText          编辑文本框
     * @param closeIcon         关闭按钮
     * @param topIcon           顶部图标
     * @param titleText         标题文本视图
     * @param dividerView       分隔线视图
     * @param lineView          线条视图
     */
    public EditDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button cancelButton, Button okButton, EditText editText, ImageView closeIcon,
            ImageView topIcon, TextView titleText, View dividerView, View lineView) {
        // Two Buttons and two plain Views share types, so swapping cancel with ok, or divider with
        // line, still casts. EditDialogBinding passes btn_cancel (6) as cancelButton, btn_ok (8)
        // as okButton, view (7) as dividerView and view_line (5) as lineView.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.editText = editText;
        this.closeIcon = closeIcon;
        this.topIcon = topIcon;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.lineView = lineView;
    }
}
