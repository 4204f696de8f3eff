/*
 * Acts as the base activity for screens that render a PDF, from a file path or a content Uri, into
 * a PDFView. showFile shows a loading dialog and stores a closure that will open the file. It
 * registers the view-model observers once, then asks the view model whether the file is encrypted.
 * Only a READY_CODE_SUCCESS status runs the closure, which reaches displayFromPath or
 * displayFromUri; loadComplete then closes the dialog. The page listener keeps currentPage, and
 * openFile uses it as the start page for later opens. The scroll direction is kept in RatingPrefs.
 */
package com.sysalor.pdf.activity

import android.app.Dialog
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.ui.binding.LoadingDialogBindingBase
import com.bumptech.glide.Glide
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdfviewer.PDFView
import com.sysalor.pdfviewer.fit.FitPolicy
import com.sysalor.pdfviewer.listener.OnLoadCompleteListener
import com.sysalor.pdfviewer.listener.OnPageChangeListener
import com.sysalor.pdfviewer.listener.OnPageErrorListener
import log.Logger
import app.media.ImageFileHelper
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import prefs.RatingPrefs
import com.sysalor.pdfviewer.scroll.DefaultScrollHandle
import toast.ToastHelper
import app.pdf.FileStorage
import app.pdf.ToolDialogHelper
import app.viewmodel.PdfViewModel
import java.io.File

abstract class PdfActivity : BaseActivity(),
    OnPageChangeListener, OnPageErrorListener,OnLoadCompleteListener {
    private val viewModel by viewModels<PdfViewModel>()
    /**
     * Stays 0 until the first onPageChanged call.
     */
    var pageCount = 0
        private set
    /**
     * Used as defaultPage by openFile, so a later showFile reopens at the last page reported.
     */
    var currentPage = 0

    /**
     * Kept as a separate Lazy so showFile can reach ivIcon on the same binding instance the dialog
     * is built from.
     */
    private val loadingBindingLazy = lazy {
        LoadingDialogBindingBase.inflate(LayoutInflater.from(this))
    }

    val loadingDialog: Dialog by lazy {
        ToolDialogHelper.createToolDialog(
            this@PdfActivity, loadingBindingLazy.value
        )
    }

    /**
     * Stores the direction only when it differs; openFile passes the stored value back, so there
     * it changes nothing.
     */
    fun displayFromPath(pdfView: PDFView, path: String, page: Int = 0, swipeHorizontal: Boolean = false) {
        if (RatingPrefs.swipeHorizontal!=swipeHorizontal){
            RatingPrefs.swipeHorizontal=swipeHorizontal
        }
        // load starts rendering, and the onLoad listener (this activity) later closes the loading
        // dialog in loadComplete.
        pdfView.fromFile(File(path))
            .swipeHorizontal(swipeHorizontal)
            .defaultPage(page)
            .onLoad(this)
            .enableSwipe(true)
            .onPageChange(this)
            .setScrollHandle(DefaultScrollHandle(this))
            .spacing(4)
            .onPageError(this)
            .pageFitPolicy(FitPolicy.WIDTH)
            .enableAntialiasing(false)
            .onError {
                ToastHelper.show(R.string.file_not_pdf_corrupted)
            }
            .load()
    }

    /**
     * Mirrors displayFromPath with a Uri source; both builder chains carry the same settings.
     */
    fun displayFromUri(pdfView: PDFView, uri: Uri, page: Int = 0, swipeHorizontal: Boolean = false) {
        if (RatingPrefs.swipeHorizontal!=swipeHorizontal){
            RatingPrefs.swipeHorizontal=swipeHorizontal
        }
        pdfView.fromUri(uri)
            .swipeHorizontal(swipeHorizontal)
            .defaultPage(page)
            .onLoad(this)
            .enableSwipe(true)
            .onPageChange(this)
            .setScrollHandle(DefaultScrollHandle(this))
            .spacing(4)
            .onPageError(this)
            .pageFitPolicy(FitPolicy.WIDTH)
            .enableAntialiasing(false)
            .onError {
                ToastHelper.show(R.string.file_not_pdf_corrupted)
            }
            .load()
    }

    /**
     * Page errors are only logged; they neither show a toast nor close the dialog.
     */
    override fun onPageError(page: Int, t: Throwable?) {
        Logger.d("Cannot load page $page")
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        Logger.d("page:$page,pageCount:$pageCount")
        this.currentPage = page
        this.pageCount = pageCount
    }

    /**
     * nbPages is ignored; the isShowing check makes repeated completions do nothing.
     */
    override fun loadComplete(nbPages: Int) {
        Logger.d("loadComplete")
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    /**
     * Stays ERROR_CODE_OPEN until the first status arrives, so a reader before then sees the
     * open-error code.
     */
    var loadStatus: Int = PdfViewModel.ERROR_CODE_OPEN
        private set
    /**
     * The observer calls whatever closure is stored when a status is emitted, so the latest
     * showFile arguments win.
     */
    private var openShownFile: () -> Unit = {}
    fun showFile(tvSubtitle: TextView?, pdfView: PDFView, path: String?, uri: Uri?) {
        Glide.with(this@PdfActivity)
            .load(R.drawable.ic_read_loading)
            .into(loadingBindingLazy.value.ivIcon)

        loadingDialog.window?.let {
            // Drops the dimming behind the loading dialog.
            it.setDimAmount(0f)
        }

        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        openShownFile = { openFile(tvSubtitle, pdfView, path, uri) }
        // The observers are added once; a later showFile only changes the file they open.
        if (!viewModel.encryptedStatus.hasObservers()) {
        // A view-model error shows its message and closes the loading dialog.
        viewModel.error.observe(this) {
            ToastHelper.show(it.message)
            if (loadingDialog.isShowing) loadingDialog.dismiss()
        }
        viewModel.encryptedStatus.observe(this, Observer { status: Int ->
            loadStatus = status
            when (status) {
                PdfViewModel.PDF_ENCRYPTED -> {//已加密 需要输入密码
                    ToastHelper.show(R.string.file_locked)
                }

                PdfViewModel.READY_CODE_SUCCESS -> {//成功
                    // The dialog stays open here and is closed by loadComplete once rendering
                    // finishes.
                    openShownFile()
                }

                PdfViewModel.ERROR_CODE_OTHER -> {//失败
                    ToastHelper.show("Error")
                }

                PdfViewModel.ERROR_CODE_OPEN -> {
                    ToastHelper.show(R.string.file_not_exist)
                }
            }

            // Every other status, including PDF_ENCRYPTED, closes the dialog right away.
            if (status != PdfViewModel.READY_CODE_SUCCESS) {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }
        })
        }
        // Runs on every call, after the observers are in place, so its result is always seen.
        viewModel.checkIsEncrypted(this@PdfActivity, path, uri)
    }

    private fun openFile(tvSubtitle: TextView?, pdfView: PDFView, path: String?, uri: Uri?) {
        // An empty path is skipped. If both path and uri are non-null, both branches run and the
        // Uri one runs last.
        path?.takeIf { it.isNotEmpty() }?.let {
            tvSubtitle?.text = ImageFileHelper.stripDocumentExtension(it)
            displayFromPath(pdfView, it, currentPage, swipeHorizontal = RatingPrefs.swipeHorizontal)
        }
        uri?.let {
            // Takes the subtitle from the Uri through FileStorage, since a Uri has no plain path
            // to strip.
            tvSubtitle?.text = FileStorage.getInstance().getFileNameFromUri(it)
            displayFromUri(pdfView, it, currentPage, swipeHorizontal = RatingPrefs.swipeHorizontal)
        }
    }
}
