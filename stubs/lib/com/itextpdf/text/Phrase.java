// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

public class Phrase implements Element {
    final com.lowagie.text.Phrase phrase;

    /**
     * Not iText API: wraps the OpenPDF phrase that the other constructors build.
     */
    Phrase(com.lowagie.text.Phrase phrase) {
        this.phrase = phrase;
    }

    public Phrase(String string) {
        this(new com.lowagie.text.Phrase(string));
    }

    public Phrase(String string, Font font) {
        this(new com.lowagie.text.Phrase(string, Font.of(font)));
    }

    public Phrase(Chunk chunk) {
        this(new com.lowagie.text.Phrase(chunk.chunk));
    }

    public void setFont(Font font) {
        phrase.setFont(Font.of(font));
    }

    public boolean add(String s) {
        return phrase.add(s);
    }

    @Override
    public com.lowagie.text.Phrase toOpenPdf() {
        return phrase;
    }
}
