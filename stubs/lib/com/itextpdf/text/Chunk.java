// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

public class Chunk {
    public static final Chunk NEWLINE = new Chunk("\n");

    final com.lowagie.text.Chunk chunk;

    public Chunk(String content) {
        chunk = new com.lowagie.text.Chunk(content);
    }

    public void setFont(Font font) {
        chunk.setFont(Font.of(font));
    }
}
