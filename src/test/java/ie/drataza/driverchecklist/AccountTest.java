/*
 * Drives the sign-in, register and reset screens end to end under Robolectric. Each test points
 * the app at a fresh AppServer on a temporary folder and closes it afterwards. Helpers open a
 * screen, fill its fields by view id and click its submit button. next follows the intent a screen
 * started, and waitFor is given the condition that shows an answer has been handled. The tests
 * cover the path from the splash screen, the mailbox dialog after a reset, form checks that stop
 * requests, server refusals, an unreachable server and a device without a network.
 */
package ie.drataza.driverchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ie.drataza.driverchecklist.TestHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import ie.drataza.driverchecklist.sessions.Sessions;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

/** Sign-in, register and reset through the app's screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer server;
    private Context app;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server = new AppServer(folder.newFolder());
        app = RuntimeEnvironment.getApplication();
        // Set before any form is submitted, since AsyncLoadVolley reads the server URL each time a
        // request begins.
        TestHost.setServerUrl(server.baseUrl());
    }

    @After
    public void stopTheServer() throws Exception {
        server.close();
    }

    private static Activity next(Activity from) throws ClassNotFoundException {
        // Gives null if the screen started nothing, so the next line's getComponent fails the test
        // when a navigation is missing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity is built from the class named in the intent and given that intent, then
        // taken through setup so its views exist.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static EditText field(Activity screen, int id) {
        return (EditText) screen.findViewById(id);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Every register submission fills the company field the same way, so only the email and the
     * two passwords vary.
     */
    private static register submitRegister(String email, String password, String password2) {
        register screen = open(register.class);
        field(screen, R.id.loginEmailb).setText(email);
        field(screen, R.id.loginPassword).setText(password);
        field(screen, R.id.loginPassword2).setText(password2);
        field(screen, R.id.company).setText("Haulage Ltd");
        screen.findViewById(R.id.btnLogin).performClick();
        return screen;
    }

    private static LoginActivity submitLogin(LoginActivity screen, String email, String password) {
        field(screen, R.id.loginEmailb).setText(email);
        field(screen, R.id.loginPassword).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
        return screen;
    }

    private static resetpassword submitReset(String email) {
        resetpassword screen = open(resetpassword.class);
        field(screen, R.id.loginEmailb).setText(email);
        screen.findViewById(R.id.btnLogin).performClick();
        return screen;
    }

    private static void registered(String email) throws InterruptedException {
        register screen = submitRegister(email, "secret", "secret");
        // In these tests the register screen finishes on success and stays open on a refusal or an
        // error. Waiting for it to finish therefore confirms that the address is now registered.
        waitFor(screen::isFinishing);
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitForDialog(String message) throws InterruptedException {
        // Checked for null first, because no dialog may have been shown yet while waiting.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void aNewDriverRegistersFromTheStartThenSignsIn() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advances the main looper's clock so the work the splash screen scheduled has run and the
        // next screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity login = next(splash);
        login.findViewById(R.id.btnRegister).performClick();
        Activity form = next(login);
        field(form, R.id.loginEmailb).setText("driver@haulage.example");
        field(form, R.id.loginPassword).setText("secret");
        field(form, R.id.loginPassword2).setText("secret");
        field(form, R.id.company).setText("Haulage Ltd");
        form.findViewById(R.id.btnLogin).performClick();

        // The register screen finishes after a successful answer and starts the sign-in screen,
        // which next picks up below.
        waitFor(form::isFinishing);
        assertEquals("You have now registered. You can now login.", ShadowToast.getTextOfLatestToast());
        LoginActivity again = (LoginActivity) next(form);
        submitLogin(again, "driver@haulage.example", "secret");

        // The answer arrives asynchronously, so the test waits for the session before reading it.
        // The company typed at register comes back as the status.
        waitFor(() -> Sessions.isLoggedIn(app));
        assertEquals("driver@haulage.example", Sessions.getEmail(app));
        assertEquals("Haulage Ltd", Sessions.getStatus(app));
        assertEquals("You are now logged in.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResetForAKnownEmailAsksToCheckTheMailbox() throws Exception {
        registered("driver+lorry@haulage.example");
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.btnForgot).performClick();
        Activity reset = next(login);
        field(reset, R.id.loginEmailb).setText("driver+lorry@haulage.example");
        reset.findViewById(R.id.btnLogin).performClick();

        // The dialog appears while the reset screen stays open; only a click on its OK button
        // finishes the screen.
        waitForDialog("Please check your email to reset your password!");
        assertFalse(reset.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click queued before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reset.isFinishing());
    }

    @Test
    public void formChecksStopTheRequest() throws Exception {
        // Each form check sets an error on its field and returns before any request, so the
        // results can be read at once without waiting.
        register noEmail = submitRegister("", "secret", "secret");
        assertEquals("Please enter a valid email address", field(noEmail, R.id.loginEmailb).getError().toString());
        assertEquals("Please enter correct email and/or password", ShadowToast.getTextOfLatestToast());

        register malformed = submitRegister("driver.haulage.example", "secret", "secret");
        assertEquals("Please enter a valid email address", field(malformed, R.id.loginEmailb).getError().toString());

        register differ = submitRegister("driver@haulage.example", "secret", "secrets");
        assertEquals("Passwords do not match", field(differ, R.id.loginPassword).getError().toString());

        register noPassword = submitRegister("driver@haulage.example", "", "");
        assertEquals("Please enter a password", field(noPassword, R.id.loginPassword).getError().toString());

        LoginActivity login = submitLogin(open(LoginActivity.class), "driver@", "secret");
        assertEquals("Please enter a valid email address", field(login, R.id.loginEmailb).getError().toString());
        submitLogin(login, "driver@haulage.example", "");
        assertEquals("Please enter a password", field(login, R.id.loginPassword).getError().toString());
        assertEquals("Please enter correct email and/or password", ShadowToast.getTextOfLatestToast());

        // The reset screen's toast text ends with a space, and the assertion matches it exactly.
        resetpassword reset = submitReset("driver");
        assertEquals("Please enter a valid email address", field(reset, R.id.loginEmailb).getError().toString());
        assertEquals("Please enter correct email ", ShadowToast.getTextOfLatestToast());

        // None of them reached the server: the address is still free to register.
        registered("driver@haulage.example");
        // None of the rejected screens finished, and no dialog was shown by any of them.
        for (Activity screen : new Activity[] {noEmail, malformed, differ, noPassword, reset}) {
            assertFalse(screen.isFinishing());
        }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
    }

    @Test
    public void serverRefusalsAreShown() throws Exception {
        registered("driver@haulage.example");

        // A second registration with the same address is refused, and the screen stays open.
        register twice = submitRegister("driver@haulage.example", "other", "other");
        waitForToast("This email address is already registered.");
        assertFalse(twice.isFinishing());

        submitLogin(open(LoginActivity.class), "driver@haulage.example", "wrong");
        waitForToast("Wrong email address or password.");
        // A wrong password stores no session.
        assertFalse(Sessions.isLoggedIn(app));

        submitReset("nobody@haulage.example");
        waitForDialog("There was an error. Make sure that email address is correct and try again.");
    }

    @Test
    public void anUnreachableServerIsReportedNotACrash() throws Exception {
        // From here on every request fails to connect, and the failure's text must reach a toast
        // rather than crash the app.
        TestHost.setUnreachableServer();

        register form = submitRegister("driver@haulage.example", "secret", "secret");
        // String.valueOf turns a missing toast into the text null, so contains can run before any
        // toast exists.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("NoConnectionError"));
        assertFalse(form.isFinishing());

        submitReset("driver@haulage.example");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("ConnectException"));
    }

    @Test
    public void withoutANetworkEachFormShowsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes every network, then adds one whose info is null. The connection check must treat
        // a network without info as no internet.
        shadowOf(connectivity).clearAllNetworks();
        // A network that went away between the listing and the lookup has no info.
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(7), null);
        submitRegister("driver@haulage.example", "secret", "secret");
        assertNoInternetShown();
        submitLogin(open(LoginActivity.class), "driver@haulage.example", "secret");
        assertNoInternetShown();
        submitReset("driver@haulage.example");
        assertNoInternetShown();
    }

    private void assertNoInternetShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet!", shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.internet_lost), shadowOf(dialog).getMessage().toString());
        // Clears the latest dialog so the next screen's check sees only its own dialog.
        ShadowAlertDialog.reset();
    }
}
