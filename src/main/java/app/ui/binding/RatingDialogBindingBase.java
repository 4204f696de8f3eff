/*
 * Holds non-null references to a rating dialog's views: cancel and OK buttons, a constraint Group,
 * a main star, five star images, a highlighted star image, title and content texts, and two plain
 * views. The constructor forwards the binding arguments to ViewDataBinding and stores each view in
 * the same-named field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class RatingDialogBindingBase extends ViewDataBinding {

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references in
   * the layout.
   */
  @NonNull
  public final Group groupStars;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivStarLight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewMain;

  @NonNull
  public final View viewLine;

  /**
   * Eight ImageViews come in a row; their order decides which star view each field holds.
   */
  public RatingDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, Group groupStars, ImageView ivStar, ImageView ivStar1,
      ImageView ivStar2, ImageView ivStar3, ImageView ivStar4, ImageView ivStar5,
      ImageView ivStarLight, TextView tvContent, TextView tvTitle, View viewMain, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.groupStars = groupStars;
    this.ivStar = ivStar;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStarLight = ivStarLight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewMain = viewMain;
    this.viewLine = viewLine;
  }
}
