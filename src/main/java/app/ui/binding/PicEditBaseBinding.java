package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 图片编辑布局绑定
 */
public abstract class PicEditBaseBinding extends ViewDataBinding {

    /**
     * 返回按钮
     */
    public final ImageView backButton;
    /**
     * 重置图片开关
     */
    public final CheckedTextView resetImageToggle;
    /**
     * 重置文本开关
     */
    public final CheckedTextView resetTextToggle;
    /**
     * 编辑图片项列表
     */
    public final RecyclerView picList;
    /**
     * 删除图片按钮
     */
    public final ImageView deleteImageButton;
    /**
     * 替换图片按钮
     */
    public final ImageView replaceImageButton;
    /**
     * 底部布局
     */
    public final LinearLayout bottomLayout;
    /**
     * 删除布局
     */
    public final LinearLayout deleteLayout;
    /**
     * 替换布局
     */
    public final LinearLayout replaceLayout;
    /**
     * 重置布局
     */
    public final LinearLayout resetLayout;
    /**
     * 页面切换布局
     */
    public final LinearLayout switchLayout;
    /**
     * 下一张图片按钮
     */
    public final CheckedTextView nextPicButton;
    /**
     * 图片编辑ViewPager
     */
    public final ViewPager2 picPager;
    /**
     * 上一张图片按钮
     */
    public final CheckedTextView previousPicButton;
    /**
     * 顶部布局
     */
    public final RelativeLayout topLayout;
    /**
     * 删除文本视图
     */
    public final TextView deleteText;
    /**
     * 下一步文本视图
     */
    public final TextView nextText;
    /**
     * 数字视图
     */
    public final TextView numberText;
    /**
     * 替换文本视图
     */
    public final TextView replaceText;
    /**
     * 标题文本视图
     */
    public final TextView titleText;

    /**
     * 构造函数
     *
     * @param _bindingComponent       绑定组件
     * @param _root                   根布局
     * @param _localFieldCount        本地字段数量
     * @param backButton              返回按钮
     * @param resetImageToggle        重置图片开关
     * @param resetTextToggle         重置文本开关
     * @param picList                 编辑图片项列表
     * @param deleteImageButton       删除图片按钮
     * @param replaceImageButton      替换图片按钮
     * @param bottomLayout            底部布局
     * @param deleteLayout            删除布局
     * @param replaceLayout           替换布局
     * @param resetLayout             重置布局
     * @param switchLayout            页面切换布局
     * @param nextPicButton           下一张图片按钮
     * @param picPager                图片编辑ViewPager
     * @param previousPicButton       上一张图片按钮
     * @param topLayout               顶部布局
     * @param deleteText              删除文本视图
     * @param nextText                下一步文本视图
     * @param numberText              数字视图
     * @param replaceText             替换文本视图
     * @param titleText               标题文本视图
     */
    public PicEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView backButton, CheckedTextView resetImageToggle, CheckedTextView resetTextToggle, RecyclerView picList, ImageView deleteImageButton, ImageView replaceImageButton, LinearLayout bottomLayout, LinearLayout deleteLayout, LinearLayout replaceLayout, LinearLayout resetLayout, LinearLayout switchLayout, CheckedTextView nextPicButton,
                                 ViewPager2 picPager, CheckedTextView previousPicButton, RelativeLayout topLayout, TextView deleteText, TextView nextText, TextView numberText, TextView replaceText, TextView titleText) {
        // _localFieldCount is how many observable fields this binding tracks. PicEditBinding
        // passes 0, so none are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        // These parameters are positional and PicEditBinding mirrors them cast by cast. Several
        // share a type: four CheckedTextViews, five LinearLayouts and five TextViews. Reordering
        // one list without the other compiles and runs, but hands views to the wrong fields.
        this.backButton = backButton;
        this.resetImageToggle = resetImageToggle;
        this.resetTextToggle = resetTextToggle;
        // A slot that mapBindings leaves empty is null, and casting null succeeds. A view missing
        // from the layout therefore arrives here as null rather than throwing. It stays null
        // because every field is final and set only in this constructor.
        this.picList = picList;
        this.deleteImageButton = deleteImageButton;
        this.replaceImageButton = replaceImageButton;
        this.bottomLayout = bottomLayout;
        this.deleteLayout = deleteLayout;
        this.replaceLayout = replaceLayout;
        this.resetLayout = resetLayout;
        this.switchLayout = switchLayout;
        this.nextPicButton = nextPicButton;
        // The subclass casts its slot to ViewPager2. A layout using any other pager class fails
        // with ClassCastException during construction.
        this.picPager = picPager;
        this.previousPicButton = previousPicButton;
        this.topLayout = topLayout;
        this.deleteText = deleteText;
        this.nextText = nextText;
        this.numberText = numberText;
        this.replaceText = replaceText;
        this.titleText = titleText;
    }
}
