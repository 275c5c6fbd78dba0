// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.layout.property;

public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
