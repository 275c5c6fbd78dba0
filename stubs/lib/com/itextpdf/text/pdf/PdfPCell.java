// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;

public class PdfPCell {
    final com.lowagie.text.pdf.PdfPCell cell;

    public PdfPCell() {
        cell = new com.lowagie.text.pdf.PdfPCell();
    }

    public PdfPCell(Phrase phrase) {
        cell = new com.lowagie.text.pdf.PdfPCell(phrase.toOpenPdf());
    }

    /** With fit true the image is scaled to the cell's width. */
    public PdfPCell(Image image, boolean fit) {
        cell = new com.lowagie.text.pdf.PdfPCell(image.toOpenPdf(), fit);
    }

    /** Puts the cell in composite mode: a phrase given before is then dropped, as in iText. */
    public void addElement(Element element) {
        cell.addElement(element.toOpenPdf());
    }

    public void setPhrase(Phrase phrase) {
        cell.setPhrase(phrase.toOpenPdf());
    }

    public void setBorder(int border) {
        cell.setBorder(border);
    }

    public void setBorderColor(BaseColor color) {
        cell.setBorderColor(color.toOpenPdf());
    }

    public void setBorderWidthLeft(float width) {
        cell.setBorderWidthLeft(width);
    }

    public void setBorderWidthRight(float width) {
        cell.setBorderWidthRight(width);
    }

    public void setPadding(float padding) {
        cell.setPadding(padding);
    }

    public void setPaddingTop(float padding) {
        cell.setPaddingTop(padding);
    }

    public void setHorizontalAlignment(int alignment) {
        cell.setHorizontalAlignment(alignment);
    }

    public void setVerticalAlignment(int alignment) {
        cell.setVerticalAlignment(alignment);
    }
}
