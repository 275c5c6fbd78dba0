// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Text in one font. What is not set here (font, size, alignment) comes from the cell or the
 * document, as in iText; the defaults are iText's: Helvetica, leading 1.35 times the size, and
 * 4 pt above and below.
 */
public class Paragraph {
    private final String text;
    private PdfFont font;
    private Float fontSize;
    private TextAlignment textAlignment;
    private boolean bold;
    private boolean underline;
    private Float fixedLeading;
    private float margin = 4;

    public Paragraph(String text) {
        this.text = text;
    }

    public Paragraph setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Paragraph setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Paragraph setTextAlignment(TextAlignment alignment) {
        textAlignment = alignment;
        return this;
    }

    /** Bold drawn by OpenPDF by stroking the glyphs, as iText does, so any font can take it. */
    public Paragraph setBold() {
        bold = true;
        return this;
    }

    public Paragraph setUnderline() {
        underline = true;
        return this;
    }

    public Paragraph setFixedLeading(float leading) {
        fixedLeading = leading;
        return this;
    }

    /** The same margin on all sides; only top and bottom are handed on. */
    public Paragraph setMargin(float margin) {
        this.margin = margin;
        return this;
    }

    /** Not iText API: the OpenPDF paragraph, taking what is not set here from its container. */
    public com.lowagie.text.Paragraph toOpenPdf(PdfFont inheritedFont, float inheritedSize, TextAlignment inheritedAlignment) {
        PdfFont pdfFont = font != null ? font : inheritedFont;
        float size = fontSize != null ? fontSize : inheritedSize;
        int style = (bold ? Font.BOLD : Font.NORMAL) | (underline ? Font.UNDERLINE : Font.NORMAL);
        com.lowagie.text.Paragraph paragraph = new com.lowagie.text.Paragraph(text, new Font(baseFont(pdfFont), size, style));
        if (fixedLeading != null) {
            paragraph.setLeading(fixedLeading, 0);
        } else {
            paragraph.setLeading(0, 1.35f);
        }
        paragraph.setSpacingBefore(margin);
        paragraph.setSpacingAfter(margin);
        TextAlignment alignment = textAlignment != null ? textAlignment : inheritedAlignment;
        if (alignment != null) {
            paragraph.setAlignment(alignment == TextAlignment.CENTER ? Element.ALIGN_CENTER
                    : alignment == TextAlignment.RIGHT ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT);
        }
        return paragraph;
    }

    /** The widest word, which the column must leave room for. */
    float minWidth(PdfFont inheritedFont, float inheritedSize) {
        BaseFont baseFont = baseFont(font != null ? font : inheritedFont);
        float size = fontSize != null ? fontSize : inheritedSize;
        float widest = 0;
        if (text != null) {
            for (String word : text.split("\\s+")) {
                widest = Math.max(widest, baseFont.getWidthPoint(word, size));
            }
        }
        return widest;
    }

    private static BaseFont baseFont(PdfFont font) {
        if (font != null) {
            return font.toOpenPdf();
        }
        try {
            return BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
        } catch (DocumentException | IOException e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }
}
