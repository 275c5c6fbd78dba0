// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.layout;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.TextAlignment;
import com.itextpdf.layout.property.VerticalAlignment;
import com.lowagie.text.pdf.ColumnText;

/** Lays out paragraphs and tables on the pages of a PdfDocument; Helvetica 12 unless set. */
public class Document {
    private final PdfDocument pdf;
    private PdfFont font;
    private float fontSize = 12;

    public Document(PdfDocument pdf) {
        this.pdf = pdf;
    }

    public Document setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Document setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    /** Call before adding anything, as the first page takes them when the first element goes in. */
    public void setMargins(float topMargin, float rightMargin, float bottomMargin, float leftMargin) {
        pdf.toOpenPdf().setMargins(leftMargin, rightMargin, topMargin, bottomMargin);
    }

    public Document add(Paragraph paragraph) {
        flow().add(paragraph.toOpenPdf(font, fontSize, null));
        return this;
    }

    public Document add(Table table) {
        table.addTo(pdf, flow(), font, fontSize);
        return this;
    }

    /** One line with its baseline at (x, y) on the given page; the vertical alignment is not handed on. */
    public Document showTextAligned(Paragraph p, float x, float y, int pageNumber, TextAlignment textAlign,
                                    VerticalAlignment vertAlign, float radAngle) {
        com.lowagie.text.Paragraph phrase = p.toOpenPdf(font, fontSize, textAlign);
        int alignment = phrase.getAlignment();
        float degrees = (float) Math.toDegrees(radAngle);
        pdf.onPage(pageNumber, canvas -> ColumnText.showTextAligned(canvas, alignment, phrase, x, y, degrees));
        return this;
    }

    /** Closes the PdfDocument, which writes the file. */
    public void close() {
        pdf.close();
    }

    private com.lowagie.text.Document flow() {
        com.lowagie.text.Document flow = pdf.toOpenPdf();
        if (!flow.isOpen()) {
            flow.open();
        }
        return flow;
    }
}
