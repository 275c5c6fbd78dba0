// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

public class Paragraph extends Phrase {
    public Paragraph() {
        super(new com.lowagie.text.Paragraph());
    }

    public Paragraph(String string) {
        super(new com.lowagie.text.Paragraph(string));
    }

    public void setSpacingBefore(float spacing) {
        ((com.lowagie.text.Paragraph) phrase).setSpacingBefore(spacing);
    }

    public void setAlignment(int alignment) {
        ((com.lowagie.text.Paragraph) phrase).setAlignment(alignment);
    }
}
