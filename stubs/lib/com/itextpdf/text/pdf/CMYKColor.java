// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;

/** A CMYK colour, each part from 0 to 1. */
public class CMYKColor extends BaseColor {
    public CMYKColor(float cyan, float magenta, float yellow, float black) {
        super(new com.lowagie.text.pdf.CMYKColor(cyan, magenta, yellow, black));
    }
}
