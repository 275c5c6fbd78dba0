package com.cydezo.gobumprpartner;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.cydezo.gobumprpartner.support.AppHelper;
import com.cydezo.gobumprpartner.support.PreferencesHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Activity holding one booking's customer, vehicle and amount fields; generateInvoicePdf renders
 * them into a tax invoice PDF on external storage.
 */
public class ServiceStatus extends AppCompatActivity implements AdapterView.OnItemSelectedListener
{
    /**
     * The fields from here down must be filled in before generateInvoicePdf runs; the PDF reads
     * them as they stand at that moment.
     */
    ArrayList<String> itemList;
    ArrayList<String> valueList;
    String customerName2;
    String brand;
    String model;
    String customerAddress;
    String bookingId;
    String altContact;
    String pickupTimeValue;
    String billAmount;
    TextView statusView;
    private Spinner variantSpinner;
    private Spinner modeSpinner;
    EditText amountInput2;
    ArrayAdapter<String> spinnerAdapter;
    LinearLayout contentLayout;
    PendingIntent alarmIntent;
    BottomSheetDialog bottomSheetDialog;
    String bookingLog;
    String imageCheck ="";
    boolean imageListShown = false;
    Font headerFont;
    Font bodyFont;
    Font footerFont;



    /**
     * Builds the invoice on A4 and hands the finished file to promptfornextaction. Any exception
     * is only logged, so a failure leaves no toast, no prompt, and possibly a partly written file.
     */
    private void generateInvoicePdf()
    {
        String dirPath1 = Environment.getExternalStorageDirectory().getPath();
        //Creating fonts for PDF document
        Font tnrB1 = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);
        Font tnrS1 = new Font(Font.FontFamily.TIMES_ROMAN, 15);
        Font tnr1 = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.UNDERLINE);
        Font tnr2 = new Font(Font.FontFamily.TIMES_ROMAN, 12);

        try {


            // The folder is created on first use. The same root is reused below for the logo
            // folder.
            File docsFolder = new File(dirPath1, "ExamplePartner/Tax Invoice");
            if (!docsFolder.exists()) {
                docsFolder.mkdirs();
            }
            Date date = new Date();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(date);
            // customerName2 and bookingId go into the path unchanged, so a null shows up as
            // "null", and a name holding a path separator would point into another folder. The
            // second-level timestamp keeps repeated exports of one booking from overwriting each
            // other.
            final String pdfPath = docsFolder.getAbsolutePath() + File.separator + customerName2 + "-TAX INVOICE-" + bookingId + "-" + timeStamp + ".pdf";
            File pdfFile = new File(pdfPath);
            // The file exists from here on. A later exception leaves it behind, incomplete.
            pdfFile.createNewFile();
            FileOutputStream fileOut = new FileOutputStream(pdfFile);
            Rectangle pagesize = PageSize.A4;
            Document document = new Document(pagesize);
            PdfWriter writer = PdfWriter.getInstance(document, fileOut);
            writer.setLinearPageMode();
            writer.setFullCompression();
            document.open();


            //Header Text
            PdfPTable table1 = new PdfPTable(1);
            table1.setHorizontalAlignment(Element.ALIGN_CENTER);
            // Slightly over 100 percent, so the header table runs a little past the text margins.
            table1.setWidthPercentage(100.5F);
            Phrase phrase1 = new Phrase("Acme Doorstep Service");
            PdfPCell cell1 = new PdfPCell(phrase1);
            cell1.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell1);
            Phrase phrase2 = new Phrase("Example Motor Works Private Limited", tnr2);
            PdfPCell cell2 = new PdfPCell(phrase2);
            cell2.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell2);
            Phrase phrase3 = new Phrase("Ph: +910000000000 \t Email: hello@acme.example", tnr2);
            PdfPCell cell3 = new PdfPCell(phrase3);
            cell3.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell3);
            Phrase phrase4 = new Phrase("GST NO:00AAAAA0000A0Z0", tnr2);
            PdfPCell cell4 = new PdfPCell(phrase4);
            cell4.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell4);
            document.add(table1);

            //Add Logo
            ByteArrayOutputStream resource = new ByteArrayOutputStream();
            File mediaStorageDir = new File(dirPath1, "ExamplePartner");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.gobumpr_pdf);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image myImg = Image.getInstance(stream.toByteArray());
            // Absolute position in points from the bottom-left of the A4 page (595 x 842). It puts
            // the logo at the upper right, above the rule drawn at y=730.
            myImg.setAbsolutePosition(405f, 755f);
            myImg.scalePercent(7f);
            document.add(myImg);

            //ADD BORDER ABOVE
            PdfContentByte cb = writer.getDirectContent();
            cb.setColorStroke(new CMYKColor(0.0F, 0.0F, 0.0F, 1.00F));
            // Outer frame from x=25 to 570 and y=30 to 810, inside the A4 sheet.
            cb.moveTo(25f, 30f);
            cb.lineTo(570f, 30f);
            cb.lineTo(570f, 810f);
            cb.lineTo(25f, 810f);
            cb.lineTo(25f, 30f);
            cb.closePathStroke();
            //ADD LINE ABOVE
            PdfContentByte cb1 = writer.getDirectContent();
            cb1.setColorStroke(new CMYKColor(0.16F, 0.12F, 0.13F, 0.00F));
            cb1.moveTo(25f, 730f);
            cb1.lineTo(570f, 730f);
            cb1.closePathStroke();

            // Title "Tax Invoice"
            document.add(new Paragraph("\n\n"));
            Paragraph paragraph2 = new Paragraph();
            paragraph2.setSpacingBefore(3f);
            paragraph2.setAlignment(Element.ALIGN_CENTER);
            paragraph2.setFont(headerFont);
            paragraph2.add("Tax Invoice");
            document.add(paragraph2);

            // Two columns filled row by row: invoice number and invoice date, then a blank cell
            // and the service date. Adding these four cells in another order moves them to other
            // slots.
            PdfPTable table2 = new PdfPTable(2);
            table2.setSpacingBefore(3f);
            table2.setFooterRows(2);
            table2.setWidths(new int[]{50, 50});

            String billInvoice = "Invoice# : INV" + bookingId;
            Font billFont = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Phrase phrase10 = new Phrase(billInvoice, billFont);
            PdfPCell cell10 = new PdfPCell(phrase10);
            cell10.setBorder(Rectangle.NO_BORDER);
            cell10.setHorizontalAlignment(Element.ALIGN_LEFT);
            table2.addCell(cell10);

            final Calendar calendar = Calendar.getInstance();
            System.out.println("Current time => " + calendar.getTime());

            // No locale is given, so the month abbreviation follows the device's default locale.
            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
            String formattedDate = df.format(calendar.getTime());
            String billDate = "Invoice Date : " + formattedDate;
            Font billFont2 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Phrase phrase11 = new Phrase(billDate, billFont2);
            PdfPCell cell11 = new PdfPCell(phrase11);
            cell11.setBorder(Rectangle.NO_BORDER);
            cell11.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table2.addCell(cell11);

            Font font = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);

            Phrase blankPhrase = new Phrase(" ", font);
            PdfPCell cell11a = new PdfPCell(blankPhrase);
            cell11a.setBorder(Rectangle.NO_BORDER);
            cell11a.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table2.addCell(cell11a);


            String serviceDate = "Service Date : " + AppHelper.formatDate(bookingLog);
            Font serviceFont = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
            Phrase phrase11a = new Phrase(serviceDate, serviceFont);
            PdfPCell cell11b = new PdfPCell(phrase11a);
            cell11b.setBorder(Rectangle.NO_BORDER);
            cell11b.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table2.addCell(cell11b);
            document.add(table2);

            //Add Details
            PdfPTable table3 = new PdfPTable(4);
            table3.setSpacingBefore(10f);
            table3.setHorizontalAlignment(Element.ALIGN_CENTER);
            //Profile Icon
            ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
            Bitmap bm1 = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.user_128);
            bm1.compress(Bitmap.CompressFormat.PNG, 100, stream1);
            com.itextpdf.text.Image img1 = Image.getInstance(stream1.toByteArray());

            //Add Var Image
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            // VCHTYPE must be "2w" or "4w", in any case. For any other value bm2 stays null,
            // compress throws, and the catch below ends the export with no PDF finished.
            Bitmap bm2 = null;
            if (PreferencesHelper.getString2(this, "VCHTYPE", "").equalsIgnoreCase("2w")) {
                bm2 = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.bike_128);
            } else if (PreferencesHelper.getString2(this, "VCHTYPE", "").equalsIgnoreCase("4w")) {
                bm2 = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.car_pdf);
            }

            bm2.compress(Bitmap.CompressFormat.PNG, 100, stream2);
            com.itextpdf.text.Image img2 = Image.getInstance(stream2.toByteArray());
            table3.setWidths(new int[]{15, 35, 15, 35});
            // i is 1 when altContact holds a real value and 2 otherwise. Only the second argument
            // to createImageCell for the profile icon depends on it.
            int i =2;
            // A contact of "0" counts the same as an empty or missing one.
            if(altContact != null && !altContact.equals("") && !altContact.equals(String.valueOf(0)) && altContact.length()!=0)
            {
                i =1;
            }
            // The "Cell 3" text never shows. Calling addElement on cell16 below puts the cell into
            // composite mode, and the constructor phrase is then dropped. "Cell4" for cell8 works
            // the same way.
            Paragraph p2 = new Paragraph("Cell 3");
            PdfPCell cell16 = new PdfPCell(p2);
            cell16.setBorderColor(BaseColor.LIGHT_GRAY);
            PdfPTable nesttable = new PdfPTable(1);
            if(i>1) {
                table3.addCell(createImageCell(img1, 15));
            }
            else
            {
                table3.addCell(createImageCell(img1, 13));
            }
            nesttable.addCell(createTextCell("\n"+customerName2,5));
            nesttable.addCell(createTextCell("\n"+customerAddress,5));
            nesttable.addCell(createTextCell("\n", 5));
            cell16.addElement(nesttable);
            cell16.setBorderWidthLeft(0f);
            table3.addCell(cell16);

            if(i>1) {
                table3.addCell(createImageCell(img2, 15));
            }
            else
            {
                table3.addCell(createImageCell(img2,15));
            }
            Paragraph p5 = new Paragraph("Cell4");
            PdfPCell cell8 = new PdfPCell(p5);
            cell8.setBorderColor(BaseColor.LIGHT_GRAY );
            PdfPTable nesttable1 = new PdfPTable(1);
            // The pickup time row is added only when a value is present, so the vehicle block can
            // be one line shorter.
            if(pickupTimeValue !=null && !pickupTimeValue.isEmpty()) {
                nesttable1.addCell(createTextCell("\n" + pickupTimeValue,5));
            }
            nesttable1.addCell(createTextCell("\n" + brand +" "+model,5));
            nesttable1.addCell(createTextCell("\n", 5));

            cell8.addElement(nesttable1);
            cell8.setBorderWidthLeft(0f);
            table3.addCell(cell8);

            document.add(table3);

            //Services Performed
            Paragraph p3 = new Paragraph();
            p3.setSpacingBefore(7f);
            p3.setAlignment(Element.ALIGN_CENTER);
            p3.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.NORMAL));
            p3.add("Services Performed");
            document.add(p3);

            // Five columns: S.No, Description, Qty, Unit Price, Amount. Each totals row below is
            // three blank cells plus a label cell and a value cell, exactly five, so every label
            // lands under Unit Price and every value under Amount.
            PdfPTable table4 = new PdfPTable(5);
            table4.setWidths(new int[]{15, 50, 15, 25,40});
            table4.setHorizontalAlignment(Element.ALIGN_CENTER);


            Chunk glue = Chunk.NEWLINE;
            Chunk chunk1 = new Chunk("S.No");
            chunk1.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase15 = new Phrase(chunk1);
            PdfPCell cell18 = new PdfPCell(phrase15);
            cell18.setPadding(4f);
            cell18.setBorder(Rectangle.NO_BORDER);
            cell18.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell18.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell18);


            Chunk chunk2 = new Chunk("Description");
            chunk2.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase16 = new Phrase(chunk2);
            PdfPCell cell19 = new PdfPCell(phrase16);
            cell19.setPadding(4f);
            cell19.setBorder(Rectangle.NO_BORDER);
            cell19.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell19.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell19);


            Chunk chunk3 = new Chunk("Qty");
            chunk3.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase17 = new Phrase(chunk3);
            PdfPCell cell20 = new PdfPCell(phrase17);
            cell20.setPadding(4f);
            cell20.setBorder(Rectangle.NO_BORDER);
            cell20.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell20.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell20);


            Chunk chunk4 = new Chunk("Unit Price");
            chunk4.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase18 = new Phrase(chunk4);
            PdfPCell cell21 = new PdfPCell(phrase18);
            cell21.setPadding(4f);
            cell21.setBorder(Rectangle.NO_BORDER);
            cell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell21.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell21);

            Chunk chunk5 = new Chunk("Amount");
            chunk5.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase19 = new Phrase(chunk5);
            PdfPCell cell22 = new PdfPCell(phrase19);
            cell22.setPadding(4f);
            cell22.setBorder(Rectangle.NO_BORDER);
            cell22.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell22.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(cell22);



            Chunk one = new Chunk("1");
            one.setFont(bodyFont);
            Phrase phrase20= new Phrase(one);
            PdfPCell table5col1 = new PdfPCell(phrase20);
            table5col1.setBorderColor(BaseColor.LIGHT_GRAY);
            table5col1.setHorizontalAlignment(Element.ALIGN_CENTER);
            table5col1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table5col1.setPadding(2f);

            Chunk itemName = new Chunk("General Service");

            itemName.setFont(bodyFont);
            Phrase phrase21= new Phrase(itemName);
            PdfPCell table5col2 = new PdfPCell(phrase21);
            table5col2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table5col2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table5col2.setBorderColor(BaseColor.LIGHT_GRAY);
            table5col2.setPadding(2f);

            // Quantity is always 1, so the Amount column equals the unit price.
            String output = String.valueOf(Integer.parseInt("1"));
            Chunk quantity = new Chunk(output);
            quantity.setFont(bodyFont);
            Phrase phrase22= new Phrase(quantity);
            PdfPCell table5col3 = new PdfPCell(phrase22);
            table5col3.setHorizontalAlignment(Element.ALIGN_CENTER);
            table5col3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table5col3.setBorderColor(BaseColor.LIGHT_GRAY);
            table5col3.setPadding(2f);


            int priceVal;
            double subTotal;
            // A non-null billAmount is used. Otherwise the amount typed into amountInput2 is used.
            // Either source must be a plain integer: "1250.50", an empty field or a blank value
            // makes parseInt throw, and the export stops in the catch.
            if(billAmount != null) {
                Chunk amount = new Chunk(billAmount);
                amount.setFont(bodyFont);
                Phrase phrase23 = new Phrase(amount);
                PdfPCell table5col4 = new PdfPCell(phrase23);
                table5col4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table5col4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table5col4.setBorderColor(BaseColor.LIGHT_GRAY);
                table5col4.setPadding(2f);
                // Unit Price shows the raw text, while Amount shows the parsed number. For "0500"
                // the two columns read "0500" and "500".
                priceVal = Integer.parseInt(billAmount);
                subTotal = priceVal + 0.00;

                String output1 = String.valueOf(priceVal);
                Chunk amount1 = new Chunk(output1);
                amount1.setFont(bodyFont);
                Phrase phrase24 = new Phrase(amount1);
                PdfPCell table5col5 = new PdfPCell(phrase24);
                table5col5.setHorizontalAlignment(Element.ALIGN_CENTER);
                table5col5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table5col5.setBorderColor(BaseColor.LIGHT_GRAY);
                table5col5.setPadding(2f);
                table4.addCell(table5col1);
                table4.addCell(table5col2);
                table4.addCell(table5col3);
                table4.addCell(table5col4);
                table4.addCell(table5col5);
            }
            else
            {
                Chunk amount = new Chunk(amountInput2.getText().toString());
                amount.setFont(bodyFont);
                Phrase phrase23 = new Phrase(amount);
                PdfPCell table5col4 = new PdfPCell(phrase23);
                table5col4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table5col4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table5col4.setBorderColor(BaseColor.LIGHT_GRAY);
                table5col4.setPadding(2f);
                priceVal = Integer.parseInt(amountInput2.getText().toString());
                subTotal = priceVal + 0.00;

                String output1 = String.valueOf(priceVal);
                Chunk amount1 = new Chunk(output1);
                amount1.setFont(bodyFont);
                Phrase phrase24 = new Phrase(amount1);
                PdfPCell table5col5 = new PdfPCell(phrase24);
                table5col5.setHorizontalAlignment(Element.ALIGN_CENTER);
                table5col5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table5col5.setBorderColor(BaseColor.LIGHT_GRAY);
                table5col5.setPadding(2f);
                table4.addCell(table5col1);
                table4.addCell(table5col2);
                table4.addCell(table5col3);
                table4.addCell(table5col4);
                table4.addCell(table5col5);
            }

            Chunk space = new Chunk(" ");
            Phrase phrase25 = new Phrase(space);
            // One blank cell instance is added again and again as filler for the first three
            // columns of each totals row.
            PdfPCell table6col2 = new PdfPCell(phrase25);
            table6col2.setPadding(4f);
            table6col2.setBorder(Rectangle.NO_BORDER);
            table6col2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col2.setVerticalAlignment(Element.ALIGN_MIDDLE);

            table4.addCell(table6col2);
            table4.addCell(table6col2);
            table4.addCell(table6col2);


            Chunk subtotal = new Chunk("Sub Total");
            subtotal.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase26 = new Phrase(subtotal);
            PdfPCell table6col3 = new PdfPCell(phrase26);
            table6col3.setPadding(4f);
            table6col3.setBorder(Rectangle.NO_BORDER);
            table6col3.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col3.setVerticalAlignment(Element.ALIGN_MIDDLE);

            table4.addCell(table6col3);

            // Sub Total repeats the raw text from the same source as the line item, not the parsed
            // subTotal.
            if (billAmount != null) {
                Chunk price = new Chunk(billAmount);
                price.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
                Phrase phrase27 = new Phrase(price);
                PdfPCell table6col4 = new PdfPCell(phrase27);
                table6col4.setPadding(4f);
                table6col4.setBorder(Rectangle.NO_BORDER);
                table6col4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table6col4.setVerticalAlignment(Element.ALIGN_MIDDLE);

                table4.addCell(table6col4);
            }
            else
            {
                Chunk price = new Chunk(amountInput2.getText().toString());
                price.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
                Phrase phrase27 = new Phrase(price);
                PdfPCell table6col4 = new PdfPCell(phrase27);
                table6col4.setPadding(4f);
                table6col4.setBorder(Rectangle.NO_BORDER);
                table6col4.setHorizontalAlignment(Element.ALIGN_CENTER);
                table6col4.setVerticalAlignment(Element.ALIGN_MIDDLE);

                table4.addCell(table6col4);
            }


            table4.addCell(table6col2);
            table4.addCell(table6col2);
            table4.addCell(table6col2);


            Chunk cgst = new Chunk("CGST@9%");
            cgst.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase32 = new Phrase(cgst);
            PdfPCell table6col8 = new PdfPCell(phrase32);
            table6col8.setPadding(4f);
            table6col8.setBorder(Rectangle.NO_BORDER);
            table6col8.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col8.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col8);

            // CGST and SGST are each 9 percent of the subtotal and share this one value. With
            // 1250: tax = 112.5 for each. String.valueOf prints "112.5", not "112.50", and amounts
            // like 1001 print "90.09".
            double tax = (9 * subTotal)/100.00;

            String output2 = String.valueOf(tax);
            Chunk tax1 = new Chunk(output2);
            tax1.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase33 = new Phrase(tax1);
            PdfPCell table6col9 = new PdfPCell(phrase33);
            table6col9.setPadding(4f);
            table6col9.setBorder(Rectangle.NO_BORDER);
            table6col9.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col9.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col9);

            table4.addCell(table6col2);
            table4.addCell(table6col2);
            table4.addCell(table6col2);


            Chunk sgst = new Chunk("SGST@9%");
            sgst.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase35 = new Phrase(sgst);
            PdfPCell table6col11 = new PdfPCell(phrase35);
            table6col11.setPadding(4f);
            table6col11.setBorder(Rectangle.NO_BORDER);
            table6col11.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col11.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col11);

            String output3 = String.valueOf(tax);
            Chunk tax2 = new Chunk(output3);
            tax2.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.NORMAL));
            Phrase phrase36 = new Phrase(tax2);
            PdfPCell table6col12 = new PdfPCell(phrase36);
            table6col12.setPadding(4f);
            table6col12.setBorder(Rectangle.NO_BORDER);
            table6col12.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col12.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col12);

            //Get Grand Total
            double grandTotal = (tax + tax) + subTotal;
            System.out.println(" Tax amt = " + tax);


            table4.addCell(table6col2);
            table4.addCell(table6col2);
            table4.addCell(table6col2);


            Chunk grand = new Chunk("Grand Total");
            grand.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase37 = new Phrase(grand);
            PdfPCell table6col14 = new PdfPCell(phrase37);
            table6col14.setPadding(4f);
            table6col14.setBorderColor(BaseColor.LIGHT_GRAY);
            table6col14.setBorderWidthRight(0f);
            table6col14.setBorderWidthLeft(0f);
            table6col14.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col14.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col14);

            double TOTAL = grandTotal;
            // The cast drops the fraction instead of rounding. With 1001: 1001 + 90.09 + 90.09 =
            // 1181.18 is printed as 1181, while the tax lines above still show decimals.
            int totalInt = (int)TOTAL;
            String TOTAL2 = String.valueOf(totalInt);
            Chunk grand2 = new Chunk(TOTAL2);
            grand2.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9, Font.BOLD));
            Phrase phrase38 = new Phrase(grand2);
            PdfPCell table6col15 = new PdfPCell(phrase38);
            table6col15.setPadding(4f);
            table6col15.setBorderColor(BaseColor.LIGHT_GRAY);
            table6col15.setBorderWidthRight(0f);
            table6col15.setBorderWidthLeft(0f);
            table6col15.setHorizontalAlignment(Element.ALIGN_CENTER);
            table6col15.setVerticalAlignment(Element.ALIGN_MIDDLE);
            table4.addCell(table6col15);


            table4.setSpacingBefore(3f);
            document.add(table4);


            //Add Bottom Message

            Font font1 = footerFont;

            Phrase phrase40 = new Phrase("Thank you for your business.", font1);
            // Footer lines are placed at fixed offsets from the page margins, not in the flow.
            // They land on whichever page is current, which is the last one if the tables
            // overflowed.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, phrase40, document.leftMargin()+200f, document.bottom()+25f, 0);


            Font font2 = footerFont ;
            Phrase phrase41 = new Phrase("This is computer generated invoice. Signature is not required.", font2);
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, phrase41, document.leftMargin() + 120f, document.bottom() + 10f, 0);


            Phrase phrase42 = new Phrase("No 1, Example Street, Example City, 000000.", tnr2);
            // This line sits below the bottom margin, between the margin and the y=30 frame edge.
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, phrase42, document.leftMargin() + 60f, document.bottom() - 22f, 0);



            // Closing the document completes the PDF and also closes fileOut through the writer.
            // It has to happen before the file is handed on.
            document.close();
            Toast.makeText(getApplicationContext(),
                    "Pdf Created successfully", Toast.LENGTH_LONG)
                    .show();

            // Only reached when every step above succeeded.
            promptfornextaction(pdfFile,"TAX INVOICE");

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PDF--->", "exception", e);
        }

    }

}
