/*
 * Base binding for the dialog_extract_text layout. It holds the buttons, close icon, texts and two
 * plain views that a subclass supplies, and its static helpers inflate that layout and return its
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public abstract class ExtractTextDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View lineView;

  @NonNull
  public final View bgView;

  public ExtractTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button okButton, ImageView closeIcon, TextView contentText,
      TextView titleText, View lineView, View bgView) {
    // Passes the component, root and observable field count on to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.titleText = titleText;
    this.lineView = lineView;
    this.bgView = bgView;
  }

  @NonNull
  public static ExtractTextDialogBinding inflateExtractText(@NonNull LayoutInflater inflater) {
    // Passes whatever DataBindingUtil.getDefaultComponent() returns as the component to the
    // overload below.
    return inflateExtractTextWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overload that takes an explicit component; inflateExtractText reaches it with the default
   * one.
   */
  @Deprecated
  @NonNull
  public static ExtractTextDialogBinding inflateExtractTextWith(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach mean the root is inflated detached, so the caller adds it
    // to a window or container.
    return inflateInternal(inflater, R.layout.dialog_extract_text, null, false, component);
  }
}
