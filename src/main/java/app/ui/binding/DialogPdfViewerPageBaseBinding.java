/*
 * Holds typed references to the viewer's page dialog (a title, an edit text, cancel and OK buttons
 * and two plain views) and builds bindings for it from R.layout.dialog_pdf_viewer_page. The
 * constructor stores each view in a public final field. inflate delegates to inflateWithComponent
 * with the default component, which inflates the layout through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public abstract class DialogPdfViewerPageBaseBinding extends ViewDataBinding {

   public final Button cancelButton;
   public final Button okButton;
   public final EditText editText;
   public final TextView titleText;
   public final View overlayView;
   public final View lineView;

   public DialogPdfViewerPageBaseBinding(Object component, View view, int localFieldCount,
         Button cancelButton, Button okButton, EditText editText, TextView titleText, View overlayView,
         View lineView) {
      super(component, view, localFieldCount);
      this.cancelButton = cancelButton;
      this.okButton = okButton;
      this.editText = editText;
      this.titleText = titleText;
      this.overlayView = overlayView;
      this.lineView = lineView;
   }

   /**
    * Uses the component from DataBindingUtil.getDefaultComponent(). Call inflateWithComponent to
    * supply a different one.
    */
   public static DialogPdfViewerPageBaseBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogPdfViewerPageBaseBinding inflateWithComponent(LayoutInflater inflater,
         Object component) {
      // A null parent with attachToParent false returns a detached root, which the caller places
      // in its dialog itself.
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pdf_viewer_page, null, false, component);
   }
}
