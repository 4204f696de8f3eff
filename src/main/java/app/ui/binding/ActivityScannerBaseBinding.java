/*
 * Holds typed references to the scanner screen's views: a title bar with a back button, title text
 * and copy icon, a text view for the content, and a frame layout container. A subclass passes the
 * views found in its layout to the constructor, which keeps each in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityScannerBaseBinding extends ViewDataBinding {

   public final FrameLayout adContainer;
   public final ImageView backButton;
   public final ImageView copyIcon;
   public final RelativeLayout titleBar;
   public final TextView contentView;
   public final TextView titleText;

   public ActivityScannerBaseBinding(Object component, View view, int localFieldCount,
         FrameLayout adContainer, ImageView backButton, ImageView copyIcon,
         RelativeLayout titleBar, TextView contentView, TextView titleText) {
      super(component, view, localFieldCount);
      this.adContainer = adContainer;
      this.backButton = backButton;
      this.copyIcon = copyIcon;
      this.titleBar = titleBar;
      this.contentView = contentView;
      this.titleText = titleText;
   }
}
