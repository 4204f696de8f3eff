/*
 * Shows each cropped page in a pager and keeps, per image path, a rotation angle and a GPUImage
 * filter group that are reapplied every time the page's bitmap loads. convert tags the ImageView
 * with the path. Every later action (rotate, filter change, brightness or contrast adjustment,
 * reload) reads that tag back as the key into both maps, so convert must have bound the holder
 * first. Loading goes through Glide into ImageTarget, which rotates the bitmap by the stored angle
 * and renders it through the path's filter group. On a path's first load it creates a default
 * brightness-plus-contrast group.
 */
package com.sysalor.pdf.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.pdf.bean.CropImageData
import com.sysalor.pdf.enumData.FilterType
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter as BrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter as ContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.pdf.BitmapUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class EditorPicViewPagerAdapter : BaseQuickAdapter<CropImageData, BaseViewHolder>(R.layout.item_editor_view_pager, mutableListOf()) {

    /**
     * Per-path filter group: index 0 is brightness, index 1 is contrast, and an optional index 2
     * holds the effect added by updateFilter or applyFilterToAll.
     */
    private val filterHashMap = HashMap<String, GPUImageFilter?>()
    /**
     * Per-path rotation in degrees, kept by rotateImage in steps of 90 from 0 to 270.
     */
    private val imageRotationAngleData = HashMap<String, Float?>()

    override fun convert(holder: BaseViewHolder, item: CropImageData) {
        val gpuImageView = holder.getView<ImageView>(R.id.gpuImage)
        // The path tag is the key every other method uses to find this page's angle and filter.
        gpuImageView.tag = item.cropImagePath
        loadImage(gpuImageView, item.cropImagePath)
    }

    fun getRotationAngleHashMap(): HashMap<String, Float?> {
        // Returns the live map rather than a copy, so a caller's writes take effect on the next
        // load.
        return imageRotationAngleData
    }

    fun getFilterHashMap(): HashMap<String, GPUImageFilter?> {
        return filterHashMap
    }

    fun applyFilterToAll(filter: GPUImageFilter?) {
        for (item in data) {
            // Each item gets a fresh default group plus the given filter, replacing any group it
            // had, so earlier brightness and contrast values are dropped; the same filter instance
            // goes into every group.
            val gpuImageFilterGroup = getFilterGroup() as GPUImageFilterGroup
            gpuImageFilterGroup.addFilter(filter)
            filterHashMap[item.cropImagePath] = gpuImageFilterGroup
        }
    }

    private fun getFilterGroup(): GPUImageFilter? {
        val filters = arrayListOf<GPUImageFilter>()
        // These defaults match resetFilterValues: brightness 0 and contrast 1, the values
        // interpolate gives for 50 and 25.
        filters += BrightnessFilter(0f)
        filters += ContrastFilter(1f)
        return GPUImageFilterGroup(filters)
    }

    private fun loadImage(gpuImageView: ImageView, imagePath: String) {
        // The load is asynchronous; the result is applied in ImageTarget.onResourceReady, not
        // here.
        Glide.with(context)
            .asBitmap()
            .load(imagePath)
            .fitCenter()
            .into(ImageTarget(gpuImageView, this))
    }

    private class ImageTarget(
        private val gpuImageView: ImageView,
        private val adapter: EditorPicViewPagerAdapter
    ) : CustomViewTarget<ImageView, Bitmap>(gpuImageView) {
        override fun onLoadFailed(drawable: Drawable?) {
        }

        override fun onResourceCleared(drawable: Drawable?) {
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The tag is read when the bitmap arrives, so a recycled view uses its current path.
            val tag = gpuImageView.tag as String
            var data = resource
            if (adapter.imageRotationAngleData.contains(tag)) {
                val angle = adapter.imageRotationAngleData[tag] ?: 0f
                // A zero angle skips rotation and uses Glide's bitmap as it is.
                if (angle != 0f) {
                    data = BitmapUtils.rotateBitmap(data, angle, true)
                }
            }
            val gpuImage = GPUImage(adapter.context)
            gpuImage.setImage(data)

            if (adapter.filterHashMap.contains(tag)) {
                gpuImage.setFilter(adapter.filterHashMap[tag])
            } else {
                // The first load of a path stores a default group, so adjustFilter and
                // updateFilter find one afterwards.
                adapter.filterHashMap[tag] = adapter.getFilterGroup()
                gpuImage.setFilter(adapter.filterHashMap[tag])
            }
            // The view shows the rotated, filtered copy; the two maps are the only record of the
            // edits.
            gpuImageView.setImageBitmap(gpuImage.bitmapWithFilterApplied)
        }
    }

    // Maps a 0-100 percentage onto the range [start, end]
    private fun interpolate(percentage: Int, start: Float, end: Float): Float {
        // Example: 75 over [-1, 1] gives 75 * 2 / 100 - 1 = 0.5; 0 gives start and 100 gives end.
        return percentage * (end - start) / 100.0f + start
    }

    fun reloadImage(viewHolder: RecyclerView.ViewHolder?) {
        // Does nothing if the holder or its gpuImage view is missing.
        viewHolder?.itemView?.findViewById<ImageView>(R.id.gpuImage)?.apply {
            val tag = this.tag as String
            loadImage(this, tag)
        }
    }

    private fun resetFilterValues(filterGroup: GPUImageFilterGroup) {
        // Sets brightness to interpolate(50, -1, 1) = 0 and contrast to interpolate(25, 0, 4) = 1,
        // the neutral values getFilterGroup starts with; a filter of another type at these indexes
        // is left as it is.
        when (val brightnessFilter = filterGroup.filters[0]) {
            is BrightnessFilter -> {
                brightnessFilter.setBrightness(interpolate(50, -1f, 1f))
            }
        }

        when (val contrastFilter = filterGroup.filters[1]) {
            is ContrastFilter -> {
                contrastFilter.setContrast(interpolate(25, 0f, 4f))
            }
        }
    }

    fun rotateImage(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.findViewById<ImageView>(R.id.gpuImage)?.apply {
            val tag = this.tag as String
            val angle = imageRotationAngleData[tag] ?: 0f
            val newAngle = angle + 90
            // Example: 270 + 90 = 360 is stored as 0, so the angle cycles through 0, 90, 180 and
            // 270.
            imageRotationAngleData[tag] = if (newAngle == 360f) 0f else newAngle
            // An image still loading has nothing to rotate yet; its load applies the stored angle.
            val bitmap = (this.drawable as? BitmapDrawable)?.bitmap ?: return@apply
            // Only the shown bitmap turns by 90 for immediate feedback; the next load applies the
            // full stored angle to the source image.
            this.setImageBitmap(BitmapUtils.rotateBitmap(bitmap, 90f))
        }
    }

    fun updateFilter(filter: GPUImageFilter, viewHolder: RecyclerView.ViewHolder?, isSelectAll: Boolean) {
        viewHolder?.itemView?.findViewById<ImageView>(R.id.gpuImage)?.apply {
            val imagePath = this.tag as String

            // If the path has no group yet because its image never loaded, nothing changes, but
            // the image is still reloaded.
            when (val curFilter = filterHashMap[imagePath]) {
                is GPUImageFilterGroup -> {
                    // The first two filters are brightness and contrast; a third one is the chosen effect
                    if (curFilter.filters.size > 2) {
                        // Drops the previous effect so the group holds at most one.
                        curFilter.filters.removeLast()
                    }

                    resetFilterValues(curFilter)
                    curFilter.addFilter(filter)
                    if (isSelectAll) {
                        // This also replaces the current path's group with a fresh default group
                        // holding the new filter.
                        applyFilterToAll(filter)
                    }
                }
            }

            loadImage(this, imagePath)
        }
    }

    fun adjustFilter(filterType: FilterType, value: Int, viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.findViewById<ImageView>(R.id.gpuImage)?.apply {
            val imagePath = this.tag as String
            // Adjustments apply only after a load has stored this path's group.
            val gpuImageFilterGroup = filterHashMap[imagePath]

            if (gpuImageFilterGroup is GPUImageFilterGroup) {
                when (filterType) {
                    FilterType.BRIGHTNESS -> {
                        when (val brightnessFilter = gpuImageFilterGroup.filters[0]) {
                            is BrightnessFilter -> {
                                // Example: a value of 50 gives 0, which leaves brightness
                                // unchanged; 0 gives -1 and 100 gives 1.
                                brightnessFilter.setBrightness(interpolate(value, -1f, 1f))
                            }
                        }
                    }
                    FilterType.CONTRAST -> {
                        when (val contrastFilter = gpuImageFilterGroup.filters[1]) {
                            is ContrastFilter -> {
                                // Example: 25 gives 1, which leaves contrast unchanged; 50 gives
                                // 2.
                                contrastFilter.setContrast(interpolate(value, 0.0f, 4.0f))
                            }
                        }
                    }
                    else -> {
                    }
                }

                // The reload renders again from the source file with the updated group.
                loadImage(this, imagePath)
            }
        }
    }
}
