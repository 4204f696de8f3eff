/*
 * Pages through images in CropImageViews, remembering each image's crop points by path so that
 * revisiting a page restores them. convert tags the view with its path and has Glide load a bitmap
 * into a CropImageTarget. When the bitmap is ready, the target either applies the cached points or
 * stores the initial ones. saveCropPoints records a holder's current points into the same cache.
 */
package com.sysalor.pdf.adapter

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.smartcropper.view.CropImageView
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class CropViewPagerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_crop_view_pager, arrayListOf()) {
    /**
     * Keyed by image path and shared between the adapter and each CropImageTarget.
     */
    val cropPointsCache = hashMapOf<String, Array<Point>>()

    override fun convert(holder: BaseViewHolder, item: String) {
        val cropImageView = holder.getView<CropImageView>(R.id.cropImage)
        // The tag has to hold the current path before the load starts, because the target reads it
        // as the cache key; recycled views get a fresh tag here.
        cropImageView.tag = item

        Glide.with(context)
                .asBitmap()
                .load(item)
                .into(createTarget(cropImageView))
    }

    fun createTarget(cropImageView: CropImageView): Target<Bitmap> {
        return CropImageTarget(cropImageView, this@CropViewPagerAdapter)
    }

    /**
     * Any exception, including a tag that is not a String, is swallowed and leaves the cache
     * unchanged.
     */
    fun saveCropPoints(holder: RecyclerView.ViewHolder?) {
        try {
            val cropImageView = holder?.itemView?.findViewById<CropImageView>(R.id.cropImage)
            cropImageView?.let {
                // Points are refreshed first, so the value cached below is read after the refresh.
                it.refreshCropPoints()
                val key = it.tag as String
                cropPointsCache[key] = it.cropPoints
            }
        } catch (e: Exception) {

        }
    }

    class CropImageTarget(cropImageView: CropImageView, private val adapter: CropViewPagerAdapter) : CustomViewTarget<CropImageView, Bitmap>(cropImageView) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Example: on the first view of page A there is no cached key, so auto scan stays on
            // and the resulting points are stored. On a return to page A the key is found, so auto
            // scan is turned off and the cached points are applied after the image is set.
            var isCache = false
            val key = view.tag as String
            if (adapter.cropPointsCache.containsKey(key)) {
                isCache = true
            }
            view.setAutoScanEnable(!isCache)
            view.setImageToCrop(resource)
            if (isCache) {
                view.cropPoints = adapter.cropPointsCache[key]
            } else {
                adapter.cropPointsCache[key] = view.cropPoints
            }
        }
    }

}
