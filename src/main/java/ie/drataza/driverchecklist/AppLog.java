package ie.drataza.driverchecklist;

import android.util.Log;

/**
 * Debug logging for the whole app. A null message is logged as the text "null".
 */
public class AppLog {

    public static void Log(String tag, String message) {
        Log.d(tag, "" + message);
    }
}
