/*
 * Turns one image stream into bytes that BitmapFactory can read. The imageAsBytes getter reads the
 * stream dictionary's Filter, Width, Height and BitsPerComponent. It asks components for the
 * samples per pixel of the color space. It then either returns the stream's bytes or rebuilds the
 * pixels into an Android Bitmap and compresses that.
 */
package ab

import android.graphics.Bitmap
import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfArray
import com.lowagie.text.pdf.PdfDictionary
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfObject
import com.lowagie.text.pdf.PdfReader
import java.io.ByteArrayOutputStream

/**
 * The picture of a PDF image stream as bytes that BitmapFactory can decode (OpenPDF has no such
 * class). A JPEG stream (DCTDecode) comes out as stored; 8-bit gray or RGB pixels are written as
 * PNG; any other stream comes out decoded, which BitmapFactory refuses.
 */
class PdfImageObject(private val stream: PRStream) {

    /**
     * Nothing is cached, so each read decodes the stream again and, on the pixel path, encodes a
     * new PNG.
     */
    val imageAsBytes: ByteArray
        get() {
            // Only a lone DCTDecode name matches here. A filter array such as [/FlateDecode
            // /DCTDecode] is a PdfArray, so it falls through to the decoded path.
            if (stream.getDirectObject(PdfName.FILTER) == PdfName.DCTDECODE) {
                return PdfReader.getStreamBytesRaw(stream)
            }
            val data = PdfReader.getStreamBytes(stream)
            // A missing Width or Height becomes 0, which the check below answers by returning the
            // decoded bytes unchanged. A missing BitsPerComponent is taken as 8.
            val width = stream.getAsNumber(PdfName.WIDTH)?.intValue() ?: 0
            val height = stream.getAsNumber(PdfName.HEIGHT)?.intValue() ?: 0
            val bits = stream.getAsNumber(PdfName.BITSPERCOMPONENT)?.intValue() ?: 8
            val components = components(stream.getDirectObject(PdfName.COLORSPACE))
            // This guard protects the index math below. For example, a 4×2 RGB image needs 4·2·3 =
            // 24 bytes, and a shorter buffer is returned as it is. Indexed, CMYK and 1-bit images
            // also leave here.
            if (bits != 8 || components == 0 || width <= 0 || height <= 0 || data.size < width * height * components) {
                return data
            }
            // Rows of 8-bit samples have no padding, so pixel i starts at byte i * components.
            val pixels = IntArray(width * height) { i ->
                val o = i * components
                // The mask turns the signed byte into 0..255. For gray, that one sample feeds r, g
                // and b. RGB bytes 0x10, 0x20, 0x30 become the opaque pixel 0xFF102030.
                val r = data[o].toInt() and 0xff
                val g = if (components == 3) data[o + 1].toInt() and 0xff else r
                val b = if (components == 3) data[o + 2].toInt() and 0xff else r
                (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
            val out = ByteArrayOutputStream()
            // PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, out)
            return out.toByteArray()
        }

    /** Samples per pixel for gray and RGB color spaces (ICC-based ones included), else 0. */
    private fun components(colorSpace: PdfObject?): Int {
        val n = when {
            colorSpace == PdfName.DEVICEGRAY -> 1
            colorSpace == PdfName.DEVICERGB -> 3
            // The second element of an ICCBased array is the profile stream, resolved in case it
            // is an indirect reference. Its /N gives the sample count.
            colorSpace is PdfArray && colorSpace.getAsName(0) == PdfName.ICCBASED ->
                (PdfReader.getPdfObject(colorSpace.getPdfObject(1)) as? PdfDictionary)?.getAsNumber(PdfName.N)?.intValue() ?: 0
            else -> 0
        }
        // An ICC profile with N = 4 gives 0 here, which sends the image back undecoded.
        return if (n == 1 || n == 3) n else 0
    }
}
