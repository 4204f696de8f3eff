/*
 * Lists the device's PDFs for one tool and runs that tool on what the user picks. Merge works on
 * several picked files, while compress, extract text and extract images work on one file that the
 * adapter hands back through a callback. Each tool first gets an output name through askName,
 * which shows the shared loading dialog and then starts the matching view model. That view model's
 * result, progress or error observer dismisses the dialog and opens a success screen, a dialog or
 * a toast. Merge, compress and text outputs are recorded through createData, and the search screen
 * pushes its keyword and picks in through setSearchContent and refreshSelectedList.
 */
package com.sysalor.pdf.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.setSingleClickListener
import app.media.ImageFileHelper
import app.pdf.FileShareHelper
import app.pdf.FileStorage
import app.pdf.ToolDialogHelper
import app.ui.binding.ExtractTextDialogBinding
import app.ui.binding.FragmentPdfSelectBinding
import app.ui.binding.LoadingDialogBinding
import app.viewmodel.CompressPdfViewModel
import app.viewmodel.ExtractImagesViewModel
import app.viewmodel.ExtractTextViewModel
import app.viewmodel.MergePdfViewModel
import app.viewmodel.PdfViewModel
import com.sysalor.datasource.pdf.bean.PdfData
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.activity.InputNameActivity
import com.sysalor.pdf.activity.PdfCompressActivity
import com.sysalor.pdf.activity.PdfCompressSuccessActivity
import com.sysalor.pdf.activity.PdfExtractImagesActivity
import com.sysalor.pdf.activity.PdfMergeSuccessActivity
import com.sysalor.pdf.adapter.PdfSelectAdapter
import java.io.File
import launcher.ActivityLauncher
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import pdf.viewmodel.PdfSelectViewModel
import prefs.PreferenceSaver
import toast.ToastHelper

class PdfSelectFragment : Fragment() {
    companion object {
        /**
         * type is the tool, as in PdfSelectAdapter. The search screen passes isSearch and the files
         * picked so far.
         */
        fun newInstance(type: Int, isSearch: Boolean = false, selectList: ArrayList<PdfFile> = arrayListOf()) =
            PdfSelectFragment().apply {
                // The adapter reads selectList back with getParcelableArrayList, so the files
                // picked on the search screen start out picked here.
                arguments = bundleOf("type" to type, "isSearch" to isSearch, "selectList" to selectList)
            }
    }

    /**
     * Every view model is scoped to this fragment, so each instance of the fragment observes only
     * its own tool results.
     */
    private val viewModel by viewModels<PdfSelectViewModel>()
    private val pdfViewModel by viewModels<PdfViewModel>()
    private val mergeViewModel by viewModels<MergePdfViewModel>()
    private val compressViewModel by viewModels<CompressPdfViewModel>()
    private val extractTextViewModel by viewModels<ExtractTextViewModel>()
    private val extractImagesViewModel by viewModels<ExtractImagesViewModel>()

    /**
     * Falls back to 0 when the fragment was created without arguments.
     */
    private val type by lazy { arguments?.getInt("type", 0) ?: 0 }
    private val isSearch by lazy { arguments?.getBoolean("isSearch", false) ?: false }
    /**
     * setSearchContent replaces this before it reloads; onViewCreated loads with whatever value it
     * holds at that moment.
     */
    private var keyword = ""
    /**
     * Set when compression starts and read by the compress result observer, which shows it beside
     * the new file's length.
     */
    private var originalSize = 0L
    /**
     * Set when text extraction starts and read when progress reports success, so a later
     * extraction overwrites it.
     */
    private var textPath = ""

    // Binds the fragment's current view on each access and sets this fragment as lifecycle owner.
    private val binding get() = run {
        // requireView throws when there is no view, which is why refreshSelectedList checks view
        // before it calls showConfirm.
        DataBindingUtil.bind<FragmentPdfSelectBinding>(requireView())!!.apply { lifecycleOwner = this@PdfSelectFragment }
    }

    /**
     * The fragment and the adapter share this binding, so askName can change the dialog's
     * illustration for each tool.
     */
    private val loadingBinding by lazy { LoadingDialogBinding.inflate(layoutInflater) }

