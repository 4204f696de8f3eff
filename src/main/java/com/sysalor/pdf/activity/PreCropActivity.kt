/*
 * Lets the user step through a list of image paths in a non-swipeable pager with a matching
 * thumbnail strip, then replace, delete or reset a page before moving on. The pager adapter and
 * the list adapter hold the same paths at the same indexes. Delete and replace change both at one
 * index, so they stay aligned. The pager's current item is the shared cursor: updateControls
 * copies it into the strip selection, the previous/next buttons and the "n/total" text. On next,
 * cached crop points are applied on an IO coroutine, and the original/output path pairs go to
 * EditorActivity.
 */
package com.sysalor.pdf.activity

import activityresult.createIntent
import activityresult.launchForResult
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdf.adapter.CropImageAdapter
import com.sysalor.pdf.adapter.CropViewPagerAdapter
import com.sysalor.pdf.bean.CropImageData
import com.sysalor.pdf.dialog.LoadingDialog
import com.sysalor.pdf.dialog.OperationTipsDialog
import com.sysalor.smartcropper.SmartCropper
import com.sysalor.smartcropper.view.CropImageView
import com.zhihu.matisse.ui.MatisseActivity
import app.core.DensityUtils.dpToPxInt
import app.ui.binding.PicEditBaseBinding
import app.pdf.AnalyticsLogger
import app.pdf.BitmapUtils
import app.pdf.FileStorage
import app.pdf.ImagePicker
import app.pdf.PermissionHelper
import app.pdf.StoragePermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.ActivityLauncher
import launcher.FeatureLauncher
import java.io.File
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import com.zhihu.matisse.Matisse
import task.Cancelable
import androidx.core.view.ViewCompat

class PreCropActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * A null context is ignored. The list is stored under "crop_pic", the same key the data
         * property reads back.
         */
        fun start(context: Context?, data: ArrayList<String>) {
            if (context != null) {
                val intent = Intent(context, PreCropActivity::class.java)
                intent.putExtra("crop_pic", data)
                context.startActivity(intent)
            }
        }
    }

    private var pagerAdapter: CropViewPagerAdapter? = null
    private var listAdapter: CropImageAdapter? = null
    /**
     * The first access inflates the layout through setContentView. In onCreate that first access
     * happens inside initViewPager.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<PicEditBaseBinding>(this, R.layout.activity_pre_crop).apply {
            lifecycleOwner = this@PreCropActivity
        }
    }
    /**
     * This is null if the activity was started without the "crop_pic" extra. Both adapters are
     * then given null.
     */
    private val data by lazy {
        intent.getStringArrayListExtra("crop_pic")
    }

    private val activityLauncher = ActivityLauncher(this)

    private val permissionRequester = FeatureLauncher(this)

    /**
     * Confirming closes the screen without cropping anything. Cancelling only logs the click.
     */
    private fun showBackConfirm() {
        val title = getString(R.string.edit_back)
        val message = getString(R.string.edit_back_tips)
        val tipsDialog = OperationTipsDialog(this, title, message)
        tipsDialog.setListener(object : Cancelable {
            override fun start() {
                AnalyticsLogger.logBatchCropPage("返回弹窗点击确定")
                finish()
            }

            override fun cancel() {
                AnalyticsLogger.logBatchCropPage("返回弹窗点击取消")
            }
        })
        tipsDialog.showPopupWindow()
    }

    /**
     * The loading dialog is shown on the main thread before the background work starts, and it is
     * dismissed on Main once every path has been handled.
     */
    private fun cropImageAndNext() {
        val loadingDialog = LoadingDialog(this).apply {
            shortenAnimations()
        }
        loadingDialog.showPopupWindow()

        lifecycleScope.launch(Dispatchers.IO) {
            val adapter = pagerAdapter ?: return@launch
            val list = arrayListOf<CropImageData>()
            val originalPaths = adapter.data
            val points = adapter.cropPointsCache
            val outputDir = FileStorage.getInstance().getCacheImageDir()
            // Paths with cached crop points are cropped and saved. All other paths go through
            // unchanged as (path, path). If SmartCropper returns null, the pair keeps the original
            // path as its output.
            originalPaths.forEach { path ->
                var outputPath = path
                if (points.containsKey(path)) {
                    val cropPoints = points[path]
                    val orgBitmap = loadPageBitmap(path)
                    val cropBitmap = SmartCropper.crop(orgBitmap, cropPoints)
                    // The output name depends only on the current time in milliseconds, inside the
                    // shared cache image directory.
                    val file = File(outputDir, "cacheCrop_${System.currentTimeMillis()}.jpg")
                    if (cropBitmap != null) {
                        BitmapUtils.saveBitmapAsJpeg(cropBitmap, file)
                        outputPath = file.absolutePath
                    }
                    list.add(CropImageData(path, outputPath))
                } else {
                    list.add(CropImageData(path, path))
                }
            }
            // Dialog, navigation and finish() touch UI, so they switch back to the main thread.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                EditorActivity.start(this@PreCropActivity, list)
                finish()
            }
        }
    }

    private fun showDeleteConfirm() {
        val title = getString(R.string.delete)
        val message = getString(R.string.edit_delete_tips)
        val tipsDialog = OperationTipsDialog(this, title, message)
        tipsDialog.setListener(object : Cancelable {
            override fun start() {
                AnalyticsLogger.logBatchCropPage("点击确定")
                // The same index is removed from both adapters, which keeps pager pages and
                // thumbnails aligned.
                val index = binding.picPager.currentItem
                pagerAdapter?.removeAt(index)
                listAdapter?.removeAt(index)
                val isEmpty = listAdapter?.data?.isEmpty() == true
                if (isEmpty) {
                    finish()
                } else {
                    // After the 200 ms delay the pager has settled its current item following the
                    // removal. Strip selection and controls are then read from that item.
                    binding.picPager.postDelayed({
                        listAdapter?.setSelectedPosition(binding.picPager.currentItem)
                        updateControls()
                    }, 200)
                }
            }

            override fun cancel() {
                AnalyticsLogger.logBatchCropPage("点击取消")
            }
        })
        tipsDialog.showPopupWindow()
    }

    /**
     * There is no bounds check here. onClick only calls this when updateControls has left the
     * matching button checked.
     */
    private fun movePage(forward: Boolean) {
        val index = binding.picPager.currentItem
        binding.picPager.setCurrentItem(if (forward) index + 1 else index - 1, false)
    }

    /**
     * The decode size is the visible crop view's size minus 40dp on each axis. For example, a
     * 1080x1500 px view at density 3 gives 960x1380. The result is null when no view holder is
     * found or when any exception is thrown. Glide's get() blocks, which is why it is called from
     * the IO coroutine.
     */
    private fun loadPageBitmap(path: String): Bitmap? {
        return try {
            val cropView = getCurrentViewHolder()?.itemView?.findViewById<CropImageView>(R.id.cropImage)

            if (cropView == null) return null

            Glide.with(this)
                .asBitmap()
                .load(path)
                .submit(
                    cropView.width - this.dpToPxInt(40),
                    cropView.height - this.dpToPxInt(40)
                )
                .get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The 9dp gap sits on each thumbnail's trailing side. That is the right in left-to-right
     * layouts and the left in right-to-left ones.
     */
    private fun createSpacingDecoration(context: Context): RecyclerView.ItemDecoration {
        val spacing = context.dpToPxInt(9)
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Mirror the spacing for right-to-left layouts
                if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    outRect.set(spacing, 0, 0, 0)
                } else {
                    outRect.set(0, 0, spacing, 0)
                }
            }
        }
    }

    // ViewPager2 hosts its pages in an inner RecyclerView, its first child
    private fun getCurrentViewHolder(): RecyclerView.ViewHolder? {
        // The cast assumes the first child is that RecyclerView. The result is null when the
        // holder for the current position is not laid out.
        val index = binding.picPager.currentItem
        val child = binding.picPager.getChildAt(0)
        val recyclerView = child as RecyclerView
        return recyclerView.findViewHolderForLayoutPosition(index)
    }

    private fun setListeners() {
        binding.backButton.setOnClickListener(this)
        binding.previousPicButton.setOnClickListener(this)
        binding.nextPicButton.setOnClickListener(this)
        binding.nextText.setOnClickListener(this)
        binding.replaceLayout.setOnClickListener(this)
        binding.deleteLayout.setOnClickListener(this)
        binding.resetLayout.setOnClickListener(this)

        // Every page change, from the buttons or from the strip, refreshes the controls and the
        // indicator.
        binding.picPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateControls()
            }
        })

        // Tapping a thumbnail jumps the pager there without animation.
        listAdapter?.setOnItemClickListener { _, _, position ->
            listAdapter?.setSelectedPosition(position)
            binding.picPager.setCurrentItem(position, false)
            updateControls()
        }
    }

    private fun initViewPager() {
        // Swiping is off, so pages change only through the buttons and the thumbnail strip.
        binding.picPager.isUserInputEnabled = false
        binding.picPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        pagerAdapter = CropViewPagerAdapter()
        binding.picPager.adapter = pagerAdapter
        pagerAdapter?.setList(data)
        listAdapter = CropImageAdapter()
        binding.picList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.picList.addItemDecoration(createSpacingDecoration(this))
        binding.picList.adapter = listAdapter
        listAdapter?.setList(data)
        updatePageIndicator()
        // With a single image, next starts unchecked so onClick ignores it.
        if (data?.size == 1) {
            binding.nextPicButton.isChecked = false
        }

        val textView = binding.nextText
        // Once laid out, keep the next button at least 66dp wide
        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed on its first call, so the width is adjusted once. It
                // only grows the width up to 66dp and never shrinks it.
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val minWidth = this@PreCropActivity.dpToPxInt(66)
                val layoutParams = textView.layoutParams
                if (textView.width < minWidth) {
                    layoutParams.width = minWidth
                }
                textView.layoutParams = layoutParams
            }
        })
    }

    /**
     * The picker only runs once storage permission is granted. Otherwise a dialog asks for it
     * through permissionRequester.
     */
    private fun replaceCropImage() {
        PermissionHelper.requestActivityPermission(this, "storage",
            {
                lifecycleScope.launch {
                    ImagePicker.openSingleImagePicker(this@PreCropActivity)
                    val result = activityLauncher.launchForResult(
                        activityLauncher.context.createIntent(MatisseActivity::class.java, null)
                    )
                    if (result.resultCode == android.app.Activity.RESULT_OK) {
                        val data = result.data ?: return@launch
                        val selected = Matisse.obtainPathResult(data)
                        // Nothing changes when the result isn't RESULT_OK, has no data, or has an
                        // empty selection. Only the first selected path is used.
                        if (!selected.isNullOrEmpty()) {
                            val path = Matisse.obtainPathResult(data)[0]
                            val index = binding.picPager.currentItem
                            listAdapter?.data?.let {
                                // cropImageAndNext looks up crop points by path. The new path
                                // therefore has no cached points unless some are saved for it
                                // later.
                                it[index] = path
                                listAdapter?.notifyItemChanged(index)
                            }
                            pagerAdapter?.data?.let {
                                it[index] = path
                                pagerAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            },
            {
                StoragePermissionDialog.showPermissionDialog(this@PreCropActivity, permissionRequester, getString(R.string.request_storage_permission))
            }
        )
    }

    /**
     * The text is 1-based. For example, currentItem 0 with 5 paths shows "1/5", and a null adapter
     * shows a total of 0.
     */
    private fun updatePageIndicator() {
        val index = binding.picPager.currentItem + 1
        val total = pagerAdapter?.data?.size ?: 0
        binding.numberText.text = "$index/$total"
    }

    private fun updateControls() {
        val index = binding.picPager.currentItem
        // Next is enabled unless the current page is the last one. For example, index 2 of 3 gives
        // 3 != 3, which is false, so next is disabled. If pagerAdapter is null, the let yields
        // null and null != false, so next stays enabled.
        binding.nextPicButton.isChecked = pagerAdapter?.let { index + 1 != it.itemCount } != false
        binding.previousPicButton.isChecked = index != 0

        listAdapter?.setSelectedPosition(index)
        binding.picList.scrollToPosition(index)

        updatePageIndicator()
    }

    /**
     * Back never finishes the screen directly. It always goes through the confirmation dialog.
     */
    override fun onBackPressed() {
        AnalyticsLogger.logBatchCropPage("点击返回")
        showBackConfirm()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.previousPic -> if (binding.previousPicButton.isChecked) movePage(false)

            R.id.nextPic -> if (binding.nextPicButton.isChecked) movePage(true)

            R.id.tvNext -> {
                AnalyticsLogger.logBatchCropPage("点击下一步")
                cropImageAndNext()
            }

            R.id.btnBack -> onBackPressed()

            R.id.llReplace -> {
                AnalyticsLogger.logBatchCropPage("点击替换")
                replaceCropImage()
            }

            R.id.llDelete -> {
                AnalyticsLogger.logBatchCropPage("点击删除")
                showDeleteConfirm()
            }

            R.id.llReset -> {
                AnalyticsLogger.logBatchCropPage("点击重置")
                // The current page's view holder is handed to the pager adapter's saveCropPoints.
                pagerAdapter?.saveCropPoints(getCurrentViewHolder())
            }
        }
    }

    /**
     * initViewPager must run before setListeners, because setListeners attaches the thumbnail
     * click handler to listAdapter, which initViewPager creates.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.statusBarColor = resources.getColor(R.color.editor_status_bar_color)
        initViewPager()
        setListeners()
    }
}
