/*
 * Holds non-null references to a scanner screen's back image, title text, toolbar and barcode
 * scanner view; the constructor passes the binding arguments to ViewDataBinding and stores each
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ScannerBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The barcode view from the imported barcodescanner library; this class only stores it.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  public ScannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView ivBack, TextView tvTitle, Toolbar toolbar,
                              DecoratedBarcodeView barcodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.toolbar = toolbar;
    this.barcodeView = barcodeView;
  }

}
