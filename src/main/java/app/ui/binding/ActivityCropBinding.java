/*
 * Binds the crop screen layout. The one-argument constructor maps the tagged views into an array,
 * and the array constructor hands its slots to the base class as typed views and then marks the
 * binding dirty. The layout has no expressions to evaluate, so executeBindings() only clears the
 * flag that hasPendingBindings() reads. Both methods touch dirtyFlags under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sysalor.smartcropper.view.CropImageView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ActivityCropBinding extends ActivityCropBaseBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      viewIds.put(R.id.rlTop, 1);
      viewIds.put(R.id.btnBack, 2);
      viewIds.put(R.id.tvTitle, 3);
      viewIds.put(R.id.tvNext, 4);
      viewIds.put(R.id.cropImage, 5);
      viewIds.put(R.id.tvComfirm, 6);
   }

   public final LinearLayout rootLayout;
   /**
    * Nonzero means dirty. It is 1 after construction and 0 only after executeBindings().
    */
   public long dirtyFlags = -1L;

   public ActivityCropBinding(androidx.databinding.DataBindingComponent component, View view) {
      // Seven slots: index 0 holds the root and indexes 1 to 6 come from viewIds, so
      // R.id.cropImage lands in slot 5.
      this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIds));
   }

   public ActivityCropBinding(androidx.databinding.DataBindingComponent component, View view,
         Object[] bindings) {
      // Each cast must match the view type in the layout, or a ClassCastException is thrown. A
      // local field count of 0 means no observable fields are tracked.
      super(component, view, 0, (ImageView) bindings[2], (CropImageView) bindings[5],
            (RelativeLayout) bindings[1],
            (TextView) bindings[6], (ImageView) bindings[4], (TextView) bindings[3]);
      this.rootLayout = (LinearLayout) bindings[0];
      rootLayout.setTag(null);
      setRootTag(view);
      initialize();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }

   public void initialize() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }
}
