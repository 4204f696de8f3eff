/*
 * Loads, filters, rotates and saves bitmaps for image editing. Glide decodes a path synchronously
 * into a bitmap fitted within the requested size, GPUImage optionally applies a filter, rotation
 * produces a new bitmap and may recycle its input, and the result can be written to disk as a
 * full-quality JPEG.
 */
package app.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.Glide
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// 图片处理工具类
object BitmapUtils {
    // 使用Glide库按指定尺寸同步加载图片
    fun loadBitmapWithGlide(context: Context, path: String, width: Int, height: Int): Bitmap {
        // get() blocks until Glide finishes decoding, and Glide rejects this call on the main
        // thread, so callers must run it on a background thread.
        return Glide.with(context)
            .asBitmap()
            .load(path)
            .fitCenter()
            .submit(width, height)
            .get()
    }

    /**
     * A null filter returns the very same bitmap instance, not a copy.
     */
    fun applyFilter(context: Context, bitmap: Bitmap, filter: GPUImageFilter?): Bitmap {
        if (filter == null) {
            return bitmap
        }

        val gpuImageUtils = GPUImage(context)
        gpuImageUtils.setImage(bitmap)
        gpuImageUtils.setFilter(filter)

        // GPUImage renders a new bitmap, and the input bitmap is left untouched.
        return gpuImageUtils.bitmapWithFilterApplied
    }

    /**
     * Rotates about the centre. The source is recycled unless isFromGlide is set or createBitmap
     * returned the same instance, so callers must not reuse it. If rotation fails, the unrotated
     * source is returned.
     */
    fun rotateBitmap(bitmap: Bitmap, angle: Float, isFromGlide: Boolean = false): Bitmap {
        val matrix = Matrix()
        matrix.setRotate(angle, bitmap.width / 2f, bitmap.height / 2f)
        return try {
            val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // 如果不是从 Glide 来的图片，回收原始bitmap
            if (!isFromGlide && rotatedBitmap != bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            rotatedBitmap
        } catch (e: Exception) {
            bitmap
        }
    }

    fun saveBitmapAsJpeg(bitmap: Bitmap, saveFile: File) {
        try {
            FileOutputStream(saveFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            // Write errors are only printed, so the caller gets no signal and a partly written
            // file may remain.
            e.printStackTrace()
        }
    }
}
