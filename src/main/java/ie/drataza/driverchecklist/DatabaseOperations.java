/*
 * Stores a vehicle check on the device in SQLite: a fixed list of 22 check items for a lorry and
 * for a trailer, a scratch table for the check in progress, and a results table of finished
 * checks. LoadTables and LoadTablesTrailer seed the item lists. LoadTables2 and LoadTables3
 * rebuild drivercheck_tempresults from one of those lists, and the update methods write answers
 * into it while a check runs. insertresult then writes one finished row with Updatestatus 'no';
 * composeJSONfromSQLite serialises every such row and updateSyncStatus changes the status by
 * JOBID. Cursor methods return a cursor already moved to its first row, and several methods close
 * the helper's shared connection, so the next call reopens it.
 */
package ie.drataza.driverchecklist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Open helper for the "DriverCheck" database, which holds eight tables. Most methods work through
 * the helper passed as dop. Cursors returned here are left open for the caller to close.
 */
public class DatabaseOperations extends SQLiteOpenHelper {
	/**
	 * SQLiteOpenHelper stores this number in the database file. When an installed database carries
	 * a lower number, onUpgrade runs with that number as oldVersion. Raising it needs a matching
	 * if block in onUpgrade, and the same schema change must also go into the CREATE queries used
	 * by onCreate.
	 */
	public static final int database_version = 10 ;

    /**
     * onUpgrade applies these column additions in letter order A to I, which appends the columns
     * in the same order CREATE_QUERYC lists them, from latitude to nofimages. SQLite gives the
     * declared type string NUMERIC affinity, so on an upgraded database number-like text in these
     * columns is stored as a number, whereas a fresh install declares them TEXT.
     */
    private static final String DATABASE_ALTER_DRIVER_RESULTSA = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "latitude" + " string;";
    private static final String DATABASE_ALTER_DRIVER_RESULTSB = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "longitude" + " string;";
    private static final String DATABASE_ALTER_DRIVER_RESULTSC = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "startime" + " string;";
    private static final String DATABASE_ALTER_DRIVER_RESULTSD = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "finishtime" + " string;";
    private static final String DATABASE_ALTER_DRIVER_RESULTSE = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "milesdone" + " string;";
    private static final String DATABASE_ALTER_DRIVER_RESULTSF = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "tchecks" + " string;";
    private static final String DATABASE_ALTER_DRIVER_RESULTSG = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "lversion" + " string;";
    private static final String DATABASE_ALTER_DRIVER_RESULTSH = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "faillevel" + " string;";
    private static final String DATABASE_ALTER_DRIVER_RESULTSI = "ALTER TABLE "
            + "drivercheck_results" + " ADD COLUMN " + "nofimages" + " string;";


	    /**
	     * getTireResultslast4 uses this projection on drivercheck_tireresults. It leaves out the
	     * contours column, so cursor positions follow this array, not the table: getString(9), for
	     * example, is colorcontours.
	     */
	    public static final String[] ALL_KEYS = new String[] { "_id", "result", "tiretype", "leftside",
	    		"middlearea", "rightside", "imagenum", "carimage", "imagename", "colorcontours","milage","daterecorded" };

    /**
     * Column list of both checklist tables in table order, used by GetCheckResults,
     * GetCheckResultsTrailer, getrowIdData and getrowIdDataTrailer. A cursor from these has num at
     * 1, description at 2, stage at 3 and checkresult at 5.
     */
    public static final String[] ALL_KEYSA = new String[] { "_id", "num", "description",
    		"stage", "phototype", "checkresult" };
    
