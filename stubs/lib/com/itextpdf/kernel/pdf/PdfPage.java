// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;

public class PdfPage {
    private final PdfDocument document;
    final int number;

    PdfPage(PdfDocument document, int number) {
        this.document = document;
        this.number = number;
    }

    /** Every page is A4, the default size. */
    public Rectangle getPageSize() {
        com.lowagie.text.Rectangle a4 = com.lowagie.text.PageSize.A4;
        return new Rectangle(a4.getLeft(), a4.getBottom(), a4.getWidth(), a4.getHeight());
    }

    public PdfDocument getDocument() {
        return document;
    }
}
