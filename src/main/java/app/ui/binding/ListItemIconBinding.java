/*
 * Binds a list item layout rooted in a constraint layout with a name text, an icon and a line
 * view. mapBindings fills four slots: the root at 0, then tv_name, iv_icon and view_line at 1 to
 * 3. The array constructor passes slots 2, 1 and 3 to the base class in that order and keeps the
 * root. initialize() marks the binding dirty and requests a rebind, and executeBindings() clears
 * the flag when the rebind runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class ListItemIconBinding extends IconTextBindingBase {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      viewIds.put(R.id.tv_name, 1);
      viewIds.put(R.id.iv_icon, 2);
      viewIds.put(R.id.view_line, 3);
   }

   public final ConstraintLayout rootLayout;
   /**
    * Starts at -1, but initialize() in the constructor overwrites it with 1 right after the field
    * initializers run.
    */
   public long dirtyFlags = -1L;

   public ListItemIconBinding(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIds));
   }

   public ListItemIconBinding(androidx.databinding.DataBindingComponent component, View view,
         Object[] bindings) {
      super(component, view, 0, (ImageView) bindings[2], (TextView) bindings[1], (View) bindings[3]);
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

   /**
    * Any nonzero dirtyFlags counts as dirty. Only executeBindings() resets it to 0.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   public void initialize() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
