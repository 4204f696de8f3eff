/*
 * Shows image paths as Glide-loaded thumbnails and marks one selected item.
 */
package com.sysalor.pdf.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class CropImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_crop_image, arrayListOf()) {

    /**
     * Starts at the first item, and only the row at this position shows the ctvSelect view.
     */
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        val ivCrop = holder.getView<ImageView>(R.id.ivCrop)

        Glide.with(context)
                .load(item)
                .into(ivCrop)
        holder.setGone(R.id.ctvSelect, holder.adapterPosition != selectedPosition)
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Rebinds every row, because both the previously selected row and the newly selected row
        // change.
        notifyDataSetChanged()
    }
}
