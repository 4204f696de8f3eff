/*
 * Holds final references to a screen's views: a toolbar, a search bar, sort and filter option
 * rows, a file RecyclerView, an empty state, a header, content and bottom containers, action
 * texts, separators and an ad container. A subclass resolves the views and hands them to the
 * constructor. The constructor only calls super and copies each argument into the field of the
 * same name. Callers reach every view through these public fields, so renaming or removing one
 * breaks each caller that reads it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainActivityBinding extends ViewDataBinding {
    /**
     * A subclass must pass its views in exactly this parameter order. Runs of same-typed
     * parameters, such as the ImageViews from ivBack to ivSelectAll or the TextViews from tvTitle
     * to tvHint, let a misplaced argument compile and bind the wrong view. No argument is checked,
     * so a null is stored as given.
     */
    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewDivider, LinearLayoutCompat llSortOptions, LinearLayoutCompat llFilterOptions,
            ImageView ivBack, ImageView ivSearch, ImageView ivMore, ImageView ivClear, ImageView ivSort, ImageView ivFilter, ImageView ivAdd, ImageView ivSelectAll,
            ConstraintLayout clSearchBar, ConstraintLayout clList, ConstraintLayout clEmpty, ConstraintLayout clBottom, ConstraintLayout clHeader, ConstraintLayout clContent,
            RecyclerView rvFiles, Toolbar toolbar, TextView tvTitle, TextView tvSubtitle, TextView tvEmpty, TextView tvCount, TextView tvSelected, TextView tvSortLabel,
            TextView tvFilterLabel, TextView tvDate, TextView tvSize, TextView tvName, TextView tvPath, TextView tvType, TextView tvPages, TextView tvStatus, TextView tvAction,
            TextView tvHint, Button btnOk, TextView tvCancel, TextView tvDone, TextView tvOpen, TextView tvShare, TextView tvDelete, TextView tvRename, View viewSeparator1,
            View viewSeparator2, View viewSeparator3, FrameLayout flAdContainer, LinearLayout llRoot) {super(_bindingComponent, _root, _localFieldCount);
        this.viewDivider = viewDivider;
        this.llSortOptions = llSortOptions;
        this.llFilterOptions = llFilterOptions;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.ivMore = ivMore;
        this.ivClear = ivClear;
        this.ivSort = ivSort;
        this.ivFilter = ivFilter;
        this.ivAdd = ivAdd;
        this.ivSelectAll = ivSelectAll;
        this.clSearchBar = clSearchBar;
        this.clList = clList;
        this.clEmpty = clEmpty;
        this.clBottom = clBottom;
        this.clHeader = clHeader;
        this.clContent = clContent;
        this.rvFiles = rvFiles;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvEmpty = tvEmpty;
        this.tvCount = tvCount;
        this.tvSelected = tvSelected;
        this.tvSortLabel = tvSortLabel;
        this.tvFilterLabel = tvFilterLabel;
        this.tvDate = tvDate;
        this.tvSize = tvSize;
        this.tvName = tvName;
        this.tvPath = tvPath;
        this.tvType = tvType;
        this.tvPages = tvPages;
        this.tvStatus = tvStatus;
        this.tvAction = tvAction;
        this.tvHint = tvHint;
        this.btnOk = btnOk;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
        this.tvOpen = tvOpen;
        this.tvShare = tvShare;
        this.tvDelete = tvDelete;
        this.tvRename = tvRename;
        this.viewSeparator1 = viewSeparator1;
        this.viewSeparator2 = viewSeparator2;
        this.viewSeparator3 = viewSeparator3;
        this.flAdContainer = flAdContainer;
        this.llRoot = llRoot;
    }
    public final View viewDivider;
    public final LinearLayoutCompat llSortOptions;
    public final LinearLayoutCompat llFilterOptions;
    public final ImageView ivBack;
    public final ImageView ivSearch;
    public final ImageView ivMore;
    public final ImageView ivClear;
    public final ImageView ivSort;
    public final ImageView ivFilter;
    public final ImageView ivAdd;
    public final ImageView ivSelectAll;
    /**
     * These are containers, so hiding one also hides whatever views it holds.
     */
    public final ConstraintLayout clSearchBar;
    public final ConstraintLayout clList;
    public final ConstraintLayout clEmpty;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clHeader;
    public final ConstraintLayout clContent;
    /**
     * Shows nothing until an adapter and a layout manager are set on it, which this class does not
     * do.
     */
    public final RecyclerView rvFiles;
    /**
     * This is the androidx.appcompat Toolbar rather than the framework one, so
     * AppCompatActivity.setSupportActionBar accepts it.
     */
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvEmpty;
    public final TextView tvCount;
    public final TextView tvSelected;
    public final TextView tvSortLabel;
    public final TextView tvFilterLabel;
    public final TextView tvDate;
    public final TextView tvSize;
    public final TextView tvName;
    public final TextView tvPath;
    public final TextView tvType;
    public final TextView tvPages;
    public final TextView tvStatus;
    public final TextView tvAction;
    public final TextView tvHint;
    /**
     * btnOk is the only Button among the fields. tvCancel, tvDone and the other actions after it
     * are TextViews.
     */
    public final Button btnOk;
    public final TextView tvCancel;
    public final TextView tvDone;
    public final TextView tvOpen;
    public final TextView tvShare;
    public final TextView tvDelete;
    public final TextView tvRename;
    public final View viewSeparator1;
    public final View viewSeparator2;
    public final View viewSeparator3;
    /**
     * Children added to a FrameLayout stack on top of each other.
     */
    public final FrameLayout flAdContainer;
    /**
     * llRoot is a field apart from the _root given to super. getRoot() returns _root, which need
     * not be this LinearLayout.
     */
    public final LinearLayout llRoot;
}
