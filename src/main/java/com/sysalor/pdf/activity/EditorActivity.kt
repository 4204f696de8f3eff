/*
 * Lets the user edit a batch of cropped page images and export them as a single PDF. The image
 * list arrives as the "_data" extra and is shown page by page in a ViewPager2 through picAdapter,
 * with a horizontal filter list and contrast and brightness seek bars below it. Per-image choices
 * are kept in two maps keyed by each image's crop path, and when the apply-all box is checked a
 * write goes to every image. Cropping and sorting open other activities inside coroutines and
 * replace the adapter data with what they return. Export renders every image with picAdapter's
 * rotation and filter state on the IO dispatcher, writes JPEGs, builds the PDF, records it through
 * the view model, then finishes on the main thread.
 */
package com.sysalor.pdf.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdManager
import app.core.DensityUtils.dpToPxInt
import activityresult.createIntent
import activityresult.launchForResult
import app.pdf.AnalyticsLogger
import app.pdf.BitmapUtils
import app.pdf.FileStorage
import app.pdf.FilterFactory
import launcher.ActivityLauncher
import app.ui.binding.ActivityEditorPdfImgBinding
import com.sysalor.common.base.BaseActivity
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.adapter.EditorPicViewPagerAdapter
import com.sysalor.pdf.adapter.FilterListAdapter
import com.sysalor.pdf.bean.CropImageData
import com.sysalor.pdf.dialog.InputNameDialog
import com.sysalor.pdf.dialog.LoadingDialog
import com.sysalor.pdf.dialog.OperationTipsDialog
import com.sysalor.pdf.enumData.FilterType
import com.sysalor.pdfimages.CreatePdfUtil
import com.sysalor.pdfimages.model.ImageToPDFOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import pdf.viewmodel.PdfDataViewModel
import task.Cancelable
import task.InputNameListener
import toast.ToastHelper
import java.io.File

/**
 * Handles every toolbar click itself through onClick, so each button's listener is simply this
 * activity.
 */
class EditorActivity : BaseActivity(), View.OnClickListener {

    /**
     * The first access inflates the layout and sets it as the content view, so the first
     * bindView() call (in bindListeners) is what attaches the layout; lifecycleOwner lets
     * data-bound LiveData in the layout update.
     */
    private val binding: ActivityEditorPdfImgBinding by lazy {
        DataBindingUtil.setContentView<ActivityEditorPdfImgBinding>(this, R.layout.activity_editor_pdf_img)
            .apply { lifecycleOwner = this@EditorActivity }
    }
    private fun bindView() = binding
    /**
     * Assigned in onCreate before any view setup reads it, then reassigned after a crop or sort so
     * it tracks the adapter's current list.
     */
    private lateinit var cropImages: ArrayList<CropImageData>
    /**
     * Indexes picAdapter's list by the current pager position, so it assumes the adapter holds at
     * least one image.
     */
    private val currentCrop: CropImageData get() = picAdapter.data[bindView().picViewPager.currentItem]
    /**
     * This path is the key for both filterValues and adjustValues, so per-image state follows the
     * image rather than its page position.
     */
    private val currentCropPath get() = currentCrop.cropImagePath
    private val picAdapter = EditorPicViewPagerAdapter()

    private val filterAdapter = FilterListAdapter()
    /**
     * Crop path to the selected index in filterAdapter's list; a path with no entry is treated as
     * index 0.
     */
    private val filterValues = hashMapOf<String, Int>()

    /**
     * Crop path to a two-element array of contrast then brightness progress; a path with no entry
     * gets 25 and 50 in restoreAdjustValues.
     */
    private val adjustValues = hashMapOf<String, IntArray>()

    /**
     * Its launchForResult is awaited inside lifecycleScope coroutines, so crop and sort results
     * are handled inline after the other activity returns.
     */
    private val resultLauncher = ActivityLauncher(this)

    private val viewModel by viewModels<PdfDataViewModel>()

    /**
     * ViewPager2's first child is its internal RecyclerView, so this finds the holder bound at the
     * current position; it can be null when that page has not been laid out yet.
     */
    private val currentViewHolder get() = bindView().picViewPager.let {
        (it[0] as RecyclerView).findViewHolderForLayoutPosition(it.currentItem)
    }

