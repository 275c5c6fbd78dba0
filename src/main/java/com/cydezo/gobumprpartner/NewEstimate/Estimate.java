/*
 * Builds and edits a repair estimate for one booking, and returns the chosen labour and part rows
 * to the calling screen as a result. On creation it reads the booking and vehicle details from the
 * intent and asks the server for the booked service and any saved items. It merges them into
 * partsDetailsList, which drives the row adapter, while the edited values come back through the
 * RetrieveData callbacks into partsItem and are read by the same row index. onItemSelect keeps the
 * amount, tax and total labels current, and submit turns the rows into Parts requests. The options
 * menu can also render the rows as an A4 PDF with iText and then offer to view or send the file;
 * that path needs the server load to have filled list and list2.
 */
package com.cydezo.gobumprpartner.NewEstimate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.itextpdf.io.image.ImageData;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.borders.SolidBorder;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.TextAlignment;
import com.itextpdf.layout.property.VerticalAlignment;
import com.cydezo.gobumprpartner.R;
import com.cydezo.gobumprpartner.ServiceStatus;
import com.cydezo.gobumprpartner.utils.words.NumberToWords;
import com.cydezo.gobumprpartner.retrofitPacks.LeadsAcceptPack.LeadsAcceptRes;
import com.cydezo.gobumprpartner.retrofitPacks.LoadParts.LoadPartsGs;
import com.cydezo.gobumprpartner.retrofitPacks.LoadParts.LoadPartsReq;
import com.cydezo.gobumprpartner.retrofitPacks.LoadParts.LoadPartsRes1;
import com.cydezo.gobumprpartner.retrofitPacks.LoadParts.PartsDetails;
import com.cydezo.gobumprpartner.retrofitPacks.NewEstimatePack.Parts;
import com.cydezo.gobumprpartner.retrofitPacks.PartsDeletePack.PartsDeleteReq;
import com.cydezo.gobumprpartner.retrofitPacks.RetroApi;
import com.cydezo.gobumprpartner.support.PreferencesHelper;
import com.cydezo.gobumprpartner.support.RetrofitClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The RetrieveData callbacks are onDeleteItem and onItemSelect; they are the only way edited row
 * values and removed row ids reach this activity.
 */
public class Estimate extends AppCompatActivity implements RetrieveData {

    Button AddMore;
    /**
     * Filled nowhere in this class; the row count lives in partsDetailsList.
     */
    ArrayList<String> countList = new ArrayList<>();
    /**
     * Edited state of each row, replaced in full by onItemSelect. It is read at the same index as
     * partsDetailsList, so every loop over partsDetailsList.size() needs this list to be at least
     * as long, or get(i) throws.
     */
    ArrayList<PartsItem> partsItem = new ArrayList<>();
    /**
     * Server ids of the rows the user removed, replaced in full by onDeleteItem and sent for
     * deletion on submit.
     */
    ArrayList<String> deleteList = new ArrayList<>();
    /**
     * Request rows built on submit and returned to the caller inside a Bundle.
     */
    ArrayList<Parts> reqPartList = new ArrayList<>();
    RecyclerView rcView;
    LinearLayoutManager lLayout;
    ImageView action_back;
    TextView totalAmountTv, amount_etv, tax_amount_etv;
    Toolbar topToolBar;
    MenuItem estPdf;

    AutoCompleteAdapter autoCompleteAdapter;

    RetroApi retroApi;
    RelativeLayout main_lay;
    Button submit;
    String b2bBookingId;
    /**
     * These start empty but init overwrites them with intent extras, and getStringExtra returns
     * null for any extra that is missing.
     */
    String name = "", address = "", varient = "", make = "", model = "", regNo = "", serviceType = "", odoReading = "";
    /**
     * amount is the sum of quantity times price, new_gst is the rounded tax, and totalAmount is
     * their sum; onItemSelect recomputes all three.
     */
    int totalAmount = 0, amount = 0, new_gst;
    /**
     * Unrounded tax total from onItemSelect; submit returns it as the "tax" string, while "total"
     * uses the rounded figure.
     */
    double gst = 0.00;
    /**
     * Passed to DescAdapter when it is built and increased on each Add More.
     */
    int count = 1;
    /**
     * Booking-level data from the load response (getResult1). The PDF reads the service type from
     * element 0, so it must hold at least one entry.
     */
    List<LoadPartsRes1> list2;
    /**
     * Saved estimate items from the load response (getResult). The PDF splits them by item type
     * and reads from this list, not from the rows being edited.
     */
    List<PartsDetails> list;
    /**
     * Rows shown in the recycler view. Row 0 may be the booked service added by loadParts, and Add
     * More appends blank rows.
     */
    ArrayList<PartsDetails> partsDetailsList = new ArrayList<>();
    DescAdapter descAdapter;
    String jobCard,timeStamp,timeStampinmin;
    /**
     * Formats to exactly two decimals. Several places format and then parse the result again,
     * which fixes a value to two places before it is summed.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Writes the estimate PDF synchronously and then offers to view or send it. It uses list for
     * the line items and list2.get(0) for the service type, so it can only run after a successful
     * load. It throws FileNotFoundException when the output file cannot be opened.
     */
    private void createpdf() throws FileNotFoundException{
        PdfDocument pdf;
        Document document;

        PdfFont bold=null;
        PdfFont times = null;
        // Each font is created in its own try, so a failure leaves that font null but the rest of
        // the layout still runs.
        try {
             bold = PdfFontFactory.createFont("Helvetica-Bold");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
             times = PdfFontFactory.createFont("Times-Roman");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Date only, printed as the bill date.
        timeStamp = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        // Date with seconds, printed in the Creation cell of the job card details.
        timeStampinmin = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
        // Digits-only stamp used in the file name. Each export therefore gets a new file, unless
        // two exports fall in the same second.
        String caltime = new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime());
        // App-specific external Downloads folder, so writing there needs no storage permission.
        File path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String file = "/Estimate_" + b2bBookingId+ "_"+ caltime +".pdf";
        File myFile = new File(path, file);



        // Opens or creates the file here; this is where FileNotFoundException can come from.
        PdfWriter writer = new PdfWriter(myFile);
        pdf = new PdfDocument(writer);
        // Times-Roman at size 8 is the default for every paragraph that sets no font of its own.
        document=new Document(pdf).setFont(times);
        // iText orders margins as top, right, bottom, left. The 80-point top margin keeps body
        // text below the fixed header, which sits at y 775 on a default A4 page of 842 points, so
        // body content starts at 842 - 80 = 762. The 50-point bottom margin leaves room for the
        // footer fixed at y 0.
        document.setMargins(80,33,50,33);
        document.setFontSize(8);

        // Six-column grid without borders. Cells fill left to right, so each group of six addCell
        // calls below makes one row.
        Table headerTab1 = new Table(new float[]{100, 10, 120, 125, 100, 140});

        headerTab1.addCell(new Cell().add(new Paragraph("GSTIN").setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph(":").setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("00AAAAA0000A0Z0").setTextAlignment(TextAlignment.LEFT).setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("Job Card no").setTextAlignment(TextAlignment.RIGHT).setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph(": "+ jobCard).setFontSize(8)).setPadding(0).setPaddingLeft(20f).setBorder(Border.NO_BORDER));

        headerTab1.addCell(new Cell().add(new Paragraph("Invoice Number").setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph(":").setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("ORDER-"+ b2bBookingId).setFontSize(8).setTextAlignment(TextAlignment.LEFT)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("Bill Date")).setTextAlignment(TextAlignment.RIGHT).setFontSize(8).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph(": "+ timeStamp)).setFontSize(8).setPadding(0).setPaddingLeft(20f).setBorder(Border.NO_BORDER));

