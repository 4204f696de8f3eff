package com.sysalor.pdf.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject

class PdfSelectFragment : Fragment() {
    private val viewModel by viewModels<MainViewModel>()

    // Binds the fragment's view on first access and sets this fragment as lifecycle owner.
    private val binding by binding<FragmentPdfSelectBinding>()

    /**
     * Must be injected before crateData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fileHelper: FileHelper

    /**
     * Created on first access and kept by the fragment, so a recreated view reuses the same
     * adapter.
     */
    private val fileAdapter by lazy {
        FileAdapter(::showConfirm, ::compress, ::extractText, ::extractImages)
    }

    /**
     * Registered while the fragment is constructed, because the Activity Result API throws if
     * registration happens once the fragment is started.
     */
    private val pdfSelectFileLauncher = registerForActivityResult(MultiplePdfSelectPicker()) { pdfUris ->
        if (pdfUris.isNotEmpty()) {
            viewModel.insert(pdfUris, ::crateData)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView<FragmentPdfSelectBinding>(R.layout.fragment_pdf_select, inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.fileList.layoutManager = LinearLayoutManager(requireContext())
        binding.fileList.adapter = fileAdapter

        binding.selectPdf.setOnClickListener {
            pdfSelectFileLauncher.selectLauncher()
        }
    }

    private fun showConfirm() {
        viewModel.confirm()
    }

    private fun compress(path: String, size: Long) {
        viewModel.compress(path, size)
    }

    private fun extractText(path: String) {
        viewModel.extractText(path)
    }

    private fun extractImages(path: String) {
        viewModel.extractImages(path)
    }

    private suspend fun crateData(name: String, uri: Uri): Uri = iOScope {
        fileHelper.createFile(name, uri)
    }
}
