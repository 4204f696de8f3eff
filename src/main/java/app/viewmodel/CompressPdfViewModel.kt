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
import ab.q_2
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import log.Logger
import oa.m2_2
import oa.o0_2
import oa.o3_2
import oa.p2_2
import oa.w3_2

class CompressPdfViewModel : BaseViewModel() {
    private val resultData: MutableLiveData<String> = MutableLiveData<String>()
    val result: LiveData<String> = resultData

    /**
     * On success result receives outputPath; failures from compression, URI lookup or crateData
     * reach error instead.
     */
    fun compress(
        context: Context,
        inputPath: String?,
        outputPath: String,
        quality: Int,
        crateData: suspend (String, Uri) -> Uri?
    ) {
        async(resultData) {
            Logger.instance.d(
                "CompressPdfViewModel-->", "inputPath:$inputPath,outputPath:$outputPath,quality:$quality"
            )
            // compressFile returns outputPath unchanged, so the URI, crateData and the media scan
            // all refer to the written file.
            val path = compressFile(inputPath, outputPath, quality)
            val uri = ImageFileHelper.instance.getFileUriForPath(context, path)
            val data = crateData(path, uri)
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
     * after that is pdf.j() called.
     */
    private fun compressFile(inputPath: String?, outputPath: String, quality: Int): String {
        val pdf = o3_2(inputPath)
        compressImages(pdf, quality)
        saveDocument(pdf, outputPath)
        pdf.j()
        return outputPath
    }

    private fun compressImages(pdf: o3_2, quality: Int) {
        val count = pdf.W()
        // Visits every index below pdf.W(); null entries and those for which S() is false are
        // skipped.
        for (i in 0 until count) {
            val obj = pdf.I(i)
            if (obj != null && obj.S()) {
                compressImage(obj as o0_2, quality)
            }
        }
        pdf.C0()
    }

    // Re-encodes a matching image stream as JPEG at the given quality
    private fun compressImage(obj: o0_2, quality: Int) {
        val fk = obj.a0(m2_2.Ke)

        val l = obj.Y()
        System.out.println(l)

        // Only streams whose m2_2.Ke entry matches m2_2.N8 are re-encoded; all others keep their
        // original bytes.
        if (fk != null && fk.toString() == m2_2.N8.toString()) {
            val decoder = q_2(obj)
            val data: ByteArray = decoder.c()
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

            // The stream is emptied and refilled with the JPEG bytes, then seven n0 entries are
            // written, including width, height and the constant 8.
            obj.clear()
            obj.A0(stream.toByteArray(), false, 9)
            obj.n0(m2_2.Sf, m2_2.ih)
            obj.n0(m2_2.Ke, m2_2.N8)
            obj.n0(m2_2.b7, m2_2.s5)
            obj.n0(m2_2.Rg, p2_2(width))
            obj.n0(m2_2.p8, p2_2(height))
            obj.n0(m2_2.C3, p2_2(8))
            obj.n0(m2_2.E4, m2_2.J5)
        }
    }

    /**
     * The output stream is opened here and handed to w3_2; c() is called before a().
     */
    private fun saveDocument(pdf: o3_2, outputPdf: String?) {
        val writer = w3_2(pdf, FileOutputStream(outputPdf))
        writer.c()
        writer.a()
    }
}
