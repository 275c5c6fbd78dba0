// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.layout.borders;

/** A black solid line of the given width. */
public class SolidBorder extends Border {
    public SolidBorder(float width) {
        super(width);
    }
}
