/*
 * Maps integer tool types to illustration, title and file-name-prefix resources, and builds
 * dialogs that the user cannot cancel. Types 1 to 5 follow the order merge, split, compress,
 * extract text and extract images in all three mappings. Any other value falls back to the convert
 * illustration, the images-to-PDF title and the plain "PDF_" prefix.
 */
package app.pdf

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import app.ui.binding.LoadingDialogBinding
import date.DateFormatter
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

object ToolDialogHelper {

    fun createToolDialog(
        context: Context,
        binding: ViewDataBinding,
        isNoPadding: Boolean = false,
        isFullHeight: Boolean = false
    ): Dialog {
        return AlertDialog.Builder(context, R.style.DialogTheme).setView(binding.root).create().apply {
                // The user can dismiss it neither by an outside touch nor with the back key, so
                // the caller must dismiss it in code.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                // On API 23 and below, the dialog is shown here before its window layout is set,
                // while on newer versions the caller must call show().
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    show()
                }
                if (isNoPadding) {
                    window?.decorView?.setPadding(0, 0, 0, 0)
                }
                // Width always fills the parent, and height either fills it or wraps the content,
                // depending on isFullHeight.
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, if (isFullHeight) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT)
            }
    }

    @JvmStatic
    fun getIllustrationRes(type: Int): Int {
        return when (type) {
            1 -> R.drawable.ic_merge_illustration
            2 -> R.drawable.ic_split_illustration
            3 -> R.drawable.ic_compress_illustration
            4 -> R.drawable.ic_extract_txt_illustration
            5 -> R.drawable.ic_extract_picture_illustration
            else -> R.drawable.ic_convert_illustration
        }
    }

    @JvmStatic
    fun getPdfNamePrefix(type: Int): String {
        return StringBuilder().apply {
            append(
                when (type) {
                    1 -> "PDF_MERGE_"
                    2 -> "PDF_SPLIT_"
                    3 -> "PDF_COMPRESS_"
                    4 -> "PDF_TEXT_"
                    5 -> "PDF_IMAGES_"
                    else -> "PDF_"
                },
            )
            // For example, type 3 gives "PDF_COMPRESS_" followed by the suffix from
            // DateFormatter.getNameSuffix().
            append(DateFormatter.getNameSuffix())
        }.toString()
    }

    @JvmStatic
    fun getToolTitleRes(type: Int): Int {
        return when (type) {
            1 -> R.string.tools_merge_pdf
            2 -> R.string.tools_split_pdf
            3 -> R.string.tools_compress_pdf
            4 -> R.string.tools_extract_text
            5 -> R.string.tools_extract_images
            else -> R.string.tools_images_to_pdf
        }
    }

    fun setIllustration(binding: LoadingDialogBinding, toolType: Int) {
        // Uses the same type mapping as getIllustrationRes, so unknown types show the convert
        // illustration.
        binding.iconView.setImageResource(getIllustrationRes(toolType))
    }
}
