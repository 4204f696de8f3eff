/*
 * Exposes the loading dialog's single icon view and inflates that layout into a binding of this
 * type. The one-argument inflate passes DataBindingUtil's default component to the two-argument
 * form, which calls ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Abstract; a subclass locates the icon and passes it up.
 */
public abstract class LoadingDialogBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView ivIcon;

  public LoadingDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static LoadingDialogBindingBase inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingDialogBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller adds the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pdf_loading, null, false, bindingComponent);
  }
}
