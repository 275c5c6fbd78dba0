// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;

/**
 * Forwards each drawing call to a wrapped OpenPDF canvas.
 */
public class PdfContentByte {
    final com.lowagie.text.pdf.PdfContentByte canvas;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte canvas) {
        this.canvas = canvas;
    }

    public void setColorStroke(BaseColor color) {
        canvas.setColorStroke(color.toOpenPdf());
    }

    public void moveTo(float x, float y) {
        canvas.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        canvas.lineTo(x, y);
    }

    public void closePathStroke() {
        canvas.closePathStroke();
    }
}
