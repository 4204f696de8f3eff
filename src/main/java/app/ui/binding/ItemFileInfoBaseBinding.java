/*
 * Holds typed references to a file-info item's views: four icons, five text views, two plain views
 * and a constraint layout container. A subclass passes the views found in its layout to the
 * constructor, which stores them in public final fields. The fields are numbered in parameter
 * order, so text1 receives the first TextView argument and view1 the first View argument after the
 * root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFileInfoBaseBinding extends ViewDataBinding {

   public final ImageView icon1;
   public final ImageView icon2;
   public final ImageView icon3;
   public final ImageView icon4;

   public final ConstraintLayout container;

   public final TextView text1;
   public final TextView text2;
   public final TextView text3;
   public final TextView text4;
   public final TextView text5;

   public final View view1;
   public final View view2;

   public ItemFileInfoBaseBinding(Object component, View view, int localFieldCount,
         ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4,
         ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3,
         TextView textView4, TextView textView5, View view2, View view3) {
      super(component, view, localFieldCount);
      this.icon1 = imageView;
      this.icon2 = imageView2;
      this.icon3 = imageView3;
      this.icon4 = imageView4;
      this.container = constraintLayout;
      this.text1 = textView;
      this.text2 = textView2;
      this.text3 = textView3;
      this.text4 = textView4;
      this.text5 = textView5;
      this.view1 = view2;
      this.view2 = view3;
   }
}
