/*
 * Base binding for the dialog_extract_images layout. It stores five views handed in by a subclass,
 * and its static helpers inflate that layout and return the matching binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public abstract class ExtractImagesDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View bgView;

  @NonNull
  public final View lineView;

  public ExtractImagesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button okButton, TextView contentText, View bgView, View lineView) {
    // Forwards the component, root and observable field count to ViewDataBinding before the fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.contentText = contentText;
    this.bgView = bgView;
    this.lineView = lineView;
  }

  /**
   * Passes whatever DataBindingUtil.getDefaultComponent() returns as the component to the overload
   * below.
   */
  @NonNull
  public static ExtractImagesDialogBinding inflateExtractImages(@NonNull LayoutInflater inflater) {
    return inflateExtractImagesWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself. The given component is passed to the new binding.
   */
  @Deprecated
  @NonNull
  public static ExtractImagesDialogBinding inflateExtractImagesWith(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_extract_images, null, false, component);
  }
}
