/*
 * Holds typed references to the views of a compress-success dialog: a top icon, before and after
 * texts with a change icon between them, an after-size text, cancel and OK buttons, two plain
 * views, a constraint layout and a frame layout container. A subclass passes the views it found in
 * the layout, and the constructor stores them in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCompressSuccessBaseBinding extends ViewDataBinding {

   public final FrameLayout adContainer;
   public final Button cancelButton;
   public final Button okButton;
   public final ImageView changeIcon;
   public final ImageView topIcon;
   public final ConstraintLayout dialogLayout;
   public final TextView afterText;
   public final TextView afterSizeText;
   public final TextView beforeText;
   public final View overlayView;
   public final View lineView;

   public DialogCompressSuccessBaseBinding(Object component, View view, int localFieldCount,
         FrameLayout frameLayout, Button button, Button button2, ImageView imageView,
         ImageView imageView2,
         ConstraintLayout constraintLayout, TextView textView, TextView textView2,
         TextView textView3,
         View view2, View view3) {
      // The parameters have generic names, so their order alone decides which field each view
      // lands in. For example, the third TextView argument becomes beforeText.
      super(component, view, localFieldCount);
      this.adContainer = frameLayout;
      this.cancelButton = button;
      this.okButton = button2;
      this.changeIcon = imageView;
      this.topIcon = imageView2;
      this.dialogLayout = constraintLayout;
      this.afterText = textView;
      this.afterSizeText = textView2;
      this.beforeText = textView3;
      this.overlayView = view2;
      this.lineView = view3;
   }
}
