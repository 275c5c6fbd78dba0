// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.List;

/** Cells filled row by row into columns of the given widths in points. */
public class Table {
    private final float[] columnWidths;
    private final List<Cell> cells = new ArrayList<>();
    private int fixedPage;
    private float fixedLeft;
    private float fixedBottom;
    private float fixedWidth;

    public Table(float[] pointColumnWidths) {
        columnWidths = pointColumnWidths;
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    /** Puts the table on page pageNumber with its lower left corner at (left, bottom), outside the flow. */
    public Table setFixedPosition(int pageNumber, float left, float bottom, float width) {
        fixedPage = pageNumber;
        fixedLeft = left;
        fixedBottom = bottom;
        fixedWidth = width;
        return this;
    }

    /**
     * Not iText API: hands the table on to OpenPDF, into the flow (as wide as its columns, at
     * most the width between the margins) or, after setFixedPosition, onto its page of pdf.
     */
    public void addTo(PdfDocument pdf, com.lowagie.text.Document flow, PdfFont font, float fontSize) {
        float available = fixedPage == 0 ? flow.right() - flow.left() : fixedWidth;
        float[] widths = widths(font, fontSize, available);
        PdfPTable table = new PdfPTable(widths);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        for (Cell cell : cells) {
            table.addCell(cell.toOpenPdf(font, fontSize));
        }
        // iText shows a last row that is not full; OpenPDF would drop it.
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.completeRow();
        if (fixedPage == 0) {
            float total = 0;
            for (float width : widths) {
                total += width;
            }
            table.setWidthPercentage(Math.min(100f, 100f * total / available));
            flow.add(table);
        } else {
            table.setTotalWidth(fixedWidth);
            table.setLockedWidth(true);
            float left = fixedLeft;
            float top = fixedBottom + table.getTotalHeight();
            pdf.onPage(fixedPage, canvas -> table.writeSelectedRows(0, -1, left, top, canvas));
        }
    }

    /**
     * The column widths asked for, widened where a cell's longest word or image needs it and,
     * like iText, taken back from the other columns' spare width when that is too wide.
     */
    private float[] widths(PdfFont font, float fontSize, float available) {
        int columns = columnWidths.length;
        float[] min = new float[columns];
        int[] taken = new int[columns];
        int column = 0;
        for (Cell cell : cells) {
            while (column >= columns || taken[column] > 0) {
                if (column >= columns) {
                    column = 0;
                    for (int i = 0; i < columns; i++) {
                        taken[i] = Math.max(0, taken[i] - 1);
                    }
                } else {
                    column++;
                }
            }
            if (cell.colspan == 1) {
                min[column] = Math.max(min[column], cell.minWidth(font, fontSize));
            }
            for (int i = column; i < Math.min(columns, column + cell.colspan); i++) {
                taken[i] = cell.rowspan;
            }
            column += cell.colspan;
        }
        float[] widths = new float[columns];
        float total = 0;
        float spare = 0;
        for (int i = 0; i < columns; i++) {
            widths[i] = Math.max(columnWidths[i], min[i]);
            total += widths[i];
            spare += widths[i] - min[i];
        }
        if (total > available && spare > 0) {
            float cut = Math.min(1f, (total - available) / spare);
            for (int i = 0; i < columns; i++) {
                widths[i] -= (widths[i] - min[i]) * cut;
            }
        }
        return widths;
    }
}
