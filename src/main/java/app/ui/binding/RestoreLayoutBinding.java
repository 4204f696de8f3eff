/*
 * Base binding for a layout with a toolbar, a list, a restore button, title and content texts, and
 * a retain panel with its own title, content, continue text and arrow. It only stores the thirteen
 * views a subclass has cast; ActivityGoogleVipRetainBinding fills it from slots 1 to 13.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RestoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView continueText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout retainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final TextView retainContentText;

  @NonNull
  public final TextView retainTitleText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bgView;

  /**
   * Every subclass must pass its views in this parameter order. Several parameters are TextViews,
   * so a misordered call still compiles but attaches a field to the wrong view.
   */
  public RestoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueText, ImageView arrowIcon, ImageView backIcon,
      ConstraintLayout retainLayout, RecyclerView recyclerView, Toolbar toolbar,
      TextView contentText, Button restoreButton, TextView retainContentText,
      TextView retainTitleText, TextView tipsText, TextView titleText, View bgView) {
    // Forwards the component, root and observable field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueText = continueText;
    this.arrowIcon = arrowIcon;
    this.backIcon = backIcon;
    this.retainLayout = retainLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.contentText = contentText;
    this.restoreButton = restoreButton;
    this.retainContentText = retainContentText;
    this.retainTitleText = retainTitleText;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.bgView = bgView;
  }
}