    private val loadingDialog by lazy { ToolDialogHelper.createToolDialog(requireContext(), loadingBinding) }

    private val fileAdapter by lazy {
        // The adapter gets showConfirm and the three single-file tools as callbacks, along with
        // the loading dialog and pdfViewModel.
        PdfSelectAdapter(
            type, arguments?.getParcelableArrayList("selectList") ?: arrayListOf(), loadingBinding, loadingDialog,
            pdfViewModel, ::showConfirm, ::compress, ::extractText, ::extractImages
        )
    }

    /**
     * Both compress and askName launch activities through this and receive the result code and
     * data in a callback.
     */
    private val launcher = ActivityLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pdf_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = fileAdapter

        // Only merging takes several files; the search screen hands them back instead.
        binding.confirmButton.isVisible = type == 1 && !isSearch
        binding.confirmButton.setSingleClickListener {
            merge()
        }
        // Sets the button's enabled state from the picks passed in the arguments before any are
        // changed.
        showConfirm()

        viewModel.pdfFileList.observe(viewLifecycleOwner) { files ->
            fileAdapter.setList(files)
            // The empty state follows each list that is loaded, including each new search result.
            binding.emptyGroup.isVisible = files.isEmpty()
        }
        // A readable file goes on through the adapter's callback; a locked or missing one ends here.
        pdfViewModel.encryptedStatus.observe(viewLifecycleOwner) { status ->
            if (status != PdfViewModel.READY_CODE_SUCCESS) {
                dismissLoading()
                ToastHelper.show(if (status == PdfViewModel.PDF_ENCRYPTED) R.string.file_locked else R.string.file_not_exist)
            }
        }
        mergeViewModel.result.observe(viewLifecycleOwner) { path ->
            onToolSuccess()
            PdfMergeSuccessActivity.start(requireContext(), path, FileStorage.getInstance().getUriForPath(path))
        }
        compressViewModel.result.observe(viewLifecycleOwner) { path ->
            onToolSuccess()
            PdfCompressSuccessActivity.start(
                requireContext(), path, FileStorage.getInstance().getUriForPath(path), originalSize, File(path).length()
            )
        }
        // 1: the document has no text and nothing was written; 2: the text file is written.
        extractTextViewModel.progress.observe(viewLifecycleOwner) { status ->
            dismissLoading()
            // Any status other than 2 shows the empty-text toast.
            if (status == 2) {
                onToolSuccess()
                showTextResult(textPath)
            } else {
                ToastHelper.show(R.string.pdf_extract_text_empty)
            }
        }
        extractImagesViewModel.images.observe(viewLifecycleOwner) { images ->
            dismissLoading()
            if (images.isEmpty()) {
                ToastHelper.show(R.string.pdf_extract_images_empty)
            } else {
                PdfExtractImagesActivity.launch(requireContext(), images)
            }
        }
        // All four tools share one error handler: it closes the loading dialog and toasts the
        // exception's message.
        listOf(mergeViewModel.error, compressViewModel.error, extractTextViewModel.error, extractImagesViewModel.error)
            .forEach { error ->
                error.observe(viewLifecycleOwner) {
                    dismissLoading()
                    ToastHelper.show(it.message)
                }
            }
        // First load; later loads come only from setSearchContent.
        viewModel.loadPdfFiles(requireContext(), keyword)
    }

    fun getSelectedFiles(): ArrayList<PdfFile> = fileAdapter.selectList

    /** Lists the PDFs whose names hold [content], keeping [selectList] picked. */
    fun setSearchContent(content: String, selectList: ArrayList<PdfFile>) {
        keyword = content
        // The picks are replaced before the reload, so the rows of the new list bind with the
        // current selection.
        refreshSelectedList(selectList)
        viewModel.loadPdfFiles(requireContext(), keyword)
    }

    fun refreshSelectedList(selectList: ArrayList<PdfFile>) {
        // Replaces the adapter's list and redraws every row, because any visible row may have
        // changed its checked state.
        fileAdapter.selectList = selectList
        fileAdapter.notifyDataSetChanged()
        if (view != null) showConfirm()
    }

    private fun showConfirm() {
        // A merge needs two files at least.
        binding.confirmButton.isEnabled = fileAdapter.selectList.size > 1
    }

    private fun merge() {
        // Files are merged in the order they were picked.
        val paths = ArrayList(fileAdapter.selectList.mapNotNull { it.data })
        askName(1) { name ->
            mergeViewModel.startMerge(requireContext(), outputPath(name, ".pdf"), paths, ::createData)
        }
    }

    private fun compress(path: String, size: Long) {
        dismissLoading()
        // The compress screen receives the file size; nothing runs unless it returns RESULT_OK
        // with a quality above 0, so cancelling or returning quality 0 stops here.
        launcher.launch(PdfCompressActivity::class.java, bundleOf("size" to size)) { resultCode, data ->
            val quality = data?.extras?.getInt("quality", 0) ?: 0
            if (resultCode == Activity.RESULT_OK && quality > 0) {
                askName(3) { name ->
                    originalSize = size
                    compressViewModel.compress(requireContext(), path, outputPath(name, ".pdf"), quality, ::createData)
                }
            }
        }
    }

    private fun extractText(path: String) {
        askName(4) { name ->
            textPath = outputPath(name, ".txt")
            extractTextViewModel.startExtractText(requireContext(), path, textPath, ::createData)
        }
    }

    private fun extractImages(path: String) {
        askName(5) { name ->
            extractImagesViewModel.extractImages(path, FileStorage.getInstance().getCacheImageDir(), name)
        }
    }

    /** Asks InputNameActivity for the output name, then shows the tool's loading dialog and runs [work]. */
    private fun askName(tool: Int, work: (name: String) -> Unit) {
        // Closes the dialog before the name screen opens; if the name screen is cancelled or gives
        // no name, nothing runs and the dialog stays closed.
        dismissLoading()
        launcher.launch(InputNameActivity::class.java, bundleOf("type" to tool)) { resultCode, data ->
            val name = data?.extras?.getString("name")
            if (resultCode == Activity.RESULT_OK && name != null) {
                ToolDialogHelper.setIllustration(loadingBinding, tool)
                // The guard keeps the dialog from being shown twice.
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
                work(name)
            }
        }
    }

    private fun outputPath(name: String, extension: String): String =
        FileStorage.getInstance().getFilesPdfDir() + File.separator + name + extension

    private fun onToolSuccess() {
        // Merge, compress and text extraction call this only on success; image extraction never
        // does.
        dismissLoading()
        // The home lists reload, showing the new file's record.
        requireContext().sendBroadcast(Intent("ACTION_HOME"))
    }

    private fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /** The extracted text's result dialog: cancel shares the file, ok opens it. */
    private fun showTextResult(path: String) {
        val dialogBinding = ExtractTextDialogBinding.inflateExtractText(layoutInflater)
        val dialog = ToolDialogHelper.createToolDialog(requireContext(), dialogBinding)
        // Both buttons use this content uri rather than the raw path.
        val uri = FileStorage.getInstance().getUriForPath(path)
        dialogBinding.cancelButton.setSingleClickListener {
            dialog.dismiss()
            FileShareHelper.shareTxt(requireContext(), uri)
        }
        dialogBinding.okButton.setSingleClickListener {
            dialog.dismiss()
            FileShareHelper.openTxt(requireContext(), uri)
        }
        dialog.show()
    }

    // Stores the history record of a tool's output file and returns its content uri.
    private suspend fun createData(path: String?, uri: Uri?): Uri? {
        // Without a path nothing is recorded, and the given uri comes back unchanged.
        val filePath = path ?: return uri
        // When no uri is given, one is made from the path by FileStorage.
        val pathUri = uri ?: FileStorage.getInstance().getUriForPath(filePath)
        // The record's display name is the path with its document extension stripped, and its time
        // is the current moment.
        PreferenceSaver.pdfDataDao().insert(
            PdfData(
                0L, filePath, pathUri.toString(), 0, "",
                ImageFileHelper.stripDocumentExtension(filePath), System.currentTimeMillis(), false
            )
        )
        return pathUri
    }
}
