/*
 * Binds the page dialog layout, which is rooted in a frame layout. mapBindings fills seven slots,
 * the root at 0 and six ids at 1 to 6. The array constructor casts them for the base class, and
 * then initialize() marks the binding dirty and requests a rebind. With no expressions to
 * evaluate, executeBindings() only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class DialogPdfViewerPageBinding extends DialogPdfViewerPageBaseBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      viewIds.put(R.id.tv_title, 1);
      viewIds.put(R.id.edit_text, 2);
      viewIds.put(R.id.view_line, 3);
      viewIds.put(R.id.btn_cancel, 4);
      viewIds.put(R.id.view, 5);
      viewIds.put(R.id.btn_ok, 6);
   }

   public final FrameLayout rootFrame;
   /**
    * Any nonzero value is dirty to hasPendingBindings(). initialize() sets 1 in the constructor,
    * and executeBindings() clears it.
    */
   public long dirtyFlags = -1L;

   public DialogPdfViewerPageBinding(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIds));
   }

   public DialogPdfViewerPageBinding(androidx.databinding.DataBindingComponent component, View view,
         Object[] bindings) {
      // Slots follow viewIds: cancel comes from 4, OK from 6, the edit text from 2, the title from
      // 1, R.id.view from 5 and view_line from 3. A mismatched type throws a ClassCastException.
      super(component, view, 0, (Button) bindings[4], (Button) bindings[6],
            (EditText) bindings[2], (TextView) bindings[1], (View) bindings[5], (View) bindings[3]);
      this.rootFrame = (FrameLayout) bindings[0];
      // Clears the root's tag once mapping is done, before setRootTag(view) links this binding to
      // the root.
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
