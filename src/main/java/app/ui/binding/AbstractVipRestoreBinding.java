/*
 * Holds typed references to a restore screen's views: back and top icons, a content text, two
 * subscription blocks each with a name text and a price text, a restore button and a tips text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractVipRestoreBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TextView contentText;
    public final ConstraintLayout sub1Layout;
    public final ConstraintLayout sub2Layout;
    public final TextView price1Text;
    public final TextView price2Text;
    public final Button restoreButton;
    public final TextView sub1Text;
    public final TextView sub2Text;
    public final TextView tipsText;
    public final ImageView topIcon;

    /**
     * Suffix digits tie each block to its texts: layoutSub1 goes with tvSub1 and tvPrice1, and
     * layoutSub2 goes with tvSub2 and tvPrice2. Keeping that pairing in the argument order is up
     * to the subclass.
     */
    public AbstractVipRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivTop, ConstraintLayout layoutSub1, ConstraintLayout layoutSub2, TextView tvContent, TextView tvPrice1, TextView tvPrice2, Button tvRestore, TextView tvSub1, TextView tvSub2, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = ivBack;
        this.topIcon = ivTop;
        this.sub1Layout = layoutSub1;
        this.sub2Layout = layoutSub2;
        this.contentText = tvContent;
        this.price1Text = tvPrice1;
        this.price2Text = tvPrice2;
        this.restoreButton = tvRestore;
        this.sub1Text = tvSub1;
        this.sub2Text = tvSub2;
        this.tipsText = tvTips;
    }
}
