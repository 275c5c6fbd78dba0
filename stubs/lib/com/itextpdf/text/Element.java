// Stand-in for iText 5 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.text;

/** Something a Document or a PdfPCell can take. The alignment values are the same as OpenPDF's. */
public interface Element {
    int ALIGN_LEFT = 0;
    int ALIGN_CENTER = 1;
    int ALIGN_RIGHT = 2;
    int ALIGN_MIDDLE = 5;

    /** Not iText API: the OpenPDF element this one hands on to. */
    com.lowagie.text.Element toOpenPdf();
}
