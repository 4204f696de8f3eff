/*
 * Binds the sorting screen's layout to typed fields: slot 0 is the root, and slots 1 to 8 come
 * from viewIds. The constructor casts each slot, clears the root's mapping tag, stores this
 * binding on the root and calls initialize. initialize and executeBindings move dirtyFlags between
 * 1 and 0 under this object's lock, and hasPendingBindings reports the current value. No
 * expressions are bound, so nothing else changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Binding for the image sorting screen (activity_sorting). The root is a LinearLayout at slot 0.
 * manageButton and deleteButton are CheckedTextViews: the screen keeps the edit mode and "has a
 * selection" in their checked state.
 */
public class ActivitySortingBinding extends ViewDataBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      // Each number is both the slot that mapBindings fills and the index that the constructor
      // casts; R.id.deleteButton maps to 8 and is read as the CheckedTextView deleteButton.
      viewIds.put(R.id.backButton, 1);
      viewIds.put(R.id.titleText, 2);
      viewIds.put(R.id.manageButton, 3);
      viewIds.put(R.id.recyclerView, 4);
      viewIds.put(R.id.normalModeLayout, 5);
      viewIds.put(R.id.addImageButton, 6);
      viewIds.put(R.id.confirmText, 7);
      viewIds.put(R.id.deleteButton, 8);
   }

   public final LinearLayout rootLayout;
   public final ImageView backButton;
   public final TextView titleText;
   public final CheckedTextView manageButton;
   public final RecyclerView recyclerView;
   public final LinearLayout normalModeLayout;
   public final TextView addImageButton;
   public final TextView confirmText;
   public final CheckedTextView deleteButton;
   /**
    * Nonzero means dirty. It is 1 after construction and 0 only after executeBindings().
    */
   public long dirtyFlags = -1L;

   /**
    * mapBindings walks the view tree once and returns an array whose size of 9 covers the highest
    * slot.
    */
   public ActivitySortingBinding(DataBindingComponent component, View view) {
      // 9 is one past the highest index in viewIds (8).
      this(component, view, mapBindings(component, view, 9, null, viewIds));
   }

   public ActivitySortingBinding(DataBindingComponent component, View view, Object[] bindings) {
      // The 0 tells ViewDataBinding that no observable objects are tracked.
      super(component, view, 0);
      this.rootLayout = (LinearLayout) bindings[0];
      this.backButton = (ImageView) bindings[1];
      this.titleText = (TextView) bindings[2];
      // manageButton and deleteButton must be CheckedTextViews in the layout, or these casts throw
      // ClassCastException.
      this.manageButton = (CheckedTextView) bindings[3];
      this.recyclerView = (RecyclerView) bindings[4];
      this.normalModeLayout = (LinearLayout) bindings[5];
      this.addImageButton = (TextView) bindings[6];
      this.confirmText = (TextView) bindings[7];
      this.deleteButton = (CheckedTextView) bindings[8];
      rootLayout.setTag(null);
      setRootTag(view);
      // Called after all fields are assigned, since it schedules the first rebind.
      initialize();
   }

   /**
    * Clears the flag and nothing more, as there are no expressions to evaluate.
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

   public void initialize() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }
}
