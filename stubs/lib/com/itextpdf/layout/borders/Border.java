// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.layout.borders;

/** A cell side's border; NO_BORDER (null) draws none. */
public abstract class Border {
    public static final Border NO_BORDER = null;

    private final float width;

    protected Border(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }
}
