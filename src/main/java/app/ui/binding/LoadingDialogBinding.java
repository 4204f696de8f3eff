/*
 * Exposes the icon, progress bar and message text of the loading dialog. It inflates that layout
 * through the data-binding library, so the returned object is the binding created for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * 加载对话框布局绑定
 */
public abstract class LoadingDialogBinding extends ViewDataBinding {

    /**
     * 图标视图
     */
    public final ImageView iconView;
    /**
     * 进度条
     */
    public final ProgressBar progressBar;
    /**
     * 消息文本视图
     */
    public final TextView messageText;

    /**
     * 构造函数
     *
     * @param _bindingComponent 绑定组件
     * @param _root             根布局
     * @param _localFieldCount  本地字段数量
     * @param iconView          图标视图
     * @param progressBar       进度条
     * @param messageText       消息文本视图
     */
    public LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, ProgressBar progressBar, TextView messageText) {
        // The three views are stored once here and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    /**
     * 使用默认绑定组件加载布局，不附加到父视图
     */
    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        // Passes the application's default binding component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingDialogBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates dialog_loading with no parent and with attachToParent set to false, so the
        // caller must add the root view itself, for example as a dialog's content view.
        return inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
    }
}
