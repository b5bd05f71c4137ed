/*
 * Keeps the signed-in user's profile and checklist template data in one private SharedPreferences
 * file, through static methods that each open that file from the given Context. Writers stage
 * changes in an Editor and call commit(), which writes synchronously and returns whether the write
 * succeeded; readers return a default when the key is absent. Login state lives in the "online"
 * string: the full save sets it, logout resets it and isLoggedIn parses it, while clear wipes
 * every key.
 */
package ie.drataza.driverchecklist.sessions;

import android.content.Context;
import android.content.SharedPreferences;

import ie.drataza.driverchecklist.AppLog;

public class Sessions {

    /**
     * This is the name of the preferences file, not a key inside it; every method opens the same
     * file, so renaming it leaves data stored under the old name unread.
     */
    private static final String KEY = "login";

    /**
     * Stores only the id and sets the "status" flag to true; "online" is not touched, so
     * isLoggedIn keeps returning whatever the previous "online" value gives.
     */
    public static boolean save(Context c, String id) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("id", id);
        editor.putBoolean("status", true);
        return editor.commit();
    }

    /**
     * Writes the whole profile in one commit. vcode is stored under "code", which getCode reads,
     * and online is the string isLoggedIn parses, e.g. "1" for signed in; a null argument makes
     * putString remove that key, so its getter falls back to its default.
     */
    public static boolean save(Context c, String id, String name, String lname, String phone, String phone_code, String email, String value, String online, String image, String vcode) {
        AppLog.Log("Sessions operations ", " Sessions Email: " + email + " status " + value + " Code " + vcode);
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("id", id);
        editor.putString("name", name);
        editor.putString("lname", lname);
        editor.putString("phone", phone);
        editor.putString("phone_code", phone_code);
        editor.putString("email", email);
        editor.putString("value", value);
        editor.putString("online", online);
        editor.putString("image", image);
        editor.putString("code", vcode);
        return editor.commit();
    }


    /**
     * Stores the template version and total check count as strings under keys separate from the
     * trailer pair, so the two sets never overwrite each other.
     */
    public static boolean saveTestData(Context c, String vTemplate, String tcheck) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("versiontemplate", vTemplate);
        editor.putString("totalcheckcount", tcheck);

        AppLog.Log("Database syncSQLiteMySQLDB", "  versiontemplate " + vTemplate);
        return editor.commit();
    }

    /**
     * Trailer counterpart of saveTestData, using the keys read by getVTEMPLATETRAILER and
     * getTCHECKTrailer.
     */
    public static boolean saveTestTrailerData(Context c, String vTemplate, String tcheck) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("versiontemplatetrailer", vTemplate);
        editor.putString("totalcheckcounttrailer", tcheck);

        AppLog.Log("Database syncSQLiteMySQLDB", "  versiontemplate " + vTemplate);
        return editor.commit();
    }

    /**
     * Null means no version has been saved since the last clear.
     */
    public static String getVTEMPLATE(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("versiontemplate", null);
    }

    public static String getVTEMPLATETRAILER(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("versiontemplatetrailer", null);
    }


    /**
     * The count comes back as the stored string, not a number, or null if it was never saved.
     */
    public static String getTCHECK(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("totalcheckcount", null);
    }

    public static String getTCHECKTrailer(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("totalcheckcounttrailer", null);
    }

    public static String getCode(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("code", null);
    }

    /**
     * Removes every key in the file, including template versions and counts; logout, by contrast,
     * resets only "online".
     */
    public static boolean clear(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * "online" is read with a default of "0", so a missing key gives false. Only a value that
     * parses to exactly 1 counts as signed in: "1" gives true and "2" gives false. A non-integer
     * string such as "" makes parseInt throw NumberFormatException.
     */
    public static boolean isLoggedIn(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return Integer.parseInt(pref.getString("online", "0")) == 1;
    }

    /**
     * Writing "0" makes isLoggedIn return false, while the id, the profile and the template data
     * stay stored.
     */
    public static boolean logout(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("online", "0");
        return editor.commit();
    }

    /**
     * Both save overloads write this id; returns null if neither has run.
     */
    public static String getUserId(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("id", null);
    }

    public static String getName(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("name", null);
    }

    /**
     * Each single-field setter such as this one rewrites only its own key and leaves the rest of
     * the saved profile as it was.
     */
    public static boolean setName(Context c, String name) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("name", name);
        return editor.commit();
    }

    /**
     * The status is kept under the key "value", the same key the full save fills from its value
     * argument.
     */
    public static String getStatus(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("value", null);
    }

    public static boolean setStatus(Context c, String status) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("value", status);
        return editor.commit();
    }

    public static String getImage(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("image", null);
    }

    public static String getEmail(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("email", null);
    }

    public static String getLname(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("lname", null);
    }

    public static boolean setLname(Context c, String lname) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lname", lname);
        return editor.commit();
    }

    public static String getPhone(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("phone", null);
    }

    public static boolean setPhone(Context c, String phone) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("phone", phone);
        return editor.commit();
    }

    public static String getPhoneCode(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("phone_code", null);
    }

    public static boolean setPhoneCode(Context c, String phoneCode) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("phone_code", phoneCode);
        return editor.commit();
    }

    public static boolean setImage(Context c, String image) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("image", image);
        return editor.commit();
    }

    /**
     * Unlike the other getters, this one and getQbId return an empty string rather than null when
     * nothing is stored.
     */
    public static String getRegId(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("regid", "");
    }

    public static boolean setRegId(Context c, String regid) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regid", regid);
        return editor.commit();
    }

    public static String getQbId(Context c) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getString("qb_id", "");
    }

    public static boolean setQbId(Context c, String qb_id) {
        SharedPreferences pref = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("qb_id", qb_id);
        return editor.commit();
    }
}
