// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Element;

public class PdfPTable implements Element {
    private final com.lowagie.text.pdf.PdfPTable table;

    public PdfPTable(int numColumns) {
        table = new com.lowagie.text.pdf.PdfPTable(numColumns);
    }

    /** The cell is copied, so one cell can be added more than once. */
    public void addCell(PdfPCell cell) {
        table.addCell(cell.cell);
    }

    /** Relative widths, one per column. */
    public void setWidths(int[] relativeWidths) {
        table.setWidths(relativeWidths);
    }

    public void setWidthPercentage(float widthPercentage) {
        table.setWidthPercentage(widthPercentage);
    }

    public void setHorizontalAlignment(int alignment) {
        table.setHorizontalAlignment(alignment);
    }

    public void setSpacingBefore(float spacing) {
        table.setSpacingBefore(spacing);
    }

    public void setFooterRows(int footerRows) {
        table.setFooterRows(footerRows);
    }

    @Override
    public com.lowagie.text.pdf.PdfPTable toOpenPdf() {
        return table;
    }
}
