/*
 * Binds an icon item layout whose root is a constraint layout holding one image view. mapBindings
 * fills two slots, the root at 0 and R.id.iv_icon at 1. The array constructor passes slot 1 to the
 * base class and keeps the root itself. initialize() marks the binding dirty and requests a
 * rebind, and executeBindings() only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ItemIconBinding extends ItemIconBaseBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      viewIds.put(R.id.iv_icon, 1);
   }

   public final ConstraintLayout rootLayout;
   /**
    * Set to 1 by initialize() during construction. Only executeBindings() returns it to 0, which
    * makes hasPendingBindings() report false.
    */
   public long dirtyFlags = -1L;

   public ItemIconBinding(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIds));
   }

   public ItemIconBinding(androidx.databinding.DataBindingComponent component, View view,
         Object[] bindings) {
      super(component, view, 0, (ImageView) bindings[1]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      // Clears the root's tag once the views are mapped; setRootTag(view) then links this binding
      // to the root view so it can be found from that view.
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
