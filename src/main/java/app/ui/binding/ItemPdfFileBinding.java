/*
 * Binds a layout rooted in a constraint layout with views iv_top, tv_title, tv_size, iv_1 to iv_3,
 * tv_1 to tv_3, iv_vip, three plain views, and cancel and OK buttons. mapBindings fills seventeen
 * slots (the root at 0, sixteen ids at 1 to 16), and the array constructor casts them into the
 * base class's constructor arguments. initialize() sets dirtyFlags to 1 and requests a rebind.
 * executeBindings() only clears the flag, since nothing is bound from data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ItemPdfFileBinding extends ContentDialogBindingBase {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      viewIds.put(R.id.iv_top, 1);
      viewIds.put(R.id.tv_title, 2);
      viewIds.put(R.id.tv_size, 3);
      viewIds.put(R.id.iv_1, 4);
      viewIds.put(R.id.view_1, 5);
      viewIds.put(R.id.iv_2, 6);
      viewIds.put(R.id.view_2, 7);
      viewIds.put(R.id.iv_3, 8);
      viewIds.put(R.id.iv_vip, 9);
      viewIds.put(R.id.tv_1, 10);
      viewIds.put(R.id.tv_2, 11);
      viewIds.put(R.id.tv_3, 12);
      viewIds.put(R.id.view_line, 13);
      viewIds.put(R.id.btn_cancel, 14);
      viewIds.put(R.id.view, 15);
      viewIds.put(R.id.btn_ok, 16);
   }

   public final ConstraintLayout rootLayout;
   /**
    * Starts at -1. initialize() sets it to 1 during construction, so a new binding is dirty until
    * executeBindings() clears it.
    */
   public long dirtyFlags = -1L;

   public ItemPdfFileBinding(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, viewIds));
   }

   public ItemPdfFileBinding(androidx.databinding.DataBindingComponent component, View view,
         Object[] bindings) {
      // Arguments by slot: buttons from 14 (btn_cancel) and 16 (btn_ok), images from 4, 6, 8, 1
      // and 9, texts from 10, 11, 12, 3 and 2, then views from 15, 5, 7 and 13. Each cast must
      // match the layout's view type, or a ClassCastException is thrown.
      super(component, view, 0, (Button) bindings[14], (Button) bindings[16], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[1], (ImageView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[15], (View) bindings[5], (View) bindings[7], (View) bindings[13]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag(null);
      setRootTag(view);
      initialize();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Reads the flag under the same lock that executeBindings() and initialize() use to write
      // it.
      return false;
   }

   public void initialize() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
