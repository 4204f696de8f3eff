/*
 * Gives the extracted-images screen typed access to its layout and reuses
 * ActivityRecyclerBaseBinding's fields for every view except the root. The constructor maps 10
 * slots, passes nine of them to the superclass and keeps slot 0 as rootLayout. It then tags the
 * root and starts the first rebind. dirtyFlags goes through the usual initialize, executeBindings
 * and hasPendingBindings cycle under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Binding for the extracted-images screen (activity_pdf_extract_images). The root is a
 * ConstraintLayout at slot 0. The screen reads backIcon as "delete this image", icon1 as back,
 * icon2 as next and icon3 as previous.
 */
public class ActivityPdfExtractImagesBinding extends ActivityRecyclerBaseBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      // These slot numbers must match the indexes that the constructor reads; R.id.btn_save maps
      // to 9 and is read as the Button.
      viewIds.put(R.id.toolbar, 1);
      viewIds.put(R.id.iv_back, 2);
      viewIds.put(R.id.tv_title, 3);
      viewIds.put(R.id.iv_delete, 4);
      viewIds.put(R.id.view_line, 5);
      viewIds.put(R.id.recycler_view, 6);
      viewIds.put(R.id.iv_previous, 7);
      viewIds.put(R.id.iv_next, 8);
      viewIds.put(R.id.btn_save, 9);
   }

   public final ConstraintLayout rootLayout;
   /**
    * Nonzero means dirty. It is 1 after construction and 0 only after executeBindings().
    */
   public long dirtyFlags = -1L;

   public ActivityPdfExtractImagesBinding(DataBindingComponent component, View view) {
      // 10 is one past the highest index in viewIds (9).
      this(component, view, mapBindings(component, view, 10, null, viewIds));
   }

   public ActivityPdfExtractImagesBinding(DataBindingComponent component, View view,
         Object[] bindings) {
      // The superclass takes the views in its own parameter order, not in slot order: slot 4
      // (iv_delete) comes first, then 9, 2, 8, 7, 6, 1, 3 and 5, so reordering either list changes
      // which field holds which view.
      super(component, view, 0, (ImageView) bindings[4], (Button) bindings[9],
            (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[7],
            (RecyclerView) bindings[6], (Toolbar) bindings[1], (TextView) bindings[3],
            (View) bindings[5]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag(null);
      setRootTag(view);
      initialize();
   }

   /**
    * The layout has no expressions, so running the bindings only clears the dirty flag.
    */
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
    * Marks the binding dirty before asking for a rebind, so hasPendingBindings reports true until
    * executeBindings runs.
    */
   public void initialize() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }
}
