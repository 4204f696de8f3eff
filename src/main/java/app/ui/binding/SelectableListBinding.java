/*
 * Base binding for a list screen with a select-all CheckBox, a toolbar with a title and back and
 * more icons, an empty icon, a bottom bar and the RecyclerView. Subclasses find and cast each view
 * and pass it in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Three ImageView parameters come in a row, so a subclass must match their order exactly or the
   * fields swap without any cast failing.
   */
  public SelectableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectAllCheckBox, ImageView emptyIcon, ImageView backIcon, ImageView moreIcon,
      ConstraintLayout bottomBar, RecyclerView recyclerView, Toolbar toolbar, TextView titleText) {
    // Forwards the component, root and observable field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAllCheckBox = selectAllCheckBox;
    this.emptyIcon = emptyIcon;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
