/*
 * Shows a bottom popup for one PdfData item that can toggle its favourite state, open a rename
 * dialog or open a delete confirmation. initViews sets the dimmed background and slide animations,
 * then defers bindData. bindData fills the header, installs the click handlers, registers
 * observers on the activity-scoped FavoriteViewModel and asks for the favourite by path. The
 * answer arrives through the favourite LiveData and sets the collect icon, label and cached
 * favorite. Each action closes the popup, and onDismiss detaches the favourite observer.
 */
package com.sysalor.pdf.dialog

import app.pdf.AnalyticsLogger
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.binding.FileItemMoreBaseBinding
import com.bumptech.glide.Glide
import com.sysalor.datasource.pdf.bean.Favorite
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.pdf.base.BaseDialog
import app.core.AnalyticsTracker
import date.DateFormatter
import app.extensions.setSingleClickListener
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import task.RenameListener
import pdf.viewmodel.FavoriteViewModel

class HomeMoreDialog(private val activity: FragmentActivity, private var pdfData: PdfData) :
    BaseDialog(activity) {

    private val binding by lazy { FileItemMoreBaseBinding.bind(contentView) }
    private var editListener: RenameListener? = null
    private var favorite: Favorite? = null
    private var favoriteObserver: Observer<Favorite>? = null

    /**
     * Scoped to the activity, so every dialog shown from that activity shares this view model and
     * its LiveData.
     */
    private val viewModel: FavoriteViewModel by activity.viewModels()

    override fun initViews() {
        setBackgroundColor(R.color.black_60_per)
        setPopupGravity(Gravity.BOTTOM)
        setShowAnimation(
            AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow()
        )
        setDismissAnimation(
            AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss()
        )
        // The views, click handlers and observers are all set up inside this deferred call, so
        // none of them exist until it runs.
        delayInMainThread { bindData() }
    }

    private fun setupClickListeners() = binding.run {
        collectLayout.setSingleClickListener {
            // The add event is logged only once a favourite has loaded with favoriteTime -1. The
            // remove event is logged when nothing has loaded yet and favorite is still null, or
            // when favoriteTime is any other value.
            val tips = if (favorite != null && favorite?.favoriteTime == -1L) {
                "首页历史_点击收藏"
            } else "首页历史_取消收藏"
            AnalyticsTracker.logEvent(tips)

            // The same toggleFavorite call is made whether the event logged was add or remove.
            viewModel.toggleFavorite(pdfData.path, pdfData.pdfName, pdfData.createTime)
            dismiss()
        }

        renameLayout.setOnClickListener {
            // The rename dialog gets the same pdfData and editListener, which stays null unless
            // setEditListener was called.
            val renameDialog = RenameDialog(hostContext, pdfData)
            AnalyticsLogger.logFilePageClick("列表更多_重命名")
            renameDialog.setListener(editListener)
            renameDialog.showPopupWindow()
            dismiss()
        }

        root.setOnClickListener {

        }

        deleteLayout.setOnClickListener {
            AnalyticsLogger.logFilePageClick("列表更多_删除")
            // The delete dialog gets only the listener, not pdfData.
            val deleteFileTipsDialog = DeleteFileTipsDialog(hostContext)
            deleteFileTipsDialog.setListener(editListener)
            deleteFileTipsDialog.showPopupWindow()
            dismiss()
        }
    }


    private fun bindData() = binding.run {
        // An empty thumbnail path falls back to a built-in icon. endsWith is case-sensitive here,
        // so "a.TXT" gets the PDF icon.
        if (pdfData.pdfThumbnailPath.isEmpty()) {
            fileIcon.setImageResource(if (pdfData.path.endsWith(".txt")) R.drawable.ic_home_txt else R.drawable.ic_home_pdf)
        } else {
            Glide.with(fileIcon)
                .load(pdfData.pdfThumbnailPath)
                .into(fileIcon)
        }
        // For .txt files the page count and the point view are hidden but still take up their
        // layout space.
        pageText.visibility = if (pdfData.path.endsWith(".txt")) View.INVISIBLE else View.VISIBLE
        pointView.visibility = if (!pdfData.path.endsWith(".txt")) View.VISIBLE else View.INVISIBLE
        fileNameText.text = pdfData.pdfName
        timeText.text = DateFormatter.formatDate(pdfData.createTime)
        pageText.text = String.format(hostContext.getString(R.string.page_count), pdfData.pdfPageCount)
        setupClickListeners()

        // These observers use the activity as lifecycle owner: the favourite's is removed on
        // dismiss, and one broadcast observer serves every dialog of the activity, also after a
        // dismiss.
        favoriteObserver = Observer<Favorite> {
            onFavoriteChanged(it)
        }
        viewModel.favorite.observe(activity, favoriteObserver!!)
        if (!viewModel.favoriteChanged.hasObservers()) viewModel.favoriteChanged.observe(activity) {
            onFavoriteInserted(it)
        }
        // The result arrives through viewModel.favorite and is handled by onFavoriteChanged.
        viewModel.getFavoriteByPath(pdfData.path)
    }

    override fun onDismiss() {
        super.onDismiss()
        // favoriteObserver is still null if the popup closes before bindData has run, and then
        // nothing is removed.
        favoriteObserver?.let { viewModel.favorite.removeObserver(it) }
    }

    private fun onFavoriteInserted(insert: Boolean?) {
        Logger.d("HomeMoreDialog insertFavorites")
        // The broadcast is sent whatever value insert holds.
        activity.sendBroadcast(Intent("ACTION_FIRST_FAVORITE"))
    }

    private fun onFavoriteChanged(it: Favorite) {
        Logger.d("getFavoriteByPath:$it")
        favorite = it
        // -1 marks an item that is not a favourite. Any other favoriteTime shows the remove icon
        // and label.
        if (it.favoriteTime != -1L) {
            binding.collectIcon.setImageResource(R.drawable.ic_home_more_collect_s)
            binding.collectText.setText(R.string.pdf_collect_remove)
        } else {
            binding.collectIcon.setImageResource(R.drawable.ic_home_more_collect_n)
            binding.collectText.setText(R.string.pdf_collect_add)
        }
    }

    override fun getLayoutId() = R.layout.dialog_home_more

    fun setEditListener(listener: RenameListener) {
        editListener = listener
    }

    fun getPdfData(): PdfData {
        return pdfData
    }
}
