/*
 * Holds the database name, six table names and the column names as string constants, for code that
 * builds or queries the local database. All of them sit in one nested class, so callers refer to
 * them as TableData.TableInfo.NAME. Because that class implements BaseColumns, it also inherits
 * the standard _ID and _COUNT column names.
 */
package ie.drataza.driverchecklist;

import android.provider.BaseColumns;

public class TableData {

    /**
     * Abstract and static, so it is never instantiated and only serves as a namespace for
     * constants. Implementing BaseColumns adds the platform's _ID ("_id") and _COUNT ("_count")
     * names to the ones declared here.
     */
    public static abstract class TableInfo implements BaseColumns {
        public static final String DATABASE_NAME = "DriverCheck";
        /**
         * The six tables are named by the suffixes A to F, and each value carries the
         * "drivercheck_" prefix, so the constant name says nothing about its content; check the
         * value before using one.
         */
        public static final String TABLE_NAMEA = "drivercheck_checklist";
        public static final String TABLE_NAMEB = "drivercheck_tempresults";
        public static final String TABLE_NAMEC = "drivercheck_results";
        public static final String TABLE_NAMED = "drivercheck_checklist_trailer";
        public static final String TABLE_NAMEE = "drivercheck_registrations";
        public static final String TABLE_NAMEF = "drivercheck_imagejobs";
        public static final String num = "num";
        public static final String milage = "milage";
        public static final String reg = "reg";
        /**
         * JOBID and USERID keep upper-case values while most columns are lower case. SQLite
         * matches column names without regard to case, so either spelling resolves to the same
         * column in SQL.
         */
        public static final String JOBID = "JOBID";
        /**
         * The numbered columns run from temptest1 to temptest22 with no gaps. Code that loops over
         * them by building the name from a number must stay within that range.
         */
        public static final String temptest1 = "temptest1";
        public static final String temptest2 = "temptest2";
        public static final String temptest3 = "temptest3";
        public static final String temptest4 = "temptest4";
        public static final String temptest5 = "temptest5";
        public static final String temptest6 = "temptest6";
        public static final String temptest7 = "temptest7";
        public static final String temptest8 = "temptest8";
        public static final String temptest9 = "temptest9";
        public static final String temptest10 = "temptest10";
        public static final String temptest11 = "temptest11";
        public static final String temptest12 = "temptest12";
        public static final String temptest13 = "temptest13";
        public static final String temptest14 = "temptest14";
        public static final String temptest15 = "temptest15";
        public static final String temptest16 = "temptest16";
        public static final String temptest17 = "temptest17";
        public static final String temptest18 = "temptest18";
        public static final String temptest19 = "temptest19";
        public static final String temptest20 = "temptest20";
        public static final String temptest21 = "temptest21";
        public static final String temptest22 = "temptest22";
        public static final String temptestinfo = "temptestinfo";
        public static final String temptestdetail = "temptestdetail";
        public static final String temptestmilage = "temptestmilage";
        public static final String description = "description";
        public static final String checkresult = "checkresult";
        public static final String dataresult = "dataresult";
        public static final String TIRETYPE = "tiretype";
        public static final String leftside = "leftside";
        public static final String colorcontours = "colorcontours";
        public static final String rightside = "rightside";
        public static final String datainfo = "datainfo";
        public static final String DATERECORDED = "daterecorded";
        /**
         * The value is "startime" with a single t, so SQL written by hand as "starttime" would not
         * match this column; go through the constant.
         */
        public static final String STARTTIME = "startime";
        public static final String FINISHTIME = "finishtime";
        public static final String carimage = "carimage";
        public static final String OVERALLRESULT = "overallresult";
        public static final String FAILLEVEL = "faillevel";
        public static final String MILESDONE = "milesdone";
        public static final String Updatestatus = "Updatestatus";
        public static final String SW = "sw";
        public static final String LVERSION = "lversion";
        public static final String TCHECKS = "tchecks";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String RESULT = "result";
        public static final String USERID = "USERID";
        public static final String imagename = "imagename";
        public static final String datastage = "datastage";
        public static final String imagenum = "imagenum";
        /**
         * The settings_ constants do not always match their values: settings_carreg is "carreg"
         * and settings_distance is "miles".
         */
        public static final String settings_carreg = "carreg";
        public static final String settings_language = "language";
        public static final String settings_distance = "miles";
        public static final String settings_notifications = "notifications";
        public static final String settings_alarms = "alarms";
        public static final String settings_phonenumber = "phonenumber";
        /**
         * Holds the same string, "milage", as the milage constant above, so both constants name
         * the same column.
         */
        public static final String settings_milage = "milage";
        public static final String device_RegKeyName = "RegKeyName";
        public static final String device_ModelName = "ModelName";
        public static final String device_PhoneVersion = "PhoneVersion";
        /**
         * NUIMAGES maps to "nofimages", which differs from the constant's own name.
         */
        public static final String NUIMAGES = "nofimages";
        public static final String vtype = "vtype"; //Vehicle type
        public static final String licensetoo = "licensetoo";
        public static final String contours = "contours";
        public static final String middlearea = "middlearea";
        public static final String stage = "stage";
        public static final String phototype = "phototype";
        public static final String datainfotype = "datainfotype";
        /**
         * Equals BaseColumns._ID. Android's CursorAdapter requires a column with exactly this name
         * in any cursor it is given.
         */
        public static final String KEY_ROWID = "_id";
    }
}
