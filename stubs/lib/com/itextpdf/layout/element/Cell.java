// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.property.TextAlignment;
import com.itextpdf.layout.property.VerticalAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;
import java.util.List;

/** A table cell; by default, as in iText, 2 pt padding and a 0.5 pt black border on each side. */
public class Cell {
    final int rowspan;
    final int colspan;
    private final List<Object> content = new ArrayList<>();
    private Float fontSize;
    private TextAlignment textAlignment;
    private VerticalAlignment verticalAlignment;
    private float minHeight;
    private float paddingTop = 2;
    private float paddingRight = 2;
    private float paddingBottom = 2;
    private float paddingLeft = 2;
    private float borderTop = 0.5f;
    private float borderRight = 0.5f;
    private float borderBottom = 0.5f;
    private float borderLeft = 0.5f;

    public Cell() {
        this(1, 1);
    }

    public Cell(int rowspan, int colspan) {
        this.rowspan = rowspan;
        this.colspan = colspan;
    }

    public Cell add(Paragraph paragraph) {
        content.add(paragraph);
        return this;
    }

    public Cell add(Image image) {
        content.add(image);
        return this;
    }

    public Cell setPadding(float padding) {
        paddingTop = padding;
        paddingRight = padding;
        paddingBottom = padding;
        paddingLeft = padding;
        return this;
    }

    public Cell setPaddingLeft(float padding) {
        paddingLeft = padding;
        return this;
    }

    /** Border.NO_BORDER removes the border on all sides. */
    public Cell setBorder(Border border) {
        float width = border == null ? 0 : border.getWidth();
        borderTop = width;
        borderRight = width;
        borderBottom = width;
        borderLeft = width;
        return this;
    }

    public Cell setBorderBottom(Border border) {
        borderBottom = border == null ? 0 : border.getWidth();
        return this;
    }

    /** Applies to the paragraphs in the cell that set no size of their own. */
    public Cell setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    /** Applies to the paragraphs in the cell that set no alignment of their own. */
    public Cell setTextAlignment(TextAlignment alignment) {
        textAlignment = alignment;
        return this;
    }

    public Cell setVerticalAlignment(VerticalAlignment alignment) {
        verticalAlignment = alignment;
        return this;
    }

    public Cell setMinHeight(float minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    /** Not handed on: OpenPDF sizes a cell by its column only. */
    public Cell setMaxWidth(float maxWidth) {
        return this;
    }

    /** Not handed on: iText, too, leaves margins of table cells out. */
    public Cell setMargin(float margin) {
        return this;
    }

    /** The narrowest the cell can be without breaking a word or squeezing an image. */
    float minWidth(PdfFont inheritedFont, float inheritedSize) {
        float size = fontSize != null ? fontSize : inheritedSize;
        float widest = 0;
        for (Object element : content) {
            widest = Math.max(widest, element instanceof Paragraph
                    ? ((Paragraph) element).minWidth(inheritedFont, size)
                    : ((Image) element).toOpenPdf().getScaledWidth());
        }
        return widest + paddingLeft + paddingRight + (borderLeft + borderRight) / 2;
    }

    PdfPCell toOpenPdf(PdfFont inheritedFont, float inheritedSize) {
        PdfPCell cell = new PdfPCell();
        cell.setRowspan(rowspan);
        cell.setColspan(colspan);
        float size = fontSize != null ? fontSize : inheritedSize;
        for (Object element : content) {
            if (element instanceof Paragraph) {
                cell.addElement(((Paragraph) element).toOpenPdf(inheritedFont, size, textAlignment));
            } else {
                cell.addElement(((Image) element).toOpenPdf());
            }
        }
        cell.setPaddingTop(paddingTop);
        cell.setPaddingRight(paddingRight);
        cell.setPaddingBottom(paddingBottom);
        cell.setPaddingLeft(paddingLeft);
        cell.setBorder((borderTop > 0 ? Rectangle.TOP : 0) | (borderRight > 0 ? Rectangle.RIGHT : 0)
                | (borderBottom > 0 ? Rectangle.BOTTOM : 0) | (borderLeft > 0 ? Rectangle.LEFT : 0));
        cell.setBorderWidthTop(borderTop);
        cell.setBorderWidthRight(borderRight);
        cell.setBorderWidthBottom(borderBottom);
        cell.setBorderWidthLeft(borderLeft);
        if (verticalAlignment != null) {
            cell.setVerticalAlignment(verticalAlignment == VerticalAlignment.MIDDLE ? Element.ALIGN_MIDDLE : Element.ALIGN_BOTTOM);
        }
        cell.setMinimumHeight(minHeight);
        return cell;
    }
}
