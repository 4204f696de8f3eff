/*
 * Shows a list of extracted image files as a paging, snapping list where the user can step
 * through, delete or save them. The launcher passes the file paths in the "paths" extra, and
 * onCreate loads them into the adapter. currentPosition tracks the page on screen: the arrow
 * clicks change it by one, SnapScrollListener sets it after a swipe, and updatePageState clamps it
 * and refreshes the counter and arrows. Saving goes through ExtractImagesViewModel, whose error
 * and saveStatus observers close the loading dialog and show a toast. Confirming the quit dialog
 * deletes every file still listed and then finishes.
 */
package com.sysalor.pdf.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.ads2.NativeAdController
import app.core.AnalyticsTracker
import app.core.SystemUiUtils
import app.core.SystemUiUtils.setSystemUiFlags
import app.extensions.setSingleClickListener
import app.pdf.ToolDialogHelper
import app.ui.binding.ActivityRecyclerBaseBinding
import app.ui.binding.ExtractImagesDialogBinding
import app.ui.binding.LoadingDialogBinding
import app.viewmodel.ExtractImagesViewModel
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdf.adapter.PdfExtractImagesAdapter
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper
import java.io.File

class PdfExtractImagesActivity : BaseActivity() {

    companion object Launcher {
        /**
         * The "paths" key must match the one read in onCreate, where a missing extra becomes an
         * empty list.
         */
        fun launch(context: Context, paths: ArrayList<String>) {
            val intent = Intent(context, PdfExtractImagesActivity::class.java)
            val bundle = Bundle().apply {
                putStringArrayList("paths", paths)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Index into adapter.data of the page on screen; updatePageState clamps only its upper end, to
     * the last index.
     */
    private var currentPosition = 0
    
    /**
     * The layout is set when binding is first read, which in onCreate happens at
     * addStatusBarPaddingToToolbar, after setSystemUiFlags.
     */
    private val binding: ActivityRecyclerBaseBinding by lazy {
        DataBindingUtil.setContentView<ActivityRecyclerBaseBinding>(this, R.layout.activity_pdf_extract_images).apply {
            lifecycleOwner = this@PdfExtractImagesActivity
        }
    }
    
    private val viewModel: ExtractImagesViewModel by viewModels()
    
    private val adapter by lazy {
        PdfExtractImagesAdapter()
    }
    
    private val loadingBinding by lazy {
        LoadingDialogBinding.inflate(LayoutInflater.from(this))
    }
    
    /**
     * A single loading dialog is shared by every save; both result handlers dismiss it only if it
     * is showing.
     */
    private val loadingDialog by lazy {
        ToolDialogHelper.createToolDialog(this, loadingBinding)
    }
    
    private val quitBinding by lazy {
        ExtractImagesDialogBinding.inflateExtractImages(LayoutInflater.from(this))
    }
    
    /**
     * createQuitDialog's click lambdas refer back to quitDialog, which works because they only run
     * after this lazy value has been created.
     */
    private val quitDialog by lazy {
        createQuitDialog()
    }

    private fun handleExportError(e: Exception) {
        ToastHelper.show(e.message)
        if (loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
    }

    /**
     * On success this starts MainActivity, then runs navigateAfterSave 100 ms later on the main
     * looper with this activity as context.
     */
    private fun handleSaveResult(success: Boolean) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }

        if (success) {
            ToastHelper.show(R.string.pdf_extract_save_success)
            MainActivity.start(this)
            Handler(Looper.getMainLooper()).postDelayed({
                navigateAfterSave()
            }, 100)
        } else {
            ToastHelper.show(R.string.pdf_extract_save_fail)
        }
    }

    private fun navigateAfterSave() {
        RateUsActivity.launchIfEligible(this, 2)
        NativeAdController.showAd(this)
    }

    /**
     * There is no lower bound here; it relies on updatePageState disabling icon3 at position 0.
     */
    private fun onPreviousClick(view: View) {
        currentPosition--
        updatePageState()
        binding.listView.scrollToPosition(currentPosition)
    }

    /**
     * A step past the end is pulled back to the last index by updatePageState.
     */
    private fun onNextClick(view: View) {
        currentPosition++
        updatePageState()
        binding.listView.scrollToPosition(currentPosition)
    }

    private fun createQuitDialog(): Dialog {
        quitBinding.cancelButton.setSingleClickListener {
            AnalyticsTracker.logEvent("摘取图片_退出弹窗点击取消")
            quitDialog.dismiss()
        }
        quitBinding.okButton.setSingleClickListener {
            AnalyticsTracker.logEvent("摘取图片_退出弹窗点击确定")
            // Removes every file still shown, including any the user never deleted by hand, before
            // leaving.
            adapter.data.forEach {path ->
                val file = File(path)
                if (file.exists()){
                    file.delete()
                }
            }
            quitDialog.dismiss()
            finish()
        }
        return ToolDialogHelper.createToolDialog(this, quitBinding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteCurrentImage(){
        AnalyticsTracker.logEvent("摘取图片_成功页点击删除")
        try {
            // Refuses to delete the only remaining image, so this path never leaves the list
            // empty.
            if (adapter.data.size == 1) {
                ToastHelper.show(R.string.pdf_extract_delete_tips)
                return
            }
            val path = adapter.data[currentPosition]
            val  file = File(path)
            if (file.exists()){
                file.delete()
            }
            // The image that followed now sits at the same index. If the last one was removed, the
            // index equals the new size and updatePageState clamps it: with 3 images at index 2,
            // deleting gives size 2, so the position becomes 1 and the list scrolls there.
            adapter.data.removeAt(currentPosition)
            adapter.notifyDataSetChanged()
            updatePageState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePageState() {
        // With 5 images and a step to position 5, the position is set back to 4. With an empty
        // list the position becomes -1 and the title reads "0 / 0".
        if (currentPosition >= adapter.data.size - 1) {
            currentPosition = adapter.data.size - 1
            binding.listView.scrollToPosition(currentPosition)
        }
        // icon3 is the previous arrow and icon2 the next arrow, as wired in onCreate.
        binding.icon3.isEnabled = currentPosition != 0
        binding.titleText.text = String.format("%d / %d", currentPosition + 1, adapter.data.size)
        binding.icon2.isEnabled = currentPosition != adapter.data.size - 1
    }
    /**
     * Back shows the quit dialog instead of finishing; the activity only finishes through that
     * dialog's OK button.
     */
    override fun onBackPressed() {
        if (!quitDialog.isShowing) {
            quitDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without extras the screen starts with no images.
        val imagePaths = intent.extras?.getStringArrayList("paths") ?: arrayListOf()

        setSystemUiFlags(true, true)
        SystemUiUtils.addStatusBarPaddingToToolbar(binding.toolbar)

        // 观察错误状态
        viewModel.error.observe(this) { exception ->
            handleExportError(exception)
        }

        // 观察保存状态
        viewModel.saveStatus.observe(this) { success ->
            handleSaveResult(success)
        }

        // Each image settles as one full page, and the same helper is handed to the listener to
        // find the centred view.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.listView)
        adapter.setNewInstance(imagePaths)
        binding.listView.adapter = adapter
        binding.listView.addOnScrollListener(SnapScrollListener(snapHelper) { position ->
            Logger.d("it:$position")
            currentPosition = position
            updatePageState()
        })
        
        binding.icon1.setSingleClickListener {
            AnalyticsTracker.logEvent("摘取图片_成功页点击退出")
            onBackPressed()
        }
        binding.icon3.setOnClickListener { view ->
            onPreviousClick(view)
        }
        binding.icon2.setOnClickListener { view ->
            onNextClick(view)
        }
        // backIcon is the delete control for the current image.
        binding.backIcon.setSingleClickListener {
            deleteCurrentImage()
        }
        
        binding.actionButton.setSingleClickListener {
            AnalyticsTracker.logEvent("摘取图片_成功页点击一键保存")
            ToolDialogHelper.setIllustration(loadingBinding, 5)
            if (!loadingDialog.isShowing){
                loadingDialog.show()
            }
            // The result arrives through the saveStatus or error observers registered above, not
            // as a return value.
            viewModel.saveImagesToGallery(this, adapter.data)
        }
        
        updatePageState()
    }

    // Reports the snapped position once scrolling has settled on a new item
    class SnapScrollListener(
        private val snapHelper: SnapHelper,
        private val callBack: (Int) -> Unit,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Starting at -1 means the first settled position is always reported, and a settle on the
         * same item again is not.
         */
        private var lastPosition = -1
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.d("onScrollStateChanged")
            // Without a layout manager or a snapped view, nothing is reported.
            val manager = recyclerView.layoutManager ?: return
            val middleView = snapHelper.findSnapView(manager) ?: return
            val position = manager.getPosition(middleView)
            Logger.d("position:$position")
            // Only an idle state reports a position; dragging and settling states only log.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition != position) {
                lastPosition = position
                callBack(lastPosition)
            }
        }
    }
}
