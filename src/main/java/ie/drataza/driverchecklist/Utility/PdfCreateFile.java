/*
 * Builds a one-page walk-around check PDF, named result.pdf, in the DriverChecklist folder on
 * external storage. createPdf first draws the fixed form on the writer's direct content: boxes,
 * grey section bands, headings, labels, 22 check lines and their row numbers. It then reads the
 * first row of the cursor returned by dbOperations.getPdfrowIdResult for pdf_num and test_id. From
 * that row it fills in the header values, a PASSED or FAILED mark for each check, and the defects
 * text. Last it places a signature picture named after the test ID, or a text note if the picture
 * can't be loaded, and closes the document to finish the file.
 */
package ie.drataza.driverchecklist.Utility;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import ie.drataza.driverchecklist.AppLog;
import ie.drataza.driverchecklist.DatabaseOperations;
import ie.drataza.driverchecklist.sessions.Sessions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfCreateFile {

    /**
     * Only main uses this path, and only to create its parent folders; createPdf never writes
     * here.
     */
    public static final String DEST = "/results/objects/list_alignment.pdf";
    /**
     * Folder under the external storage root that holds result.pdf; createPdf creates it when it
     * is absent.
     */
    private static String APP_FOLDER = "DriverChecklist";
    /**
     * Folder under the external storage root whose DriverCheck subfolder holds the signature
     * pictures, each named DCK_ plus a test ID plus .jpg.
     */
    private static String PIC_FOLDER = "Pictures";


    /**
     * Only creates the parent folders of DEST; no PDF is written.
     */
    public static void main(String[] args) throws IOException, DocumentException {

        File file = new File(DEST);
        file.getParentFile().mkdirs();
    }

    /**
     * Writes the PDF in one pass to a fixed path, so each call replaces the previous result.
     * pdf_num and test_id select the database row, and context supplies the session values shown
     * as username and company. An IOException or DocumentException while opening or writing ends
     * the call before document.close() is reached.
     */
    public void createPdf(Context context, String userEmail, int pdf_num, DatabaseOperations dbOperations, Long test_id) throws IOException, DocumentException {


        // The name never varies, so only the latest report is kept on the device.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + APP_FOLDER
                + "/result" + ".pdf");
        // The boolean from delete is only logged, so a failed delete doesn't stop the run.
        if (file.exists()) {
            boolean result = file.delete();
            AppLog.Log("pDF operations ", "Application able to delete the file and result is:  " + result);
        }
        // DriverChecklist/ does not exist on a fresh device.
        file.getParentFile().mkdirs();


        // The default page is A4, 595 by 842 points, and every coordinate below is in points from
        // the bottom-left corner. The outer frame sits 36 points in on each side: 36 to 559 across
        // and 36 to 806 up.
        Document document = new Document();
        AppLog.Log("pDF operations ", "Step 5 ..  " + document);

        // The writer must be attached before open(). It owns the stream, which is flushed and
        // closed when document.close() runs.
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));


        // getDirectContent throws if the document is not open yet, so opening has to come first.
        document.open();


        //To get content
        PdfContentByte cb = writer.getDirectContent();

        // Title box, 30 points tall, holding the heading drawn at y 786.
        Rectangle one = new Rectangle(36, 776, 559, 806);
        one.setBorder(Rectangle.BOX);
        one.setBorderWidth(1);
        cb.rectangle(one);

        // Two stacked 16-point strips under the user details. The lower, grey one is the In-Cab
        // Checks band, and that heading's baseline at 708 lies inside 704 to 720.
        Rectangle two = new Rectangle(36, 720, 559, 736);
        two.setBorder(Rectangle.BOX);
        two.setBorderWidth(1);
        cb.rectangle(two);

        Rectangle three = new Rectangle(36, 704, 559, 720);
        three.setBorder(Rectangle.BOX);
        three.setBackgroundColor(BaseColor.LIGHT_GRAY);
        three.setBorderWidth(1);
        cb.rectangle(three);

        // Here the y values are given top first, but the band still covers 586 to 603, where the
        // External Vehicle Checks heading sits at 590. The three bands below use the same order
        // and cover 365 to 382, 315 to 332 and 264 to 281.
        Rectangle four = new Rectangle(36, 603, 559, 586);
        four.setBorder(Rectangle.BOX);
        four.setBackgroundColor(BaseColor.LIGHT_GRAY);
        four.setBorderWidth(1);
        cb.rectangle(four);

        Rectangle five = new Rectangle(36, 382, 559, 365);
        five.setBorder(Rectangle.BOX);
        five.setBackgroundColor(BaseColor.LIGHT_GRAY);
        five.setBorderWidth(1);
        cb.rectangle(five);

        Rectangle six = new Rectangle(36, 332, 559, 315);
        six.setBorder(Rectangle.BOX);
        six.setBackgroundColor(BaseColor.LIGHT_GRAY);
        six.setBorderWidth(1);
        cb.rectangle(six);

        Rectangle seven = new Rectangle(36, 281, 559, 264);
        seven.setBorder(Rectangle.BOX);
        seven.setBackgroundColor(BaseColor.LIGHT_GRAY);
        seven.setBorderWidth(1);
        cb.rectangle(seven);

        // Outer frame, matching the page margins.
        Rectangle all = new Rectangle(36, 36, 559, 806);
        all.setBorder(Rectangle.BOX);
        all.setBorderWidth(1);
        cb.rectangle(all);

        // Returns the same direct content as cb, so the boxes already drawn lie under the text
        // drawn from here on.
        PdfContentByte cb1 = writer.getDirectContent();

        // The no-argument createFont gives standard Helvetica, which is not embedded in the file.
        BaseFont bf = BaseFont.createFont();


        //Set heading

        cb1.saveState();
        // Each string needs its own beginText and endText pair; moveText sets the start of its
        // baseline.
        cb1.beginText();
        cb1.moveText(160, 786);
        cb1.setFontAndSize(bf, 15);
        cb1.showText("Driver Walk-Around Check Sheet");
        cb1.endText();

        //Checks
        cb1.beginText();
        // The fill colour stays set until it is changed, so this red carries to the later
        // headings, while the title above keeps the default black.
        cb1.moveText(40, 708);
        cb1.setColorFill(BaseColor.RED);
        cb1.setFontAndSize(bf, 12);
        cb1.showText("In-Cab Checks");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(40, 590);
        cb1.setFontAndSize(bf, 12);
        cb1.setColorFill(BaseColor.RED);
        cb1.showText("External Vehicle Checks");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(40, 370);
        cb1.setFontAndSize(bf, 12);
        cb1.setColorFill(BaseColor.RED);
        cb1.showText("Prior to Leaving Depot");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(40, 320);
        cb1.setFontAndSize(bf, 12);
        cb1.setColorFill(BaseColor.RED);
        cb1.showText("On-the-Road");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(40, 269);
        cb1.setFontAndSize(bf, 12);
        cb1.setColorFill(BaseColor.RED);
        cb1.showText("Defects");
        cb1.endText();

        //User details
        cb1.beginText();
        // Black is set again here; without it the labels would inherit the red left by the Defects
        // heading.
        cb1.moveText(40, 760);
        cb1.setFontAndSize(bf, 10);
        cb1.setColorFill(BaseColor.BLACK);
        cb1.showText("Username");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(40, 745);
        cb1.setFontAndSize(bf, 10);
        cb1.setColorFill(BaseColor.BLACK);
        cb1.showText("Company");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(190, 760);
        cb1.setFontAndSize(bf, 10);
        cb1.setColorFill(BaseColor.BLACK);
        cb1.showText("Date Tested");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(190, 745);
        cb1.setFontAndSize(bf, 10);
        cb1.setColorFill(BaseColor.BLACK);
        cb1.showText("Test ID");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(400, 760);
        cb1.setFontAndSize(bf, 10);
        cb1.setColorFill(BaseColor.BLACK);
        cb1.showText("Registration");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(400, 745);
        cb1.setFontAndSize(bf, 10);
        cb1.setColorFill(BaseColor.BLACK);
        cb1.showText("Milage");
        cb1.endText();

        //Details

        cb1.beginText();
        // Check lines step down 17 points, from 693 to 608 for the six in-cab items. Only this
        // first line sets black, and the rest inherit it.
        cb1.moveText(70, 693);
        cb1.setFontAndSize(bf, 8);
        cb1.setColorFill(BaseColor.BLACK);
        cb1.showText("Good visibility for driver through cab windows and mirrors. All required mirrors fitted and adjusted correctly.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 676);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Driving controls, seat and driver safety belt adjusted correctly.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 659);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Windscreen washer, wipers, demister and horn operating correctly.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 642);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Tachograph calibrated with correct hours. Speed limiter plaque displayed.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 625);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("All instruments, gauges and other warning devices operating correctly (including ABS/EBS in-cab warning lights). ");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 608);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("No air leaks or pressure drop.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 574);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Vehicle sitting square and not leaning to one side.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 557);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Tax, insurance and transport discs (if applicable) present and valid. Number plates clearly visible.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 540);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Wheels in good condition and secure. Tyres undamaged with correct inflation and tread depth.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 523);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("All lights, reflectors and markings fitted, clean and in good condition");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 506);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Exhaust secure with no excess noise or smoke.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 489);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Air & electrical suzies and connectors fitted correctly (inc. ABS / EBS cable).");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 472);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Vehicle access, steps, catwalk or drawbar coupling in good condition.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 455);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Vehicle body / wings / guards, side and rear / curtains and straps / doors / tail lift in good condition.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 438);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Fifth wheel located and locked correctly, landing legs and handle in correct position.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 421);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Trailer park brake operating correctly.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 404);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Air suspension correctly set");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 387);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Engine oil, water, windscreen washer reservoir and fuel levels checked and no leaks.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 353);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Steering and brakes operating correctly");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 336);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Loads secured and weight distributed correctly");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 302);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("Tachograph, speedometer and speed limiter operating correctly.");
        cb1.endText();

        cb1.beginText();
        cb1.moveText(70, 285);
        cb1.setFontAndSize(bf, 8);
        cb1.showText("ABS/EBS warning lights off.");
        cb1.endText();

        // Row numbers, with a blank line skipped before each new section
        int coll = 692;
        // Row numbers sit one point below their check lines: rows 1 to 6 go at 692, 675, and so on
        // down to 607, which leaves coll at 590.
        for (int j = 1; j <= 6; j++) {
            cb1.beginText();
            cb1.moveText(40, coll);
            cb1.setFontAndSize(bf, 10);
            cb1.showText(Integer.toString(j));
            cb1.endText();
            coll = coll - 17;
        }

        // The extra 17-point step skips the grey band, so row 7 lands at 573 beside its line at
        // 574, and rows 7 to 18 run down to 386.
        coll = coll - 17;

        for (int j = 7; j <= 18; j++) {
            cb1.beginText();
            cb1.moveText(40, coll);
            cb1.setFontAndSize(bf, 10);
            cb1.showText(Integer.toString(j));
            cb1.endText();
            coll = coll - 17;
        }
        // The same skip puts rows 19 and 20 at 352 and 335, and the next skip puts rows 21 and 22
        // at 301 and 284.
        coll = coll - 17;
        for (int j = 19; j <= 20; j++) {
            cb1.beginText();
            cb1.moveText(40, coll);
            cb1.setFontAndSize(bf, 10);
            cb1.showText(Integer.toString(j));
            cb1.endText();
            coll = coll - 17;
            AppLog.Log("pDF operations ", "Step 7 loopstep " + j);

        }
        coll = coll - 17;
        for (int j = 21; j <= 22; j++) {
            cb1.beginText();
            cb1.moveText(40, coll);
            cb1.setFontAndSize(bf, 10);
            cb1.showText(Integer.toString(j));
            cb1.endText();
            coll = coll - 17;
        }

        // The column numbers below follow the row the query returns: 2 is the test ID, 3 the
        // registration, 4 the mileage and 5 the defects text. Columns 6 to 27 hold one result per
        // check row, and 30 holds the date.
        Cursor yourCursor = dbOperations.getPdfrowIdResult(dbOperations, pdf_num, test_id);
        String checkImage = "";
        // With no matching row, all values, results and defects text are skipped, the form stays
        // blank, and checkImage keeps its initial value.
        if(yourCursor.moveToFirst()) {
            cb1.beginText();
            cb1.moveText(70, 250);
            cb1.setFontAndSize(bf, 8);
            // The defects text goes under the Defects band at 250 on a single line; showText
            // doesn't wrap, so long text runs past the frame.
            cb1.showText(yourCursor.getString(5));
            cb1.endText();
            // Username and company come from the session, not from the database row.
            String profileName = Sessions.getEmail(context);
            String profileCompany = Sessions.getStatus(context);

            //Username
            cb1.beginText();
            // Each value sits 60 points to the right of its label: labels at 40, 190 and 400,
            // values at 100, 250 and 460.
            cb1.moveText(100, 760);
            cb1.setFontAndSize(bf, 9);
            cb1.showText(profileName);
            cb1.endText();

            //Company
            cb1.beginText();
            cb1.moveText(100, 745);
            cb1.setFontAndSize(bf, 9);
            cb1.showText(profileCompany);
            cb1.endText();

            //Date tested
            cb1.beginText();
            cb1.moveText(250, 760);
            cb1.setFontAndSize(bf, 9);
            cb1.showText(yourCursor.getString(30));
            cb1.endText();

            //Test ID
            cb1.beginText();
            cb1.moveText(250, 745);
            cb1.setFontAndSize(bf, 9);
            cb1.showText(yourCursor.getString(2));
            cb1.endText();

            //Registration
            cb1.beginText();
            cb1.moveText(460, 760);
            cb1.setFontAndSize(bf, 9);
            cb1.showText(yourCursor.getString(3));
            cb1.endText();

            //Milage
            cb1.beginText();
            cb1.moveText(460, 745);
            cb1.setFontAndSize(bf, 9);
            cb1.showText(yourCursor.getString(4));
            cb1.endText();

            // The test ID also names the signature picture.
            checkImage = yourCursor.getString(2);

            // Check results: "0" is a failed check, anything else passed
            int res_pos = 693;
            int k;
            // Columns 6 to 11 map to rows 1 to 6. res_pos starts at 693, so each mark lands at x
            // 500 on its own check line.
            for (k=6; k<=11; k++) {
                // Only the exact text "0" counts as a failure; any other text prints PASSED.
                if(yourCursor.getString(k).equals("0")) {
                    cb1.beginText();
                    cb1.moveText(500, res_pos);
                    cb1.setFontAndSize(bf, 8);
                    cb1.setColorFill(BaseColor.RED);
                    cb1.showText("FAILED");
                    cb1.endText();
                } else {
                    cb1.beginText();
                    cb1.moveText(500, res_pos);
                    cb1.setFontAndSize(bf, 8);
                    cb1.setColorFill(BaseColor.GREEN);
                    cb1.showText("PASSED");
                    cb1.endText();
                }
                res_pos = res_pos - 17;
            }

            // k is reused here as the y position. Column 12 (row 7) goes at 574, down to column 23
            // (row 18) at 574 - 11*17 = 387.
            k = 574;
            int j=12;
            // An exception such as a null column value ends this section early. Its remaining rows
            // get no mark, and drawing goes on with the next section.
            try {
                while(j <= 23){
                    if(yourCursor.getString(j).equals("0")) {
                        cb1.beginText();
                        cb1.moveText(500, k);
                        cb1.setFontAndSize(bf, 8);
                        cb1.setColorFill(BaseColor.RED);
                        cb1.showText("FAILED");
                        cb1.endText();
                    } else {
                        cb1.beginText();
                        cb1.moveText(500, k);
                        cb1.setFontAndSize(bf, 8);
                        cb1.setColorFill(BaseColor.GREEN);
                        cb1.showText("PASSED");
                        cb1.endText();
                    }
                    k = k - 17;
                    j++;
                }
            } catch (Exception e) {

            }
            // Columns 24 and 25 mark rows 19 and 20 at 353 and 336.
            k = 353;
            j=24;
            try {
                while(j <= 25){
                    if(yourCursor.getString(j).equals("0")) {
                        cb1.beginText();
                        cb1.moveText(500, k);
                        cb1.setFontAndSize(bf, 8);
                        cb1.setColorFill(BaseColor.RED);
                        cb1.showText("FAILED");
                        cb1.endText();
                    } else {
                        cb1.beginText();
                        cb1.moveText(500, k);
                        cb1.setFontAndSize(bf, 8);
                        cb1.setColorFill(BaseColor.GREEN);
                        cb1.showText("PASSED");
                        cb1.endText();
                    }
                    k = k - 17;
                    j++;
                }
            } catch (Exception e) {

            }

            // Columns 26 and 27 mark rows 21 and 22 at 302 and 285.
            k = 302;
            j=26;
            try {
                while(j <= 27){
                    if(yourCursor.getString(j).equals("0")) {
                        cb1.beginText();
                        cb1.moveText(500, k);
                        cb1.setFontAndSize(bf, 8);
                        cb1.setColorFill(BaseColor.RED);
                        cb1.showText("FAILED");
                        cb1.endText();
                    } else {
                        cb1.beginText();
                        cb1.moveText(500, k);
                        cb1.setFontAndSize(bf, 8);
                        cb1.setColorFill(BaseColor.GREEN);
                        cb1.showText("PASSED");
                        cb1.endText();
                    }
                    k = k - 17;
                    j++;
                }
            } catch (Exception e) {

            }
        }
        // The cursor is closed whether or not a row was found.
        yourCursor.close();
        // Pops the graphics state pushed before the heading, so the fill colour and font return to
        // what they were before the text.
        cb1.restoreState();

        // Signature image
        try {
            // The path is the external root, then Pictures, then DriverCheck, then DCK_ plus the
            // test ID and .jpg; for example, test ID 42 gives DCK_42.jpg.
            File imgFile = new File(Environment.getExternalStorageDirectory() + File.separator + PIC_FOLDER
                    + File.separator + "DriverCheck/DCK_"+ checkImage+ ".jpg");
            AppLog.Log("pDF operations ", "Step 8 fileimage  " + imgFile);

            // Any failure to load the picture, a missing file included, goes to the catch below.
            Image img = Image.getInstance(String.valueOf(imgFile));
            // The picture is forced to 180 by 180 points, ignoring its aspect ratio, with its
            // lower-left corner at (70, 40). Its top edge at 220 stays below the defects line at
            // 250.
            img.scaleAbsolute(180, 180);
            img.setAbsolutePosition(70, 40);
            cb1.addImage(img);

        } catch (Exception e) {
            // The note takes the picture's place, so the page still shows that no signature was
            // found.
            cb1.beginText();
            cb1.moveText(70, 40);
            cb1.setFontAndSize(bf, 9);
            cb1.showText("Image of signature Missing");
            cb1.endText();
        }

        // Closing writes the page and finishes the file; before this, the file on disk is not a
        // complete PDF.
        document.close();
    }
}
