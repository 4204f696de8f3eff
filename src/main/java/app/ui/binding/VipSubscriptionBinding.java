/*
 * Binds the subscription screen layout. mapBindings fills a 48-slot array, with the root
 * ConstraintLayout at index 0 and 47 id-tagged views at slots 1 to 47 as set in viewIndices. The
 * three-argument constructor casts every slot and passes the 47 views to the superclass
 * constructor in that constructor's parameter order. It then attaches the binding to the root view
 * and calls initialize to mark a rebind pending. executeBindings has no expressions to evaluate
 * and just clears the dirty flag, so hasPendingBindings turns false after the first binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class VipSubscriptionBinding extends MainActivityBinding {
    /**
     * The ids fall in groups. Slots 1 to 9 hold the top background, toolbar, back and restore
     * controls, titles, list and content layout. Three subscription options take 10 to 16, 17 to
     * 23 and 24 to 30, each as a block, a view, an icon, a name, a price, an original price and a
     * discount. The continue control takes 31 to 34. After that come a cancel tip, a promotion
     * block, a VIP block, a second cancel tip and the tips text.
     */
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.ivTopBg, 1);
        viewIndices.put(R.id.toolBar, 2);
        viewIndices.put(R.id.iv_back, 3);
        viewIndices.put(R.id.tv_restore, 4);
        viewIndices.put(R.id.vipTitle, 5);
        viewIndices.put(R.id.tvVipBuyTips, 6);
        viewIndices.put(R.id.vipTitleItem, 7);
        viewIndices.put(R.id.rvVipList, 8);
        viewIndices.put(R.id.layout_content, 9);
        viewIndices.put(R.id.layout_sub_1, 10);
        viewIndices.put(R.id.view_sub_1, 11);
        viewIndices.put(R.id.iv_sub_1, 12);
        viewIndices.put(R.id.tv_sub_1, 13);
        viewIndices.put(R.id.tv_price_1, 14);
        viewIndices.put(R.id.tv_original_price_1, 15);
        viewIndices.put(R.id.tv_discount_1, 16);
        viewIndices.put(R.id.layout_sub_2, 17);
        viewIndices.put(R.id.view_sub_2, 18);
        viewIndices.put(R.id.iv_sub_2, 19);
        viewIndices.put(R.id.tv_sub_2, 20);
        viewIndices.put(R.id.tv_price_2, 21);
        viewIndices.put(R.id.tv_original_price_2, 22);
        viewIndices.put(R.id.tv_discount_2, 23);
        viewIndices.put(R.id.layout_sub_3, 24);
        viewIndices.put(R.id.view_sub_3, 25);
        viewIndices.put(R.id.iv_sub_3, 26);
        viewIndices.put(R.id.tv_sub_3, 27);
        viewIndices.put(R.id.tv_price_3, 28);
        viewIndices.put(R.id.tv_original_price_3, 29);
        viewIndices.put(R.id.tv_discount_3, 30);
        viewIndices.put(R.id.btn_continue, 31);
        viewIndices.put(R.id.tv_continue, 32);
        viewIndices.put(R.id.tv_des, 33);
        viewIndices.put(R.id.iv_arrow, 34);
        viewIndices.put(R.id.cl_cancel_tip1, 35);
        viewIndices.put(R.id.tv_cancel_sub1, 36);
        viewIndices.put(R.id.layout_promotion, 37);
        viewIndices.put(R.id.tv_promotion_title, 38);
        viewIndices.put(R.id.tv_promotion_content, 39);
        viewIndices.put(R.id.tv_promotion_continue, 40);
        viewIndices.put(R.id.iv_promotion_arrow, 41);
        viewIndices.put(R.id.layout_vip, 42);
        viewIndices.put(R.id.iv_vip, 43);
        viewIndices.put(R.id.tv_vip, 44);
        viewIndices.put(R.id.cl_cancel_tip2, 45);
        viewIndices.put(R.id.tv_cancel_sub2, 46);
        viewIndices.put(R.id.tv_tips, 47);
    }

    public VipSubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Forty-eight slots: index 0 for the root plus slots 1 to 47 from viewIndices. The count
        // must cover every slot the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, null, viewIndices));
    }

    public VipSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of slots 1 to 47 is passed exactly once, in the superclass's parameter order rather
        // than slot order. For example, slot 31 (btn_continue) goes first as a plain View, and
        // slot 4 (tv_restore) is cast to Button. Each cast must match the view type in the layout,
        // or construction throws ClassCastException, and a slot whose id is absent from the
        // inflated tree arrives as null.
        super(bindingComponent, root, 0, (View) bindings[31], (LinearLayoutCompat) bindings[35], (LinearLayoutCompat) bindings[45], (ImageView) bindings[34], (ImageView) bindings[3], (ImageView) bindings[41], (ImageView) bindings[12], (ImageView) bindings[19], (ImageView) bindings[26], (ImageView) bindings[1], (ImageView) bindings[43], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[42], (RecyclerView) bindings[8], (Toolbar) bindings[2], (TextView) bindings[36], (TextView) bindings[46], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[16], (TextView) bindings[23], (TextView) bindings[30], (TextView) bindings[15], (TextView) bindings[22], (TextView) bindings[29], (TextView) bindings[14], (TextView) bindings[21], (TextView) bindings[28], (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[38], (Button) bindings[4], (TextView) bindings[13], (TextView) bindings[20], (TextView) bindings[27], (TextView) bindings[47], (TextView) bindings[44], (TextView) bindings[6], (View) bindings[11], (View) bindings[18], (View) bindings[25], (FrameLayout) bindings[5], (LinearLayout) bindings[7]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        initialize();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void initialize() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
