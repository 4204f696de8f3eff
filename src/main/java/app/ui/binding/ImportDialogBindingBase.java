/*
 * Gives typed access to an image, a cancel image and a toolbar, and inflates the import dialog
 * layout into a binding of this type. Both inflate overloads end in
 * ViewDataBinding.inflateInternal; the one-argument form only supplies the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public abstract class ImportDialogBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final Toolbar toolbar;

  public ImportDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ImageView ivCancel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivCancel = ivCancel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ImportDialogBindingBase inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if it was never set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is returned as this type, so the layout must be bound to a subclass of this class
   * or the cast fails.
   */
  @Deprecated
  @NonNull
  public static ImportDialogBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pdf_import_first, null, false, bindingComponent);
  }
}