    /**
     * Column list of drivercheck_tempresults in table order, used by GetTempResults, getsettings
     * and GetTestResults: datainfo is at position 1 and dataresult at 3.
     */
    public static final String[] ALL_KEYSB = new String[] { "_id", "datainfo", "datainfotype",
		"dataresult", "datastage" };

/**
 * Projection over drivercheck_results naming _id, the three text fields, the 22 per-item results
 * and overallresult. It leaves out USERID, JOBID, Updatestatus and the timing, location and image
 * columns.
 */
public static final String[] ALL_KEYSC = new String[] {"_id","temptestinfo","temptestmilage","temptestdetail",
						"temptest1","temptest2","temptest3","temptest4","temptest5",
						"temptest6","temptest7","temptest8","temptest9","temptest10",
						"temptest11","temptest12","temptest13","temptest14","temptest15",
						"temptest16","temptest17","temptest18","temptest19","temptest20",
						"temptest21","temptest22","overallresult" };


public static final String[] ALL_KEYSD = new String[] {"RegKeyName","ModelName","PhoneVersion" };

/**
 * Item list for a lorry. LoadTables fills it with one row per item, num 1 to 22, and LoadTables2
 * copies num and stage from it into drivercheck_tempresults.
 */
public String CREATE_QUERYA = "CREATE TABLE IF NOT EXISTS "+ "drivercheck_checklist"+
"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
+ "num INTEGER," + "description TEXT,"
+ "stage TEXT,"
+ "phototype INTEGER," + "checkresult TEXT);";


/**
 * Scratch state for the check in progress, found by the text in datainfo. It holds the fixed rows
 * Live, Plate, Milage and Details, plus one row per check item whose datainfo is that item's num
 * as text. dataresult carries the answer and datastage the item's stage.
 */
public String CREATE_QUERYB = "CREATE TABLE IF NOT EXISTS "+ "drivercheck_tempresults"+
"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
+ "datainfo TEXT,"
+ "datainfotype TEXT,"
+ "dataresult TEXT,"
+ "datastage TEXT);";  

/**
 * One row per finished check. getAllJobs and composeJSONfromSQLite read by position in this order:
 * USERID 1, JOBID 2, temptest1 to temptest22 at 6 to 27, Updatestatus 28, licensetoo 29,
 * daterecorded 30, overallresult 31, and so on up to nofimages at 40. Reordering or inserting a
 * column here shifts every value those methods read.
 */
public String CREATE_QUERYC = "CREATE TABLE IF NOT EXISTS "+ "drivercheck_results"+
"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
+ "USERID TEXT,"
+ "JOBID TEXT,"
+ "temptestinfo TEXT," + "temptestmilage TEXT,"
+ "temptestdetail TEXT,"
+ "temptest1 INTEGER," + "temptest2 INTEGER,"
+ "temptest3 INTEGER," + "temptest4 INTEGER,"
+ "temptest5 INTEGER," + "temptest6 INTEGER,"
+ "temptest7 INTEGER," + "temptest8 INTEGER,"
+ "temptest9 INTEGER," + "temptest10 INTEGER,"
+ "temptest11 INTEGER," + "temptest12 INTEGER,"
+ "temptest13 INTEGER," + "temptest14 INTEGER,"
+ "temptest15 INTEGER," + "temptest16 INTEGER,"
+ "temptest17 INTEGER," + "temptest18 INTEGER,"
+ "temptest19 INTEGER," + "temptest20 INTEGER,"
+ "temptest21 INTEGER," + "temptest22 INTEGER,"
+ "Updatestatus TEXT," + "licensetoo TEXT,"
+ "daterecorded TEXT," + "overallresult TEXT,"
+ "latitude TEXT," + "longitude TEXT,"
+ "startime TEXT," + "finishtime TEXT,"
+ "milesdone TEXT," + "tchecks TEXT,"
+ "lversion TEXT," + "faillevel TEXT,"
+ "nofimages TEXT);";

/**
 * Same layout as drivercheck_checklist. It holds the trailer item list that LoadTablesTrailer
 * seeds and LoadTables3 reads.
 */
public String CREATE_QUERYD = "CREATE TABLE IF NOT EXISTS "+ "drivercheck_checklist_trailer"+
"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
+ "num INTEGER," + "description TEXT,"
+ "stage TEXT,"
+ "phototype INTEGER," + "checkresult TEXT);";


/**
 * Registration numbers split by vtype: GetRegHaulage reads the 'Vehicle' rows and GetRegTrailer
 * the 'Trailer' rows. No method in this class writes to it.
 */
public String CREATE_QUERYE = "CREATE TABLE IF NOT EXISTS "+ "drivercheck_registrations"+
"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
+ "num INTEGER," + "reg TEXT,"
+ "vtype TEXT);";

/**
 * LoadImages writes image rows here with Updatestatus '0', and updateSyncStatusImage switches them
 * to '1', matching on imagename.
 */
public String CREATE_QUERYF = "CREATE TABLE IF NOT EXISTS "+ "drivercheck_imagejobs"+
"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
+ "num INTEGER," + "imagename TEXT,"
+ "Updatestatus TEXT);";

/** Tyre readings written by putInformation and read back by getTireResultslast4 (ALL_KEYS). */
public String CREATE_QUERYG = "CREATE TABLE IF NOT EXISTS "+ "drivercheck_tireresults"+
"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
+ "result TEXT," + "tiretype TEXT,"
+ "contours INTEGER," + "colorcontours INTEGER,"
+ "leftside INTEGER," + "middlearea INTEGER," + "rightside INTEGER,"
+ "imagenum INTEGER," + "carimage INTEGER," + "imagename TEXT,"
+ "milage INTEGER," + "daterecorded TEXT);";

/** Settings written by putsettings. */
public String CREATE_QUERYH = "CREATE TABLE IF NOT EXISTS "+ "drivercheck_settings"+
"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
+ "milage INTEGER," + "miles TEXT," + "language TEXT,"
+ "notifications TEXT," + "alarms TEXT,"
+ "carreg TEXT," + "phonenumber TEXT);";





/**
 * Binds the helper to the database file named DriverCheck at database_version. No file is opened
 * until the first getReadableDatabase or getWritableDatabase call, and that call is when onCreate
 * or onUpgrade runs.
 */
public DatabaseOperations(Context context) {
			super(context,"DriverCheck", null, database_version);
	}

/**
 * Builds all eight tables at the current schema. onUpgrade does not run on a fresh install, so
 * CREATE_QUERYC must already carry every column the ALTER statements add.
 */
public void onCreate(SQLiteDatabase db) {

    // Every query uses IF NOT EXISTS, so running one over a table that already exists leaves that
    // table and its rows as they are.
    db.execSQL(CREATE_QUERYA);
    AppLog.Log("Database operations","Table Created 1");
    db.execSQL(CREATE_QUERYB);
    AppLog.Log("Database operations","Table Created 2");
    db.execSQL(CREATE_QUERYC);
    AppLog.Log("Database operations","Table Created 3");
    db.execSQL(CREATE_QUERYD);
    AppLog.Log("Database operations","Table Created 4");
    db.execSQL(CREATE_QUERYE);
    AppLog.Log("Database operations","Table Created 5");
    db.execSQL(CREATE_QUERYF);
    AppLog.Log("Database operations","Table Created 6");
    db.execSQL(CREATE_QUERYG);
    db.execSQL(CREATE_QUERYH);
    AppLog.Log("Database operations","Table Created 7 and 8");
  
}


/**
 * Returns a one-row cursor holding the count of Live rows whose dataresult is 'Yes'. After
 * LoadTables2 or LoadTables3 the count is 0 because they insert that row as 'No'.
 * updatetempresultlive raises it to 1, and cleartempDataTable brings it back to 0. Read the value
 * with getInt(0).
 */
public Cursor checkforlivedata(DatabaseOperations dop) {
  	  //check  in  drivercheck_tempresults table
	  String CHECK_QUERYB = "SELECT  count(*) FROM "+ "drivercheck_tempresults"+
	  " where datainfo ='Live' and dataresult ='Yes'" ;
         
         SQLiteDatabase db = dop.getReadableDatabase();
         Cursor cursor = db.rawQuery(CHECK_QUERYB, null);
         // count(*) always yields exactly one row, so after moveToFirst the caller can read column
         // 0 without moving the cursor.
         if (cursor != null) {
             cursor.moveToFirst();
        }

         return cursor;
      }

/**
 * Counts lorry checklist rows in the same cursor shape as checkforlivedata. A value of 0 means the
 * table is empty, as on a new database before LoadTables runs.
 */
public Cursor checkforInitialdata(DatabaseOperations dop) {
	  //check  in  drivercheck_checklist table
	  String CHECK_QUERYB = "SELECT  count(*) FROM "+ "drivercheck_checklist" ;
         
         SQLiteDatabase db = dop.getReadableDatabase();
         Cursor cursor = db.rawQuery(CHECK_QUERYB, null);
         if (cursor != null) {
             cursor.moveToFirst();
        }

         return cursor;
      }	


/**
 * Trailer counterpart of checkforInitialdata. It returns 0 on a new database until
 * LoadTablesTrailer has run.
 */
public Cursor checkforInitialdataTrailer(DatabaseOperations dop) {
	  //check  in  drivercheck_checklist_trailer table
	  String CHECK_QUERYB = "SELECT  count(*) FROM "+ "drivercheck_checklist_trailer" ;
         
         SQLiteDatabase db = dop.getReadableDatabase();
         Cursor cursor = db.rawQuery(CHECK_QUERYB, null);
         if (cursor != null) {
             cursor.moveToFirst();
        }

         return cursor;
      }

/**
 * Replaces the lorry checklist with the fixed 22 items. Deleting first means a repeat call leaves
 * exactly 22 rows, not duplicates. AUTOINCREMENT never reuses an _id, so the first load gets _id 1
 * to 22 and a second load gets 23 to 44; from then on _id no longer equals num.
 */
public void LoadTables(DatabaseOperations dop) {
	//Check for entry in drivercheck_checklist table
	
	SQLiteDatabase db1 = dop.getWritableDatabase();

	db1.delete("drivercheck_checklist", null, null);
	
        AppLog.Log("Database operations","Check for entry in table drivercheck_checklist");
           
				// The loop reuses one ContentValues. Each item puts the same five keys, so every
				// put overwrites the previous item's value and each insert carries only the
				// current item.
				ContentValues cv = new ContentValues();
		        cv.put("num", 1);
	        	cv.put("description", "Good visibility for driver through cab windows and mirrors. All required mirrors fitted and adjusted correctly");
	        	cv.put("stage", "In-Cab Checks");
	        	cv.put("phototype",0);
	        	// Every item starts with phototype 0 and checkresult '2'. LoadTables2 does not
	        	// read checkresult; it writes its own '2' into dataresult.
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 2);
	        	cv.put("description", "Driving controls, seat and driver safety belt adjusted correctly.");
	        	cv.put("stage", "In-Cab Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 3);
	        	cv.put("description", "Windscreen washer, wipers, demister and horn operating correctly");
	        	cv.put("stage", "In-Cab Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 4);
	        	cv.put("description", "Tachograph calibrated with correct hours. Speed limiter plaque displayed.");
	        	cv.put("stage", "In-Cab Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 5);
	        	cv.put("description", "All instruments, gauges and other warning devices operating correctly " +
	        			"(including ABS/EBS in-cab warning lights). ");
	        	cv.put("stage", "In-Cab Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	
	        	cv.put("num", 6);
	        	cv.put("description", "No air leaks or pressure drop.");
	        	cv.put("stage", "In-Cab Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 7);
	        	cv.put("description", "Vehicle sitting square and not leaning to one side.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 8);
	        	cv.put("description", "Tax, insurance and transport discs (if applicable) present and valid. Number plates clearly visible.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 9);
	        	cv.put("description", "Wheels in good condition and secure. Tyres undamaged with correct inflation and tread depth");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 10);
	        	cv.put("description", "All lights, reflectors and markings fitted, clean and in good condition");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 11);
	        	cv.put("description", "Exhaust secure with no excess noise or smoke");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 12);
	        	cv.put("description", "Air & electrical suzies and connectors fitted correctly (inc. ABS / EBS cable)");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 13);
	        	cv.put("description", "Vehicle access, steps, catwalk or drawbar coupling in good condition");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 14);
	        	cv.put("description", "Vehicle body / wings / guards, side and rear / curtains and straps / doors / tail lift in good condition");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 15);
	        	cv.put("description", "Fifth wheel located and locked correctly, landing legs and handle in correct position");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 16);
	        	cv.put("description", "Trailer park brake operating correctly");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 17);
	        	cv.put("description", "Air suspension correctly set");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 18);
	        	cv.put("description", "Engine oil, water, windscreen washer reservoir and fuel levels checked and no leaks");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	// Items 19 and 20 fall under the stage Prior to Leaving Depot, and items 21 and 22
	        	// under On-the-Road. LoadTables2 copies these stage strings into datastage.
	        	cv.put("num", 19);
	        	cv.put("description", "Steering and brakes operating correctly.");
	        	cv.put("stage", "Prior to Leaving Depot");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 20);
	        	cv.put("description", "Loads secured and weight distributed correctly.");
	        	cv.put("stage", "Prior to Leaving Depot");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 21);
	        	cv.put("description", "Tachograph, speedometer and speed limiter operating correctly");
	        	cv.put("stage", "On-the-Road");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	
	        	cv.put("num", 22);
	        	cv.put("description", "ABS/EBS warning lights off");
	        	cv.put("stage", "On-the-Road");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist", null, cv);
	        	

