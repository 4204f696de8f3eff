/*
 * Base binding for a PDF reading layout. It holds the toolbar, its title, four icons and the PDF
 * view, all supplied in constructor order by a subclass such as ActivityPdfViewerBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.sysalor.pdfviewer.PDFView;

public abstract class PdfViewerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView ocrAdIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public PdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView moreIcon, ImageView ocrAdIcon, ImageView shareIcon,
      PDFView pdfView, Toolbar toolbar, TextView titleText) {
    // Forwards the component, root and observable field count; the fields below are set only after
    // this returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.ocrAdIcon = ocrAdIcon;
    this.shareIcon = shareIcon;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
