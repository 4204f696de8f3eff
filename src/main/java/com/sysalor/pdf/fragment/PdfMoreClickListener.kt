/*
 * Carries out the rename and delete actions of the per-file menu for one PdfData, writing changes
 * through HistoryFragment's view models. A rename moves the file into the PDF files directory and
 * updates the record's name, path and uri. It then runs a media scan on IO and toggles
 * refreshState so the list reloads. A delete removes the record first, then the file if present.
 */
package com.sysalor.pdf.fragment

import androidx.lifecycle.lifecycleScope
import com.sysalor.datasource.pdf.bean.PdfData
import app.pdf.FileStorage
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import toast.ToastHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import task.RenameListener

class PdfMoreClickListener(val data: PdfData, val fragment: HistoryFragment) : RenameListener {

    override fun renameFile(name: String) {
        // The extension is kept only for ".txt"; for example, renaming "a.txt" to "b" gives
        // "b.txt", while any other path gets ".pdf".
        val suffix = if (!data.path.endsWith(".txt")) ".pdf" else ".txt"
        val newPath = FileStorage.getInstance().getFilesPdfDir() + File.separator + name + suffix

        // A failed rename leaves the file and its record as they were.
        if (!File(data.path).renameTo(File(newPath))) {
            ToastHelper.show(R.string.file_rename_fail)
            return
        }

        // The record is changed in place only after the disk rename succeeded, so its name, path
        // and uri agree.
        data.pdfName = name
        data.path = newPath
        data.pathUri = FileStorage.getInstance().getUriForPath(newPath).toString()
        fragment.pdfViewModel.updatePdfData(data)

        // The media scan runs on IO, then refreshState is toggled on the main thread to reload the
        // list.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            FileStorage.getInstance().scanMediaFile(fragment.requireContext(), data.path)

            withContext(Dispatchers.Main) {
                fragment.editorViewModel.toggleRefresh()
            }
        }
    }

    /**
     * Removes the record first; a file that no longer exists is skipped.
     */
    override fun onDelete() {
        fragment.pdfViewModel.deletePdfDataById(data.id)
        val file = File(data.path)
        if (file.exists()) {
            file.delete()
        }
    }

}