// Closes the helper's shared connection. The next getReadableDatabase or getWritableDatabase call
// on dop reopens it.
dop.close();
}



/**
 * Writes the same 22 nums and descriptions as LoadTables into drivercheck_checklist_trailer, with
 * every row in the External Vehicle Checks stage. It also deletes before inserting, so repeated
 * calls keep 22 rows, and the same rise in _id applies.
 */
public void LoadTablesTrailer(DatabaseOperations dop) {
	//Check for entry in drivercheck_checklist_trailer table
	
	SQLiteDatabase db1 = dop.getWritableDatabase();

	db1.delete("drivercheck_checklist_trailer", null, null);
	
        AppLog.Log("Database operations","Check for entry in table drivercheck_checklist_trailer");
           
				ContentValues cv = new ContentValues();
		        cv.put("num", 1);
	        	cv.put("description", "Good visibility for driver through cab windows and mirrors. All required mirrors fitted and adjusted correctly");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 2);
	        	cv.put("description", "Driving controls, seat and driver safety belt adjusted correctly.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 3);
	        	cv.put("description", "Windscreen washer, wipers, demister and horn operating correctly");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 4);
	        	cv.put("description", "Tachograph calibrated with correct hours. Speed limiter plaque displayed.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 5);
	        	cv.put("description", "All instruments, gauges and other warning devices operating correctly " +
	        			"(including ABS/EBS in-cab warning lights). ");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	
	        	cv.put("num", 6);
	        	cv.put("description", "No air leaks or pressure drop.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 7);
	        	cv.put("description", "Vehicle sitting square and not leaning to one side.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 8);
	        	cv.put("description", "Tax, insurance and transport discs (if applicable) present and valid. Number plates clearly visible.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 9);
	        	cv.put("description", "Wheels in good condition and secure. Tyres undamaged with correct inflation and tread depth");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 10);
	        	cv.put("description", "All lights, reflectors and markings fitted, clean and in good condition");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 11);
	        	cv.put("description", "Exhaust secure with no excess noise or smoke");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 12);
	        	cv.put("description", "Air & electrical suzies and connectors fitted correctly (inc. ABS / EBS cable)");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 13);
	        	cv.put("description", "Vehicle access, steps, catwalk or drawbar coupling in good condition");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 14);
	        	cv.put("description", "Vehicle body / wings / guards, side and rear / curtains and straps / doors / tail lift in good condition");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 15);
	        	cv.put("description", "Fifth wheel located and locked correctly, landing legs and handle in correct position");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 16);
	        	cv.put("description", "Trailer park brake operating correctly");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 17);
	        	cv.put("description", "Air suspension correctly set");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 18);
	        	cv.put("description", "Engine oil, water, windscreen washer reservoir and fuel levels checked and no leaks");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 19);
	        	cv.put("description", "Steering and brakes operating correctly.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 20);
	        	cv.put("description", "Loads secured and weight distributed correctly.");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 21);
	        	cv.put("description", "Tachograph, speedometer and speed limiter operating correctly");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype",0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	
	        	cv.put("num", 22);
	        	cv.put("description", "ABS/EBS warning lights off");
	        	cv.put("stage", "External Vehicle Checks");
	        	cv.put("phototype", 0);
	        	cv.put("checkresult", "2");
	        	db1.insert("drivercheck_checklist_trailer", null, cv);
	        	

dop.close();
}


/**
 * Rebuilds drivercheck_tempresults for a lorry check. It wipes the table, inserts the four fixed
 * rows, then adds one row per lorry checklist item. Each item row takes datainfo from the item's
 * num and datastage from its stage, with dataresult '2'; that datainfo is what lets getrowIdResult
 * and updateresultlive find an item by its number as text. If the checklist is empty, only the
 * four fixed rows are written.
 */
public void LoadTables2(DatabaseOperations dop) {
	//Check for entry in tempresults table and update entry
	SQLiteDatabase db = dop.getWritableDatabase();
	AppLog.Log("Database operations","LoadTables2 Check for entry in table drivercheck_tempresults");
	// delete all rows in tempresult table
	db.delete("drivercheck_tempresults", null, null);
	
	// Live starts at 'No', so checkforlivedata counts 0. Plate, Milage and Details start empty,
	// which keeps them in GetTestRunning's result until the matching update method fills them.
	ContentValues cv = new ContentValues();
        cv.put("datainfo", "Live");
    	cv.put("datainfotype",  "Lorry");
    	cv.put("dataresult", "No");
    	cv.put("datastage", "");
    	db.insert("drivercheck_tempresults", null, cv);
    	
    	cv.put("datainfo", "Plate");
    	cv.put("datainfotype",  "Lorry");
    	cv.put("dataresult", "");
    	cv.put("datastage", "");
    	db.insert("drivercheck_tempresults", null, cv);
    	
    	cv.put("datainfo", "Milage");
    	cv.put("datainfotype",  "Lorry");
    	cv.put("dataresult", "");
    	cv.put("datastage", "");
    	db.insert("drivercheck_tempresults", null, cv);
    	
    	cv.put("datainfo", "Details");
    	cv.put("datainfotype",  "Lorry");
    	cv.put("dataresult", "");
    	cv.put("datastage", "");
    	db.insert("drivercheck_tempresults", null, cv);
    
    String SELECT_QUERY = "SELECT  * FROM "+ "drivercheck_checklist";
        
    // When dop is this helper, db and db2 are the same cached connection, so the checklist is read
    // through the connection that is inserting.
    SQLiteDatabase db2 = this.getWritableDatabase();
    Cursor cursor = db2.rawQuery(SELECT_QUERY, null);
  // Positions follow drivercheck_checklist: 1 is num, 2 is description and 3 is stage. For
  // example, the item with num 22 becomes a row with datainfo '22', dataresult '2' and datastage
  // On-the-Road. getString on the INTEGER num returns its text form.
  if (cursor.moveToFirst()) {
  	do {
  		AppLog.Log("Database operations","LoadTables2 updating tempresults " + cursor.getString(1) + " title "+ cursor.getString(3)	+ " desc "+ cursor.getString(2));
	        cv.put("datainfo",cursor.getString(1));
        	cv.put("datainfotype", "Lorry");
        	cv.put("dataresult", "2");
        	cv.put("datastage", cursor.getString(3));
        	db.insert("drivercheck_tempresults", null, cv);
        	
  }
while (cursor.moveToNext());
}        
	   // The cursor is closed before its database, and the closes leave the helper with no open
	   // connection, so later calls reopen it.
	   cursor.close();
	   db2.close();
dop.close();

}

/**
 * Trailer version of LoadTables2: it writes the same four fixed rows, then one row per
 * drivercheck_checklist_trailer item, each with the stage External Vehicle Checks. datainfotype is
 * written as 'Lorry' here too, so that column does not tell trailer rows apart.
 */
public void LoadTables3(DatabaseOperations dop) {
	//Check for entry in tempresults table and update entry
	SQLiteDatabase db = dop.getWritableDatabase();
	AppLog.Log("Database operations","LoadTables3 Check for entry in table drivercheck_tempresults");
	// delete all rows in tempresult table
	db.delete("drivercheck_tempresults", null, null);
	
	ContentValues cv = new ContentValues();
        cv.put("datainfo", "Live");
    	cv.put("datainfotype",  "Lorry");
    	cv.put("dataresult", "No");
    	cv.put("datastage", "");
    	db.insert("drivercheck_tempresults", null, cv);
    	
    	cv.put("datainfo", "Plate");
    	cv.put("datainfotype",  "Lorry");
    	cv.put("dataresult", "");
    	cv.put("datastage", "");
    	db.insert("drivercheck_tempresults", null, cv);
    	
    	cv.put("datainfo", "Milage");
    	cv.put("datainfotype",  "Lorry");
    	cv.put("dataresult", "");
    	cv.put("datastage", "");
    	db.insert("drivercheck_tempresults", null, cv);
    	
    	cv.put("datainfo", "Details");
    	cv.put("datainfotype",  "Lorry");
    	cv.put("dataresult", "");
    	cv.put("datastage", "");
    	db.insert("drivercheck_tempresults", null, cv);
    
    String SELECT_QUERY = "SELECT  * FROM "+ "drivercheck_checklist_trailer";
        
    SQLiteDatabase db2 = this.getWritableDatabase();
    Cursor cursor = db2.rawQuery(SELECT_QUERY, null);
  if (cursor.moveToFirst()) {
  	do {
  		AppLog.Log("Database operations","LoadTables3 updating tempresults " + cursor.getString(1) + " title "+ cursor.getString(3)	+ " desc "+ cursor.getString(2));
	        cv.put("datainfo",cursor.getString(1));
        	cv.put("datainfotype", "Lorry");
        	cv.put("dataresult", "2");
        	cv.put("datastage", cursor.getString(3));
        	db.insert("drivercheck_tempresults", null, cv);
        	
  }
while (cursor.moveToNext());
}        
	   cursor.close();
	   db2.close();
dop.close();

}



