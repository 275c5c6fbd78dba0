// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter writer;
    private PdfContentByte directContent;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) {
        return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.toOpenPdf(), os));
    }

    public void setLinearPageMode() {
        writer.setLinearPageMode();
    }

    public void setFullCompression() {
        writer.setFullCompression();
    }

    /** The canvas over the current page; call it after Document.open(). */
    public PdfContentByte getDirectContent() {
        if (directContent == null) {
            directContent = new PdfContentByte(writer.getDirectContent());
        }
        return directContent;
    }
}
