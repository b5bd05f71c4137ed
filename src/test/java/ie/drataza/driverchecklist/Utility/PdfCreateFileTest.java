/*
 * Signs a driver in and builds one saved check in the app's database in setup. Each test then
 * renders that check with PdfCreateFile and reads page 1 back as text. The text is searched for
 * the profile, vehicle and job details, a saved column, per-item results and the signature note.
 */
package ie.drataza.driverchecklist.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import ie.drataza.driverchecklist.DatabaseOperations;
import ie.drataza.driverchecklist.sessions.Sessions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The check sheet of a saved check, read back with itextpdf's own reader. */
@RunWith(RobolectricTestRunner.class)
public class PdfCreateFileTest {
    private Context context;
    private DatabaseOperations db;

    @Before
    public void signedInWithASavedCheck() {
        context = RuntimeEnvironment.getApplication();
        // Stores user id 7 with this email and company; both are later expected on the sheet.
        Sessions.save(context, "7", "", "", "", "", "driver@haulage.example", "Haulage Ltd", "1", "", "");
        db = new DatabaseOperations(context);
        // As the README's example runs a check and saves it.
        db.LoadTables(db);
        db.LoadTables2(db);
        db.updatetempresultlive(db);
        db.updatetempresultPlate(db, "191-D-12345");
        db.updatetempresultMilage(db, "120500");
        db.updatetempresultDetails(db, "Nearside mirror cracked");
        // Items 1 and 20 get "0" and the other twenty get "1". The sheet must then show FAILED
        // twice and PASSED twenty times.
        for (int item = 1; item <= 22; item++) {
            db.updateresultlive(db, String.valueOf(item), item == 1 || item == 20 ? "0" : "1");
        }
        HashMap<String, String> results = new HashMap<String, String>();
        for (int item = 1; item <= 22; item++) {
            // Each item number maps to the first column of row item - 1 in the temporary results.
            results.put(String.valueOf(item), db.getrowIdResult(db, item - 1).getString(0));
        }
        db.insertresult(db, results, "191-D-12345", "120500", "Nearside mirror cracked", "JOB-1", "0",
                Sessions.getUserId(context), "Lorry", "53.35", "-6.26", 1000L, 2000L, 40, "22", "3", "1", 0);
        // Clears the temporary rows, so the sheet can only come from the saved check.
        db.cleartempDataTable();
    }

    private String sheet() throws Exception {
        // External storage starts without the DriverChecklist folder, so createPdf must create it
        // itself.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DriverChecklist").exists());
        // Renders the first saved check, found through column 0 of the first row of GetAllTests.
        new PdfCreateFile().createPdf(context, Sessions.getEmail(context), 0, db, db.GetAllTests(db).getLong(0));
        PdfReader reader = new PdfReader(Environment.getExternalStorageDirectory() + "/DriverChecklist/result.pdf");
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        return text;
    }

    private static int count(String text, String word) {
        // Counts occurrences by splitting. The -1 limit keeps trailing empty parts, so "a FAILED b
        // FAILED" gives 3 parts and a count of 2. The words used contain no regex metacharacters.
        return text.split(word, -1).length - 1;
    }

    @Test
    public void theSheetShowsTheDriverTheVehicleAndEachResult() throws Exception {
        String text = sheet();
        assertTrue(text.contains("driver@haulage.example"));
        assertTrue(text.contains("Haulage Ltd"));
        assertTrue(text.contains("JOB-1"));
        assertTrue(text.contains("191-D-12345"));
        assertTrue(text.contains("120500"));
        assertTrue(text.contains("Nearside mirror cracked"));
        // Column 30 of the saved check must appear as stored.
        assertTrue(text.contains(db.GetAllTests(db).getString(30)));
        assertEquals(2, count(text, "FAILED"));
        assertEquals(20, count(text, "PASSED"));
        // No signature file exists in this test, so the note is printed in its place.
        assertTrue(text.contains("Image of signature Missing"));
    }

    @Test
    public void aSignatureImageTakesThePlaceOfTheNote() throws Exception {
        // The signature is looked up by the check's job number, here JOB-1 from the saved check.
        File signature = new File(Environment.getExternalStorageDirectory(), "Pictures/DriverCheck/DCK_JOB-1.jpg");
        signature.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(signature)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertFalse(sheet().contains("Image of signature Missing"));
    }
}
