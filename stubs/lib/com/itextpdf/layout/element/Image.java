// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.layout.property.HorizontalAlignment;

public class Image {
    private final com.lowagie.text.Image image;

    public Image(ImageData imageData) {
        image = com.lowagie.text.Image.getInstance(imageData.toOpenPdf());
    }

    public Image setWidth(float width) {
        image.scaleAbsoluteWidth(width);
        return this;
    }

    public Image setHeight(float height) {
        image.scaleAbsoluteHeight(height);
        return this;
    }

    /** CENTER is the only alignment the app asks for. */
    public Image setHorizontalAlignment(HorizontalAlignment alignment) {
        image.setAlignment(com.lowagie.text.Image.MIDDLE);
        return this;
    }

    com.lowagie.text.Image toOpenPdf() {
        return image;
    }
}
