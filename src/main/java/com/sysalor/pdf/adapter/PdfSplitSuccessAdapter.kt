/*
 * Lists the PdfData results of a split. Each row shows the name, creation time, current on-disk
 * size and path. A rename icon reports its row position to the `rename` callback, and tapping the
 * row logs an event and opens the file in the viewer.
 */
package com.sysalor.pdf.adapter

import android.text.format.Formatter
import androidx.core.view.isVisible
import app.ui.binding.ItemFileInfoBaseBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.activity.PdfViewerActivity
import app.core.AnalyticsTracker
import app.extensions.setSingleClickListener
import date.DateFormatter
import java.io.File
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.pdf.FileStorage

class PdfSplitSuccessAdapter(
    private val rename: (position: Int) -> Unit
) : BaseQuickAdapter<PdfData, BaseDataBindingHolder<ItemFileInfoBaseBinding>>(R.layout.item_pdf_select) {

    override fun convert(holder: BaseDataBindingHolder<ItemFileInfoBaseBinding>, item: PdfData) {
        holder.dataBinding?.run {
            text3.text = item.pdfName
            // createTime is passed without scaling, unlike the seconds value used by the select
            // adapter.
            text5.text = DateFormatter.formatDate(item.createTime)
            // The size is read from disk on each bind. File.length() gives 0 when the file does
            // not exist.
            text4.text = Formatter.formatFileSize(context, File(item.path).length())
            icon4.isVisible = true
            text1.text = item.path
            view1.isVisible = holder.layoutPosition != itemCount - 1

            // The position is stored in the icon's tag at bind time and read back on click, so
            // `rename` receives the position from the last bind of this row.
            icon4.tag = holder.layoutPosition
            icon4.setSingleClickListener {
                val position = it.tag as Int
                rename(position)
            }
            container.setSingleClickListener {
                AnalyticsTracker.logEvent("分割_成功弹窗点击预览")
                item.path.run {
                    PdfViewerActivity.start(
                        context,
                        this,
                        FileStorage.getInstance().getUriForPath(this),
                        false
                    )
                }
            }


            Logger.d("PdfSplitSuccessAdapter-->", "item:${item}")

            executePendingBindings()
        }
    }
}