/**
 * Deletes every earlier image row, then inserts input with Updatestatus '0'. After each call the
 * table holds only the name passed in.
 */
public void LoadImages(DatabaseOperations dop, String input) {
	//Check for entry in drivercheck_imagejobs table
	
	SQLiteDatabase db1 = dop.getWritableDatabase();

	db1.delete("drivercheck_imagejobs", null, null);
	
        AppLog.Log("Database operations","Check for entry in table drivercheck_imagejobs");
           
				ContentValues cv = new ContentValues();
		        cv.put("imagename", input);
		        cv.put("Updatestatus", "0");
	        	db1.insert("drivercheck_imagejobs", null, cv);
dop.close();
}

/**
 * Sets Updatestatus to '1' on every imagejobs row whose imagename equals id, with the name bound
 * as a parameter. It closes the helper's connection afterwards.
 */
public void updateSyncStatusImage(String id) {

	SQLiteDatabase db = this.getWritableDatabase();
	db.execSQL("Update "+ "drivercheck_imagejobs" + " set " + "Updatestatus" + " = '" + "1" + "' where " + "imagename" +"=?", new Object[] { String.valueOf(id) });
	db.close(); // Closing database connection
}

/**
 * Returns every column of the lorry checklist in table order. The cursor is on the first row, or
 * past the end when the table is empty.
 */
public Cursor GetTestTemplate(DatabaseOperations dop) {	
	Cursor cursor = dop.getReadableDatabase().rawQuery("SELECT  * FROM "+ "drivercheck_checklist", null);
    if (cursor != null) {
       cursor.moveToFirst();
  }
   return cursor;
}


//Test Result Details added

  public void TestDatainsertresult(DatabaseOperations dop,int num, String code, String userdetail,String reason, String key,String result,String userid, String stage,String lat,String lng,Long startime,Long finishtime,int milesdone,String blevel){	
  	// Writes one result row with fixed content: every temptest column is 1, and daterecorded comes
  	// from a table of literal timestamps chosen by blevel and num rather than from the clock.
  	// Updatestatus 'no' means dbSyncCount and composeJSONfromSQLite include the row like any
  	// finished check. tchecks, lversion, faillevel and nofimages are not set, so they stay null.
  	AppLog.Log("Database Result","Insert Data 1 "  + key);
  	
  	SQLiteDatabase SQ = dop.getWritableDatabase();
  	
      ContentValues cv = new ContentValues();
      cv.put("USERID", userid);
      cv.put("JOBID", key);
      cv.put("temptestinfo", code);
      cv.put("temptestmilage", userdetail);
      cv.put("temptestdetail", reason);
      
  	cv.put("temptest1", 1);
  	cv.put("temptest2", 1);
  	cv.put("temptest3", 1);
  	cv.put("temptest4", 1);
  	cv.put("temptest5", 1);
  	cv.put("temptest6", 1);
  	cv.put("temptest7", 1);
  	cv.put("temptest8", 1);
  	cv.put("temptest9", 1);
  	cv.put("temptest10",1);
  	cv.put("temptest11", 1);
  	cv.put("temptest12", 1);
  	cv.put("temptest13", 1);
  	cv.put("temptest14", 1);
  	cv.put("temptest15", 1);
  	cv.put("temptest16", 1);
  	cv.put("temptest17", 1);
  	cv.put("temptest18", 1);
  	cv.put("temptest19", 1);
  	cv.put("temptest20", 1);
  	cv.put("temptest21", 1);
  	cv.put("temptest22", 1);
  	
  	
      cv.put("Updatestatus", "no");
      cv.put("licensetoo", stage);
      // This default is kept when blevel is neither "A" nor "B", or when num falls outside the
      // table. The "A" table starts at 2, so num 1 under "A" also keeps this value.
      String input2 ="2016-04-01 10:00:00";
      // Each num from 2 to 28 under "A", or 1 to 28 under "B", maps to its own timestamp, one day
      // apart, and the two levels use different months. Because the format is fixed-width, rows
      // within one level sort by daterecorded in num order.
      if("A".equals(blevel)){
      if(num==2){input2 ="2016-04-02 10:00:00";}
      if(num==3){input2 ="2016-04-03 10:00:00";}
      if(num==4){input2 ="2016-04-04 10:00:00";}
      if(num==5){input2 ="2016-04-05 10:00:00";}
      if(num==6){input2 ="2016-04-06 10:00:00";}
      if(num==7){input2 ="2016-04-07 10:00:00";}
      if(num==8){input2 ="2016-04-08 10:00:00";}
      if(num==9){input2 ="2016-04-09 10:00:00";}
      if(num==10){input2 ="2016-04-10 10:00:00";}
      if(num==11){input2 ="2016-04-11 10:00:00";}
      if(num==12){input2 ="2016-04-12 10:00:00";}
      if(num==13){input2 ="2016-04-13 10:00:00";}
      if(num==14){input2 ="2016-04-14 10:00:00";}
      if(num==15){input2 ="2016-04-15 10:00:00";}
      if(num==16){input2 ="2016-04-16 10:00:00";}
      if(num==17){input2 ="2016-04-17 10:00:00";}
      if(num==18){input2 ="2016-04-18 10:00:00";}
      if(num==19){input2 ="2016-04-19 10:00:00";}
      if(num==20){input2 ="2016-04-20 10:00:00";}
      if(num==21){input2 ="2016-04-21 10:00:00";}
      if(num==22){input2 ="2016-04-22 10:00:00";}
      if(num==23){input2 ="2016-04-23 10:00:00";}
      if(num==24){input2 ="2016-04-24 10:00:00";}
      if(num==25){input2 ="2016-04-25 10:00:00";}
      if(num==26){input2 ="2016-04-26 10:00:00";}
      if(num==27){input2 ="2016-04-27 10:00:00";}
      if(num==28){input2 ="2016-04-28 10:00:00";}
      }
      
      if("B".equals(blevel)){
      if(num==1){input2 ="2016-03-01 10:00:00";}
      if(num==2){input2 ="2016-03-02 10:00:00";}
      if(num==3){input2 ="2016-03-03 10:00:00";}
      if(num==4){input2 ="2016-03-04 10:00:00";}
      if(num==5){input2 ="2016-03-05 10:00:00";}
      if(num==6){input2 ="2016-03-06 10:00:00";}
      if(num==7){input2 ="2016-03-07 10:00:00";}
      if(num==8){input2 ="2016-03-08 10:00:00";}
      if(num==9){input2 ="2016-03-09 10:00:00";}
      if(num==10){input2 ="2016-03-10 10:00:00";}
      if(num==11){input2 ="2016-03-11 10:00:00";}
      if(num==12){input2 ="2016-03-12 10:00:00";}
      if(num==13){input2 ="2016-03-13 10:00:00";}
      if(num==14){input2 ="2016-03-14 10:00:00";}
      if(num==15){input2 ="2016-03-15 10:00:00";}
      if(num==16){input2 ="2016-03-16 10:00:00";}
      if(num==17){input2 ="2016-03-17 10:00:00";}
      if(num==18){input2 ="2016-03-18 10:00:00";}
      if(num==19){input2 ="2016-03-19 10:00:00";}
      if(num==20){input2 ="2016-03-20 10:00:00";}
      if(num==21){input2 ="2016-03-21 10:00:00";}
      if(num==22){input2 ="2016-03-22 10:00:00";}
      if(num==23){input2 ="2016-03-23 10:00:00";}
      if(num==24){input2 ="2016-03-24 10:00:00";}
      if(num==25){input2 ="2016-03-25 10:00:00";}
      if(num==26){input2 ="2016-03-26 10:00:00";}
      if(num==27){input2 ="2016-03-27 10:00:00";}
      if(num==28){input2 ="2016-03-28 10:00:00";}
      }
      
      
      cv.put("daterecorded", input2);
      	cv.put("overallresult", result);
      	cv.put("latitude", lat);
        cv.put("longitude", lng);
        // startime comes from the caller, while finishtime is the clock at the moment of insert.
        Long nowTime = System.currentTimeMillis();
        cv.put("startime", startime);
        cv.put("finishtime", nowTime);
      	cv.put("milesdone", milesdone);
      AppLog.Log("Database Result","TEST RESULT" + num);
  	SQ.insert("drivercheck_results", null, cv);
  	
      }
  


