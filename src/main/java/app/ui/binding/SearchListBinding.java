/*
 * Base binding holding a search EditText, a clear icon, a back icon, an empty-state LinearLayout
 * and a RecyclerView, all passed in by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEditText, ImageView clearIcon, ImageView backIcon, LinearLayout emptyLayout,
      RecyclerView recyclerView) {
    // Forwards the component, root and observable field count before assigning the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.clearIcon = clearIcon;
    this.backIcon = backIcon;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }
}
