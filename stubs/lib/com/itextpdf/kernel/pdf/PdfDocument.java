// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.kernel.pdf;

import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * A4 pages. The flowing content is laid out by OpenPDF as it is added; what is put on a given page
 * (fixed-position tables, aligned text, canvas lines) is kept and drawn over that page on close.
 */
public class PdfDocument {
    private final PdfWriter writer;
    private final ByteArrayOutputStream flowBytes = new ByteArrayOutputStream();
    private final com.lowagie.text.Document flow = new com.lowagie.text.Document(PageSize.A4);
    private final com.lowagie.text.pdf.PdfWriter flowWriter;
    private final Map<Integer, List<Consumer<PdfContentByte>>> overlays = new TreeMap<>();

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
        flowWriter = com.lowagie.text.pdf.PdfWriter.getInstance(flow, flowBytes);
    }

    /** The pages the flowing content has reached so far; OpenPDF leaves out a last page with nothing visible on it. */
    public int getNumberOfPages() {
        if (!flow.isOpen()) {
            return 0;
        }
        int pages = flowWriter.getPageNumber();
        return pages > 1 && flowWriter.isPageEmpty() ? pages - 1 : pages;
    }

    public PdfPage getPage(int pageNum) {
        return new PdfPage(this, pageNum);
    }

    public int getPageNumber(PdfPage page) {
        return page.number;
    }

    /** Not iText API: the OpenPDF document the flowing content goes to (set margins before opening it). */
    public com.lowagie.text.Document toOpenPdf() {
        return flow;
    }

    /** Not iText API: something to draw over page pageNum when the document closes. */
    public void onPage(int pageNum, Consumer<PdfContentByte> drawing) {
        overlays.computeIfAbsent(pageNum, k -> new ArrayList<>()).add(drawing);
    }

    /** Finishes the flowing content, draws the per-page content over it and writes the file. */
    public void close() {
        try {
            if (!flow.isOpen()) {
                flow.open();
            }
            flow.close();
            PdfReader reader = new PdfReader(flowBytes.toByteArray());
            PdfStamper stamper = new PdfStamper(reader, writer.out);
            for (Map.Entry<Integer, List<Consumer<PdfContentByte>>> page : overlays.entrySet()) {
                if (page.getKey() >= 1 && page.getKey() <= reader.getNumberOfPages()) {
                    PdfContentByte canvas = stamper.getOverContent(page.getKey());
                    for (Consumer<PdfContentByte> drawing : page.getValue()) {
                        drawing.accept(canvas);
                    }
                }
            }
            stamper.close();
            reader.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                writer.out.close();
            } catch (IOException ignored) {
                // already closed by the stamper
            }
        }
    }
}
