/*
 * Binds the compress-success dialog layout, whose root is a relative layout. mapBindings fills a
 * twelve-slot array, with the root at 0 and the eleven ids at 1 to 11. The array constructor casts
 * the slots for the base class, and initialize() marks the binding dirty and requests a rebind.
 * executeBindings() only clears dirtyFlags, because no expressions are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class DialogCompressSuccessBinding extends DialogCompressSuccessBaseBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      viewIds.put(R.id.adContianer, 1);
      viewIds.put(R.id.successDialog, 2);
      viewIds.put(R.id.iv_top, 3);
      viewIds.put(R.id.tv_before, 4);
      viewIds.put(R.id.iv_change, 5);
      viewIds.put(R.id.tv_after, 6);
      viewIds.put(R.id.tv_after_size, 7);
      viewIds.put(R.id.view_line, 8);
      viewIds.put(R.id.btn_cancel, 9);
      viewIds.put(R.id.view, 10);
      viewIds.put(R.id.btn_ok, 11);
   }

   public final RelativeLayout rootLayout;
   /**
    * Nonzero means dirty. initialize() sets 1 during construction, and executeBindings() clears it.
    */
   public long dirtyFlags = -1L;

   public DialogCompressSuccessBinding(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIds));
   }

   public DialogCompressSuccessBinding(androidx.databinding.DataBindingComponent component, View view,
         Object[] bindings) {
      // Slot order follows viewIds: cancel is slot 9 and OK is slot 11, the ConstraintLayout is
      // successDialog in slot 2, and the last two View arguments are R.id.view (10) and view_line
      // (8). A wrong slot or layout type fails here with a ClassCastException.
      super(component, view, 0, (FrameLayout) bindings[1], (Button) bindings[9], (Button) bindings[11],
            (ImageView) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[2],
            (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (View) bindings[10],
            (View) bindings[8]);
      this.rootLayout = (RelativeLayout) bindings[0];
      // Clears the root view's tag once mapping is done; setRootTag(view) then attaches this
      // binding to the root view.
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
