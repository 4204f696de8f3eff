/*
 * Loads each image path or URI string into its row's icon view with Glide, one image per row.
 */
package com.sysalor.pdf.adapter

import app.ui.binding.ItemIconBaseBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

/**
 * 用于显示从PDF文档中提取出的图片列表的适配器。
 *
 * 这个适配器只有一个功能：加载并显示一张图片。它接收一个图片的本地路径/URL作为数据，
 * 使用Glide库将其加载到 [ItemIconBaseBinding] 布局中的ImageView上。
 */
class PdfExtractImagesAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemIconBaseBinding>>(R.layout.item_pdf_extract_images) {

    /**
     * 将数据（图片路径）绑定到单个列表Item视图。
     *
     * @param holder 视图持有者，可以通过它访问到 [ItemIconBaseBinding]。
     * @param item   要加载的图片路径或URI（一个字符串）。
     */
    override fun convert(holder: BaseDataBindingHolder<ItemIconBaseBinding>, item: String) {
        // Rows without a data binding stay unbound; the request is tied to the adapter's context,
        // so it follows that context's lifecycle.
        holder.dataBinding?.let { binding ->
            Glide.with(context)
                .load(item)
                .into(binding.icon)
            binding.executePendingBindings()
        }
    }
}
