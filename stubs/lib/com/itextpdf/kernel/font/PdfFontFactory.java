// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.kernel.font;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

public class PdfFontFactory {
    /** One of the 14 standard PDF fonts by name, such as "Times-Roman" or "Helvetica-Bold"; not embedded. */
    public static PdfFont createFont(String fontProgram) throws IOException {
        try {
            return new PdfFont(BaseFont.createFont(fontProgram, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED));
        } catch (DocumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
