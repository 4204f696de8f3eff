package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sysalor.smartcropper.view.CropImageView;

/**
 * Holds the crop screen's views, including the CropImageView from the smartcropper library.
 */
public abstract class ActivityCropBaseBinding extends ViewDataBinding {

   public final ImageView backButton;
   public final CropImageView cropView;
   public final RelativeLayout titleBar;
   public final TextView confirmText;
   public final ImageView nextButton;
   public final TextView titleText;

   /**
    * nextButton is an ImageView and confirmText a TextView. They sit at the fifth and fourth
    * positions, so subclasses must not swap them.
    */
   public ActivityCropBaseBinding(Object component, View view, int localFieldCount,
         ImageView imageView, CropImageView cropImageView, RelativeLayout relativeLayout,
         TextView textView,
         ImageView imageView2, TextView textView2) {
      super(component, view, localFieldCount);
      this.backButton = imageView;
      this.cropView = cropImageView;
      this.titleBar = relativeLayout;
      this.confirmText = textView;
      this.nextButton = imageView2;
      this.titleText = textView2;
   }
}
