/*
 * Passes an existing PDF, read from a file path or a content URI, to the Android print framework
 * unchanged. The framework calls onLayout first, which names the job after the path, and then
 * onWrite, which streams the source bytes into the destination descriptor it is given. No pages
 * are rendered here. Any failure is logged and reported to the write callback with the exception
 * message.
 */
package app.pdf.ui

import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.sysalor.pdf.App
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Either argument may be left out, and onWrite uses a non-empty filePath before it tries fileUri.
 */
class PdfPrintAdapter(private val filePath: String? = null, private val fileUri: Uri? = null) : PrintDocumentAdapter() {

    override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, signal: CancellationSignal?, callback: LayoutResultCallback?, extras: Bundle?) {
        //Create a print job named after the file
        if (signal?.isCanceled == true) {
            callback?.onLayoutCancelled()
            return
        }

        val pdi = PrintDocumentInfo.Builder(getJobName())
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()

        // The true flag marks the layout as changed.
        callback?.onLayoutFinished(pdi, true)
    }

    private fun getJobName(): String{
        // Takes the text after the last separator, so "/sdcard/docs/report.pdf" gives
        // "report.pdf". A null path or any exception falls back to the current time in
        // milliseconds.
        try {
            return filePath?.split(File.separator)
                ?.toTypedArray()
                ?.let { it[it.size - 1] } ?: System.currentTimeMillis().toString()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return System.currentTimeMillis().toString()
    }
    //Write the document, which in this case is the source file
    override fun onWrite(pages: Array<out PageRange>?, destination: ParcelFileDescriptor?, cancellationSignal: CancellationSignal?, callback: WriteResultCallback?) {
        var input: InputStream? = null
        var output: FileOutputStream? = null

        try {
            //Open the file as a stream, and copy all the data to the provided
            //destination
            input = when {
                !filePath.isNullOrEmpty() -> {
                    FileInputStream(filePath)
                }
                fileUri != null -> {
                    App.application.contentResolver.openInputStream(fileUri)
                }
                else -> {
                    null
                }
            }
            // A null destination throws here, and the generic Exception branch reports it as a
            // failed write.
            output = FileOutputStream(destination!!.fileDescriptor)

            val buf = ByteArray(1024)
            var bytesRead = 0
            input?.let {
                // Copies in 1024-byte chunks until read returns -1 at end of stream, and writes
                // only the bytes actually read each time.
                while (input.read(buf).also { bytesRead = it } > 0) {
                    output.write(buf, 0, bytesRead)
                }
            }

            // All pages are reported because the whole source file was copied.
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (fnfe: FileNotFoundException) {
            fnfe.printStackTrace()
            callback?.onWriteFailed(fnfe.message)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onWriteFailed(e.message)
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
