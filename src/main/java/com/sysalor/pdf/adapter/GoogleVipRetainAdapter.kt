/*
 * Shows retain-offer rows where each item is a string resource ID for the label, and the icon is
 * picked by row position from a fixed list of four drawables.
 */
package com.sysalor.pdf.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.ui.binding.ItemFileBinding
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class GoogleVipRetainAdapter : BaseQuickAdapter<Int, BaseDataBindingHolder<ItemFileBinding>>(R.layout.item_vip_retain, null) {

    private val images = arrayListOf(
        R.drawable.ic_retain_convert,
        R.drawable.ic_retain_crop,
        R.drawable.ic_retain_read,
        R.drawable.ic_retain_pdf_tools
    )

    override fun convert(holder: BaseDataBindingHolder<ItemFileBinding>, item: Int) {
        bindItem(holder, item)
    }

    private fun bindItem(
        holder: BaseDataBindingHolder<ItemFileBinding>,
        item: Int
    ) {
        holder.dataBinding?.apply {
            // The icon is chosen by position, so the list must hold at most four items, in the
            // same order as images.
            ivIcon.setImageResource(images[holder.layoutPosition])
            // item is passed to setText as a string resource ID.
            tvName.setText(item)

            executePendingBindings()
        }
    }
}
