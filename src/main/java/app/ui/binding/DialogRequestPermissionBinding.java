/*
 * Gives the permission dialog typed access to its message text and its two buttons. inflate builds
 * the view tree with no parent and returns the binding. The binding's constructor maps four slots
 * from viewIds, casts them, tags the root and calls initialize. initialize sets dirtyFlags to 1
 * and executeBindings sets it to 0, both under this object's lock, and hasPendingBindings reads
 * it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Binding for the permission request dialog (dialog_request_permission). The root is a
 * LinearLayout at slot 0; messageText holds a default explanation until the caller sets another.
 */
public class DialogRequestPermissionBinding extends ViewDataBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      // Ids start at 1 because slot 0 is the root; each number is the index that the constructor
      // casts, so btn_ok at 3 becomes confirmButton.
      viewIds.put(R.id.tv_content, 1);
      viewIds.put(R.id.btn_cancel, 2);
      viewIds.put(R.id.btn_ok, 3);
   }

   public final LinearLayout rootLayout;
   public final TextView messageText;
   public final Button cancelButton;
   public final Button confirmButton;
   /**
    * Nonzero means dirty. It is 1 after construction and 0 only after executeBindings().
    */
   public long dirtyFlags = -1L;

   public DialogRequestPermissionBinding(DataBindingComponent component, View view) {
      // 4 is one past the highest index in viewIds (3).
      this(component, view, mapBindings(component, view, 4, null, viewIds));
   }

   public DialogRequestPermissionBinding(DataBindingComponent component, View view,
         Object[] bindings) {
      super(component, view, 0);
      this.rootLayout = (LinearLayout) bindings[0];
      // The layout's tv_content, btn_cancel and btn_ok end up in messageText, cancelButton and
      // confirmButton.
      this.messageText = (TextView) bindings[1];
      this.cancelButton = (Button) bindings[2];
      this.confirmButton = (Button) bindings[3];
      rootLayout.setTag(null);
      setRootTag(view);
      initialize();
   }

   /**
    * Inflates the dialog without a parent, with the default binding component.
    */
   public static DialogRequestPermissionBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToParent false, the root stays detached, so the caller
      // decides where it goes, for example as a dialog's content view.
      return inflateInternal(inflater, R.layout.dialog_request_permission, null, false,
            DataBindingUtil.getDefaultComponent());
   }

   /**
    * There are no expressions to evaluate, so running the bindings only clears the flag.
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
