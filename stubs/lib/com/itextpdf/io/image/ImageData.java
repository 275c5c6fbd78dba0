// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.io.image;

/** A decoded image, shared by the layout Images made from it. */
public class ImageData {
    private final com.lowagie.text.Image image;

    ImageData(com.lowagie.text.Image image) {
        this.image = image;
    }

    /** Not iText API: the OpenPDF image this one hands on to. */
    public com.lowagie.text.Image toOpenPdf() {
        return image;
    }
}
