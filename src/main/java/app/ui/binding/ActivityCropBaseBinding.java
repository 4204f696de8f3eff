/*
 * Holds typed references to the crop screen's views: a back button, a crop image view, a title bar
 * with title text, a confirm text and a next button. A subclass looks these views up in the
 * inflated layout and passes them to the constructor, which stores each one in a public final
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sysalor.smartcropper.view.CropImageView;

public abstract class ActivityCropBaseBinding extends ViewDataBinding {

   public final ImageView backButton;
   public final CropImageView cropView;
   public final RelativeLayout titleBar;
   public final TextView confirmText;
   public final ImageView nextButton;
   public final TextView titleText;

   public ActivityCropBaseBinding(Object component, View view, int localFieldCount,
         ImageView backButton, CropImageView cropView, RelativeLayout titleBar,
         TextView confirmText,
         ImageView nextButton, TextView titleText) {
      super(component, view, localFieldCount);
      this.backButton = backButton;
      this.cropView = cropView;
      this.titleBar = titleBar;
      this.confirmText = confirmText;
      this.nextButton = nextButton;
      this.titleText = titleText;
   }
}
