/*
 * Bottom sheet of actions for one PdfFile: favourite, rename and delete. initViews swaps in
 * slide-from-bottom animations and posts bindData. bindData fills the icon, name, date and size,
 * attaches the clicks, then observes the activity's FavoriteViewModel and asks it for the
 * favourite of pdfFile.data. The favourite LiveData sets the collect row's icon and label. Rename
 * and delete open follow-up dialogs that get the same editListener.
 */
package com.sysalor.pdf.dialog

import android.content.Intent
import android.os.Build
import android.text.format.Formatter
import android.view.Gravity
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.binding.FileItemMoreBaseBinding
import com.sysalor.datasource.pdf.bean.Favorite
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.base.BaseDialog
import app.core.AnalyticsTracker
import date.DateFormatter
import app.extensions.setSingleClickListener
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import razerdp.util.animation.AnimationHelper.asAnimation
import razerdp.util.animation.TranslationConfig
import task.RenameListener
import app.pdf.AnalyticsLogger
import pdf.viewmodel.FavoriteViewModel

class HomeLocalMoreDialog(private val activity: FragmentActivity,
    var pdfFile: PdfFile
) : BaseDialog(activity) {

    /**
     * Lazy, so it binds on first use in bindData, to the content view BaseDialog's init already
     * set.
     */
    val binding by lazy {
        FileItemMoreBaseBinding.bind(contentView)
    }

    private var favorite: Favorite? = null
    private var favoriteObserver: Observer<Favorite>? = null

    /**
     * Scoped to the activity, so every dialog of that activity shares one FavoriteViewModel.
     */
    private val viewModel by activity.viewModels<FavoriteViewModel>()

    private var editListener: RenameListener?=null

    override fun getLayoutId(): Int = R.layout.dialog_home_more
    /**
     * From API 31 (S) the name is displayName without its extension; below that it is title, with
     * null becoming an empty string.
     */
    private fun getDisplayName(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        trimExtension(pdfFile.displayName)
    } else {
        pdfFile.title.orEmpty()
    }

    /**
     * Cuts at the last dot: "report.v2.pdf" gives "report.v2", "notes" is returned whole, ".pdf"
     * gives "" and null gives "".
     */
    fun trimExtension(displayName: String?): String {
        if (displayName == null) return ""
        val dotIndex = displayName.lastIndexOf(".")
        if (dotIndex < 0) return displayName
        return displayName.substring(0, dotIndex)
    }

    override fun initViews() {
        setBackgroundColor(R.color.black_60_per)
        setPopupGravity(Gravity.BOTTOM)

        // Set inside initViews, which BaseDialog runs before it posts the real show, so they
        // replace the default fade and scale.
        setIntoAnimation(
            asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow()
        )
        setExitAnimation(
            asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss()
        )

        delayInMainThread {
            bindData()
        }
    }

    fun setEditListener(listener: RenameListener){
        editListener = listener
    }

    private fun bindData() {
        binding.fileIcon.setImageResource(
            when {
                // Only a path ending in lowercase ".txt" gets the text icon; a null path or ".TXT"
                // falls to the PDF icon.
                pdfFile.data?.endsWith(".txt") == true -> {R.drawable.ic_home_txt}
                else -> {R.drawable.ic_home_pdf}
            }
        )
        binding.fileNameText.text = pdfFile.title
        // dateAdded is treated as seconds and scaled to milliseconds: 5 becomes 5000.
        binding.timeText.text = DateFormatter.formatDate(pdfFile.dateAdded * 1000)
        binding.pageText.text = Formatter.formatFileSize(hostContext, pdfFile.size)

        bindActions()

        // These observers follow the activity's lifecycle: the favourite's is removed on dismiss,
        // and one broadcast observer serves every dialog of the activity, also after a dismiss. A
        // favoriteTime of -1 marks the file as not collected.
        favoriteObserver = Observer<Favorite> {
            Logger.d("getFavoriteByPath:" + it)
            favorite = it
            if (it.favoriteTime != -1L) {
                binding.collectIcon.setImageResource(R.drawable.ic_home_more_collect_s)
                binding.collectText.setText(R.string.pdf_collect_remove)
            } else {
                binding.collectIcon.setImageResource(R.drawable.ic_home_more_collect_n)
                binding.collectText.setText(R.string.pdf_collect_add)
            }
        }
        // The !! holds because the observer was assigned just above; onDismiss removes it through
        // the same reference.
        viewModel.favorite.observe(activity, favoriteObserver!!)
        if (!viewModel.favoriteChanged.hasObservers()) viewModel.favoriteChanged.observe(activity) {
            Logger.d("HomeLocalMoreDialog insertFavorites")
            activity.sendBroadcast(Intent("ACTION_FIRST_FAVORITE"))
        }
        // With a null path no lookup runs, so favorite stays null and the collect row keeps what
        // the layout shows.
        pdfFile.data?.let {
            viewModel.getFavoriteByPath(it)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        favoriteObserver?.let { viewModel.favorite.removeObserver(it) }
    }

    private fun bindActions() {
        binding.collectLayout.setSingleClickListener {
            // While favorite is null, the -1 check is false and the remove event is logged.
            AnalyticsTracker.logEvent(if (favorite?.favoriteTime == -1L) "首页本地_点击收藏" else "首页本地_取消收藏")
            // With a null path nothing is toggled, but the dialog still dismisses.
            pdfFile.data?.let { viewModel.toggleFavorite(it, getDisplayName(),  pdfFile.dateAdded*1000) }
            dismiss()
        }
        binding.renameLayout.setOnClickListener {
            // The next dialog is shown before this one calls dismiss(), and it receives the same
            // editListener.
            val renameDialog = LocalFileRenameDialog(hostContext,pdfFile)
            AnalyticsLogger.logFilePageClick("列表更多_重命名")
            renameDialog.setListener(editListener)
            renameDialog.showPopupWindow()
            dismiss()
        }

        binding.deleteLayout.setOnClickListener {
            AnalyticsLogger.logFilePageClick("列表更多_删除")

            val deleteLayoutDialog = DeleteFileTipsDialog(hostContext)
            deleteLayoutDialog.setListener(editListener)
            deleteLayoutDialog.showPopupWindow()
            dismiss()
        }
    }
}
