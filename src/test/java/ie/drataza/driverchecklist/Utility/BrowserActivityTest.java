package ie.drataza.driverchecklist.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ie.drataza.driverchecklist.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser, started by its intent; its probe goes to 127.0.0.1:53. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private static final String PAGE = "http://127.0.0.1/portal/checks.html";
    private static ActivityController<BrowserActivity> screen;

    @Before
    public void probeThisMachine() {
        // Sends the reachability probe to this machine. commit() writes synchronously, so the
        // value is stored before open() builds the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("ShaPreferences", Context.MODE_PRIVATE).edit()
                .putString("internetCheckHost", "127.0.0.1").commit();
    }

    @After
    public void leaveTheScreen() {
        // The leaving test destroys the screen itself; this check keeps the controller from
        // destroying it a second time.
        if (!screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    private static BrowserActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("website", PAGE).putExtra("name", "Company portal").putExtra("pathtype", "web");
        // setup() runs create, start and resume. The probe, the page load or the dialog have all
        // happened by the time the asserts right after open() run.
        screen = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        return screen.get();
    }

    /** Listens where the probe connects, so the page counts as reachable. */
    private static ServerSocket answerTheProbe() throws IOException {
        // Nothing ever accepts on this socket. A pending connection queued in its backlog of 5 is
        // enough for a connect to port 53 to succeed.
        return new ServerSocket(53, 5, InetAddress.getByName("127.0.0.1"));
    }

    private static String latestMessage() {
        // The newest dialog of any kind. Its text is read through android.R.id.message, which
        // works for the alert dialogs used here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aReachableProbeLoadsThePageUnderItsTitle() throws Exception {
        // Closing the socket at the end of the block frees port 53. A later test can then find
        // nothing listening and get the failing probe.
        try (ServerSocket dns = answerTheProbe()) {
            BrowserActivity browser = open();
            WebView web = browser.findViewById(R.id.webView12);
            TextView title = browser.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_textview);

            assertEquals("Company portal", title.getText().toString());
            // The WebView shadow records URLs instead of fetching them, so this only proves PAGE
            // was the URL requested.
            assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());

            // The home item is the action-bar up button, and choosing it finishes the browser.
            shadowOf(browser).clickMenuItem(android.R.id.home);
            assertTrue(browser.isFinishing());
        }
    }

    @Test
    public void downloadsOpenPdfsAndRefuseTheRest() throws Exception {
        try (ServerSocket dns = answerTheProbe()) {
            BrowserActivity browser = open();
            DownloadListener downloads = shadowOf((WebView) browser.findViewById(R.id.webView12)).getDownloadListener();

            // A PDF URL with the application/pdf MIME type is handed on as a VIEW intent of that
            // type, recorded by the shadow rather than started.
            downloads.onDownloadStart("http://127.0.0.1/portal/sheet.pdf", "", "", "application/pdf", 10);
            Intent view = shadowOf(browser).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());

            // A blob: URL gets the refusal dialog rather than an intent.
            downloads.onDownloadStart("blob:http://127.0.0.1/1234", "", "", "text/plain", 10);
            assertEquals("Document can't be downloaded.", latestMessage());

            // With activity checking on, starting an intent that no installed activity resolves
            // throws ActivityNotFoundException. An unknown .xyz type then reaches the
            // no-application dialog instead of being recorded as started.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            downloads.onDownloadStart("http://127.0.0.1/portal/data.xyz", "", "", "text/plain", 10);
            assertEquals("No application found to handle the URL.", latestMessage());
            // The failed download leaves the browser open.
            assertFalse(browser.isFinishing());
        }
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() throws Exception {
        try (ServerSocket dns = answerTheProbe()) {
            BrowserActivity browser = open();
            WebChromeClient chrome = shadowOf((WebView) browser.findViewById(R.id.webView12)).getWebChromeClient();
            List<Boolean> answers = new ArrayList<Boolean>();
            // Records each allow flag in call order, so the list shows both the answer and the
            // order of the two prompts.
            GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);

            chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1", callback);
            assertEquals("http://127.0.0.1 wants to use your location.", latestMessage());
            // Showing the prompt alone gives no answer; the page waits until a button is pressed.
            assertTrue(answers.isEmpty());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1", callback);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Drains anything the clicks posted. Deny then allow must give false then true.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(false, true), answers);
        }
    }

    @Test
    public void leavingBeforeThePageLoadsWarnsOfNothingLater() throws Exception {
        try (ServerSocket dns = answerTheProbe()) {
            open();
        }
        // The probe socket is already closed and the screen destroyed before the wait. Old dialogs
        // are cleared, so any dialog seen afterwards could only come from a timer that outlived
        // the activity.
        screen.pause().stop().destroy();
        ShadowDialog.reset();
        // The slow-connection warning would come 25 seconds after the page began to load.
        Thread.sleep(25500);
        // Runs whatever a timer posted to the main looper during the 25.5-second wait, so a late
        // warning would show up as a new dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnreachableProbeAsksForInternetAndCloses() {
        // No socket is bound on port 53 here, so the probe fails during setup.
        BrowserActivity browser = open();
        assertEquals("Internet connection required! Please check your internet connection!", latestMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's work run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.isFinishing());
        // No URL was ever requested, so the failed probe stops the page before it loads.
        assertEquals(null, shadowOf((WebView) browser.findViewById(R.id.webView12)).getLastLoadedUrl());
    }
}
