/*
 * Lets the user crop one image and returns the crop to the caller. `onCreate` reads a
 * `CropImageData` from the `"_data"` extra, and Glide loads its original image through
 * `CropImageTarget` into the crop view. Confirm crops on the IO dispatcher and writes the crop as
 * a JPEG in the cache image directory. On success it stores that path on `cropData`, then switches
 * to Main to return `cropData` under `"_resultData"` with `RESULT_OK` and finish. `cropData` is
 * the state shared between `onCreate` and the confirm handler.
 */
package com.sysalor.pdf.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdf.bean.CropImageData
import com.sysalor.smartcropper.view.CropImageView
import app.pdf.AnalyticsLogger
import app.pdf.FileStorage
import app.ui.binding.ActivityCropBaseBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SingleImageCropActivity : BaseActivity() {

    /**
     * The layout is inflated and set as the content view on the first read of `binding` in
     * `onCreate`, which comes after `super.onCreate`.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityCropBaseBinding>(this, R.layout.activity_single_crop)
            .also {
                it.lifecycleOwner = this
            }
    }

    /**
     * The confirm handler changes `cropImagePath` on this same object and sends it back as the
     * result.
     */
    private var cropData: CropImageData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.editor_status_bar_color)

        cropData = intent.getSerializableExtra("_data") as CropImageData

        // Glide decodes off the main thread, so the crop view only gets its image later, when
        // `CropImageTarget.onResourceReady` runs.
        cropData?.let {
            Glide.with(this)
                .asBitmap()
                .load(it.originalImagePath)
                .into(CropImageTarget(binding.cropView))
        }

        binding.backButton.setOnClickListener {
            AnalyticsLogger.logCropPage("点击返回")
            onBackPressed()
        }
        binding.confirmText.setOnClickListener {
            AnalyticsLogger.logCropPage("点击确定")
            // Cropping and writing the file run on the IO dispatcher so that the JPEG encoding
            // stays off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {

                val crop = binding.cropView.crop()
                // The millisecond timestamp gives each confirm its own file, so an earlier crop is
                // not overwritten unless two confirms land in the same millisecond.
                val cropImagePath = File(
                    FileStorage.getInstance().getCacheImageDir(),
                    "cacheCrop_" + System.currentTimeMillis() + ".jpg"
                )

                // With no cropped bitmap, or one that could not be written, the result is still
                // RESULT_OK, carrying cropData with its crop path unchanged.
                crop?.let {
                    if (saveBitmap(it, cropImagePath)) cropData?.cropImagePath = cropImagePath.path
                }

                // `setResult` and `finish` are called back on the main thread.
                withContext(Dispatchers.Main) {
                    val intent = Intent().apply {
                        putExtra("_resultData", cropData)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        // Whatever its binding name, this handler only logs and calls `refreshCropPoints` on the
        // crop view; it does not leave the screen.
        binding.nextButton.setOnClickListener {
            AnalyticsLogger.logCropPage("点击重置")
            binding.cropView.refreshCropPoints()
        }
    }

    /**
     * Quality 100 is the top JPEG quality setting. The method returns true whenever no
     * `IOException` is thrown while opening, writing or flushing the file.
     */
    private fun saveBitmap(bitmap: Bitmap, file: File): Boolean {
        // An IOException is logged and reported as false; the stream is closed either way.
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Glide target that hands the decoded bitmap to `setImageToCrop`. The clear and failure
     * callbacks are empty, so a failed load leaves the view as it was.
     */
    class CropImageTarget(view: CropImageView) : CustomViewTarget<CropImageView, Bitmap>(view) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            view.setImageToCrop(resource)
        }

        override fun onResourceCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }
    }

}
