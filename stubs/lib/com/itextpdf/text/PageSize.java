// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);
}
