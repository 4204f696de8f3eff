package app.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.ImageFileHelper
import app.media.MediaScanner
import ab.PdfImageObject
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import log.Logger
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfNumber
import com.lowagie.text.pdf.PdfStamper

class CompressPdfViewModel : BaseViewModel() {
    private val resultData: MutableLiveData<String> = MutableLiveData<String>()
    val result: LiveData<String> = resultData

    /**
     * On success result receives outputPath; failures from compression, URI lookup or createData
     * reach error instead.
     */
    fun compress(
        context: Context,
        inputPath: String?,
        outputPath: String,
        quality: Int,
        createData: suspend (String, Uri) -> Uri?
    ) {
        runAsync(resultData) {
            Logger.instance.d(
                "CompressPdfViewModel-->", "inputPath:$inputPath,outputPath:$outputPath,quality:$quality"
            )
            // compressFile returns outputPath unchanged, so the URI, createData and the media scan
            // all refer to the written file.
            val path = compressFile(inputPath, outputPath, quality)
            val uri = ImageFileHelper.getFileUriForPath(context, path)
            val data = createData(path, uri)
            Logger.instance.d("CompressPdfViewModel-->", "data:$data")
            // A failed media scan is ignored so the compressed file is still reported as the
            // result.
            try {
                val result = MediaScanner.scanMediaFile(context, path)
                Logger.instance.d("CompressPdfViewModel-->", "result:$result")
            } catch (e: Exception) {

            }
            path
        }
    }

    /**
     * Images are rewritten in memory first, then the document is saved to outputPath, and only
     * after that, or after a failure, is pdf.close() called.
     */
    private fun compressFile(inputPath: String?, outputPath: String, quality: Int): String {
        val pdf = PdfReader(inputPath)
        try {
            compressImages(pdf, quality)
            saveDocument(pdf, outputPath)
        } finally {
            pdf.close()
        }
        return outputPath
    }

    private fun compressImages(pdf: PdfReader, quality: Int) {
        val count = pdf.xrefSize
        // Visits every index below pdf.xrefSize; null entries and those that are not streams are
        // skipped.
        for (i in 0 until count) {
            val obj = pdf.getPdfObject(i)
            if (obj != null && obj.isStream) {
                compressImage(obj as PRStream, quality)
            }
        }
        pdf.removeUnusedObjects()
    }

    // Re-encodes a matching image stream as JPEG at the given quality
    private fun compressImage(obj: PRStream, quality: Int) {
        val subtype = obj.get(PdfName.SUBTYPE)

        System.out.println(obj.length)

        // Only streams whose Subtype is Image are re-encoded; all others keep their
        // original bytes.
        if (subtype != null && subtype.toString() == PdfName.IMAGE.toString()) {
            val data = PdfImageObject(obj).imageAsBytes
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)

            // Bytes that BitmapFactory cannot decode leave the stream untouched.
            if (bitmap == null) {
                return
            }

            val width = bitmap.width
            val height = bitmap.height

            // The copy keeps the decoded width and height, so the sizes written below match the
            // new image data.
            val bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap2)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val stream = ByteArrayOutputStream()
            // quality goes straight to Bitmap.compress, which expects 0 to 100; lower values give
            // smaller, lossier output.
            bitmap2.compress(Bitmap.CompressFormat.JPEG, quality, stream)

            // The stream is emptied and refilled with the JPEG bytes, then seven entries are
            // written, including width, height and the constant 8.
            obj.clear()
            obj.setData(stream.toByteArray(), false, 9)
            obj.put(PdfName.TYPE, PdfName.XOBJECT)
            obj.put(PdfName.SUBTYPE, PdfName.IMAGE)
            obj.put(PdfName.FILTER, PdfName.DCTDECODE)
            obj.put(PdfName.WIDTH, PdfNumber(width))
            obj.put(PdfName.HEIGHT, PdfNumber(height))
            obj.put(PdfName.BITSPERCOMPONENT, PdfNumber(8))
            obj.put(PdfName.COLORSPACE, PdfName.DEVICERGB)
        }
    }

    /**
     * The output stream is opened here and handed to PdfStamper; setFullCompression() is called before close().
     */
    private fun saveDocument(pdf: PdfReader, outputPdf: String?) {
        FileOutputStream(outputPdf).use { out ->
            val writer = PdfStamper(pdf, out)
            writer.setFullCompression()
            writer.close()
        }
    }
}
