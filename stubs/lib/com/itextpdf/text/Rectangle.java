// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

/** A page size; NO_BORDER is the border value for a cell without borders. */
public class Rectangle {
    public static final int NO_BORDER = com.lowagie.text.Rectangle.NO_BORDER;

    final com.lowagie.text.Rectangle rectangle;

    Rectangle(com.lowagie.text.Rectangle rectangle) {
        this.rectangle = rectangle;
    }
}
