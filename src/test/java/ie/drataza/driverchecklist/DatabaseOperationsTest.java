/*
 * Exercises DatabaseOperations on Robolectric's SQLite. The areas covered are the vehicle and
 * trailer templates, a check in progress, saved checks queued for upload, history queries,
 * registrations, the image queue, tyre readings, settings, and an upgrade from an older schema.
 * Most calls pass the helper to itself, as the larger app does. Count cursors come back already on
 * their first row, so getInt(0) is read without moving them. The saveCheck and column helpers are
 * shared across tests.
 */
package ie.drataza.driverchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checklist database on Robolectric's SQLite, called as the larger app calls it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOperationsTest {
    private Context context;
    private DatabaseOperations db;

    @Before
    public void openTheDatabase() {
        context = RuntimeEnvironment.getApplication();
        // A new helper for each test; each test's first assertions expect the tables it reads to
        // be empty.
        db = new DatabaseOperations(context);
    }

    /** A finished check as the larger app saves it: item 1 failed, the rest passed. */
    static void saveCheck(DatabaseOperations db, String jobId, String overall) {
        // The keys are the item numbers 1 to 22 as text. Item 1 is stored as 0 and the rest as 1,
        // which the upload later shows in temptest1 and temptest22.
        HashMap<String, String> results = new HashMap<String, String>();
        for (int item = 1; item <= 22; item++) {
            results.put(String.valueOf(item), item == 1 ? "0" : "1");
        }
        db.insertresult(db, results, "191-D-12345", "120500", "Nearside mirror cracked", jobId, overall,
                "7", "Lorry", "53.35", "-6.26", 1000L, 2000L, 40, "22", "3", "1", 2);
    }

    private static List<String> column(Cursor cursor, int index) {
        List<String> values = new ArrayList<String>();
        // Walks from the first row to the end, so a cursor already moved elsewhere is still read
        // whole. The cursor is closed afterwards and cannot be reused.
        for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
            values.add(cursor.getString(index));
        }
        cursor.close();
        return values;
    }

    @Test
    public void templatesLoadTwentyTwoItemsAndAReloadGivesNewIds() {
        // Zero before loading shows the templates are not filled when the helper is created.
        assertEquals(0, db.checkforInitialdata(db).getInt(0));
        db.LoadTables(db);
        db.LoadTablesTrailer(db);
        assertEquals(22, db.checkforInitialdata(db).getInt(0));
        assertEquals(22, db.checkforInitialdataTrailer(db).getInt(0));
        assertEquals(22, db.dbTestCount());
        assertEquals(22, db.dbTestCountTrailer());
        assertEquals("In-Cab Checks", db.GetTestTemplate(db).getString(3));
        assertEquals("External Vehicle Checks", column(db.GetCheckResultsTrailer(db), 3).get(21));
        assertEquals("On-the-Road", column(db.GetCheckResults(db), 3).get(21));

        // Loading again replaces the rows rather than adding to them. The count stays 22, id 1 is
        // gone and the new first row has id 23, so ids keep rising across reloads.
        db.LoadTables(db);
        assertEquals(22, db.dbTestCount());
        assertFalse(db.getrowIdData(db, 1).moveToFirst());
        Cursor first = db.getrowIdData(db, 23);
        assertEquals(1, first.getInt(1));
        assertEquals("2", first.getString(5));
        assertEquals("ABS/EBS warning lights off", db.getrowIdDataTrailer(db, 22).getString(2));
        // The delete returns the number of rows removed: 1 the first time and 0 once the row is
        // gone.
        assertEquals(1, db.deleterowIdData(db, 23));
        assertEquals(0, db.deleterowIdData(db, 23));
        assertEquals(21, db.dbTestCount());
    }

    @Test
    public void aCheckInProgressKeepsItsHeaderAndItemResults() {
        db.LoadTables(db);
        db.LoadTables2(db);
        assertEquals(0, db.checkforlivedata(db).getInt(0));
        assertEquals(List.of("Plate", "Milage", "Details"), column(db.GetTestRunning(db), 1));

        // Marks the check as live and fills the three header rows. After that the running list is
        // empty and the live count is 1.
        db.updatetempresultlive(db);
        db.updatetempresultPlate(db, "191-D-12345");
        db.updatetempresultMilage(db, "120500");
        db.updatetempresultDetails(db, "Nearside mirror cracked");
        db.updateresultlive(db, "5", "0");
        assertEquals(1, db.checkforlivedata(db).getInt(0));
        assertEquals(0, db.GetTestRunning(db).getCount());
        assertEquals("0", db.getrowIdResult(db, 4).getString(0));
        assertEquals("2", db.getrowIdResult(db, 5).getString(0));
        List<String> results = column(db.GetTestResults(db), 3);
        assertEquals(List.of("Yes", "191-D-12345", "120500", "Nearside mirror cracked"), results.subList(0, 4));
        // 26 rows in all: the four leading values (the live flag, plate, mileage and details)
        // followed by the 22 template items.
        assertEquals(26, results.size());
        assertEquals(26, db.GetTempResults(db).getCount());
        assertEquals(26, db.getsettings(db).getCount());

        // Clearing the temporary data brings back all 26 rows in the running list.
        db.cleartempDataTable();
        assertEquals(26, db.GetTestRunning(db).getCount());

        db.LoadTablesTrailer(db);
        // With the trailer template loaded, LoadTables3 fills the results, so the last row carries
        // the trailer template's last section.
        db.LoadTables3(db);
        assertEquals("External Vehicle Checks", column(db.GetTestResults(db), 4).get(25));
    }

    @Test
    public void savedChecksAreSentOnceAndMarkedSent() throws Exception {
        // With nothing saved, the status text reports the databases in sync; unsent rows change
        // it.
        assertEquals("SQLite and Remote MySQL DBs are in Sync!", db.getSyncStatus());
        saveCheck(db, "JOB-1", "0");
        saveCheck(db, "JOB-2", "1");
        assertEquals(2, db.dbSyncCount());
        assertEquals("DB Sync neededn", db.getSyncStatus());

        // The upload is a JSON array of the unsent rows in the order they were saved, each keyed
        // by column name.
        JSONArray upload = new JSONArray(db.composeJSONfromSQLite());
        assertEquals(2, upload.length());
        JSONObject row = upload.getJSONObject(0);
        assertEquals("JOB-1", row.getString("JOBID"));
        assertEquals("191-D-12345", row.getString("temptestinfo"));
        assertEquals("0", row.getString("temptest1"));
        assertEquals("1", row.getString("temptest22"));
        assertEquals("Lorry", row.getString("licensetoo"));
        assertEquals("2000", row.getString("FINISHTIME"));
        assertEquals("22", row.getString("TCHECKS"));
        assertEquals("3", row.getString("LVERSION"));
        assertEquals("1", row.getString("FAILLEVEL"));
        assertEquals("2", row.getString("NUIMAGES"));
        // DRIVERTYPE is not among saveCheck's arguments, so its value comes from
        // DatabaseOperations itself.
        assertEquals("Haulage", row.getString("DRIVERTYPE"));

        // Marking a job sent removes it from the next upload. With none left, the upload is the
        // empty array and the status returns to in sync.
        db.updateSyncStatus("JOB-1", "yes");
        assertEquals(1, db.dbSyncCount());
        assertEquals("JOB-2", new JSONArray(db.composeJSONfromSQLite()).getJSONObject(0).getString("JOBID"));
        db.updateSyncStatus("JOB-2", "yes");
        assertEquals("[]", db.composeJSONfromSQLite());
        assertEquals("SQLite and Remote MySQL DBs are in Sync!", db.getSyncStatus());

        // getAllJobs still lists sent jobs. Index 1 is the second one saved, with the longitude
        // and start time it was given.
        ArrayList<HashMap<String, String>> jobs = db.getAllJobs();
        assertEquals(2, jobs.size());
        assertEquals("-6.26", jobs.get(1).get("LONGITUDE"));
        assertEquals("1000", jobs.get(1).get("STARTTIME"));
    }

    @Test
    public void historyQueriesSplitPassesFromFailuresNewestFirst() {
        // Days 1 to 3 use grade B and scores 10, 20 and 30. Only day 2 has overall result 0, so it
        // is the single failure.
        for (int day = 1; day <= 3; day++) {
            db.TestDatainsertresult(db, day, "191-D-" + day, "1000" + day, "", "T" + day, day == 2 ? "0" : "1",
                    "7", "Lorry", "53.35", "-6.26", 1000L, 2000L, 10 * day, "B");
        }
        db.TestDatainsertresult(db, 4, "191-D-4", "10004", "", "T4", "1", "7", "Lorry", "", "", 1000L, 2000L, 70, "A");

        // Passes come newest first. The day argument sets each row's timestamp, and the fourth row
        // falls in the month after the other three.
        assertEquals(List.of("2016-04-04 10:00:00", "2016-03-03 10:00:00", "2016-03-01 10:00:00"),
                column(db.GetPassTests(db), 0));
        assertEquals(List.of("2016-03-02 10:00:00"), column(db.GetFaileTests(db), 0));
        assertEquals(4, db.GetAllTests(db).getCount());
        // GetMoreTests with 2 returns the two newest rows.
        assertEquals(List.of("T4", "T3"), column(db.GetMoreTests(db, 2), 2));
        Cursor last = db.GetLastTests(db);
        assertEquals("191-D-4", last.getString(0));
        assertEquals("10004", last.getString(1));

        // Averages the score per month: (10 + 20 + 30) / 3 = 20 for the first month and 70 for the
        // single row of the second.
        Cursor months = db.getyearlydata(db, "");
        assertEquals(20.0, months.getDouble(0), 0.001);
        assertEquals("03-2016", months.getString(1));
        assertTrue(months.moveToNext());
        assertEquals(70.0, months.getDouble(0), 0.001);
        assertEquals("04-2016", months.getString(1));
    }

    @Test
    public void registrationsAndTheImageQueue() {
        SQLiteDatabase sql = db.getWritableDatabase();
        String[][] regs = {{"191-D-12345", "Vehicle"}, {"TR-778", "Trailer"}, {"201-C-99", "Vehicle"}};
        for (String[] reg : regs) {
            ContentValues cv = new ContentValues();
            cv.put("reg", reg[0]);
            cv.put("vtype", reg[1]);
            sql.insert("drivercheck_registrations", null, cv);
        }
        // Registrations split by vtype, and each list keeps insert order.
        assertEquals(List.of("191-D-12345", "201-C-99"), db.GetRegHaulage());
        assertEquals(List.of("TR-778"), db.GetRegTrailer());
        assertEquals(3, db.GetRegCount(db).getInt(0));

        db.LoadImages(db, "DCK_JOB-1_a.jpg");
        db.LoadImages(db, "DCK_JOB-1_b.jpg");
        String status = "SELECT imagename, Updatestatus FROM drivercheck_imagejobs";
        // Two images were loaded, yet a single row with status 0 is expected.
        assertEquals(List.of("0"), column(db.getReadableDatabase().rawQuery(status, null), 1));
        // Marking an image sent sets its status to 1, and the row read back is the later image.
        db.updateSyncStatusImage("DCK_JOB-1_b.jpg");
        Cursor image = db.getReadableDatabase().rawQuery(status, null);
        assertTrue(image.moveToFirst());
        assertEquals("DCK_JOB-1_b.jpg", image.getString(0));
        assertEquals("1", image.getString(1));
    }

    @Test
    public void tyreReadingsAndSettingsAreStored() {
        for (int reading = 1; reading <= 5; reading++) {
            // Five readings whose last argument is 1000 times the reading number.
            db.putInformation(db, "R" + reading, "Front", 3, 255L, 1, 2, 3, reading, 1, "DCK_T" + reading + ".jpg", 1000 * reading);
        }
        // Only the newest four come back, newest first, so R1 is left out. Column 10 of the first
        // row is 5 × 1000 = 5000.
        Cursor last4 = db.getTireResultslast4(db);
        assertEquals(4, last4.getCount());
        assertEquals("R5", last4.getString(1));
        assertEquals("DCK_T5.jpg", last4.getString(8));
        assertEquals(5000, last4.getInt(10));
        assertEquals(List.of("R5", "R4", "R3", "R2"), column(last4, 1));
        // Tyre readings add no template rows, and the settings below add no history.
        assertEquals(0, db.dbTestCount());

        db.putsettings(db, "km", 120500, "191-D-12345", "0871234567", "on", "off", "en");
        Cursor settings = db.getReadableDatabase().rawQuery("SELECT carreg, milage, language FROM drivercheck_settings", null);
        assertTrue(settings.moveToFirst());
        assertEquals("191-D-12345", settings.getString(0));
        assertEquals(120500, settings.getInt(1));
        assertEquals("en", settings.getString(2));
        settings.close();
        assertEquals(0, db.GetAllTests(db).getCount());
    }

    @Test
    public void anOlderDatabaseKeepsItsRowsAndGainsTheLaterColumnsAndTables() throws Exception {
        db.close();
        // Cuts the results table's create statement just before its latitude column and closes the
        // column list there. This gives an older table without latitude or the columns after it.
        String oldResults = db.CREATE_QUERYC.substring(0, db.CREATE_QUERYC.indexOf("latitude TEXT")).replaceAll(",$", ");");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("DriverCheck"), null);
        old.execSQL(db.CREATE_QUERYA);
        old.execSQL(db.CREATE_QUERYB);
        old.execSQL(oldResults);
        old.execSQL("INSERT INTO drivercheck_results (JOBID, temptestinfo, Updatestatus, overallresult) VALUES ('OLD-1', '06-D-1', 'no', '1')");
        // Version 2 makes the next open through DatabaseOperations run its upgrade on this file.
        old.setVersion(2);
        old.close();

        DatabaseOperations upgraded = new DatabaseOperations(context);
        // The row written under the old schema survives the upgrade and is still waiting to be
        // sent.
        assertEquals(1, upgraded.dbSyncCount());
        upgraded.TestDatainsertresult(upgraded, 5, "191-D-5", "1", "", "NEW-1", "1", "7", "Lorry", "53.35", "-6.26", 1000L, 2000L, 3, "A");
        upgraded.LoadTablesTrailer(upgraded);
        upgraded.LoadImages(upgraded, "DCK_OLD-1.jpg");
        // Registrations can be counted after the upgrade, and the count is zero.
        assertEquals(0, upgraded.GetRegCount(upgraded).getInt(0));

        JSONArray upload = new JSONArray(upgraded.composeJSONfromSQLite());
        assertEquals("OLD-1", upload.getJSONObject(0).getString("JOBID"));
        assertEquals("06-D-1", upload.getJSONObject(0).getString("temptestinfo"));
        // The old row comes first in the upload. The new row carries the latitude value that the
        // upgraded table accepts.
        assertEquals("53.35", upload.getJSONObject(1).getString("LATITUDE"));
        // After the upgrade, the rows GetAllTests returns have 41 columns.
        assertEquals(41, upgraded.GetAllTests(upgraded).getColumnCount());
        upgraded.putInformation(upgraded, "R1", "Front", 3, 255L, 1, 2, 3, 1, 1, "DCK_T1.jpg", 1000);
        assertEquals(1, upgraded.getTireResultslast4(upgraded).getCount());
    }
}
