/*
 * Lists the filter choices for one image, each row showing a thumbnail of that image rendered
 * through its filter, with a check mark on the selected row. setImagePath fills the list and sets
 * the path, then convert starts one Glide load per row. ThumbnailTarget applies the FilterFactory
 * filter for the row's position. Names and filter types line up by index across filterTypeName and
 * filterTypeList.
 */
package com.sysalor.pdf.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.pdf.enumData.FilterType
import jp.co.cyberagent.android.gpuimage.GPUImage
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.pdf.FilterFactory
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class FilterListAdapter : BaseQuickAdapter<FilterType, BaseViewHolder>(R.layout.item_filter_type, mutableListOf()) {

    /**
     * Row index of the checked filter; 0 is the first entry, FilterType.NONE.
     */
    private var selectedPosition = 0
    /**
     * Empty until setImagePath is called; rows bound while it is empty show no thumbnail.
     */
    private var imagePath = ""
    private val filterTypeName = arrayListOf(
        R.string.edit_filter_none,
        R.string.edit_filter_one,
        R.string.edit_filter_two,
        R.string.edit_filter_three,
        R.string.edit_filter_four,
        R.string.edit_filter_five
    )
    private val filterTypeList = arrayListOf(
        FilterType.NONE,
        FilterType.INVERT,
        FilterType.GRAYSCALE,
        FilterType.SHARPEN,
        FilterType.HIGHLIGHT_SHADOW,
        FilterType.WHITE_BALANCE
    )

    override fun convert(holder: BaseViewHolder, item: FilterType) {
        // The name comes from the row position, not from item, so the list given to setList must
        // keep filterTypeList's order.
        holder.setText(R.id.tvFilterName, context.getString(filterTypeName[holder.adapterPosition]))

        if (imagePath.isNotEmpty()) {
            holder.getView<ImageView>(R.id.ivFilterImg).apply {
                // The position tag tells ThumbnailTarget which filter type to apply.
                tag = holder.adapterPosition

                loadThumbnail(this)
            }
        }

        holder.setGone(R.id.ctvSelect, holder.adapterPosition != selectedPosition)
    }

    /**
     * 设置选中位置
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row so the old check mark hides and the new one shows; this also reloads
        // every thumbnail.
        notifyDataSetChanged()
    }

    /**
     * 设置图片链接
     */
    fun setImagePath(path: String, position: Int) {
        selectedPosition = position
        // Set before setList, so the rows it binds already see the new path and selection.
        imagePath = path
        setList(filterTypeList)
    }

    private fun loadThumbnail(gpuImageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(imagePath)
            .centerCrop()
            .into(ThumbnailTarget(gpuImageView, this))
    }

    private class ThumbnailTarget(
        private val gpuImageView: ImageView,
        private val adapter: FilterListAdapter
    ) : CustomViewTarget<ImageView, Bitmap>(gpuImageView) {
        override fun onLoadFailed(drawable: Drawable?) {
        }

        override fun onResourceCleared(drawable: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Read when the bitmap arrives, so a recycled view renders with its current position's
            // filter.
            val position = gpuImageView.tag as Int

            val gpuImage = GPUImage(adapter.context)
            gpuImage.setImage(resource)
            // Each thumbnail gets its own GPUImage and a newly created filter for its type.
            gpuImage.setFilter(FilterFactory.createFilter(adapter.filterTypeList[position]))
            gpuImageView.setImageBitmap(gpuImage.bitmapWithFilterApplied)
        }
    }
}
