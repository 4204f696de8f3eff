/*
 * Base binding for a list layout with a confirm button, a background view, and an empty-state
 * group with an icon and text. It only stores views that a subclass has already found and cast,
 * such as FragmentPdfSelectBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View bgView;

  public EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, Group emptyGroup, ImageView emptyIcon, RecyclerView recyclerView,
      TextView emptyText, View bgView) {
    // The count of observable local fields goes straight to ViewDataBinding;
    // FragmentPdfSelectBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.emptyGroup = emptyGroup;
    this.emptyIcon = emptyIcon;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.bgView = bgView;
  }
}