/**
 * Writes one finished check into drivercheck_results with Updatestatus 'no', stamping daterecorded
 * with the local clock through getDateTime. The per-item answers come from queryValues under the
 * keys "1" to "22", each cast to String. An absent key stores null. A value of another type throws
 * ClassCastException before anything is inserted.
 */
public void insertresult(DatabaseOperations dop,HashMap queryValues, String code, String userdetail,String reason, String key,String result,String userid, String stage,String lat,String lng,Long startime,Long finishtime,int milesdone,String tchecks,String lversion,String faillevel,int imagesnumber){	
	AppLog.Log("Database Result","Insert Data 1 "  + key);
	
	SQLiteDatabase SQ = dop.getWritableDatabase();
	
    ContentValues cv = new ContentValues();
    cv.put("USERID", userid);
    cv.put("JOBID", key);
    cv.put("temptestinfo", code);
    cv.put("temptestmilage", userdetail);
    cv.put("temptestdetail", reason);
    
	cv.put("temptest1", (String) queryValues.get("1"));
	cv.put("temptest2", (String) queryValues.get("2"));
	cv.put("temptest3", (String) queryValues.get("3"));
	cv.put("temptest4", (String) queryValues.get("4"));
	cv.put("temptest5", (String) queryValues.get("5"));
	cv.put("temptest6", (String) queryValues.get("6"));
	cv.put("temptest7", (String) queryValues.get("7"));
	cv.put("temptest8", (String) queryValues.get("8"));
	cv.put("temptest9", (String) queryValues.get("9"));
	cv.put("temptest10", (String) queryValues.get("10"));
	cv.put("temptest11", (String) queryValues.get("11"));
	cv.put("temptest12", (String) queryValues.get("12"));
	cv.put("temptest13", (String) queryValues.get("13"));
	cv.put("temptest14", (String) queryValues.get("14"));
	cv.put("temptest15", (String) queryValues.get("15"));
	cv.put("temptest16", (String) queryValues.get("16"));
	cv.put("temptest17", (String) queryValues.get("17"));
	cv.put("temptest18", (String) queryValues.get("18"));
	cv.put("temptest19", (String) queryValues.get("19"));
	cv.put("temptest20", (String) queryValues.get("20"));
	cv.put("temptest21", (String) queryValues.get("21"));
	cv.put("temptest22", (String) queryValues.get("22"));

    // 'no' is the marker that dbSyncCount counts and composeJSONfromSQLite selects;
    // updateSyncStatus is the only method here that changes it.
    cv.put("Updatestatus", "no");
    cv.put("licensetoo", stage);
    cv.put("daterecorded", getDateTime());
    	cv.put("overallresult", result);
    	cv.put("latitude", lat);
      cv.put("longitude", lng);
      cv.put("startime", startime);
      cv.put("finishtime", finishtime);
    	cv.put("milesdone", milesdone);
    	cv.put("tchecks", tchecks);
    	cv.put("lversion", lversion);
    	cv.put("faillevel", faillevel);
    	cv.put("nofimages", imagesnumber);
    	AppLog.Log("Database Result","Insert Data 2 ");
	// insert returns the new _id, or -1 when the insert fails. The value is only logged, so the
	// caller gets the same void return either way.
	Long resultLong = SQ.insert("drivercheck_results", null, cv);
	AppLog.Log("Database Result","Insert Data 3 " + resultLong);
	
    }

/**
 * Blanks dataresult on every tempresults row, the Live row included. Afterwards checkforlivedata
 * counts 0 and GetTestRunning returns every row. The rows themselves, with their datainfo and
 * datastage, stay in place.
 */
public void cleartempDataTable(){
	
    AppLog.Log("Database syncSQLiteMySQLDB","syncSQLiteMySQLDB clear table ");
	String countQuery = "update  drivercheck_tempresults set dataresult =''";
    SQLiteDatabase database = this.getWritableDatabase();
    database.execSQL(countQuery);
    database.close();
    }

/**
 * Chooses between two fixed messages using dbSyncCount: 0 rows marked 'no' gives the first
 * message, and any other count gives the second.
 */
public String getSyncStatus(){
	String msg = null;
	if(this.dbSyncCount() == 0){
		msg = "SQLite and Remote MySQL DBs are in Sync!";
	}else{
		msg = "DB Sync neededn";
	}
	return msg;
}




/**
 * Counts result rows still marked 'no' by fetching them and taking getCount. Closing the database
 * at the end also closes the connection that other helper calls share, so the next call reopens
 * it.
 */
public int dbSyncCount() {
	    int count = 0;

	String countQuery = "SELECT  * FROM " + "drivercheck_results" + " where Updatestatus = 'no'";
    SQLiteDatabase database = this.getWritableDatabase();
    Cursor cursor = database.rawQuery(countQuery, null);
    count = cursor.getCount();
    cursor.close();
    database.close();
    return count;
    
    }
    
/**
 * Counts the lorry checklist rows, which is 22 after LoadTables.
 */
public int dbTestCount() {
	    int count = 0;

	String countQuery = "SELECT  * FROM " + "drivercheck_checklist";
    SQLiteDatabase database = this.getWritableDatabase();
    Cursor cursor = database.rawQuery(countQuery, null);
    count = cursor.getCount();
    cursor.close();
    database.close();
    return count;
    
    }   


/**
 * Counts the trailer checklist rows, which is 22 after LoadTablesTrailer.
 */
public int dbTestCountTrailer() {
	    int count = 0;

	String countQuery = "SELECT  * FROM " + "drivercheck_checklist_trailer";
    SQLiteDatabase database = this.getWritableDatabase();
    Cursor cursor = database.rawQuery(countQuery, null);
    count = cursor.getCount();
    cursor.close();
    database.close();
    return count;
    
    }
    
    

	
/**
 * Copies every result row, whatever its Updatestatus, into a list of string maps keyed by column
 * name, reading each column by position. Updatestatus at 28, milesdone at 36 and tchecks through
 * nofimages are not copied. An empty table gives an empty list. INTEGER columns come back as text,
 * so a temptest value of 1 becomes "1".
 */
public ArrayList<HashMap<String, String>> getAllJobs() {
	ArrayList<HashMap<String, String>> wordList;
	wordList = new ArrayList<HashMap<String, String>>();

	String selectQuery = "SELECT  * FROM " + "drivercheck_results";
    
    SQLiteDatabase database = this.getWritableDatabase();
	Cursor cursor = database.rawQuery(selectQuery, null);	
	// looping through all rows and adding to list
	
	if (cursor.moveToFirst()) {
		do {
			HashMap<String, String> map = new HashMap<String, String>();
			
			// The position comments assume CREATE_QUERYC's column order. A table whose columns
			// were added in another order would shift every value after the first difference.
			map.put("USERID", cursor.getString(1));	//1	
			map.put("JOBID", cursor.getString(2));	//2
			map.put("temptestinfo", cursor.getString(3));	//3			
			map.put("temptestmilage", cursor.getString(4));		//4		
			map.put("temptestdetail", cursor.getString(5));		//5
			
			map.put("temptest1", cursor.getString(6)); //6
			map.put("temptest2", cursor.getString(7)); //7
			map.put("temptest3", cursor.getString(8)); //8
			map.put("temptest4", cursor.getString(9));  //9
			map.put("temptest5", cursor.getString(10)); //10
			map.put("temptest6", cursor.getString(11)); //11
			map.put("temptest7", cursor.getString(12)); //12
			map.put("temptest8", cursor.getString(13));  //13
			map.put("temptest9", cursor.getString(14)); //14
			map.put("temptest10", cursor.getString(15)); //15
			map.put("temptest11", cursor.getString(16)); //16
			map.put("temptest12", cursor.getString(17));  //17
			map.put("temptest13", cursor.getString(18)); //18
			map.put("temptest14", cursor.getString(19)); //19
			map.put("temptest15", cursor.getString(20)); //20
			map.put("temptest16", cursor.getString(21));  //21
			map.put("temptest17", cursor.getString(22)); //22
			map.put("temptest18", cursor.getString(23)); //23
			map.put("temptest19", cursor.getString(24)); //24
			map.put("temptest20", cursor.getString(25));  //25
			map.put("temptest21", cursor.getString(26)); //26
			map.put("temptest22", cursor.getString(27));  //27
			

			
			// Keys from here on are upper case, unlike the earlier ones. Code that reads the map
			// must use these exact spellings.
			map.put("licensetoo", cursor.getString(29));	//29
			map.put("DATERECORDED", cursor.getString(30));	//30
			map.put("OVERALLRESULT", cursor.getString(31));	//31
			map.put("LATITUDE", cursor.getString(32));	//32
		    map.put("LONGITUDE", cursor.getString(33));	//33
		   	map.put("STARTTIME", cursor.getString(34));	//34
		   	map.put("FINISHTIME", cursor.getString(35));	//35
		   	
			wordList.add(map);
		} while (cursor.moveToNext());
	}
	cursor.close();
	database.close();
	return wordList;
}


