/*
 * Holds final references to a preview screen. It has a top bar with a back icon and title, and a
 * thumbnail with a file name and an open text. It also has print, share and share-more rows, each
 * with an icon and a title, plus an ad container. A subclass passes the views in, and each is
 * stored once in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PdfPreviewBinding extends ViewDataBinding {
    /**
     * The parameter order differs from the slot order in PdfPreviewBindingImpl, so a subclass must
     * map its slots into this sequence. ivShareMoreTitle and ivShareTitle are TextViews and
     * btnBack is an ImageView, so the name prefixes do not give the types.
     */
    public PdfPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAdContainer, ImageView btnBack, ImageView ivPrintIcon, ImageView ivShareIcon, ImageView ivShareMore, TextView ivShareMoreTitle, TextView ivShareTitle, ImageView ivThumb, LinearLayout llPrint, LinearLayout llShareMore, LinearLayout llWhatapp, RelativeLayout rlTop, TextView tvFileName, TextView tvOpen, TextView tvPrintTitle, TextView tvTitle) {super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = flAdContainer;
        this.btnBack = btnBack;
        this.ivPrintIcon = ivPrintIcon;
        this.ivShareIcon = ivShareIcon;
        this.ivShareMore = ivShareMore;
        this.ivShareMoreTitle = ivShareMoreTitle;
        this.ivShareTitle = ivShareTitle;
        this.ivThumb = ivThumb;
        this.llPrint = llPrint;
        this.llShareMore = llShareMore;
        this.llWhatapp = llWhatapp;
        this.rlTop = rlTop;
        this.tvFileName = tvFileName;
        this.tvOpen = tvOpen;
        this.tvPrintTitle = tvPrintTitle;
        this.tvTitle = tvTitle;
    }
    public final FrameLayout flAdContainer;
    public final ImageView btnBack;
    public final ImageView ivPrintIcon;
    public final ImageView ivShareIcon;
    public final ImageView ivShareMore;
    public final TextView ivShareMoreTitle;
    public final TextView ivShareTitle;
    public final ImageView ivThumb;
    public final LinearLayout llPrint;
    public final LinearLayout llShareMore;
    public final LinearLayout llWhatapp;
    public final RelativeLayout rlTop;
    public final TextView tvFileName;
    public final TextView tvOpen;
    public final TextView tvPrintTitle;
    public final TextView tvTitle;
}
