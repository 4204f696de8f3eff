/*
 * Holds a single image view reference for an icon item, which a subclass passes in and which is
 * kept in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBaseBinding extends ViewDataBinding {

   public final ImageView icon;

   public ItemIconBaseBinding(Object component, View view, int localFieldCount,
         ImageView icon) {
      super(component, view, localFieldCount);
      this.icon = icon;
   }
}
