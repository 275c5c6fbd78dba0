// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;

/** Path operations on one page, drawn over it when the document closes. */
public class PdfCanvas {
    private final PdfDocument document;
    private final int pageNum;

    public PdfCanvas(PdfPage page) {
        document = page.getDocument();
        pageNum = document.getPageNumber(page);
    }

    public PdfCanvas moveTo(double x, double y) {
        document.onPage(pageNum, canvas -> canvas.moveTo((float) x, (float) y));
        return this;
    }

    public PdfCanvas lineTo(double x, double y) {
        document.onPage(pageNum, canvas -> canvas.lineTo((float) x, (float) y));
        return this;
    }

    public PdfCanvas closePathStroke() {
        document.onPage(pageNum, canvas -> canvas.closePathStroke());
        return this;
    }
}
