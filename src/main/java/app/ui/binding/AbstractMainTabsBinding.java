/*
 * Holds typed references to a tabbed screen's views: a toolbar with a default title bar and a
 * delete-manager bar, sort, search and remove-ads controls, edit and delete toggles, a tab layout
 * over a view pager, and a create-PDF button. Subclasses pass the views in by position, and the
 * constructor stores them as final fields that callers use directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractMainTabsBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final Button createPdfButton;
    public final FrameLayout deleteContainer;
    public final RelativeLayout deleteManagerLayout;
    public final CheckedTextView deleteText;
    public final RelativeLayout defaultTitleLayout;
    public final CheckedTextView editText;
    public final FrameLayout editorContainer;
    public final ImageView removeAdsIcon;
    public final ImageView searchIcon;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final FrameLayout sortLayout;
    public final Toolbar toolbar;
    public final CheckedTextView sortShowButton;

    /**
     * Arguments come in ASCII order of their parameter names, with Sort first, not in field order.
     * A subclass must keep this exact sequence, because several arguments share a type: three
     * FrameLayouts, three ImageViews, three CheckedTextViews and two RelativeLayouts. Swapping two
     * of the same type still compiles but wires the wrong view to a field.
     */
    public AbstractMainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout Sort, ImageView btnBack, Button btnCreatePdf, FrameLayout flDeleteContainer, FrameLayout flEditorContainer, ImageView ivRemoveAds, ImageView ivSearch, RelativeLayout rlDefaultTitle, RelativeLayout rlDeleteManager, CheckedTextView sortShowBtn, TabLayout tabLayout, TextView title, Toolbar toolbar, CheckedTextView tvDelete, CheckedTextView tvEdit, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortLayout = Sort;
        this.backButton = btnBack;
        this.createPdfButton = btnCreatePdf;
        this.deleteContainer = flDeleteContainer;
        this.editorContainer = flEditorContainer;
        this.removeAdsIcon = ivRemoveAds;
        this.searchIcon = ivSearch;
        this.defaultTitleLayout = rlDefaultTitle;
        this.deleteManagerLayout = rlDeleteManager;
        this.sortShowButton = sortShowBtn;
        this.tabLayout = tabLayout;
        this.titleText = title;
        this.toolbar = toolbar;
        this.deleteText = tvDelete;
        this.editText = tvEdit;
        this.viewPager = viewPager;
    }
}
