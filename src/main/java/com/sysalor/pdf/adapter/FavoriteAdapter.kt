/*
 * Binds favorite files to list rows, picking the icon, share action and open action by whether the
 * path ends in .txt. Removal is left to the caller through onFavoriteClick, which receives the
 * file path. Sharing and opening both build a Uri from the path through FileStorage.
 */
package com.sysalor.pdf.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sysalor.datasource.pdf.bean.Favorite
import com.sysalor.pdf.activity.PdfViewerActivity
import app.extensions.setSingleClickListener
import app.core.AnalyticsTracker
import app.ui.binding.ContentDialogBaseBinding
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.pdf.FileShareHelper
import app.pdf.FileStorage
import date.DateFormatter

class FavoriteAdapter(private val onFavoriteClick: (String) -> Unit) : BaseQuickAdapter<Favorite, BaseDataBindingHolder<ContentDialogBaseBinding>>(R.layout.item_favorite, null) {

    override fun convert(holder: BaseDataBindingHolder<ContentDialogBaseBinding>, item: Favorite) {
        holder.dataBinding?.apply {
            // Only a .txt suffix counts as text; every other path is handled as a PDF.
            val isTxtFile = item.path.endsWith(".txt")

            iconView.setImageResource(
                if (isTxtFile) R.drawable.ic_home_txt2
                else R.drawable.ic_home_pdf2
            )
            titleText.text = item.name
            contentText.text = DateFormatter.formatDate(item.createTime)
            // Hides the divider under the last row: with 3 items, position 2 equals itemCount - 1.
            dividerView.isVisible = holder.layoutPosition != itemCount - 1
            closeIcon.setSingleClickListener {
                // Passes only the path; the adapter's own list is not changed here.
                onFavoriteClick.invoke(item.path)
            }

            actionIcon.setSingleClickListener {
                // An analytics event is logged before either share call.
                AnalyticsTracker.logEvent("首页收藏_点击分享")

                if (isTxtFile) {
                    FileShareHelper.shareTxt(
                        context,
                        FileStorage.getInstance().getUriForPath(item.path)
                    )
                } else {
                    FileShareHelper.sharePdf(
                        context,
                        FileStorage.getInstance().getUriForPath(item.path)
                    )
                }
            }

            this.root.setSingleClickListener {
                if (isTxtFile) {
                    FileShareHelper.openTxt(
                        context,
                        FileStorage.getInstance().getUriForPath(item.path)
                    )
                } else {
                    // Non-text files open in PdfViewerActivity, which is given both the raw path
                    // and its Uri.
                    PdfViewerActivity.start(
                        context,
                        item.path,
                        FileStorage.getInstance().getUriForPath(item.path),
                        false
                    )
                }
            }

            // Applies the binding changes now, so a recycled row does not briefly show the
            // previous item.
            executePendingBindings()
        }
    }
}
