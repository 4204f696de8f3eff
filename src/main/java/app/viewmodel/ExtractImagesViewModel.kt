/*
 * Pulls every image stream out of a PDF, decodes each to a bitmap and writes it as a numbered PNG
 * into an output folder, and can later copy those PNGs into the media store. extractImages runs
 * extractImagesFromPdf through runAsync with mutableImages, which is exposed read-only as images.
 * The returned paths are meant to be passed to saveImagesToGallery, which reports through
 * saveStatus and deletes each local file once its copy succeeds.
 */
package app.viewmodel

import ab.PdfImageObject
import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.ImageFileHelper
import java.io.File
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfReader

class ExtractImagesViewModel : BaseViewModel() {

    /**
     * 解析的图片
     */
    private val mutableImages = MutableLiveData<ArrayList<String>>()
    val images: LiveData<ArrayList<String>>
        get() = mutableImages

    /**
     * 保存到图库的结果
     */
    private val mutableSaveStatus = MutableLiveData<Boolean>()
    val saveStatus: LiveData<Boolean>
        get() = mutableSaveStatus

    fun extractImages(pdfPath: String, folderOut: String, outPutPrefix: String) {
        runAsync(mutableImages) {
            extractImagesFromPdf(pdfPath, folderOut, outPutPrefix)
        }
    }

    fun extractImagesFromPdf(
            pdfPath: String,
            folderOut: String,
            outPutPrefix: String
    ): ArrayList<String> {
        val images = ArrayList<String>()
        val reader = PdfReader(pdfPath)
        val total = reader.xrefSize
        var index = 0
        try {
            // Walks every object number from 1 through xrefSize rather than going page by page, so
            // any image stream in the cross-reference table is found, in object order; null and
            // non-stream objects are skipped.
            for (i in 1..total) {
                val obj = reader.getPdfObject(i)
                if (obj != null && obj.isStream) {
                    val dictionary = obj as PRStream
                    val subtype = dictionary.get(PdfName.SUBTYPE)
                    // Compared as strings because get returns a generic PdfObject, so only streams
                    // whose subtype equals the image name go on to decoding.
                    if (subtype != null && subtype.toString() == PdfName.IMAGE.toString()) {
                        val imgByte = PdfImageObject(dictionary).imageAsBytes
                        val bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.size)
                        // Numbering uses the count of images saved so far plus one, so with prefix
                        // "doc" the first saved image is doc_1 even if earlier saves returned
                        // null.
                        val fileName = outPutPrefix + "_" + (index + 1)
                        val path = ImageFileHelper.saveBitmapAsPng(folderOut, fileName, bitmap)
                        // 只有保存成功才递增序号
                        path?.let {
                            images.add(path)
                            index++
                        }
                    }
                }
            }
        } finally {
            // The reader is closed even when decoding or saving throws; the exception still leaves
            // this method.
            reader.close()
        }
        return images
    }

    fun saveImagesToGallery(context: Context, images: List<String>) {
        runAsync(mutableSaveStatus) {
            // Stops at the first image the media store rejects and returns false; images before it
            // are already copied and deleted, and later ones are left alone. An empty list gives
            // true.
            for (it in images) {
                val contentResolver = context.contentResolver
                val uri = ImageFileHelper.saveImageToMediaStore(contentResolver, it)
                if (uri == null) {
                    return@runAsync false
                } else {
                    //成功保存到图库后，删除文件
                    val file = File(it)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            return@runAsync true

        }
    }
}
