/*
 * Gives the merge success layout typed fields for its root and its two buttons. The constructor
 * fills three slots through mapBindings, casts them, tags the root and calls initialize.
 * initialize flags the binding dirty and requests a rebind. executeBindings only clears that flag,
 * since the layout binds no expressions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Binding for the merge success dialog screen (activity_pdf_merge_success). The root is a
 * LinearLayout at slot 0.
 */
public class ActivityPdfMergeSuccessBinding extends ViewDataBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      // Slot 0 is kept for the root, so the ids start at 1 and match the indexes that the
      // constructor reads.
      viewIds.put(R.id.btnBack, 1);
      viewIds.put(R.id.btnView, 2);
   }

   public final LinearLayout rootLayout;
   public final Button btnBack;
   public final Button btnView;
   /**
    * Nonzero means dirty. It is 1 after construction and 0 only after executeBindings().
    */
   public long dirtyFlags = -1L;

   public ActivityPdfMergeSuccessBinding(DataBindingComponent component, View view) {
      // 3 is one past the highest index in viewIds (2).
      this(component, view, mapBindings(component, view, 3, null, viewIds));
   }

   public ActivityPdfMergeSuccessBinding(DataBindingComponent component, View view,
         Object[] bindings) {
      // The 0 means that no observable objects are tracked.
      super(component, view, 0);
      this.rootLayout = (LinearLayout) bindings[0];
      this.btnBack = (Button) bindings[1];
      this.btnView = (Button) bindings[2];
      // The root's mapping tag is no longer needed once the slots are filled, so it is cleared.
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

   /**
    * Reports pending work while dirtyFlags is nonzero, and reads it under the same lock that
    * executeBindings and initialize write it under.
    */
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
