// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

/** One of the standard PDF fonts; the style values are the same as OpenPDF's. */
public class Font {
    public enum FontFamily {
        TIMES_ROMAN(com.lowagie.text.Font.TIMES_ROMAN);

        final int openPdfFamily;

        FontFamily(int openPdfFamily) {
            this.openPdfFamily = openPdfFamily;
        }
    }

    public static final int NORMAL = com.lowagie.text.Font.NORMAL;
    public static final int BOLD = com.lowagie.text.Font.BOLD;
    public static final int UNDERLINE = com.lowagie.text.Font.UNDERLINE;

    final com.lowagie.text.Font font;

    public Font(FontFamily family, float size, int style) {
        font = new com.lowagie.text.Font(family.openPdfFamily, size, style);
    }

    public Font(FontFamily family, float size) {
        this(family, size, NORMAL);
    }

    /** Like iText, a missing font is passed on as it is. */
    static com.lowagie.text.Font of(Font font) {
        return font == null ? null : font.font;
    }
}
