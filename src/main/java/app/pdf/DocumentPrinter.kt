/*
 * Sends a document to the Android print framework: each method looks up PrintManager from the
 * activity, wraps the source in a PdfPrintAdapter and starts a job named printJobName.
 */
package app.pdf

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.print.PrintManager
import app.pdf.ui.PdfPrintAdapter

/**
 * 文档打印器
 * 提供PDF文档打印功能
 */
@SuppressLint("StaticFieldLeak")
object DocumentPrinter {
    private val printJobName = "OcrScanner - print"

    /**
     * 打印PDF文档（通过URI）
     */
    fun printPdf(activity: Activity, filePath: Uri) {
        val printManager = (activity.getSystemService(Context.PRINT_SERVICE) as PrintManager)
        val printAdapter = PdfPrintAdapter(fileUri = filePath)
        // Passing null PrintAttributes lets the print framework apply its own defaults.
        printManager.print(printJobName, printAdapter, null)
    }

    /**
     * 打印文件（通过路径）
     */
    fun printFile(activity: Activity, filePath: String) {
        val printManager = (activity.getSystemService(Context.PRINT_SERVICE) as PrintManager)
        // Path-based counterpart of printPdf; only the adapter constructor differs.
        val printAdapter = PdfPrintAdapter(filePath)
        printManager.print(printJobName, printAdapter, null)
    }
}
