/*
 * Holds non-null references to a bottom navigation screen: a content container, a bottom bar, and
 * three items for home, tool and settings, each with an icon, a text and its own layout, plus a
 * separator line. The constructor passes the binding arguments to ViewDataBinding and stores each
 * view in the same-named field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainBottomNavBindingBase extends ViewDataBinding {

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivTool;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTool;

  @NonNull
  public final View viewLine;

  /**
   * Three ImageViews, four LinearLayouts and three TextViews arrive in a row, so a call that swaps
   * two of the same type compiles but points fields at the wrong views.
   */
  public MainBottomNavBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView ivHome, ImageView ivSettings, ImageView ivTool,
      LinearLayout llBottom, LinearLayout llHome, LinearLayout llSettings, LinearLayout llTool,
      TextView tvHome, TextView tvSettings, TextView tvTool, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivHome = ivHome;
    this.ivSettings = ivSettings;
    this.ivTool = ivTool;
    this.llBottom = llBottom;
    this.llHome = llHome;
    this.llSettings = llSettings;
    this.llTool = llTool;
    this.tvHome = tvHome;
    this.tvSettings = tvSettings;
    this.tvTool = tvTool;
    this.viewLine = viewLine;
  }

}
