/*
 * Holds typed references to a list screen's views: a toolbar with title text, a back icon, three
 * further icons, an action button, a recycler view and a divider view. A subclass finds these
 * views in its inflated layout and passes them to the constructor, which stores each in a public
 * final field for callers to use directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRecyclerBaseBinding extends ViewDataBinding {

   public final ImageView backIcon;
   public final Button actionButton;
   public final ImageView icon1;
   public final ImageView icon2;
   public final ImageView icon3;
   public final RecyclerView listView;
   public final Toolbar toolbar;
   public final TextView titleText;
   public final View dividerView;

   public ActivityRecyclerBaseBinding(Object component, View view, int localFieldCount,
         ImageView backIcon, Button actionButton, ImageView icon1, ImageView icon2,
         ImageView icon3,
         RecyclerView listView, Toolbar toolbar, TextView titleText, View dividerView) {
      super(component, view, localFieldCount);
      this.backIcon = backIcon;
      this.actionButton = actionButton;
      this.icon1 = icon1;
      this.icon2 = icon2;
      this.icon3 = icon3;
      this.listView = listView;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.dividerView = dividerView;
   }
}
