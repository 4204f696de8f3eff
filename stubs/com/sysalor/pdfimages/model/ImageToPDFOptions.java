/* Stand-in for the maker's images-to-PDF options (com.sysalor.pdfimages), not served: see CreatePdfUtil. */
package com.sysalor.pdfimages.model;

import java.util.ArrayList;
import java.util.List;

public class ImageToPDFOptions {
    private List<String> imagesUri = new ArrayList<>();
    private String outFilePath;

    public List<String> getImagesUri() {
        return imagesUri;
    }

    public void setImagesUri(List<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    public String getOutFilePath() {
        return outFilePath;
    }

    public void setOutFilePath(String outFilePath) {
        this.outFilePath = outFilePath;
    }
}
