// Stand-in for iText 7 (not usable here: AGPL); hands on to OpenPDF.
package com.itextpdf.io.source;

/** The same as java.io.ByteArrayOutputStream. */
public class ByteArrayOutputStream extends java.io.ByteArrayOutputStream {
}