    companion object {
        /**
         * The list travels as a Serializable extra under "_data", the same key onCreate reads
         * back.
         */
        fun start(context: Context, cropImages: ArrayList<CropImageData>) {
            val starter = Intent(context, EditorActivity::class.java)
            starter.putExtra("_data", cropImages)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = resources.getColor(R.color.editor_status_bar_color)
        // Pans rather than resizes the window when the keyboard opens, e.g. for the export name
        // dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Must run before setupViews, which hands this list to picAdapter and then reads the
        // current image's path.
        cropImages = intent.getSerializableExtra("_data") as ArrayList<CropImageData>

        // bindListeners goes first because its bindView() call inflates the layout; setupViews
        // then fills picAdapter, which refreshFilterValue needs.
        bindListeners()
        setupViews()
    }

    override fun onBackPressed() {
        // 响应系统返回事件，并记录日志
        AnalyticsLogger.logEditPage("点击返回")
        // The back key never closes the screen directly; only the dialog's confirm button finishes
        // it.
        showBackDialog()
    }

    /** 绑定所有点击监听与事件处理 */
    private fun bindListeners() = bindView().apply {
        btnBack.setOnClickListener(this@EditorActivity)
        llAdjust.setOnClickListener(this@EditorActivity)
        llCrop.setOnClickListener(this@EditorActivity)
        llFilter.setOnClickListener(this@EditorActivity)
        llRotat.setOnClickListener(this@EditorActivity)
        llSorting.setOnClickListener(this@EditorActivity)
        previousPic.setOnClickListener(this@EditorActivity)
        nextPic.setOnClickListener(this@EditorActivity)
        tvExport.setOnClickListener(this@EditorActivity)
        // Applies the tapped filter to the current page, or to all pages when apply-all is
        // checked, then records the choice with the same scope.
        filterAdapter.setOnItemClickListener { _, _, position ->
            val filter = FilterFactory.createFilter(filterAdapter.data[position])
            picAdapter.updateFilter(
                filter,
                currentViewHolder,
                applyAllCheckBox.isChecked,
            )
            filterAdapter.setSelectedPosition(position)
            saveFilterValue(position)
            // Choosing a filter resets the adjustments to 25 and 50 and saves them; setting
            // progress in code updates the value labels but does not reach onStopTrackingTouch, so
            // adjustFilter is not called here.
            contrastSeekBar.progress = 25
            brightnessSeekBar.progress = 50
            saveAdjustValues()
        }
        // The checkbox only logs here; its state is read each time a value is saved.
        applyAllCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsLogger.logEditPage("点击应用所有")
        }

        contrastSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int,
                fromUser: Boolean
            ) {
                // The label mirrors the progress and is read back when the finger lifts.
                bindView().contrastValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Contrast is applied only on release, not while dragging, using the value shown
                // in the label.
                val contrastProgress = bindView().contrastValue.text.toString().toInt()
                picAdapter.adjustFilter(
                    FilterType.CONTRAST,
                    contrastProgress,
                    currentViewHolder,
                )
                // Stores both seek bars' current values, to this image or to all images depending
                // on apply-all.
                saveAdjustValues()
                AnalyticsLogger.logEditPage("使用调节_对比度")
            }
        })

        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int,
                fromUser: Boolean
            ) {
                bindView().brightnessValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Same flow as contrast: apply on release, then store both values.
                val progress = bindView().brightnessValue.text.toString().toInt()
                picAdapter.adjustFilter(
                    FilterType.BRIGHTNESS,
                    progress,
                    currentViewHolder,
                )
                saveAdjustValues()
                AnalyticsLogger.logEditPage("使用调节_亮度")
            }
        })

        picViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 延迟恢复当前页的调节参数
                bindView().picViewPager.postDelayed({
                    restoreAdjustValues()
                }, 200)
            }
        })
    }

    /** 设置页面视图与适配器 */
    private fun setupViews() = bindView().apply {
        // Keeps up to 100 pages on each side of the current one bound, so their view holders and
        // applied effects stay alive while paging.
        picViewPager.offscreenPageLimit = 100
        picViewPager.adapter = picAdapter
        // The list must be set before updatePageIndicator and refreshFilterValue, which both read
        // picAdapter.data.
        picAdapter.setList(cropImages)
        updatePageIndicator()
        // With one image there is no next page, so the next button starts unchecked, which onClick
        // treats as disabled.
        if (cropImages.size == 1)
            nextPic.isChecked = false

        filterRecyclerView.layoutManager = LinearLayoutManager(this@EditorActivity, LinearLayoutManager.HORIZONTAL, false)
        filterRecyclerView.addItemDecoration(createSpacingDecoration(this@EditorActivity))
        filterRecyclerView.adapter = filterAdapter
        // Marks the first page's stored filter, or index 0 if none was stored.
        refreshFilterValue()
        setupExportLabel(bindView().tvExport)
    }

    private fun createSpacingDecoration(context: Context): RecyclerView.ItemDecoration {
        // Each filter item gets a 5 dp gap after it in reading order.
        val spacing = context.dpToPxInt(5)
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // In right-to-left layouts the trailing side is the left, so the gap moves there.
                if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    outRect.set(spacing, 0, 0, 0)
                } else {
                    outRect.set(0, 0, spacing, 0)
                }
            }
        }
    }

    private fun setupExportLabel(btnExport: View) {
        btnExport.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes this run once, after the first layout pass.
                btnExport.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val targetWidth = this@EditorActivity.dpToPxInt(66)
                val params = btnExport.layoutParams
                // Enforces a 66 dp minimum width only; a button measured at 50 dp is widened to 66
                // dp, a wider one is left alone.
                if (btnExport.width < targetWidth) params.width = targetWidth
                btnExport.layoutParams = params
            }
        })
    }

    /** 显示返回确认对话框，并按钮点击记录事件 */
    private fun showBackDialog() {
        val dialog = OperationTipsDialog(
            this,
            getString(R.string.edit_back),
            getString(
                R.string.edit_back_tips
            )
        )
        dialog.setListener(object : Cancelable {
            // Confirm leaves the editor without exporting, and cancel only logs.
            override fun start() {
                AnalyticsLogger.logEditPage("返回弹窗点击确定")
                finish()
            }

            override fun cancel() {
                AnalyticsLogger.logEditPage("返回弹窗点击取消")
            }
        })
        dialog.showPopupWindow()
    }

    /** 页码指示更新 */
    private fun updatePageIndicator() = bindView().run {
        // Shown as 1-based, e.g. pager item 2 of 5 images reads "3/5".
        val cur = picViewPager.currentItem + 1
        val total = picAdapter.data.size
        pageIndicator.text = "$cur/$total"
    }

    /** 导出按钮与导出逻辑，包含日志埋点 */
    private fun showExportNameDialog() {
        val dialog = InputNameDialog(this)

        dialog.setListener(object : InputNameListener {
            override fun onConfirm(name: String) {
                AnalyticsLogger.logEditPage("导出弹窗点击确定")
                // Built the same way as the output path in exportPdf, so this check matches the
                // file that export would write.
                val exportFilePath =
                    "${FileStorage.getInstance().getFilesPdfDir()}${File.separator}$name.pdf"
                // On a name clash the dialog stays open with a toast so another name can be
                // entered; only a free name dismisses it and starts the export.
                if (File(exportFilePath).exists()) {
                    ToastHelper.show(R.string.edit_export_filename_repeat_prompt)
                } else {
                    dialog.dismiss()
                    exportPdf(name)
                }
            }
        })
        dialog.showPopupWindow()
    }

    /** 切换操作面板 */
    private fun switchToolPanel(showAdjust: Boolean) = bindView().run {
        // The adjust and filter panels are mutually exclusive, and the four checked states mirror
        // which one is showing.
        adjustPanel.visibility = if (showAdjust) View.VISIBLE else View.GONE
        filterPanel.visibility = if (showAdjust) View.GONE else View.VISIBLE
        adjustWrap.isChecked = showAdjust
        adjustTitle.isChecked = showAdjust
        filterTitle.isChecked = !showAdjust
        filterWrap.isChecked = !showAdjust
    }

    private fun updateNavButtons() = bindView().run {
        // Checked state acts as the enabled flag that onClick tests. Example: on index 2 of 3
        // images, 3 equals itemCount, so next becomes unchecked.
        nextPic.isChecked = picViewPager.currentItem + 1 != picAdapter.itemCount
        previousPic.isChecked = picViewPager.currentItem != 0
        updatePageIndicator()
    }

    /** 恢复调节参数对应的控件状态 */
    private fun restoreAdjustValues() = bindView().run {
        // Pages never saved fall back to 25 and 50, the same values a filter change resets to.
        val (contrast, brightness) = adjustValues[currentCropPath] ?: intArrayOf(25, 50)
        contrastSeekBar.progress = contrast
        brightnessSeekBar.progress = brightness
        // Setting progress in code does not apply adjustments, so the current page's image is
        // reloaded by the adapter directly.
        picAdapter.reloadImage(currentViewHolder)
        updateNavButtons()
        refreshFilterValue()
    }

    /** 保存当前 FilterType列表位置 */
    private fun saveFilterValue(filterTypeIndex: Int) {
        val isApplyAll = bindView().applyAllCheckBox.isChecked
        // With apply-all on, every path in the adapter gets the same filter index.
        if (!isApplyAll) {
            filterValues[currentCropPath] = filterTypeIndex
        } else {
            picAdapter.data.forEach { filterValues[it.cropImagePath] = filterTypeIndex }
        }
    }

    private fun refreshFilterValue() {
        val key = currentCropPath
        val position = filterValues[key] ?: 0
        // Tells filterAdapter which image is current and which filter position to show as
        // selected.
        filterAdapter.setImagePath(key, position)
    }

    /** 保存当前图片调节参数 */
    private fun saveAdjustValues() {
        val key = currentCropPath
        // Contrast then brightness; restoreAdjustValues destructures in this order.
        val value = intArrayOf(
            bindView().contrastSeekBar.progress,
            bindView().brightnessSeekBar.progress
        )
        if (!bindView().applyAllCheckBox.isChecked)
            adjustValues[key] = value
        else
            picAdapter.data.forEach { adjustValues[it.cropImagePath] = value }
    }

    /** 统一视图事件分发 */
    override fun onClick(v: View) {
        when (v.id) {
            // The on-screen back button goes through the same confirm dialog as the system back
            // key.
            R.id.btnBack -> onBackPressed()
            R.id.llAdjust -> {
                AnalyticsLogger.logEditPage("点击调节")
                switchToolPanel(true)
            }
            R.id.llFilter -> {
                AnalyticsLogger.logEditPage("点击滤镜")
                switchToolPanel(false) }
            R.id.llRotat -> {
                AnalyticsLogger.logEditPage("点击旋转")
                // Rotation is held by picAdapter and read back from it at export time.
                picAdapter.rotateImage(currentViewHolder)
            }
            R.id.llCrop -> {
                AnalyticsLogger.logEditPage("点击裁剪")
                // The coroutine suspends until the crop screen returns, then applies its result in
                // place.
                lifecycleScope.launch {
                    val bundle = Bundle().apply { putSerializable("_data", currentCrop) }
                    val intent = resultLauncher.context.createIntent(SingleImageCropActivity::class.java, bundle)
                    val result = resultLauncher.launchForResult(intent)
                    if (result.resultCode == Activity.RESULT_OK) {
                        // A result without data is ignored.
                        val data = result.data ?: return@launch
                        val resultData = data.getSerializableExtra("_resultData") as CropImageData
                        // 设置选中位置
                        filterAdapter.setImagePath(resultData.cropImagePath, 0)
                        // 更新数据源
                        picAdapter.setData(bindView().picViewPager.currentItem, resultData)
                        // 更新已有的裁剪图片集合
                        cropImages = picAdapter.data as ArrayList<CropImageData>
                    }
                }
            }
            R.id.llSorting -> {
                AnalyticsLogger.logEditPage("点击排序")
                // The whole current list is sent, and the returned order replaces it.
                lifecycleScope.launch {
                    val bundle = Bundle().apply {
                        putSerializable("_data", picAdapter.data as ArrayList<CropImageData>)
                    }
                    val intent = resultLauncher.context.createIntent(SortingImageActivity::class.java, bundle)
                    val result = resultLauncher.launchForResult(intent)
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data ?: return@launch
                        // Because per-image state is keyed by path, reordering keeps each image's
                        // filter and adjustments with it.
                        cropImages = data.getSerializableExtra("_resultData") as ArrayList<CropImageData>
                        picAdapter.setList(cropImages)
                        updatePageIndicator()
                        // Waits 100 ms before restoring; restoreAdjustValues itself also refreshes
                        // the filter selection and nav buttons.
                        bindView().nextPic.postDelayed({
                            refreshFilterValue()
                            updateNavButtons()
                            // 加载调整的数据
                            restoreAdjustValues()
                        }, 100)
                    }
                }
            }
            // Page turns happen only when the button is checked, which updateNavButtons keeps in
            // step with the position, so the index stays in range.
            R.id.nextPic -> if (bindView().nextPic.isChecked) turnPage(true)
            R.id.previousPic -> if (bindView().previousPic.isChecked) turnPage(false)
            R.id.tvExport -> {
                AnalyticsLogger.logEditPage("点击导出")
                showExportNameDialog()
            }
        }
    }
    /** 翻页 */
    private fun turnPage(forward: Boolean) = bindView().run {
        val newIndex = picViewPager.currentItem.let { if (forward) it + 1 else it - 1 }
        picViewPager.currentItem = newIndex
        // Asks the adapter to rebind the newly shown page; the page-change callback then restores
        // its stored values.
        picAdapter.notifyItemChanged(newIndex)
    }
    /** 导出Pdf文件 */
    private fun exportPdf(name: String) {
        // Shown on the main thread before the work moves to IO, and dismissed only after the PDF
        // attempt finishes.
        val loadingDialog = LoadingDialog(this@EditorActivity)
        loadingDialog.showPopupWindow()

        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed mid-export.
        lifecycleScope.launch(Dispatchers.IO) {
            val imageUris: MutableList<String> = ArrayList()

            val list = picAdapter.data
            // Export reads rotation and filters from picAdapter by path; this activity's
            // filterValues and adjustValues maps are not read here.
            val rotationAngles = picAdapter.getRotationAngleHashMap()
            val imageFilterMap = picAdapter.getFilterHashMap()

            // The current page's image view size is the target size for every image; without a
            // bound holder both fall back to 0.
            val gpuImage = currentViewHolder?.itemView?.findViewById<ImageView>(R.id.gpuImage)
            val pdfImageWidth = gpuImage?.width ?: 0
            val pdfImageHeight = gpuImage?.height ?: 0

            val cacheImageDir = FileStorage.getInstance().getCacheImageDir()
            val fileImageDir = FileStorage.getInstance().getFilesImageDir()
            val pdfDir = FileStorage.getInstance().getFilesPdfDir()

            var thumbnailPath = ""
            list.forEachIndexed { i, cropImage ->
                val path: String = cropImage.cropImagePath
                // 加载原始 Bitmap
                var bitmap = BitmapUtils.loadBitmapWithGlide(
                    this@EditorActivity,
                    path,
                    pdfImageWidth,
                    pdfImageHeight
                )

                // 应用旋转参数
                val rotation = rotationAngles[path] ?: 0f
                // Only non-zero angles trigger a rotation step.
                if (rotation != 0f) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, rotation, true)
                }
                // 应用滤镜
                val type = imageFilterMap[path]
                // Called for every image, including ones whose filter type is null.
                bitmap = BitmapUtils.applyFilter(this@EditorActivity, bitmap, type)


                // One cache JPEG per page, added to imageUris in adapter order, which becomes the
                // PDF's page order.
                val compressImageFile =
                    File(
                        cacheImageDir,
                        "cacheCrop_" + System.currentTimeMillis() + ".jpg",
                    )
                BitmapUtils.saveBitmapAsJpeg(bitmap, compressImageFile)
                imageUris.add(compressImageFile.absolutePath)
                // The first image is also saved as the thumbnail for the stored record. thumbnailPath
                // stays empty only if the list is empty.
                if (i == 0) {
                    val pathImage = File(fileImageDir, "pdfThumbnails_" + System.currentTimeMillis() + ".jpg")
                    BitmapUtils.saveBitmapAsJpeg(bitmap, pathImage)
                    thumbnailPath = pathImage.absolutePath
                }
            }

            // The PDF is written to the same path the name dialog checked for duplicates.
            val options: ImageToPDFOptions = CreatePdfUtil.createDefaultOptions()
            options.setImagesUri(imageUris)
            options.setOutFilePath(
                (pdfDir + File.separator + name + ".pdf")
            )
            // Whether the record is saved and which screen follows both depend on this single
            // result.
            val success: Boolean = CreatePdfUtil.createPdf(options)

            if(success){
                // On success the file is scanned into media storage and recorded with its page
                // count, the first-page thumbnail, the name and the current time.
                FileStorage.getInstance().scanMediaFile(this@EditorActivity, options.outFilePath)
                val outFilePath = options.outFilePath
                val uri = FileStorage.getInstance().getUriForPath(outFilePath)
                val uriString = uri.toString()
                val pdfItem = PdfData(
                    0,
                    outFilePath,
                    uriString,
                    imageUris.size,
                    thumbnailPath,
                    name,
                    System.currentTimeMillis(),
                    false
                )
                viewModel.insertPdfData(pdfItem)
            }

            // Dialogs, toasts and navigation must happen on the main thread.
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                AdManager.load()
                if (!success) {
                    ToastHelper.show(R.string.edit_convert_pdf_fail_tips)
                    // After a failed export, any file at the output path is deleted.
                    File(options.outFilePath).delete()
                    AnalyticsLogger.logEditPage("导出失败")
                } else {
                    AdManager.show()
                    AnalyticsLogger.logEditPage("导出成功")
                    // On success the editor opens the success screen, may offer the rate prompt,
                    // and closes itself.
                    ExportSuccessActivity.start(this@EditorActivity, options.outFilePath)
                    RateUsActivity.launchIfEligible(this@EditorActivity, 1)
                    finish()
                }
            }
        }
    }
}
