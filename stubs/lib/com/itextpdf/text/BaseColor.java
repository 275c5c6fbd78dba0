// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

import java.awt.Color;

public class BaseColor {
    public static final BaseColor LIGHT_GRAY = new BaseColor(new Color(192, 192, 192));

    private final Color color;

    protected BaseColor(Color color) {
        this.color = color;
    }

    /** Not iText API: the colour OpenPDF takes. */
    public Color toOpenPdf() {
        return color;
    }
}