/**
 * Builds the same maps as getAllJobs, but only for rows with Updatestatus 'no', and adds TCHECKS,
 * LVERSION, FAILLEVEL and NUIMAGES from positions 37 to 40. It then serialises the list with Gson
 * into a JSON array of objects; no matching rows gives []. The rows stay 'no' here, because only
 * updateSyncStatus changes that.
 */
public String composeJSONfromSQLite(){
	ArrayList<HashMap<String, String>> wordList;
	wordList = new ArrayList<HashMap<String, String>>();

	String selectQuery = "SELECT  * FROM " + "drivercheck_results" + " where Updatestatus = 'no'";
    SQLiteDatabase database = this.getWritableDatabase();
	Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()){
			do {
			HashMap<String, String> map = new HashMap<String, String>();
			
			map.put("USERID", cursor.getString(1));	//1	
			map.put("JOBID", cursor.getString(2));	//2
			map.put("temptestinfo", cursor.getString(3));	//3			
			map.put("temptestmilage", cursor.getString(4));		//4		
			map.put("temptestdetail", cursor.getString(5));		//5
			
			map.put("temptest1", cursor.getString(6)); //6
			map.put("temptest2", cursor.getString(7)); //7
			map.put("temptest3", cursor.getString(8)); //8
			map.put("temptest4", cursor.getString(9));  //9
			map.put("temptest5", cursor.getString(10)); //10
			map.put("temptest6", cursor.getString(11)); //11
			map.put("temptest7", cursor.getString(12)); //12
			map.put("temptest8", cursor.getString(13));  //13
			map.put("temptest9", cursor.getString(14)); //14
			map.put("temptest10", cursor.getString(15)); //15
			map.put("temptest11", cursor.getString(16)); //16
			map.put("temptest12", cursor.getString(17));  //17
			map.put("temptest13", cursor.getString(18)); //18
			map.put("temptest14", cursor.getString(19)); //19
			map.put("temptest15", cursor.getString(20)); //20
			map.put("temptest16", cursor.getString(21));  //21
			map.put("temptest17", cursor.getString(22)); //22
			map.put("temptest18", cursor.getString(23)); //23
			map.put("temptest19", cursor.getString(24)); //24
			map.put("temptest20", cursor.getString(25));  //25
			map.put("temptest21", cursor.getString(26)); //26
			map.put("temptest22", cursor.getString(27));  //27
			
			map.put("licensetoo", cursor.getString(29));	//29
            map.put("DATERECORDED", cursor.getString(30));	//30
			map.put("OVERALLRESULT", cursor.getString(31));	//31
			map.put("LATITUDE", cursor.getString(32));	//32
		    map.put("LONGITUDE", cursor.getString(33));	//33
		   	map.put("STARTTIME", cursor.getString(34));	//34
		   	map.put("FINISHTIME", cursor.getString(35));	//35
		   	map.put("TCHECKS", cursor.getString(37));	//37
		   	map.put("LVERSION", cursor.getString(38));	//38
		   	map.put("FAILLEVEL", cursor.getString(39));	//39
		   	map.put("NUIMAGES", cursor.getString(40));	//40
		    // SW and DRIVERTYPE are constants added to every object, not columns of the table.
		    map.put("SW", "2.3");
		    map.put("DRIVERTYPE", "Haulage");
		   	wordList.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Close the database
	database.close();
	// Gson writes each HashMap as a JSON object in the map's iteration order, so key order in the
	// output is not fixed.
	Gson gson = new GsonBuilder().create();
	//Use GSON to serialize Array List to JSON
	return gson.toJson(wordList);
}


/**
 * Sets Updatestatus to status on every result row whose JOBID equals id, with both values bound as
 * parameters. Any status other than 'no' takes those rows out of dbSyncCount and
 * composeJSONfromSQLite. An id with no matching JOBID changes nothing.
 */
public void updateSyncStatus(String id, String status) {

	SQLiteDatabase db = this.getWritableDatabase();
	AppLog.Log("Database Update" , "ID  " + id + " Status " + status);
	db.execSQL("Update "+ "drivercheck_results" + " set " + "Updatestatus" + " = ? where " + "JOBID" +"=?", new Object[] { String.valueOf(status), String.valueOf(id) });
	db.close(); 
}


/**
 * Sets dataresult 'Yes' on the Live row, which checkforlivedata then counts. Unlike the Load
 * methods, it leaves the connection open.
 */
public void updatetempresultlive(DatabaseOperations dop) {
	SQLiteDatabase db = dop.getWritableDatabase();
	ContentValues cv = new ContentValues();
        
	cv.put("dataresult", "Yes");
    db.update("drivercheck_tempresults", cv, "datainfo= 'Live'", null);

}


/**
 * Stores input as the Plate row's dataresult. An empty input keeps the row in GetTestRunning's
 * result.
 */
public void updatetempresultPlate(DatabaseOperations dop, String input) {
	SQLiteDatabase db = dop.getWritableDatabase();
	ContentValues cv = new ContentValues();
        
	cv.put("dataresult", input);
    db.update("drivercheck_tempresults", cv, "datainfo= 'Plate'", null);
}

/**
 * Stores input as the Milage row's dataresult in the same way.
 */
public void updatetempresultMilage(DatabaseOperations dop, String input) {
	SQLiteDatabase db = dop.getWritableDatabase();
	ContentValues cv = new ContentValues();
        
	cv.put("dataresult", input);
    db.update("drivercheck_tempresults", cv, "datainfo= 'Milage'", null);

}


/**
 * Stores input as the Details row's dataresult in the same way.
 */
public void updatetempresultDetails(DatabaseOperations dop, String input) {
	SQLiteDatabase db = dop.getWritableDatabase();
	ContentValues cv = new ContentValues();
        
	cv.put("dataresult", input);
    db.update("drivercheck_tempresults", cv, "datainfo= 'Details'", null);

}





/**
 * Writes info into the dataresult of the tempresults row whose datainfo equals id, with id bound
 * as a parameter. Item rows carry their num as text, so id "7" updates checklist item 7, and fixed
 * names such as "Plate" work the same way. An id with no matching row updates nothing.
 */
public void updateresultlive(DatabaseOperations dop, String id, String info) {
	SQLiteDatabase db = dop.getWritableDatabase();
	ContentValues cv = new ContentValues();
        
	cv.put("dataresult", info);
    db.update("drivercheck_tempresults", cv, "datainfo= ?", new String[] { String.valueOf(id) });
    AppLog.Log("Database operations","Updating table drivercheck_tempresults   Level:" + id + " Result :" + info);
}



 /**
  * Returns all tempresults rows with the ALL_KEYSB columns. No ordering is given, so rows come in
  * whatever order SQLite returns; GetTestResults is the same query ordered by _id.
  */
 public Cursor GetTempResults(DatabaseOperations dop)
   {
	   Cursor cursor = dop.getReadableDatabase().query("drivercheck_tempresults", ALL_KEYSB,
   	null, null, null, null, null);
   	if (cursor != null) {
       cursor.moveToFirst();
  }
   return cursor;
   }
  

  
  
  /**
   * Appends a settings row on every call. Nothing in this class deletes or updates earlier rows,
   * so the table grows by one row per call.
   */
  public void putsettings(DatabaseOperations dop,  String miles, int milage, String carreg, String phonenumber, String notifications, String alarms, String language) {
  	SQLiteDatabase SQ = dop.getWritableDatabase();
      ContentValues cv = new ContentValues();
    	cv.put("milage", milage);
    	cv.put("miles",  miles);
    	cv.put("language",  language);
      cv.put("notifications", notifications);
      cv.put("alarms", alarms);
      cv.put("carreg", carreg);
      cv.put("phonenumber", phonenumber);
  	
  	// insert returns the new _id or -1, and the value is discarded.
  	SQ.insert("drivercheck_settings", null, cv);
  }
  
  /**
   * Returns the same rows and columns as GetTempResults, read from drivercheck_tempresults with
   * ALL_KEYSB.
   */
  public Cursor getsettings(DatabaseOperations dop)
  {
	  Cursor cursor = dop.getReadableDatabase().query("drivercheck_tempresults", ALL_KEYSB,
  	null, null, null, null, null);
  	if (cursor != null) {
      cursor.moveToFirst();
 }
  return cursor;
  }  
  

  
  
 //Check old results 
  

  public Cursor GetAllTests(DatabaseOperations dop) {
 
      // Returns the 100 newest result rows by daterecorded. Zero-padded yyyy-MM-dd HH:mm:ss text
      // sorts in time order, so the text ordering matches the time ordering.
      SQLiteDatabase db = dop.getReadableDatabase();
      Cursor cursor = db.rawQuery("SELECT  * FROM " + 
      	      "drivercheck_results order by daterecorded  desc limit 100 ", null);
      if (cursor != null) {
          cursor.moveToFirst();
     }

      return cursor;
   }

  /**
   * Returns the tempresults rows whose dataresult is the empty string. Item rows from LoadTables2
   * start at '2' and the Live row at 'No', so straight after a reload this yields only Plate,
   * Milage and Details. After cleartempDataTable it yields every row.
   */
  public Cursor GetTestRunning(DatabaseOperations dop) {
      SQLiteDatabase db = dop.getReadableDatabase();
      Cursor cursor = db.rawQuery("SELECT  * FROM " + 
      	      "drivercheck_tempresults where dataresult =''" , null);
      if (cursor != null) {
          cursor.moveToFirst();
     }

      return cursor;
   }

  
   /**
    * Returns only the DATERECORDED column of the 90 newest rows whose overallresult is the text
    * '0'. SQLite column names ignore case, so DATERECORDED and OVERALLRESULT match the lower-case
    * columns.
    */
   public Cursor GetFaileTests(DatabaseOperations dop) {
       SQLiteDatabase db = dop.getReadableDatabase();
       Cursor cursor = db.rawQuery("SELECT  DATERECORDED FROM " + 
       	      "drivercheck_results where OVERALLRESULT ='0' order by daterecorded  desc limit 90 ", null);
       if (cursor != null) {
           cursor.moveToFirst();
      }

       return cursor;
    }
   
   /**
    * Same query as GetFaileTests, for overallresult '1'.
    */
   public Cursor GetPassTests(DatabaseOperations dop) {
       SQLiteDatabase db = dop.getReadableDatabase();
       Cursor cursor = db.rawQuery("SELECT  DATERECORDED FROM " + 
       	      "drivercheck_results where OVERALLRESULT ='1' order by daterecorded  desc limit 90 ", null);
       if (cursor != null) {
           cursor.moveToFirst();
      }

       return cursor;
    }
   
   /**
    * Returns the newest result rows, at most months of them. The argument caps the row count
    * rather than selecting a time span: months 3 returns the three newest rows.
    */
   public Cursor GetMoreTests(DatabaseOperations dop, int months) {
       SQLiteDatabase db = dop.getReadableDatabase();
       Cursor cursor = db.rawQuery("SELECT  * FROM " + 
            "drivercheck_results order by daterecorded  desc limit '"+ months +"' ", null);
       if (cursor != null) {
           cursor.moveToFirst();
      }

       return cursor;
    }
   
 // temptestinfo,temptestmilage
   
   public Cursor GetLastTests(DatabaseOperations dop) {
       // Returns temptestinfo and temptestmilage of the single newest result by daterecorded. An
       // empty table gives a cursor on which moveToFirst returned false.
       SQLiteDatabase db = dop.getReadableDatabase();
       Cursor cursor = db.rawQuery("SELECT  temptestinfo,temptestmilage FROM " + 
            "drivercheck_results order by daterecorded  desc limit 1 ", null);
       if (cursor != null) {
           cursor.moveToFirst();
      }

       return cursor;
    }
  
   
   /**
    * Returns the registration strings of type 'Vehicle' in the order SQLite returns them, or an
    * empty list when there are none. It closes the database before returning.
    */
   public List<String> GetRegHaulage() {
   	List<String> dropmenu = new ArrayList<String>();
       AppLog.Log("Database operations","loading dropdown servicecodes ");
   	
       String selectQuery = "SELECT  reg FROM " + 
      	      "drivercheck_registrations" + " where vtype ='Vehicle'";
     
       SQLiteDatabase db = this.getReadableDatabase();
       Cursor c = db.rawQuery(selectQuery, null);

       // looping through all rows and adding to list
       if (c.moveToFirst()) {
           do {
           	dropmenu.add(c.getString(0));
           	AppLog.Log("Database operations","AGENTS " + c.getString(0));
           	} while (c.moveToNext());
       }
       // closing connection
       c.close();
       db.close();
       // returning lables
       return dropmenu;
   }

   /**
    * Returns the 'Trailer' registrations in the same way as GetRegHaulage, including closing the
    * database.
    */
   public List<String> GetRegTrailer() {
   	List<String> dropmenu = new ArrayList<String>();
       AppLog.Log("Database operations","loading dropdown servicecodes ");
   	
       String selectQuery = "SELECT  reg FROM " + 
      	      "drivercheck_registrations" + " where vtype ='Trailer'";
     
       SQLiteDatabase db = this.getReadableDatabase();
       Cursor c = db.rawQuery(selectQuery, null);

       // looping through all rows and adding to list
       if (c.moveToFirst()) {
           do {
           	dropmenu.add(c.getString(0));
           	AppLog.Log("Database operations","Trailer " + c.getString(0));
           	} while (c.moveToNext());
       }
       // closing connection
       c.close();
       db.close();
       // returning lables
       return dropmenu;
   }
 
  
   /**
    * Returns a one-row cursor with the total registration count, both vtypes together.
    */
   public Cursor GetRegCount(DatabaseOperations dop) {
       SQLiteDatabase db = dop.getReadableDatabase();
       Cursor cursor = db.rawQuery("SELECT  count(*)  FROM " + 
      	      "drivercheck_registrations" , null);
       if (cursor != null) {
           cursor.moveToFirst();
      }

       return cursor;
    }

  
  /**
   * Averages milesdone per month of daterecorded, one row per distinct label, with the average
   * aliased Contourcount and the label aliased month-year. strftime formats the label as month
   * then year, so every check recorded in March of a year falls in the group 03 followed by that
   * year. Rows whose daterecorded SQLite cannot parse as a date get a null label and group
   * together.
   */
  public Cursor getyearlydata(DatabaseOperations dop, String s) {	
  	SQLiteDatabase db = dop.getReadableDatabase();
      String selectQuery = "SELECT  AVG(milesdone) as Contourcount ,strftime(\"%m-%Y\", DATERECORDED ) as 'month-year'  FROM "
      +"drivercheck_results"+ " group by strftime(\"%m-%Y\", DATERECORDED )";
  	Cursor cursor = db.rawQuery(selectQuery, null);
  	if (cursor != null) {
      cursor.moveToFirst();
 }

   return cursor;
 }

  
  
  
  /**
   * Appends one tyre reading to drivercheck_tireresults. The id argument goes into the result
   * column, and daterecorded is stamped by getDateTime, the same format the results table uses.
   * colorcontours is a long and fits the INTEGER column.
   */
  public void putInformation(DatabaseOperations dop, String id, String tiretype, int contours, long colorcontours, int leftside, int middlearea, int rightside,int imagenum, int carimage, String imagename, int milage) {
  	SQLiteDatabase SQ = dop.getWritableDatabase();
  	
      ContentValues cv = new ContentValues();
      cv.put("result", id);
      cv.put("tiretype", tiretype);
	cv.put("contours", contours);
	cv.put("colorcontours", colorcontours);
	cv.put("leftside", leftside);
	cv.put("middlearea", middlearea);
	cv.put("rightside", rightside);
	cv.put("imagenum", imagenum);
	cv.put("carimage", carimage);
    cv.put("imagename", imagename);
    cv.put("milage", milage);
    cv.put("daterecorded", getDateTime());
	SQ.insert("drivercheck_tireresults", null, cv);
    }
  
  
  
  
  /**
   * Returns the lorry checklist ordered by _id. LoadTables inserts items in num order, so this is
   * num order too.
   */
  public Cursor GetCheckResults(DatabaseOperations dop){
      Cursor cursor = dop.getReadableDatabase().query("drivercheck_checklist", ALL_KEYSA, null, null, null, null, "_id ");
      if (cursor != null) {
          cursor.moveToFirst();
     }
      return cursor;
   }  

  /**
   * Returns the trailer checklist ordered by _id, which is also num order after LoadTablesTrailer.
   */
  public Cursor GetCheckResultsTrailer(DatabaseOperations dop){
      Cursor cursor = dop.getReadableDatabase().query("drivercheck_checklist_trailer", ALL_KEYSA, null, null, null, null, "_id ");
      if (cursor != null) {
          cursor.moveToFirst();
     }
      return cursor;
   }  
  
  
  /**
   * Returns the tempresults rows ordered by _id: Live, Plate, Milage and Details first, then the
   * item rows in checklist order, as LoadTables2 or LoadTables3 inserted them.
   */
  public Cursor GetTestResults(DatabaseOperations dop){
      Cursor cursor = dop.getReadableDatabase().query("drivercheck_tempresults", ALL_KEYSB, null, null, null, null, "_id ");
      if (cursor != null) {
          cursor.moveToFirst();
     }
      return cursor;
   }
  
  
  public Cursor getTireResultslast4(DatabaseOperations dop){
	    // The limit is appended to the orderBy argument, which query places at the end of the SQL,
	    // giving ORDER BY _id DESC limit 4: up to four rows, newest first.
	    Cursor cursor = dop.getReadableDatabase().query("drivercheck_tireresults", ALL_KEYS, null, null, null, null, "_id DESC limit 4");
	    if (cursor != null) {
	        cursor.moveToFirst();
	   }
	    return cursor;
	}
  
  
/**
 * Looks up a lorry checklist row by _id, not by num; once LoadTables has run more than once, these
 * two differ. rowId is a long placed in the WHERE text. Because _id is the primary key, the cursor
 * holds at most one row.
 */
public Cursor getrowIdData(DatabaseOperations dop, long rowId){
      SQLiteDatabase db = dop.getReadableDatabase();
      String where = "_id = " + rowId;
      Cursor c = db.query(true, "drivercheck_checklist", ALL_KEYSA, where, null,
              null, null, null, null);
      if (c != null) {
          c.moveToFirst();
     }

      return c;
      }


/**
 * Trailer counterpart of getrowIdData, also keyed on _id rather than num.
 */
public Cursor getrowIdDataTrailer(DatabaseOperations dop, long rowId){
    SQLiteDatabase db = dop.getReadableDatabase();
    String where = "_id = " + rowId;
    Cursor c = db.query(true, "drivercheck_checklist_trailer", ALL_KEYSA, where, null,
            null, null, null, null);
    if (c != null) {
        c.moveToFirst();
   }

    return c;
    }


  
  /**
   * Reads the answer of the item row at zero-based position rowid, whose datainfo is rowid + 1 as
   * text: rowid 0 reads item '1' and rowid 21 reads item '22'. An index with no item row gives an
   * empty cursor.
   */
  public Cursor getrowIdResult(DatabaseOperations dop, int rowid){
	  Cursor cursor = dop.getReadableDatabase().rawQuery("SELECT  dataresult FROM " + 
      	        "drivercheck_tempresults" + " WHERE  datainfo = '" + (rowid +1) + "'  ", null);
        if (cursor != null) {
            cursor.moveToFirst();
       }
        
        return cursor;
          }  
 
  
  /**
   * Loads the full result row whose _id is idnumber; rowid appears only in the log. The id is
   * written as a quoted text literal, which SQLite converts for comparison with the INTEGER _id
   * column, so '5' finds row 5.
   */
  public Cursor getPdfrowIdResult(DatabaseOperations dop, int rowid, Long idnumber){
	  
	  SQLiteDatabase db = dop.getReadableDatabase();
	  AppLog.Log("pdf operations", "rowID " + (rowid+1) + " idnum" + idnumber);
	  Cursor cursor = db.rawQuery("SELECT  * FROM " + 
      	        "drivercheck_results" + " where _id = '" + idnumber + "'", null);
        if (cursor != null) {
            cursor.moveToFirst();
       }
        
        return cursor;
          }  

	 
	/**
	 * Deletes the lorry checklist row with that _id and returns how many rows were removed, 0 or
	 * 1.
	 */
	public int deleterowIdData(DatabaseOperations dop, long rowID) {
	    SQLiteDatabase db = dop.getWritableDatabase();
	    return db.delete("drivercheck_checklist", "_id = " + rowID, null);
	  } 
	  



	/**
	 * Formats local wall-clock time as yyyy-MM-dd HH:mm:ss in the device's default locale and time
	 * zone. insertresult and putInformation both store this format, GetAllTests sorts on it and
	 * getyearlydata groups on it.
	 */
	private String getDateTime() {
	    SimpleDateFormat dateFormat = new SimpleDateFormat(
	            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	    Date date = new Date();
	    return dateFormat.format(date);
	}

	
/**
 * Runs only on an existing database whose stored version is below database_version. A fresh
 * install goes through onCreate instead, which already has every column. The blocks are plain ifs
 * with no else, so a database several versions behind runs every later step in ascending order.
 * Example: oldVersion 3 runs the 4, 6, 7, 8, 9 and 10 blocks.
 */
@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    AppLog.Log("Upgrade operations", "oldVersion  " + oldVersion + " newVersion " + newVersion);
    // Adds the location and timing columns. Each ALTER sits in its own try with an empty catch, so
    // one that fails, for example because the column already exists, does not stop the others or
    // the later blocks.
    if (oldVersion < 3) {
        AppLog.Log("Upgrade operations", "Database version 2 upgrade ");
        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSA);
        } catch (Exception e) {
        }

        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSB);
        } catch (Exception e) {
        }

        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSC);
        } catch (Exception e) {
        }

        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSD);
        } catch (Exception e) {
        }

    }

    // Adds milesdone, tchecks and lversion, and creates the trailer checklist, which stays empty
    // until LoadTablesTrailer fills it.
    if (oldVersion < 4) {
        AppLog.Log("Upgrade operations", "Database version 4 upgrade ");
        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSE);
        } catch (Exception e) {
        }

        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSF);
        } catch (Exception e) {
        }

        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSG);
        } catch (Exception e) {
        }
        try {
            db.execSQL(CREATE_QUERYD);
        } catch (Exception e) {
        }
    }
    // There is no block for version 5, so a database at version 4 or 5 starts here by creating
    // drivercheck_registrations.
    if (oldVersion < 6) {
        AppLog.Log("Upgrade operations", "Database version 6 upgrade ");

        try {
            db.execSQL(CREATE_QUERYE);
        } catch (Exception e) {


        }

    }
    // Creates drivercheck_imagejobs for databases older than version 7.
    if (oldVersion < 7) {
        AppLog.Log("Upgrade operations", "Database version 7 upgrade ");
        try {
           db.execSQL(CREATE_QUERYF);
        } catch (Exception e) {
        }
    }
    // Adds faillevel, the column that insertresult writes and composeJSONfromSQLite reads at
    // position 39.
    if (oldVersion < 8) {
        AppLog.Log("Upgrade operations", "Database version 8 upgrade ");
        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSH);
        } catch (Exception e) {


        }

    }
    // Adds nofimages, which composeJSONfromSQLite reads at position 40.
    if (oldVersion < 9) {
        AppLog.Log("Upgrade operations", "Database version 9 upgrade ");
        try {
            db.execSQL(DATABASE_ALTER_DRIVER_RESULTSI);
        } catch (Exception e) {


        }

    }
    // These two creates are not wrapped in try. IF NOT EXISTS makes a repeat run leave existing
    // tables alone. An exception here aborts the helper's upgrade transaction, so the stored
    // version stays unchanged and the upgrade runs again on the next open.
    if (oldVersion < 10) {
        AppLog.Log("Upgrade operations", "Database version 10 upgrade ");
        db.execSQL(CREATE_QUERYG);
        db.execSQL(CREATE_QUERYH);
    }


}
}
