/*
 * Base binding for a trial offer layout. It stores a continue text, back and top icons, and
 * description and free-trial texts handed in by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TrialPromoBinding extends ViewDataBinding {
  @NonNull
  public final TextView continueText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView freeTrialText;

  public TrialPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueText, ImageView backIcon, ImageView topIcon, TextView descText,
      TextView freeTrialText) {
    // Forwards the component, root and observable field count; ActivityGoogleVipRetentionBinding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueText = continueText;
    this.backIcon = backIcon;
    this.topIcon = topIcon;
    this.descText = descText;
    this.freeTrialText = freeTrialText;
  }
}