        // These twelve cells make up rows three and four. The eleven empty cells only hold space,
        // which puts the underlined "Estimate" title in the fourth column of row four.
        headerTab1.addCell(new Cell().add(new Paragraph("").setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));

        headerTab1.addCell(new Cell().add(new Paragraph("").setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));

        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("").setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("").setFontSize(8)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));

        headerTab1.addCell(new Cell().add(new Paragraph("\nEstimate").setFont(bold).setFontSize(8).setUnderline().setTextAlignment(TextAlignment.CENTER)).setPadding(0).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));
        headerTab1.addCell(new Cell().add(new Paragraph("")).setBorder(Border.NO_BORDER));

        // Four equal columns. The two headings each span two columns, and each following row then
        // holds a label and value for billing and another for shipping.
        Table headerTab2 = new Table(new float[]{150, 150, 150, 150});

        headerTab2.addCell(new Cell(1, 2).add(new Paragraph("BILLING TO").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        headerTab2.addCell(new Cell(1, 2).add(new Paragraph("SHIP TO / Place of supply").setTextAlignment(TextAlignment.CENTER).setFont(bold)));
        headerTab2.addCell(new Cell().add(new Paragraph("Insurance/Cust name")));
        // The same customer name, and below it the same address, fill both the billing and the
        // shipping side.
        headerTab2.addCell(new Cell().add(new Paragraph(name)));
        headerTab2.addCell(new Cell().add(new Paragraph("Customer Name")));
        headerTab2.addCell(new Cell().add(new Paragraph(name)));

        headerTab2.addCell(new Cell().add(new Paragraph("Insurer/Cust GSTIN")));
        headerTab2.addCell(new Cell().add(new Paragraph("")));
        headerTab2.addCell(new Cell().add(new Paragraph("Customer GSTIN")));
        headerTab2.addCell(new Cell().add(new Paragraph("")));

        headerTab2.addCell(new Cell().add(new Paragraph("Billing Address")));
        headerTab2.addCell(new Cell().add(new Paragraph(address)).setPadding(0));
        headerTab2.addCell(new Cell().add(new Paragraph("Delivery Address")));
        headerTab2.addCell(new Cell().add(new Paragraph(address)).setPadding(0));

        // Label and value pairs alternate between the left and right halves. Registration No,
        // Contact person and Service Engineer fall on the left, and Repair Type, Km Reading and
        // state code fall on the right.
        Table vehicleTab = new Table(new float[]{150, 150, 150, 150});
        vehicleTab.addCell(new Cell(1, 2).add(new Paragraph("VEH/ENG DETAILS").setTextAlignment(TextAlignment.CENTER).setFont(bold)));
        vehicleTab.addCell(new Cell(1, 2).add(new Paragraph("JOBCARD DETAILS").setTextAlignment(TextAlignment.CENTER).setFont(bold)));

        vehicleTab.addCell(new Cell().add(new Paragraph("Vehicle")));
        vehicleTab.addCell(new Cell().add(new Paragraph("TYPE : " + varient + "\nMAKE : " + make + " / " + model)));
        vehicleTab.addCell(new Cell().add(new Paragraph("Creation")));
        vehicleTab.addCell(new Cell().add(new Paragraph(timeStampinmin)));

        vehicleTab.addCell(new Cell().add(new Paragraph("Registration No")));
        vehicleTab.addCell(new Cell().add(new Paragraph(regNo)));

        vehicleTab.addCell(new Cell().add(new Paragraph("Repair Type / Service Type")));
        // Throws IndexOutOfBoundsException when list2 is empty.
        vehicleTab.addCell(new Cell().add(new Paragraph("Paid Service / " + list2.get(0).getServiceType())));

        vehicleTab.addCell(new Cell().add(new Paragraph("Contact person")));
        vehicleTab.addCell(new Cell().add(new Paragraph("")));

        vehicleTab.addCell(new Cell().add(new Paragraph("Km Reading")));
        vehicleTab.addCell(new Cell().add(new Paragraph(odoReading)));

        vehicleTab.addCell(new Cell().add(new Paragraph("Service Engineer")));
        vehicleTab.addCell(new Cell().add(new Paragraph("")));

        vehicleTab.addCell(new Cell().add(new Paragraph("Customer state code")));
        vehicleTab.addCell(new Cell().add(new Paragraph("")));


        // Labour details
        Table labourTab = new Table(new float[]{8, 130, 33, 23, 53, 33, 53, 23, 43, 23, 43, 23, 43, 63});


        labourTab.addCell(new Cell().add(new Paragraph("SNO").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("DESCRIPTION").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("HSN/SAC").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("QTY").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("TOT VAL").setFont(bold).setTextAlignment(TextAlignment.CENTER)));

        labourTab.addCell(new Cell().add(new Paragraph("DISC").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("Tax Val after DISC").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("CGST\n%").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("CGST").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("SGST\n%").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("SGST").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("IGST\n%").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("IGST").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("AMOUNT").setFont(bold).setTextAlignment(TextAlignment.CENTER)));

        // labcount numbers the printed rows, and lbc totals the quantities. The three doubles
        // total the two-decimal values for the subtotal row.
        int labcount = 1, lbc = 0;
        double lTax = 0, lValAfterDisc = 0, lTotVal = 0;
        for (int i = 0; i < list.size(); i++) {
            // Items whose type is not exactly "LABOUR" are skipped here; the parts loop below
            // takes the "PARTS" ones.
            if (list.get(i).getItemType().equals("LABOUR")) {
            // Quantity and amount come as strings and must hold whole numbers; a value such as
            // "1.5" makes parseInt throw NumberFormatException and stops the export.
            double quantity = Integer.parseInt(list.get(i).getB2bQuantity());
            double amount = Integer.parseInt(list.get(i).getB2bAmount());
            int gst = list.get(i).getiGst();
            // Half of the GST rate each for CGST and SGST
            double cgst = Double.parseDouble(df.format((gst * (quantity * amount)) / 200));
            double fixedamt = quantity * amount;
            double totval = Double.parseDouble(df.format(fixedamt));

            labourTab.addCell(new Cell().add(new Paragraph(String.valueOf(labcount)).setTextAlignment(TextAlignment.CENTER)).setVerticalAlignment(VerticalAlignment.MIDDLE));
            labourTab.addCell(new Cell().add(new Paragraph(list.get(i).getB2bDescription()).setTextAlignment(TextAlignment.LEFT)).setVerticalAlignment(VerticalAlignment.MIDDLE).setMaxWidth(90).setMinHeight(20));
            // HSN/SAC, DISC and IGST are printed as fixed blanks or zeros, so the after-discount
            // value always equals the total value.
            labourTab.addCell(new Cell().add(new Paragraph("").setTextAlignment(TextAlignment.CENTER)));

            labourTab.addCell(new Cell().add(new Paragraph(df.format(quantity)).setTextAlignment(TextAlignment.CENTER)));
            labourTab.addCell(new Cell().add(new Paragraph(df.format(totval)).setTextAlignment(TextAlignment.RIGHT)));
            labourTab.addCell(new Cell().add(new Paragraph("0").setTextAlignment(TextAlignment.CENTER)));
            labourTab.addCell(new Cell().add(new Paragraph(df.format(totval)).setTextAlignment(TextAlignment.RIGHT)));
            // int division, so a rate of 18 prints as 9%.
            labourTab.addCell(new Cell().add(new Paragraph((gst / 2) + "%").setTextAlignment(TextAlignment.CENTER)));
            labourTab.addCell(new Cell().add(new Paragraph(df.format(cgst)).setTextAlignment(TextAlignment.RIGHT)));
            labourTab.addCell(new Cell().add(new Paragraph((gst / 2) + "%").setTextAlignment(TextAlignment.CENTER)));
            labourTab.addCell(new Cell().add(new Paragraph(df.format(cgst)).setTextAlignment(TextAlignment.RIGHT)));
            labourTab.addCell(new Cell().add(new Paragraph("0%").setTextAlignment(TextAlignment.CENTER)));
            labourTab.addCell(new Cell().add(new Paragraph("0.00").setTextAlignment(TextAlignment.RIGHT)));
            labourTab.addCell(new Cell().add(new Paragraph(df.format(totval)).setTextAlignment(TextAlignment.RIGHT)));

            labcount++;
            // The cast to int drops any fraction, but parseInt has already made the quantity
            // whole.
            lbc = lbc + (int) quantity;
            lValAfterDisc = lValAfterDisc + totval;
            lTax = lTax + cgst;
            lTotVal = lTotVal + totval;

            }
        }
        // SUB TOTAL spans SNO, DESCRIPTION and HSN/SAC; the eleven cells after it fill the
        // remaining columns up to AMOUNT.
        labourTab.addCell(new Cell(1, 3).add(new Paragraph("SUB TOTAL").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        labourTab.addCell(new Cell().add(new Paragraph(df.format(lbc)).setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph(df.format(lValAfterDisc)).setTextAlignment(TextAlignment.RIGHT)));
        labourTab.addCell(new Cell().add(new Paragraph("0").setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph(df.format(lValAfterDisc)).setTextAlignment(TextAlignment.RIGHT)));
        labourTab.addCell(new Cell().add(new Paragraph("").setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph(df.format(lTax)).setTextAlignment(TextAlignment.RIGHT)));
        labourTab.addCell(new Cell().add(new Paragraph("").setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph(df.format(lTax)).setTextAlignment(TextAlignment.RIGHT)));
        labourTab.addCell(new Cell().add(new Paragraph("").setTextAlignment(TextAlignment.CENTER)));
        labourTab.addCell(new Cell().add(new Paragraph("0.00").setTextAlignment(TextAlignment.RIGHT)));
        labourTab.addCell(new Cell().add(new Paragraph(df.format(lTotVal)).setTextAlignment(TextAlignment.RIGHT)));

        labourTab.addCell(new Cell(1, 13).add(new Paragraph("Total GST").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        // lTax holds only the CGST sum, so doubling it adds the equal SGST share.
        labourTab.addCell(new Cell().add(new Paragraph(df.format(lTax * 2)).setTextAlignment(TextAlignment.RIGHT)));

        labourTab.addCell(new Cell(1, 13).add(new Paragraph("Round off").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        // Rounded total minus exact total. For example, 333 with 59.94 tax is 392.94, which rounds
        // to 393 for +0.06; a total of 100.40 gives -0.40.
        labourTab.addCell(new Cell().add(new Paragraph(df.format(Math.round(lTotVal + (lTax * 2)) - (lTotVal + (lTax * 2)))).setTextAlignment(TextAlignment.RIGHT)));

        labourTab.addCell(new Cell(1, 13).add(new Paragraph("Grand Total of Labours").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        // Math.round rounds halves up, so 10.50 becomes 11.
        labourTab.addCell(new Cell().add(new Paragraph(df.format(Math.round(lTotVal + (lTax * 2)))).setTextAlignment(TextAlignment.RIGHT)));

        // Parts details
        Table partsTab = new Table(new float[]{8, 130, 23, 23, 10, 53, 33, 53, 23, 43, 23, 43, 23, 43, 63});


        partsTab.addCell(new Cell().add(new Paragraph("SNO").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("PART NAME").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("HSN CODE").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("QTY").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("PER QTY RATE").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("Taxable Value").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("DISC").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("Tax Val after DISC").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("CGST\n%").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("CGST").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("SGST\n%").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("SGST").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("IGST\n%").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("IGST").setFont(bold).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph("AMOUNT").setFont(bold).setTextAlignment(TextAlignment.CENTER)));

        int partscount = 1, pbc = 0;
        double tax = 0, valAfterDisc = 0, totVal = 0;
        // Runs a second pass over the same list and keeps only "PARTS" items. The tax maths is the
        // same as in the labour loop.
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getItemType().equals("PARTS")) {
            double quantity = Integer.parseInt(list.get(j).getB2bQuantity());
            double amount = Integer.parseInt(list.get(j).getB2bAmount());
            int gst = list.get(j).getiGst();
            double cgst = Double.parseDouble(df.format((gst * (quantity * amount)) / 200));
            double fixedamt = quantity * amount;
            double totval = Double.parseDouble(df.format(fixedamt));

            partsTab.addCell(new Cell().add(new Paragraph(String.valueOf(partscount)).setTextAlignment(TextAlignment.CENTER)).setVerticalAlignment(VerticalAlignment.MIDDLE));
            partsTab.addCell(new Cell().add(new Paragraph(list.get(j).getB2bDescription()).setTextAlignment(TextAlignment.LEFT)).setVerticalAlignment(VerticalAlignment.MIDDLE).setMaxWidth(90).setMinHeight(20));
            partsTab.addCell(new Cell().add(new Paragraph("").setTextAlignment(TextAlignment.CENTER)));
            partsTab.addCell(new Cell().add(new Paragraph(df.format(quantity)).setTextAlignment(TextAlignment.CENTER)));
            partsTab.addCell(new Cell().add(new Paragraph(df.format(amount)).setTextAlignment(TextAlignment.RIGHT)));
            partsTab.addCell(new Cell().add(new Paragraph(df.format(totval)).setTextAlignment(TextAlignment.RIGHT)));
            partsTab.addCell(new Cell().add(new Paragraph("0").setTextAlignment(TextAlignment.CENTER)));
            partsTab.addCell(new Cell().add(new Paragraph(df.format(totval)).setTextAlignment(TextAlignment.RIGHT)));
            partsTab.addCell(new Cell().add(new Paragraph((gst / 2) + "%").setTextAlignment(TextAlignment.CENTER)));
            partsTab.addCell(new Cell().add(new Paragraph(df.format(cgst)).setTextAlignment(TextAlignment.RIGHT)));
            partsTab.addCell(new Cell().add(new Paragraph((gst / 2) + "%").setTextAlignment(TextAlignment.CENTER)));
            partsTab.addCell(new Cell().add(new Paragraph(df.format(cgst)).setTextAlignment(TextAlignment.RIGHT)));
            partsTab.addCell(new Cell().add(new Paragraph("0%").setTextAlignment(TextAlignment.CENTER)));
            partsTab.addCell(new Cell().add(new Paragraph("0.00").setTextAlignment(TextAlignment.RIGHT)));
            partsTab.addCell(new Cell().add(new Paragraph(df.format(totval)).setTextAlignment(TextAlignment.RIGHT)));

            partscount++;
            pbc = pbc + (int) quantity;
            valAfterDisc = valAfterDisc + totval;
            tax = tax + cgst;
            totVal = totVal + totval;
            }
        }

        // With the three-column span, the fourteen cells here match the fifteen columns; the value
        // after the quantity sits under PER QTY RATE.
        partsTab.addCell(new Cell(1, 3).add(new Paragraph("SUB TOTAL").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(pbc)).setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(valAfterDisc)).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(valAfterDisc)).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph("0").setTextAlignment(TextAlignment.CENTER)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(valAfterDisc)).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph("").setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(tax)).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph("").setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(tax)).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph("").setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph("0.00").setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(totVal)).setTextAlignment(TextAlignment.RIGHT)));

        // The label spans fourteen columns, so the figure lands in the AMOUNT column.
        partsTab.addCell(new Cell(1, 14).add(new Paragraph("Total GST").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(tax * 2)).setTextAlignment(TextAlignment.RIGHT)));

        partsTab.addCell(new Cell(1, 14).add(new Paragraph("Round off").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(Math.round(totVal + (tax * 2)) - (totVal + (tax * 2)))).setTextAlignment(TextAlignment.RIGHT)));

        partsTab.addCell(new Cell(1, 14).add(new Paragraph("Grand Total of Spares").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        partsTab.addCell(new Cell().add(new Paragraph(df.format(Math.round(totVal + (tax * 2)))).setTextAlignment(TextAlignment.RIGHT)));

        partsTab.addCell(new Cell(1, 14).add(new Paragraph("GRAND TOTAL").setFont(bold).setTextAlignment(TextAlignment.RIGHT)));
        // Adds the unrounded spares and labour totals and rounds once. If both are 10.50, this
        // shows 21 while each section's grand total shows 11.
        partsTab.addCell(new Cell().add(new Paragraph(df.format(Math.round((totVal + (tax * 2)) + (lTotVal + (lTax * 2))))).setTextAlignment(TextAlignment.RIGHT)));

        // Two columns: advice and remarks headings, the service type under ADVICE, borderless
        // blank rows for spacing, and then the signature labels.
        Table footerTab = new Table(new float[]{300, 300});


        footerTab.addCell(new Cell().add(new Paragraph("ADVICE").setTextAlignment(TextAlignment.CENTER)).setPadding(0));
        footerTab.addCell(new Cell().add(new Paragraph("SERVICE ENGINEER REMARKS").setTextAlignment(TextAlignment.CENTER)).setPadding(0));
        // Prints the booked service type again, again read from list2 element 0.
        footerTab.addCell(new Cell().add(new Paragraph(list2.get(0).getServiceType()).setTextAlignment(TextAlignment.CENTER)).setPadding(0));
        footerTab.addCell(new Cell().add(new Paragraph("")));
        footerTab.addCell(new Cell().add(new Paragraph("\n").setTextAlignment(TextAlignment.CENTER)).setPadding(0).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("\n")).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("\n").setTextAlignment(TextAlignment.CENTER)).setPadding(0).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("\n")).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("\n").setTextAlignment(TextAlignment.CENTER)).setPadding(0).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("\n")).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("Customer Signature").setBold().setTextAlignment(TextAlignment.LEFT)).setPadding(0).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("Authorized Signature").setBold().setTextAlignment(TextAlignment.RIGHT)).setPadding(0).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("\n").setTextAlignment(TextAlignment.CENTER)).setPadding(0).setBorder(Border.NO_BORDER));
        footerTab.addCell(new Cell().add(new Paragraph("\n")).setBorder(Border.NO_BORDER));


        // Body tables go on in reading order, with 3-point blank paragraphs as small gaps between
        // them. iText moves to a new page whenever a table overflows the margins.
        document.add(headerTab1);
        document.add(headerTab2);
        document.add(new Paragraph("\n").setFontSize(3));
        document.add(vehicleTab);
        document.add(new Paragraph("\n").setFontSize(3));
        document.add(labourTab);
        document.add(new Paragraph("\n").setFontSize(3));
        document.add(partsTab);
        document.add(new Paragraph("\n").setFontSize(3));

        NumberToWords nwords = new NumberToWords();
        // Uses the same rounded grand total as the GRAND TOTAL cell, so the words and the figure
        // agree.
        String numWord = "AMOUNT IN WORDS: " + nwords.toWords(Math.round((totVal + (tax * 2)) + (lTotVal + (lTax * 2))));
        document.add(new Paragraph(numWord).setBold().setMargin(0));
        document.add(new Paragraph("E & O.E\nI hereby accept to pay the above mentioned amount by Cash / DD before taking delivery of the vehicle.\n" +
                "Certified that goods covered by this bill suffered taxes at our hand/already. Pl turnover for the condition of sale. Goods once sold will not taken back.").setFixedLeading(8).setMargin(0));
        document.add(new Paragraph("\n").setFontSize(3));
        document.add(footerTab);

        // Per-page header and footer
        for (int i = 1; i <= pdf.getNumberOfPages(); i++) {

            PdfPage page = pdf.getPage(i);
            Rectangle pageSize = page.getPageSize();
            // x is the horizontal centre of the page and y is 20 points below its top edge; both
            // are used only by showTextAligned below.
            float x = pageSize.getWidth() / 2;
            float y = pageSize.getTop() - 20;

            //Header

            Table headerTab = new Table(new float[]{80, 400, 100});

            // The cast needs a bitmap resource; a drawable of another type would throw
            // ClassCastException. The bitmap is re-encoded as PNG so iText can read it from bytes.
            Drawable drawable = getDrawable(R.drawable.kimobitlity);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ByteArrayOutputStream stream = new com.itextpdf.io.source.ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            ImageData imageData = ImageDataFactory.create(stream.toByteArray());
            Image kiimg = new Image(imageData);
            kiimg.setWidth(70);
            kiimg.setHeight(60);
            // This image cell spans four rows of the three-column header; the cells after it fill
            // the middle and right columns around it.
            headerTab.addCell(new Cell(4, 1).add(kiimg).setBorder(Border.NO_BORDER));
            headerTab.addCell(new Cell().add(new Paragraph("\n").setFontSize(4)).setBorder(Border.NO_BORDER));


            Drawable tvslogo = getDrawable(R.drawable.tvs);
            Bitmap tvsbitmap = ((BitmapDrawable) tvslogo).getBitmap();
            ByteArrayOutputStream outputstream1 = new com.itextpdf.io.source.ByteArrayOutputStream();
            tvsbitmap.compress(Bitmap.CompressFormat.PNG, 100, outputstream1);
            ImageData tvsimageData = ImageDataFactory.create(outputstream1.toByteArray());
            Image tvslg = new Image(tvsimageData);
            tvslg.setWidth(90);
            tvslg.setHeight(30);


            // The second image spans two rows, and the address block below spans three, in the
            // remaining columns.
            headerTab.addCell(new Cell(2, 1).add(tvslg).setBorder(Border.NO_BORDER));

            headerTab.addCell(new Cell(3, 1).add(new Paragraph("Example Mobility Services Private Limited,\n(Subsidiary of Example Auto Holdings Ltd.,)\n" +
                    "12, SAMPLE STREET, SAMPLE INDUSTRIAL AREA\n" +
                    "Sample City,Sample State,000000,0000000000").setFontSize(10).setFixedLeading(12)).setBorder(Border.NO_BORDER).setPadding(0));
            // Fixed on page i, with its lower left corner at x 33 and y 775 and a width of page
            // width minus 60. It does not take part in the body flow, so it repeats on every page
            // without pushing content down.
            document.add(headerTab.setFixedPosition(i, 33, 775, pageSize.getWidth() - 60));
            document.showTextAligned(new Paragraph("\n").setFontSize(3), x, y, i, TextAlignment.LEFT, VerticalAlignment.BOTTOM, 0);
            PdfCanvas canvas1 = new PdfCanvas(pdf.getPage(i));
            // A horizontal rule at y 775, from the left margin to 562, which is 595 - 33, under
            // the header.
            canvas1.moveTo(33, 775).lineTo(562, 775).closePathStroke();

            Table footerTab1 = new Table(new float[]{100, 400, 100});

            Drawable tvsroundlg = getDrawable(R.drawable.tvs_round);
            Bitmap tvsroundbitmap = ((BitmapDrawable) tvsroundlg).getBitmap();
            ByteArrayOutputStream outputstream2 = new com.itextpdf.io.source.ByteArrayOutputStream();
            tvsroundbitmap.compress(Bitmap.CompressFormat.PNG, 100, outputstream2);
            ImageData tvslgimageData = ImageDataFactory.create(outputstream2.toByteArray());
            Image logo = new Image(tvslgimageData);
            logo.setWidth(20);
            logo.setHeight(20);

            // An empty full-width row whose bottom border draws the line above the footer text.
            footerTab1.addCell(new Cell(1, 3).add(new Paragraph("\n").setTextAlignment(TextAlignment.CENTER)).setPadding(0).setBorder(Border.NO_BORDER).setBorderBottom(new SolidBorder(1f)));
            footerTab1.addCell(new Cell(1, 3).add(new Paragraph("\n").setFontSize(3)).setBorder(Border.NO_BORDER));
            footerTab1.addCell(new Cell().add(logo.setHorizontalAlignment(HorizontalAlignment.CENTER)).setBorder(Border.NO_BORDER));
            footerTab1.addCell(new Cell().setMargin(10).add(new Paragraph("Regd. Off. No. 1, Sample Road, Sample City \u2013 000 000\n" +
                            "Mail id: contact@company.example, Website: www.company.example\n" +
                            "Example Mobility Services Private Limited (formerly Example Parts Private Limited)")
                    .setFixedLeading(8).setFontSize(8).setTextAlignment(TextAlignment.CENTER)).setPadding(0).setBorder(Border.NO_BORDER));


            footerTab1.addCell(new Cell().add(new Paragraph("Page: " + i + "/" + pdf.getNumberOfPages())).setFontSize(8).setTextAlignment(TextAlignment.CENTER).setBorder(Border.NO_BORDER));
            footerTab1.addCell(new Cell(1, 3).add(new Paragraph("\n").setFontSize(3)).setBorder(Border.NO_BORDER));
            // Fixed at the very bottom of page i (y 0) and 66 points narrower than the page, which
            // lines up with the 33-point side margins.
            document.add(footerTab1.setFixedPosition(i, 33, 0, pageSize.getWidth() - 66));
        }
        // Closing writes and releases the file; it has to happen before the prompt so that a
        // viewer or share target gets the complete PDF.
        document.close();
        promptfornextaction(myFile, "Estimate");
    }


    private void promptfornextaction(File myFile, String filename) {
        String[] options = {"View Pdf", "Send Pdf"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals("View Pdf")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The authority must match a FileProvider declared for the app, and the
                        // file must lie under a path that provider exposes, or getUriForFile
                        // throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(Estimate.this, "com.cydezo.gobumprpartner.fileprovider", myFile);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        // Gives the receiving viewer read access to the content URI for this one
                        // intent.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Estimate.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Before N the raw file URI is passed with an explicit PDF MIME type and
                        // wrapped in a chooser.
                        intent.setDataAndType(Uri.fromFile(myFile), "application/pdf");
                        Intent intent1 = Intent.createChooser(intent, "Open File");
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }
                } else if (options[which].equals("Send Pdf")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(Estimate.this, "com.cydezo.gobumprpartner.fileprovider", myFile);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myFile));
                        Intent intent2 = Intent.createChooser(intent,"Open File");
                        startActivity(intent2);
                    }
                }

            }
        });

        builder.show();
    }

    /**
     * Attaches the three button listeners; it must run after init has assigned the views. Add More
     * and submit both run the same two validations first, so neither acts while any row has no
     * description, no price or no selected item id.
     */
    public void buttonClick() {
        AddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDescDetails() && validateSelect()) {

                    count++;
                    // Appends a blank row: empty ids and text, price 0, quantity 1, GST 0 and no
                    // type. The next Add More or submit is refused until it is filled in.
                    partsDetailsList.add(new PartsDetails("","","",0,1,0,"",0,""));
                    // Notifies only the new last position, so the adapter adds one row without
                    // rebinding the others.
                    descAdapter.notifyItemInserted(partsDetailsList.size() - 1);

                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDescDetails() && validateSelect()) {
                    // Iterates by partsDetailsList size but reads partsItem at each index, so both
                    // lists must line up row by row.
                    for (int i = 0; i < partsDetailsList.size(); i++) {
                        // The first row is always sent as labour with 18% GST
                        if (i==0) {
                            reqPartList.add(new Parts(partsItem.get(i).getB2bDesId(), partsItem.get(i).getDescription(), partsItem.get(i).getQuantity(), String.valueOf(partsItem.get(i).getAmount()), partsItem.get(i).getB2bItemId(), 18, "LABOUR"));
                        } else {
                            reqPartList.add(new Parts(partsItem.get(i).getB2bDesId(), partsItem.get(i).getDescription(), partsItem.get(i).getQuantity(), String.valueOf(partsItem.get(i).getAmount()), partsItem.get(i).getB2bItemId(), partsItem.get(i).getiGst(), partsItem.get(i).getItemType()));
                        }
                    }
                    System.out.println("restCallList" + reqPartList);

                    // The delete call is started but not awaited, and the activity finishes right
                    // after, so its outcome only shows as the failure toast.
                    if(deleteList.size() > 0) {
                        retroDeleteParts(deleteList);
                    }

                    Intent intent = new Intent(Estimate.this, ServiceStatus.class);
                    Bundle bundle = new Bundle();
                    // Serializable works here because ArrayList is serializable, provided Parts is
                    // too. The caller reads the list back from the "reqPartList" extra under the
                    // key "ARRAYLIST".
                    bundle.putSerializable("ARRAYLIST", reqPartList);
                    intent.putExtra("reqPartList", bundle);
                    // total is the figure with rounded tax, while tax is the unrounded double. For
                    // tax of 239.94 this sends "239.94" alongside a total that includes 240.
                    intent.putExtra("total", String.valueOf(totalAmount));
                    intent.putExtra("tax", String.valueOf(gst));
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }
        });

        action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Estimate.this.finish();
            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view, so the snackbar below it can be seen; if
     * nothing has focus it does nothing.
     */
    public void closeKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Returns false at the first row whose description is empty or whose price is 0, and shows a
     * snackbar. It returns true when every row passes, including when there are no rows.
     */
    public boolean getDescDetails() {

        for (int i = 0; i < partsDetailsList.size(); i++) {
            if (partsItem.get(i).getDescription().equals("") || partsItem.get(i).getAmount() == 0) {
                closeKeyboard();
                final Snackbar snackbar = Snackbar.make(main_lay, "Please Fill The Description and Price To Add New", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
                return false;
            }
        }

        return true;

    }

    /**
     * Binds the views, builds the Retrofit API and reads the booking and vehicle extras; the last
     * step starts the asynchronous load. setContentView must already have run, or every
     * findViewById returns null.
     */
    public void init() {
        AddMore = findViewById(R.id.add_more);
        lLayout = new LinearLayoutManager(Estimate.this);
        rcView = (RecyclerView) findViewById(R.id.recycler_view);
        rcView.setLayoutManager(lLayout);
        totalAmountTv = findViewById(R.id.total_amount_etv);
        action_back = (ImageView) findViewById(R.id.action_back);
        amount_etv = findViewById(R.id.amount_etv);
        tax_amount_etv = findViewById(R.id.tax_amount_etv);
        topToolBar = findViewById(R.id.toptool);
        setSupportActionBar(topToolBar);
        main_lay = findViewById(R.id.main_lay);
        retroApi = RetrofitClient.createRetrofit().create(RetroApi.class);
        autoCompleteAdapter = new AutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line);
        submit = findViewById(R.id.btn_submit);

        // booking_id is used for the load request, the PDF invoice number and the file name.
        b2bBookingId = getIntent().getStringExtra("booking_id");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        serviceType = getIntent().getStringExtra("serviceType");
        varient = getIntent().getStringExtra("varient");
        make = getIntent().getStringExtra("make");
        model = getIntent().getStringExtra("model");
        regNo = getIntent().getStringExtra("regNo");
        odoReading = getIntent().getStringExtra("odoReading");
        jobCard = getIntent().getStringExtra("jobCard");

        loadParts(b2bBookingId);

    }

    /**
     * Loads the booked service and saved items for the booking and rebuilds the row list from
     * them. A non-cancelable progress dialog blocks input until a response or failure arrives, and
     * each outcome dismisses it. Nothing is retried, and on any failure partsDetailsList stays
     * empty and no adapter is set.
     */
    public void loadParts(String b2b_booking_id) {

        System.out.println("%%%%%%%%%%%%%%%%%%%retroLoadParts%%%%%%%%%%%%%%%");

        final Dialog dialog = new Dialog(Estimate.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Cleared before the call so a reload does not duplicate rows.
        partsDetailsList.clear();

        LoadPartsReq loadPartsReq = new LoadPartsReq();
        loadPartsReq.setB2bBookingId(b2b_booking_id);
        // The shop id comes from saved preferences and defaults to an empty string if none was
        // stored.
        loadPartsReq.setB2bShopId(PreferencesHelper.getString2(Estimate.this, "USER_SHOPID", ""));
        System.out.println("loadPartsrReq" + loadPartsReq.toString());

        retroApi.loadParts(loadPartsReq).enqueue(new Callback<LoadPartsGs>() {
            @Override
            public void onResponse(Call<LoadPartsGs> call, Response<LoadPartsGs> response) {
                int code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + code);
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        // Assigning list2 here is what enables the PDF menu action, which checks
                        // list2 for null.
                        list2 = response.body().getResult1();
                        list = response.body().getResult();
                        System.out.println("responseList" + list);
                        // Add the booked service as the first labour row unless it is already the first saved item
                        if (list2.size() > 0) {
                            if(list.size() > 0) {
                                // Looks only at index 0. If saved items start with "Filter" and
                                // the service type is "Oil change", a service row is added in
                                // front, priced at its parseInt price with quantity 1 and GST 18;
                                // if index 0 is already "Oil change", nothing is added.
                                for (int i = 0; i < 1; i++) {
                                    if (!list.get(i).getB2bDescription().equals(list2.get(0).getServiceType())) {
                                        partsDetailsList.add(new PartsDetails("", list2.get(0).getB2b_booking_id(), list2.get(0).getServiceType(), Integer.parseInt(list2.get(0).getPrice()), 1, 0, list2.get(0).getLabourCode(),18,""));
                                        break;
                                    }
                                }
                            }else{
                                partsDetailsList.add(new PartsDetails("", list2.get(0).getB2b_booking_id(), list2.get(0).getServiceType(), Integer.parseInt(list2.get(0).getPrice()), 1, 0, list2.get(0).getLabourCode(),18,""));
                            }
                        }

                        // Saved rows keep their server desId, which later lets a removed row be
                        // sent for deletion. Amount, quantity and total must hold whole-number
                        // strings.
                        for (int j = 0; j < list.size(); j++) {
                            partsDetailsList.add(new PartsDetails(list.get(j).getB2bDesId(), list.get(j).getB2bBookingId(), list.get(j).getB2bDescription(), Integer.parseInt(list.get(j).getB2bAmount()), Integer.parseInt(list.get(j).getB2bQuantity()), Integer.parseInt(list.get(j).getB2bTotalAmt()), list.get(j).getItem_code(),list.get(j).getiGst(),list.get(j).getItemType()));
                        }

                        System.out.println("serviceType" + list2);
                        System.out.println("shopsList" + partsDetailsList);
                        // The adapter is built only after the list is complete, so it never shows
                        // a partial list.
                        descAdapter = new DescAdapter(Estimate.this, count, Estimate.this, main_lay);
                        // With no service and no saved items, one blank row is added so there is
                        // always a row to fill in.
                        if(partsDetailsList.size() == 0){
                            partsDetailsList.add(new PartsDetails("","","",0,1,0,"",0,""));
                        }
                        descAdapter.SetList(partsDetailsList);
                        rcView.setAdapter(descAdapter);

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(main_lay, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }

                    // Reached on both success and an unsuccessful status, so the dialog is always
                    // dismissed once a response arrives.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    final Snackbar snackbar = Snackbar.make(main_lay, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }

            }

            @Override
            public void onFailure(Call<LoadPartsGs> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                t.printStackTrace();

                final Snackbar snackbar = Snackbar.make(main_lay, "Can't fetch details", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();

            }
        });
    }

    /**
     * Fixes the call order: inflate the layout, then init binds the views and starts the load,
     * then buttonClick attaches the listeners to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate);

        init();

        buttonClick();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.estimate_menu, menu);
        // Keeps a reference to the PDF menu item; the item itself is handled in
        // onOptionsItemSelected.
        estPdf = menu.findItem(R.id.generateEstPdf);
        return true;
    }


    @Override
    public void onDeleteItem(ArrayList<String> deleteList) {
        this.deleteList = deleteList;
        System.out.println("deleteItem" + this.deleteList);
    }

    @Override
    public void onItemSelect(ArrayList<PartsItem> partsItem) {
        System.out.println("partsItem" + partsItem);
        this.partsItem = partsItem;
        amount = 0;
        gst = 0.00;
        for (int i = 0; i < partsDetailsList.size(); i++) {
            int quantity = partsItem.get(i).getQuantity();
            amount = amount + (quantity * partsItem.get(i).getAmount());
            System.out.println("totalAmount" + amount);
            System.out.println("listGst" + this.partsItem.get(i).getiGst());
            // The cast makes the division happen in double: 18 / 100 would be 0 in int arithmetic,
            // while here it gives 0.18.
            double perGst = (double) this.partsItem.get(i).getiGst() / 100;
            System.out.println(perGst);
            // Rows with no GST rate add nothing to the tax.
            if(this.partsItem.get(i).getiGst() != 0) {
                gst = gst + (perGst * (this.partsItem.get(i).getAmount() * this.partsItem.get(i).getQuantity()));
                System.out.println((this.partsItem.get(i).getAmount() * this.partsItem.get(i).getQuantity()) * this.partsItem.get(i).getiGst() / 100);
            }
            System.out.println("gst" + gst);
            // Rounded inside the loop, but only the value after the last row is used below.
            new_gst = (int) Math.round(gst);
        }


        totalAmount = amount + new_gst;
        totalAmountTv.setText("Rs. " + String.valueOf(totalAmount));
        tax_amount_etv.setText("Rs. "+String.valueOf(new_gst));
        amount_etv.setText("Rs. "+String.valueOf(amount));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu callbacks run on the main thread, so the whole PDF is built and written while the
        // screen waits.
        int id = item.getItemId();
        // The PDF is built only from the menu action. If the file cannot be opened, the error is
        // logged and a message is shown.
        if (id == R.id.generateEstPdf && list2 != null) {
            try {
                createpdf();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Snackbar.make(main_lay, "Can't create PDF", Snackbar.LENGTH_SHORT).show();
            }
        }
        // The superclass call also runs after the PDF action, so other items, such as home
        // navigation, still get the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one PartsDeleteReq for each id in the deleteList field. desId is only printed, and
     * submit passes the same list, so both hold the same ids.
     */
    public void retroDeleteParts(ArrayList<String> desId) {

        System.out.println("%%%%%%%%%%%%%%%%%%%retroDeletedParts%%%%%%%%%%%%%%%");

        final Dialog dialog = new Dialog(Estimate.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ArrayList<PartsDeleteReq> deleteReq = new ArrayList<>();
        for (int i = 0; i < deleteList.size(); i++) {
            deleteReq.add(new PartsDeleteReq(deleteList.get(i)));
        }

        System.out.println("desId" + desId);

        retroApi.deleteParts(deleteReq).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int code = response.code();
                System.out.println(this + " Stat Code : " + code);
                if (response.isSuccessful()) {
                    // Success only dismisses the dialog; deleteList is not cleared here.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(main_lay, "Can't fetch details", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    final Snackbar snackbar = Snackbar.make(main_lay, "Can't fetch details", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }

            }

            // A failed delete call shows a short toast, which still appears after the activity
            // has finished.
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), "Can't delete parts", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Returns false at the first row with an empty item id, meaning no part or labour entry was
     * picked, and shows a snackbar. Like getDescDetails, it reads partsItem by the row index of
     * partsDetailsList.
     */
    public boolean validateSelect(){
        for (int i = 0; i < partsDetailsList.size(); i++) {

            if (partsItem.get(i).getB2bItemId().equals("")) {
                closeKeyboard();
                final Snackbar snackbar = Snackbar.make(main_lay, "Please select Other-Part/Labour", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Dismiss", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();
                return false;
            }
        }
        return true;
    }

}
