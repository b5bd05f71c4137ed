package ie.drataza.driverchecklist.Utility;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a one-button alert. status true gives the info icon, false the alert icon and null none.
 */
public class AlertDialogManager {

    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null);
        if (status != null) {
            builder.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        }
        builder.show();
    }
}
