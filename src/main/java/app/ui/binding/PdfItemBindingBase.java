/*
 * Holds non-null references to a list item's views: a delete check text, a thumbnail, a point
 * view, the item's root RelativeLayout, more and share images, and page, time and title texts. The
 * constructor forwards the binding arguments to ViewDataBinding, then stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PdfItemBindingBase extends ViewDataBinding {

  @NonNull
  public final CheckedTextView ctvDelete;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final View point;

  /**
   * In PdfItemDetailBindingImpl this receives slot 0, the root view itself.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivShare;

  public PdfItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView ctvDelete, ImageView ivThumb, View point, RelativeLayout itemRoot,
      ImageView ivMore, TextView tvPage, TextView tvTime, TextView tvTitle, ImageView ivShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvDelete = ctvDelete;
    this.ivThumb = ivThumb;
    this.point = point;
    this.itemRoot = itemRoot;
    this.ivMore = ivMore;
    this.tvPage = tvPage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.ivShare = ivShare;
  }

}
