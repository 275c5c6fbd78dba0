// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.kernel.geom;

public class Rectangle {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getTop() {
        return y + height;
    }
}
