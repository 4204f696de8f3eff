/*
 * Stand-in for the maker's images-to-PDF library (com.sysalor.pdfimages), not served. createPdf
 * writes one A4 page per image, in list order, each image scaled to fit and centred, with OpenPDF.
 */
package com.sysalor.pdfimages;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.sysalor.pdfimages.model.ImageToPDFOptions;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CreatePdfUtil {
    public static ImageToPDFOptions createDefaultOptions() {
        return new ImageToPDFOptions();
    }

    /** Blocks until the file is written; false when there is no image or any image fails. */
    public static boolean createPdf(ImageToPDFOptions options) {
        if (options.getImagesUri() == null || options.getImagesUri().isEmpty()) return false;
        Rectangle page = PageSize.A4;
        Document document = new Document(page, 0, 0, 0, 0);
        try (OutputStream out = new FileOutputStream(options.getOutFilePath())) {
            PdfWriter.getInstance(document, out);
            document.open();
            for (String path : options.getImagesUri()) {
                Image image = Image.getInstance(path);
                image.scaleToFit(page.getWidth(), page.getHeight());
                image.setAbsolutePosition((page.getWidth() - image.getScaledWidth()) / 2,
                        (page.getHeight() - image.getScaledHeight()) / 2);
                document.newPage();
                document.add(image);
            }
            document.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
