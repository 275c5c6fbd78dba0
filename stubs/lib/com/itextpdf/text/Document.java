// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

public class Document {
    private final com.lowagie.text.Document document;

    public Document(Rectangle pageSize) {
        document = new com.lowagie.text.Document(pageSize.rectangle);
    }

    public void open() {
        document.open();
    }

    public boolean add(Element element) {
        return document.add(element.toOpenPdf());
    }

    public float leftMargin() {
        return document.leftMargin();
    }

    public float bottom() {
        return document.bottom();
    }

    /** Writes the rest of the PDF and closes the writer's stream. */
    public void close() {
        document.close();
    }

    /** Not iText API: the OpenPDF document this one hands on to. */
    public com.lowagie.text.Document toOpenPdf() {
        return document;
    }
}
