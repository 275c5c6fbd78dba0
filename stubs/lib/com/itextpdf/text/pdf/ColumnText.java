// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class ColumnText {
    /** Writes one line at (x, y), y being the baseline; rotation is in degrees. */
    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase, float x, float y, float rotation) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas.canvas, alignment, phrase.toOpenPdf(), x, y, rotation);
    }
}
