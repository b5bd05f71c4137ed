/*
 * Reports whether any network known to ConnectivityManager is in the CONNECTED state, showing a
 * short toast with the internet_lost string when none is.
 */
package ie.drataza.driverchecklist.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.widget.Toast;

import ie.drataza.driverchecklist.R;

public class ConnectionDetector {

    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * Checking for all possible internet providers
     **/
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivity.getAllNetworks();
        NetworkInfo networkInfo;
        // Returns true at the first connected network; an empty array or a list with none
        // connected falls through to the toast, so the caller's thread must be able to show a
        // Toast.
        for (Network mNetwork : networks) {
            networkInfo = connectivity.getNetworkInfo(mNetwork);
            if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        Toast.makeText(context, context.getString(R.string.internet_lost), Toast.LENGTH_SHORT).show();
        return false;
    }

}
