/*
 * Shows a web page full-screen in a WebView, taking the address and title from the launching
 * Intent's "website" and "name" extras and the toolbar colour from the "ShaPreferences" store.
 * onCreate runs a fixed order: read preferences, build the custom action bar (which assigns the
 * title view), read the extras (which write into that view), then set up the WebView, which needs
 * sharedPreferences and sWebsite from the earlier steps. Before loading, a socket probe checks
 * reachability; on failure a dialog closes the screen. While the page loads, a progress dialog
 * shows and a timer raises a slow-connection alert unless a finish or error callback cancels it
 * first.
 */
package ie.drataza.driverchecklist.Utility;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.Tracker;

import ie.drataza.driverchecklist.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

public class BrowserActivity extends AppCompatActivity {
    TextView title;
    int cNumber;
    SharedPreferences sharedPreferences;
    /**
     * toolbarColor, clubId and clubName are filled by getSharedPreferences; sTitle, sWebsite and
     * pathtype come from the Intent extras in getData and stay null when the Intent carries no
     * extras.
     */
    String clubName, clubId, toolbarColor, sTitle, sWebsite, pathtype;
    ProgressDialog progressDialog;
    private ProgressDialog pDialog;
    private Tracker mTracker;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Slow-load watchdog, created in setWebView only when the reachability probe succeeds, so it
     * can still be null in onDestroy.
     */
    private Timer timer1;
    private TimerTask timerTask1;
    /**
     * Created during construction on the main thread, so post() runs work on the UI thread; Timer
     * tasks run on a background thread and cannot show dialogs there directly.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setWebView, which looks up R.id.webView12 in this layout.
        setContentView(R.layout.activity_browser);
        
        cNumber = 0;
        // Order matters: setWebView reads sharedPreferences set here, and getData writes into
        // title, which setToolbarAndTitle assigns.
        getSharedPreferences();
        setToolbarAndTitle();
        getData();
        setWebView();

        // Swaps the window flags so the activity draws over the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Opens a TCP connection to host:port and returns true if it connects within timeout
     * milliseconds, false on any IOException (unreachable, refused or timed out). It blocks the
     * calling thread; setWebView calls it from onCreate on the main thread, so the thread policy
     * is first relaxed with permitAll to keep StrictMode's network-on-main-thread check from
     * firing. The relaxed policy stays on the thread after this call returns.
     */
    public boolean isInternetAvailable(String host, int port, int timeout) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeout);
            socket.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void mTimer() {
    }

    public void insertJS() {
    }

    /**
     * Same name as Context.getSharedPreferences, but no parameters; the call inside resolves to
     * the two-argument framework method. Missing keys fall back to the defaults given.
     */
    public void getSharedPreferences() {
        sharedPreferences = getSharedPreferences("ShaPreferences", MODE_PRIVATE);
        toolbarColor = sharedPreferences.getString("clubToolbarColor", "#007193");
        clubId = sharedPreferences.getString("clubId", "123");
        clubName = sharedPreferences.getString("clubName", "ClubLink");
    }

    /**
     * Needs the theme to supply an action bar, since getSupportActionBar's result is used
     * directly. Replaces the default title with the inflated app_bar_activity view centred in the
     * bar.
     */
    public void setToolbarAndTitle() {
        ActionBar actionbar = getSupportActionBar();
        LayoutInflater li = LayoutInflater.from(this);
        View customView = li.inflate(R.layout.app_bar_activity, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        actionbar.setCustomView(customView, layoutParams);
        actionbar.setDisplayShowCustomEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setHomeButtonEnabled(true);

        title = (TextView) customView.findViewById(R.id.actionbar_textview);

        // Reads the same store again for the study keys, which getSharedPreferences does not load.
        SharedPreferences sharedPrefs = getSharedPreferences("ShaPreferences", MODE_PRIVATE);
        final String stimeEnd = sharedPrefs.getString("studystarttime", "");
        final String soutdoorsubEng = sharedPrefs.getString("studysubjectEng", "");
        TextView tv1 = (TextView) customView.findViewById(R.id.actionbar_textview2);
        // Missing keys default to an empty string, so no stored start time gives the normal colour
        // and a blank subtitle. With "studystarttime" = "09:00" and "studysubjectEng" = "Maths"
        // the bar turns red and the subtitle reads "Start Time  09:00" then "Subject Maths" on a
        // second line.
        if (stimeEnd.isEmpty()) {
            // An empty stored colour falls back to the same colour as the preference default; a
            // non-empty but malformed value makes Color.parseColor throw IllegalArgumentException.
            if (toolbarColor.isEmpty()) {
                actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007193")));
            } else {
                actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(toolbarColor)));
            }
            tv1.setText("");
        } else {
            actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff0000")));
            tv1.setText("Start Time  " + stimeEnd + "\nSubject " + soutdoorsubEng);
        }
    }

    /**
     * Must run after setToolbarAndTitle because it writes into title. With no extras at all, the
     * title becomes "Browser" and sWebsite stays null.
     */
    public void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sWebsite = extras.getString("website");
            sTitle = extras.getString("name");
            pathtype = extras.getString("pathtype");
            title.setText(sTitle);
        } else if (extras == null) {
            System.out.println("Null");
            title.setText("Browser");
        }
    }

    public void setWebView() {
        // Probes the host stored under "internetCheckHost" (default shown) on port 53 with a 1000
        // ms timeout, so onCreate can stall for up to a second.
        if ((isInternetAvailable(sharedPreferences.getString("internetCheckHost", "8.8.8.8"), 53, 1000))) {
            String username = sharedPreferences.getString("memberEmail", "");
            String password = sharedPreferences.getString("memberPassword", "");
            // A fresh Timer per setup; onPageFinished, onReceivedError and onDestroy all cancel
            // this same instance.
            timer1 = new Timer();
            // Warns about a slow connection if the page has not finished loading after 25 seconds
            timerTask1 = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
                            builder.setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle("Alert")
                                    .setMessage("Fast Internet connection required! Please check your internet connection!")
                                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .show();
                            // Cancelling here stops the one-second repeats, so the alert is raised
                            // once; purge drops the cancelled task from the queue.
                            timer1.cancel();
                            timer1.purge();
                        }
                    });
                }
            };
            // First run after 25000 ms, then every 1000 ms until cancelled.
            timer1.schedule(timerTask1, 25000, 1000);
            final WebView webview = findViewById(R.id.webView12);
            // Clearing the cache and LOAD_NO_CACHE together make every load fetch from the
            // network.
            webview.clearCache(true);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // A static setting, so it applies to every WebView in the app process, not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(true);
            
            // Stays up until onPageFinished or onReceivedError dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading ...");
            progressDialog.show();
            webview.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // Any URL containing "blob" anywhere goes to the "can't be downloaded" dialog;
                    // all others are handed to another app through ACTION_VIEW.
                    if (!url.contains("blob")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (url.contains("pdf") || url.contains("PDF")) {
                            intent.setDataAndType(Uri.parse(url), "application/pdf");
                        }
                        
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the intent; the catch turns that into an alert whose Close
                        // button does nothing beyond dismissing it.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
                            builder.setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle("Alert")
                                    .setMessage("No application found to handle the URL.")
                                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
    
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
                        builder.setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Alert")
                                .setMessage("Document can't be downloaded.")
                                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
    
                                    }
                                })
                                .show();
                    }
                }
            });
            webview.loadUrl(sWebsite);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Stops the watchdog so a loaded page never triggers the slow-connection
                    // alert; Timer.cancel may be called repeatedly, so later page-finished
                    // callbacks are harmless.
                    timer1.cancel();
                    timer1.purge();
                    if (progressDialog.isShowing() && progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
    
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (progressDialog.isShowing() && progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    timer1.cancel();
                    timer1.purge();
                    Toast.makeText(BrowserActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
                }
                
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets this WebView load every navigated link itself instead
                    // of passing it to another app.
                    return false;
                }
            });
            webview.setWebChromeClient(new WebChromeClient() {
                // setCancelable(false) forces a choice, so the callback is always invoked with
                // either allow or deny.
                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin,
                                                               final GeolocationPermissions.Callback callback) {
                    // Asks the user each time; the answer is not remembered.
                    new AlertDialog.Builder(BrowserActivity.this)
                            .setTitle("Alert")
                            .setMessage(origin + " wants to use your location.")
                            .setCancelable(false)
                            .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, true, false);
                                }
                            })
                            .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, false, false);
                                }
                            })
                            .show();
                }
            });
        } else {
            // No connection: nothing loads and no timer is created; Close finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Alert")
                    .setMessage("Internet connection required! Please check your internet connection!")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the slow-connection warning when the screen goes before the page has loaded.
        if (timer1 != null) {
            timer1.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        
        // The up arrow enabled in setToolbarAndTitle arrives as android.R.id.home and closes this
        // screen.
        if (id == android.R.id.home) {
            finish();
        }
        
        return super.onOptionsItemSelected(item);
    }
}
