/*
 * Shows a single PDF in a full-screen viewer, with a bottom "more" menu and a page-jump dialog. An
 * intent carries the file as a content Uri, as a "path" extra, or as a shared stream, and
 * handleIntent reads it in both onCreate and onNewIntent before handing it to showFile from
 * PdfActivity. The state shared by the handlers is pdfUri, pdfPath and backHome, along with
 * loadStatus, currentPage and pageCount from the parent class. The layout and both dialogs are
 * built lazily the first time they are used. Night mode and swipe direction are read back from
 * pdfView each time a menu is styled, so the view, not a field, is the source of truth.
 */
package com.sysalor.pdf.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.ads2.BannerAdController
import app.core.AnalyticsTracker
import app.core.KeyboardUtils.showSoftInput
import app.core.SystemUiUtils.addStatusBarPaddingToToolbar
import app.core.SystemUiUtils.getSystemUiVisibility
import app.core.SystemUiUtils.setStatusBarStyle
import app.core.SystemUiUtils.setSystemUiFlags
import app.media.PdfFileLoader
import app.extensions.setSingleClickListener
import app.pdf.DocumentPrinter
import app.pdf.FileShareHelper
import app.pdf.PackageUtils
import app.pdf.ToolDialogHelper
import app.ui.binding.DialogPdfViewerMoreBaseBinding
import app.ui.binding.DialogPdfViewerPageBaseBinding
import app.ui.binding.PdfViewerBinding
import app.viewmodel.PdfViewModel
import java.io.File
import log.Logger
import pdf.viewmodel.FavoriteViewModel
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper

class PdfViewerActivity : PdfActivity() {
    companion object {
        /**
         * Writes the same "path" and "backHome" keys that handleIntent reads; a null pdfUri leaves
         * intent data empty, so the path is used instead.
         */
        fun start(context: Context, pdfPath: String?, pdfUri: Uri?, backHome: Boolean = true) {
            val intent = Intent(context, PdfViewerActivity::class.java).apply {
                data = pdfUri
                putExtra("path", pdfPath)
                putExtra("backHome", backHome)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The first read of this property inflates the layout and sets it as the content view, so it
     * must happen after super.onCreate; in onCreate that first read is the applyNightMode(false)
     * call.
     */
    private val binding: PdfViewerBinding by lazy {
        DataBindingUtil.setContentView<PdfViewerBinding>(
            this, R.layout.activity_pdf_viewer
        ).apply {
            lifecycleOwner = this@PdfViewerActivity
        }
    }

    /**
     * Captured once, on the first applyNightMode call, so every later status bar style change
     * starts from the flags as they were after setSystemUiFlags ran.
     */
    private val systemUiVisibility by lazy { getSystemUiVisibility() }
    private val favoriteViewModel by viewModels<FavoriteViewModel>()

    private val moreBinding: DialogPdfViewerMoreBaseBinding by lazy {
        DialogPdfViewerMoreBaseBinding.inflate(layoutInflater)
    }
    /**
     * Built the first time updateMoreMenu shows it, and every click listener is wired only once
     * here. The title is copied at that moment, so a document opened later through onNewIntent
     * keeps the old title in this menu.
     */
    private val moreDialog: Dialog by lazy {
        val toolDialog = ToolDialogHelper.createToolDialog(this, moreBinding, true)
        moreBinding.titleText.text = binding.titleText.text
        moreBinding.orientationLayout.setSingleClickListener {
            Logger.d("binding.pdfView.isSwipeVertical:" + binding.pdfView.isSwipeVertical())
            AnalyticsTracker.logEvent(if (!binding.pdfView.isSwipeVertical()) "预览页使用垂直模式" else "预览页使用水平模式")
            val isNightMode = binding.pdfView.isNightMode()
            // A Uri takes precedence over a path when both are set. The document is reloaded at
            // the current page, and the current swipe flag is passed on for the inherited display
            // method to use.
            pdfUri?.apply {
                displayFromUri(
                    binding.pdfView,
                    this,
                    binding.pdfView.currentPage,
                    binding.pdfView.isSwipeVertical()
                )
            } ?: run {
                displayFromPath(
                    binding.pdfView,
                    pdfPath,
                    binding.pdfView.currentPage,
                    binding.pdfView.isSwipeVertical()
                )
            }
            // reloading the document resets the view, so the night mode is restored afterwards
            binding.pdfView.post { applyNightMode(isNightMode) }

            toolDialog.dismiss()

        }
        moreBinding.modeLayout.setSingleClickListener {
            //预览模式
            Logger.d("binding.pdfView.isNightMode:" + binding.pdfView.isNightMode())
            AnalyticsTracker.logEvent("预览页点击更多_" + if (!binding.pdfView.isNightMode()) "夜晚模式" else "白天模式")
            applyNightMode(!binding.pdfView.isNightMode())
            toolDialog.dismiss()
        }
        moreBinding.pageLayout.setSingleClickListener {
            AnalyticsTracker.logEvent("预览页点击更多_跳转到页")
            showPageDialog()
        }
        moreBinding.collectLayout.setSingleClickListener {
            // Adds the file to the favourites, or removes it when it is there already.
            val path = pdfPath.ifEmpty { pdfUri?.let { PdfFileLoader.getPathFromUri(this, it) }.orEmpty() }
            // If the file is not present at that path, java.io.File.lastModified returns 0, so the
            // favourite is stored with a timestamp of 0.
            if (path.isNotEmpty()) favoriteViewModel.toggleFavorite(path, File(path).nameWithoutExtension, File(path).lastModified())
            toolDialog.dismiss()
        }
        moreBinding.printLayout.setSingleClickListener {
            // Printing happens only once the load has succeeded; the other known statuses show a
            // toast. Any status not listed here just closes the menu.
            when (loadStatus) {
                PdfViewModel.READY_CODE_SUCCESS -> {
                    AnalyticsTracker.logEvent("预览页点击更多_打印")
                    // A file path takes precedence over the Uri; when neither is set, nothing is
                    // printed.
                    if (pdfPath.isNotEmpty()) {
                        DocumentPrinter.printFile(this, pdfPath)
                    } else if (pdfUri != null) {
                        pdfUri?.let { DocumentPrinter.printPdf(this, it) }
                    }
                }

                PdfViewModel.PDF_ENCRYPTED -> {
                    ToastHelper.show(R.string.file_locked)
                }

                PdfViewModel.ERROR_CODE_OPEN -> {
                    ToastHelper.show(R.string.file_not_exist)
                }

                PdfViewModel.ERROR_CODE_OTHER -> {
                    ToastHelper.show("Error")
                }
            }
            toolDialog.dismiss()
        }

        toolDialog.window?.let {
            it.setGravity(Gravity.BOTTOM)
        }
        toolDialog.setCancelable(true)
        toolDialog
    }

    private val pageBinding: DialogPdfViewerPageBaseBinding by lazy {
        DialogPdfViewerPageBaseBinding.inflate(layoutInflater)
    }
    private val pageDialog: Dialog by lazy {
        ToolDialogHelper.createToolDialog(this, pageBinding, true)
    }

    private var pdfUri: Uri? = null
    private var pdfPath: String = ""
    private var backHome: Boolean = true

    /**
     * When backHome is set, the main screen is started with argument 1 before this activity
     * finishes. The banner ad is then shown in either case.
     */
    override fun onBackPressed() {
        if (backHome) {
            MainActivity.start(this, 1)
        }
        finish()
        BannerAdController.showAd(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemUiFlags(true, true)
        applyNightMode(false)

        addStatusBarPaddingToToolbar(binding.toolbar)
        binding.backIcon.setSingleClickListener {
            onBackPressed()
        }
        binding.moreIcon.setSingleClickListener {
            AnalyticsTracker.logEvent("预览页点击更多")
            updateMoreMenu()
        }
        binding.shareIcon.setSingleClickListener {
            AnalyticsTracker.logEvent("预览页点击分享")
            FileShareHelper.shareFile(this, pdfUri)
        }

        binding.ocrAdIcon.setSingleClickListener {
            AnalyticsTracker.logEvent("阅读页点击ocr")
            PackageUtils.openCamScanner(this)
        }
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs on every new intent, so all of the viewer state is replaced, not merged. For example,
     * an intent with no "pageNumber" resets currentPage to 0, and one with no "backHome" resets it
     * to true.
     */
    private fun handleIntent(intent: Intent?) {
        pdfUri = intent?.data
        pdfPath = intent?.getStringExtra("path") ?: ""
        Logger.d("uri:$pdfUri")
        // Intents that carry no data Uri can still deliver the file in EXTRA_STREAM.
        if (pdfUri == null) {
            pdfUri = intent?.getParcelableExtra(Intent.EXTRA_STREAM)
        }
        //预览页码
        currentPage = intent?.getIntExtra("pageNumber", 0) ?: 0
        backHome = intent?.getBooleanExtra("backHome", true) ?: true
        Logger.d("uri:$pdfUri,pageNumber:$currentPage")
        showFile(binding.titleText, binding.pdfView, pdfPath, pdfUri)
        // Having a Uri but no path is the case where the file arrived from outside, not through
        // start().
        if (pdfPath.isEmpty() && pdfUri != null) {
            AnalyticsTracker.logEvent("外部入口打开")
        }
    }

    /**
     * Keeps the status bar, the root's selected state, the PDF rendering, the background colour
     * and the toolbar ripples consistent for one mode. Night mode passes false to the status bar
     * style, and day mode passes true.
     */
    private fun applyNightMode(nightMode: Boolean) {
        if (nightMode) {
            setStatusBarStyle(systemUiVisibility, false)
            binding.root.isSelected = true
            binding.pdfView.setNightMode(true)
            binding.pdfView.setBackgroundColor(Color.parseColor("#2F2F2F"))
            binding.backIcon.setBackgroundResource(R.drawable.ripple_item_background_border_less)
            binding.shareIcon.setBackgroundResource(R.drawable.ripple_item_background_border_less)
            binding.moreIcon.setBackgroundResource(R.drawable.ripple_item_background_border_less)
            binding.ocrAdIcon.setBackgroundResource(R.drawable.ripple_item_background_border_less)
        } else {
            setStatusBarStyle(systemUiVisibility, true)
            binding.root.isSelected = false
            binding.pdfView.setNightMode(false)
            binding.pdfView.setBackgroundColor(Color.parseColor("#E6ECEF"))
            binding.backIcon.setBackgroundResource(R.drawable.ripple_item_background_border_less_drak)
            binding.shareIcon.setBackgroundResource(R.drawable.ripple_item_background_border_less_drak)
            binding.moreIcon.setBackgroundResource(R.drawable.ripple_item_background_border_less_drak)
            binding.ocrAdIcon.setBackgroundResource(R.drawable.ripple_item_background_border_less_drak)
        }
        // Forces a redraw so the page colours change without waiting for the next scroll.
        binding.pdfView.postInvalidate()
    }

    /**
     * Restyles the menu from the view's current state every time, because night mode and
     * orientation can change between openings. Each label names the mode a tap would switch to;
     * for example, while in night mode the mode text reads daytime.
     */
    private fun updateMoreMenu() {
        moreBinding.root.isSelected = binding.pdfView.isNightMode()
        if (binding.pdfView.isNightMode()) {
            moreBinding.collectLayout.setBackgroundResource(R.drawable.ripple_item_background)
            moreBinding.pageLayout.setBackgroundResource(R.drawable.ripple_item_background)
            moreBinding.modeLayout.setBackgroundResource(R.drawable.ripple_item_background)
            moreBinding.orientationLayout.setBackgroundResource(R.drawable.ripple_item_background)
            moreBinding.printLayout.setBackgroundResource(R.drawable.ripple_item_background)
            moreBinding.modeText.setText(R.string.pdf_viewer_more_mode_daytime)
        } else {
            moreBinding.collectLayout.setBackgroundResource(R.drawable.ripple_item_background_dark)
            moreBinding.pageLayout.setBackgroundResource(R.drawable.ripple_item_background_dark)
            moreBinding.modeLayout.setBackgroundResource(R.drawable.ripple_item_background_dark)
            moreBinding.orientationLayout.setBackgroundResource(R.drawable.ripple_item_background_dark)
            moreBinding.printLayout.setBackgroundResource(R.drawable.ripple_item_background_dark)
            moreBinding.modeText.setText(R.string.pdf_viewer_more_mode_night)
        }

        if (binding.pdfView.isSwipeVertical()) {
            moreBinding.orientationIcon.setImageResource(R.drawable.ic_read_more_horizontal)
            moreBinding.orientationText.setText(R.string.pdf_viewer_more_orientation_1)
        } else {
            moreBinding.orientationIcon.setImageResource(R.drawable.ic_read_more_vertical)
            moreBinding.orientationText.setText(R.string.pdf_viewer_more_orientation_2)
        }
        // The check against isFinishing avoids showing a window for an activity that is being torn
        // down, and the isShowing check avoids showing the menu twice.
        if (!isFinishing && !moreDialog.isShowing) {
            moreDialog.show()
        }
    }

    private fun showPageDialog() {
        pageBinding.root.isSelected = binding.pdfView.isNightMode()
        if (binding.pdfView.isNightMode()) {
            pageBinding.cancelButton.setBackgroundResource(R.drawable.ripple_activity_dialog_cancel_dark)
            pageBinding.okButton.setBackgroundResource(R.drawable.ripple_activity_dialog_confirm_dark)
        } else {
            pageBinding.cancelButton.setBackgroundResource(R.drawable.ripple_activity_dialog_cancel)
            pageBinding.okButton.setBackgroundResource(R.drawable.ripple_activity_dialog_confirm)
        }
        // The hint is filled with pageCount, so it states the range a valid entry must fall
        // within.
        pageBinding.editText.hint = getString(R.string.pdf_viewer_page_input_hint, pageCount)
        // The listeners are assigned again each time the dialog opens, and the handlers read
        // pageCount when clicked.
        pageBinding.cancelButton.setSingleClickListener {
            pageDialog.dismiss()
        }
        pageBinding.okButton.setSingleClickListener {
            try {
                // toInt() throws on empty or non-numeric input; the catch shows the page error
                // toast and the dialog stays open. Input is 1-based while jumpTo takes a 0-based
                // index, so entering 3 jumps to index 2. With a page count of 0 the range is empty
                // and every number gets the error toast.
                val page = pageBinding.editText.text.toString().toInt()
                Logger.d("page:$page")
                if (page in 1..pageCount) {
                    binding.pdfView.jumpTo(page - 1)
                    pageDialog.dismiss()
                } else {
                    ToastHelper.show(R.string.pdf_viewer_page_error)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastHelper.show(R.string.pdf_viewer_page_error)
            }
        }
        // Clears the last entry. Focus and the soft keyboard are requested 100 ms later, after the
        // dialog has been shown below.
        pageBinding.editText.setText("")
        pageBinding.editText.postDelayed({
            pageBinding.editText.requestFocus()
            pageBinding.editText.showSoftInput()
        }, 100L)

        // The more menu is closed first, so that only the page dialog is on screen.
        if (!isFinishing && moreDialog.isShowing) {
            moreDialog.dismiss()
        }

        if (!isFinishing && !pageDialog.isShowing) {
            pageDialog.show()
        }
    }
}
