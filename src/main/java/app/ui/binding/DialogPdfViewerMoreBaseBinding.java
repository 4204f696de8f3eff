/*
 * Holds typed references to the viewer's more-options dialog and inflates that dialog. Five option
 * rows (orientation, page, mode, collect, print) each have a constraint layout, an icon and a
 * text, and a main icon, a title text and a line view head the dialog. The constructor stores each
 * view in a public final field. The static inflate methods build a binding from
 * R.layout.dialog_pdf_viewer_more, and inflate falls back to the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public abstract class DialogPdfViewerMoreBaseBinding extends ViewDataBinding {

   public final ImageView collectIcon;
   public final ImageView mainIcon;
   public final ImageView modeIcon;
   public final ImageView orientationIcon;
   public final ImageView pageIcon;
   public final ImageView printIcon;

   public final ConstraintLayout collectLayout;
   public final ConstraintLayout modeLayout;
   public final ConstraintLayout orientationLayout;
   public final ConstraintLayout pageLayout;
   public final ConstraintLayout printLayout;

   public final TextView collectText;
   public final TextView modeText;
   public final TextView orientationText;
   public final TextView pageText;
   public final TextView printText;
   public final TextView titleText;

   public final View lineView;

   public DialogPdfViewerMoreBaseBinding(Object component, View view, int localFieldCount,
         ImageView collectIcon, ImageView mainIcon, ImageView modeIcon, ImageView orientationIcon,
         ImageView pageIcon,
         ImageView printIcon, ConstraintLayout collectLayout, ConstraintLayout modeLayout,
         ConstraintLayout orientationLayout, ConstraintLayout pageLayout,
         ConstraintLayout printLayout,
         TextView collectText, TextView modeText, TextView orientationText, TextView pageText,
         TextView printText, TextView titleText, View lineView) {
      // The many view arguments are positional. Swapping two arguments of the same type still
      // compiles but puts those views in the wrong fields.
      super(component, view, localFieldCount);
      this.collectIcon = collectIcon;
      this.mainIcon = mainIcon;
      this.modeIcon = modeIcon;
      this.orientationIcon = orientationIcon;
      this.pageIcon = pageIcon;
      this.printIcon = printIcon;
      this.collectLayout = collectLayout;
      this.modeLayout = modeLayout;
      this.orientationLayout = orientationLayout;
      this.pageLayout = pageLayout;
      this.printLayout = printLayout;
      this.collectText = collectText;
      this.modeText = modeText;
      this.orientationText = orientationText;
      this.pageText = pageText;
      this.printText = printText;
      this.titleText = titleText;
      this.lineView = lineView;
   }

   /**
    * Takes the component from DataBindingUtil.getDefaultComponent(). Call inflateWithComponent to
    * supply a different one.
    */
   public static DialogPdfViewerMoreBaseBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogPdfViewerMoreBaseBinding inflateWithComponent(LayoutInflater inflater,
         Object component) {
      // Inflates with a null parent and attachToParent false, so the root is not added to any view
      // group and the caller must attach it. The generic return type of inflateInternal is
      // inferred as this base class.
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pdf_viewer_more, null, false,
            component);
   }
}
