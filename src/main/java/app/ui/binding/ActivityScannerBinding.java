/*
 * Binds the scanner screen layout. The short constructor collects the tagged views into a
 * seven-slot array through mapBindings, and the array constructor casts each slot to the type the
 * base class expects. There are no layout expressions, so executeBindings() only resets dirtyFlags
 * to 0. hasPendingBindings() reports whether that has happened since initialize() set the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ActivityScannerBinding extends ActivityScannerBaseBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      viewIds.put(R.id.rlTop, 1);
      viewIds.put(R.id.btnBack, 2);
      viewIds.put(R.id.tvTitle, 3);
      viewIds.put(R.id.ivCopy, 4);
      viewIds.put(R.id.scannerContent, 5);
      viewIds.put(R.id.adContianer, 6);
   }

   public final LinearLayout rootLayout;
   /**
    * Nonzero means dirty. Construction leaves it at 1 through initialize(), and only
    * executeBindings() sets 0.
    */
   public long dirtyFlags = -1L;

   public ActivityScannerBinding(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIds));
   }

   public ActivityScannerBinding(androidx.databinding.DataBindingComponent component, View view,
         Object[] bindings) {
      // Slots follow viewIds, not parameter order: the frame layout comes from slot 6
      // (adContianer), the back button from 2, the copy icon from 4, the title bar from 1, the
      // content text from 5 and the title from 3.
      super(component, view, 0, (FrameLayout) bindings[6], (ImageView) bindings[2],
            (ImageView) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[5],
            (TextView) bindings[3]);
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

   /**
    * dirtyFlags is written under the lock, but requestRebind() runs after the lock is released.
    */
   public void initialize() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }
}
