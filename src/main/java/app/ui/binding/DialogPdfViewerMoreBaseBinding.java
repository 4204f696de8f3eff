package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Holds the viewer's "more" dialog: a title and line, plus five rows that each have a layout, an
 * icon and a text.
 */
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

   /**
    * Parameters are positional: six icons, five row layouts, six texts, then the line view. Two
    * views of the same type swapped by a subclass still compile and cast, but wire the wrong view.
    */
   public DialogPdfViewerMoreBaseBinding(Object component, View view, int localFieldCount,
         ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4,
         ImageView imageView5,
         ImageView imageView6, ConstraintLayout collectLayout, ConstraintLayout modeLayout,
         ConstraintLayout orientationLayout, ConstraintLayout pageLayout,
         ConstraintLayout printLayout,
         TextView collectText, TextView modeText, TextView orientationText, TextView pageText,
         TextView printText, TextView textView8, View view2) {
      super(component, view, localFieldCount);
      this.collectIcon = imageView;
      this.mainIcon = imageView2;
      this.modeIcon = imageView3;
      this.orientationIcon = imageView4;
      this.pageIcon = imageView5;
      this.printIcon = imageView6;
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
      this.titleText = textView8;
      this.lineView = view2;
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
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pdf_viewer_more, null, false,
            component);
   }
}
