/*
 * Gives a settings row typed fields for its root, three images and three texts. The constructor
 * maps 7 slots and casts them into fields whose numbers do not follow slot order. It then tags the
 * root and calls initialize. initialize marks the binding dirty and asks for a rebind, and
 * executeBindings clears the mark again, since there are no expressions to bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Binding for a settings row (item_setting). The root is a ConstraintLayout at slot 0. icon3 is
 * the row's clickable background, icon2 its icon, icon1 the arrow, text3 the label, text2 the
 * version text and text1 the divider line under the row.
 */
public class ItemSettingBinding extends ViewDataBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      // Slots follow the layout ids, not the field names: iv_bg is slot 1 but becomes icon3.
      viewIds.put(R.id.iv_bg, 1);
      viewIds.put(R.id.iv_icon, 2);
      viewIds.put(R.id.tv_text, 3);
      viewIds.put(R.id.tv_version, 4);
      viewIds.put(R.id.iv_arrow, 5);
      viewIds.put(R.id.tv_line, 6);
   }

   public final ConstraintLayout rootLayout;
   public final ImageView icon1;
   public final ImageView icon2;
   public final ImageView icon3;
   public final TextView text1;
   public final TextView text2;
   public final TextView text3;
   /**
    * Nonzero means dirty. It is 1 after construction and 0 only after executeBindings().
    */
   public long dirtyFlags = -1L;

   public ItemSettingBinding(DataBindingComponent component, View view) {
      // 7 is one past the highest index in viewIds (6).
      this(component, view, mapBindings(component, view, 7, null, viewIds));
   }

   public ItemSettingBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0);
      this.rootLayout = (ConstraintLayout) bindings[0];
      // Within each type, fields take slots in descending order: icon1 takes slot 5 (iv_arrow) and
      // icon3 slot 1 (iv_bg), while text1 takes slot 6 (tv_line) and text3 slot 3 (tv_text).
      this.icon1 = (ImageView) bindings[5];
      this.icon2 = (ImageView) bindings[2];
      this.icon3 = (ImageView) bindings[1];
      this.text1 = (TextView) bindings[6];
      this.text2 = (TextView) bindings[4];
      this.text3 = (TextView) bindings[3];
      // Clears the mapping tag on the root; setRootTag then ties this binding to the view that was
      // passed in.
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

   /**
    * Sets the flag under the lock before requestRebind, so hasPendingBindings already reports
    * pending work.
    */
   public void initialize() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }
}
