/*
 * Binds one row of the PDF lists to the fields of ItemFileInfoBaseBinding. The constructor maps 12
 * slots and passes all of them to the superclass in that class's parameter order. It then clears
 * the container's mapping tag, stores this binding on the root and calls initialize. The binding
 * reports pending work until its first executeBindings, which only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Binding for a row of the PDF pick and split-result lists (item_pdf_select). The root
 * ConstraintLayout at slot 0 is the container. Adapters read icon1 as preview, icon2 as the
 * empty check mark, icon3 as the arrow, icon4 as rename, text1 as the path, text2 as the pick
 * number, text3 as the name, text4 as the size, text5 as the date and view1 as the divider.
 */
public class ItemPdfSelectBinding extends ItemFileInfoBaseBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      // The numbers are slots, not argument positions: tv_name is slot 1 but reaches the
      // superclass as the eighth view argument.
      viewIds.put(R.id.tv_name, 1);
      viewIds.put(R.id.tv_size, 2);
      viewIds.put(R.id.point, 3);
      viewIds.put(R.id.tv_time, 4);
      viewIds.put(R.id.tv_path, 5);
      viewIds.put(R.id.iv_preview, 6);
      viewIds.put(R.id.iv_rename, 7);
      viewIds.put(R.id.iv_check, 8);
      viewIds.put(R.id.tv_number, 9);
      viewIds.put(R.id.iv_arrow, 10);
      viewIds.put(R.id.view_line, 11);
   }

   /**
    * Nonzero means dirty. It is 1 after construction and 0 only after executeBindings().
    */
   public long dirtyFlags = -1L;

   public ItemPdfSelectBinding(DataBindingComponent component, View view) {
      // 12 is one past the highest index in viewIds (11).
      this(component, view, mapBindings(component, view, 12, null, viewIds));
   }

   public ItemPdfSelectBinding(DataBindingComponent component, View view, Object[] bindings) {
      // The order follows the superclass: slots 6, 8, 10 and 7, then the root at slot 0, then the
      // texts at 5, 9, 1, 2 and 4, then view_line at 11 and finally point at slot 3.
      super(component, view, 0, (ImageView) bindings[6], (ImageView) bindings[8],
            (ImageView) bindings[10], (ImageView) bindings[7], (ConstraintLayout) bindings[0],
            (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[1],
            (TextView) bindings[2], (TextView) bindings[4], (View) bindings[11],
            (View) bindings[3]);
      // container is the slot 0 ConstraintLayout that the superclass received; clearing its tag
      // drops the mapping marker.
      container.setTag(null);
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
    * Sets the flag before requestRebind, so the row counts as pending until executeBindings clears
    * it.
    */
   public void initialize() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }
}
