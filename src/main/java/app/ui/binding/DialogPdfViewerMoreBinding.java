/*
 * Binds the more-options dialog layout, which is rooted in a frame layout. The short constructor
 * maps nineteen slots (the root at 0, eighteen ids at 1 to 18), and the array constructor casts
 * them into the base-class fields. initialize() then sets dirtyFlags to 1 and requests a rebind.
 * The layout has no binding expressions, so executeBindings() just clears the flag, and
 * hasPendingBindings() returns true until it does.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class DialogPdfViewerMoreBinding extends DialogPdfViewerMoreBaseBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      viewIds.put(R.id.iv_icon, 1);
      viewIds.put(R.id.tv_title, 2);
      viewIds.put(R.id.view_line, 3);
      viewIds.put(R.id.layout_orientation, 4);
      viewIds.put(R.id.iv_orientation, 5);
      viewIds.put(R.id.tv_orientation, 6);
      viewIds.put(R.id.layout_page, 7);
      viewIds.put(R.id.iv_page, 8);
      viewIds.put(R.id.tv_page, 9);
      viewIds.put(R.id.layout_mode, 10);
      viewIds.put(R.id.iv_mode, 11);
      viewIds.put(R.id.tv_mode, 12);
      viewIds.put(R.id.layout_collect, 13);
      viewIds.put(R.id.iv_collect, 14);
      viewIds.put(R.id.tv_collect, 15);
      viewIds.put(R.id.layout_print, 16);
      viewIds.put(R.id.iv_print, 17);
      viewIds.put(R.id.tv_print, 18);
   }

   public final FrameLayout rootFrame;
   /**
    * Any nonzero value is reported as dirty by hasPendingBindings(). It is 1 after construction
    * until executeBindings() clears it.
    */
   public long dirtyFlags = -1L;

   public DialogPdfViewerMoreBinding(androidx.databinding.DataBindingComponent component, View view) {
      // Nineteen slots cover the root at index 0 plus indexes 1 to 18 from viewIds.
      this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, viewIds));
   }

   public DialogPdfViewerMoreBinding(androidx.databinding.DataBindingComponent component, View view,
         Object[] bindings) {
      // Arguments are picked by slot to match the base parameter order: icons from 14, 1, 11, 5, 8
      // and 17 (collect, main, mode, orientation, page, print), layouts from 13, 10, 4, 7 and 16,
      // texts from 15, 12, 6, 9 and 18 with the title from 2, and the line view from 3.
      super(component, view, 0, (ImageView) bindings[14],
            (ImageView) bindings[1],
            (ImageView) bindings[11],
            (ImageView) bindings[5],
            (ImageView) bindings[8],
            (ImageView) bindings[17],
            (ConstraintLayout) bindings[13],
            (ConstraintLayout) bindings[10],
            (ConstraintLayout) bindings[4],
            (ConstraintLayout) bindings[7],
            (ConstraintLayout) bindings[16],
            (TextView) bindings[15],
            (TextView) bindings[12],
            (TextView) bindings[6],
            (TextView) bindings[9],
            (TextView) bindings[18],
            (TextView) bindings[2],
            (View) bindings[3]);
      this.rootFrame = (FrameLayout) bindings[0];
      // Clears the root frame's tag after mapping, then links this binding to the root view
      // through setRootTag.
      rootFrame.setTag(null);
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
