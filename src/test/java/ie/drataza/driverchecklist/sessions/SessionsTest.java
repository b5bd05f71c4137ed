/*
 * Walks one profile through the app's sessions in order. save and both template saves report true.
 * logout clears the logged-in state but keeps the user id. clear removes the stored values.
 */
package ie.drataza.driverchecklist.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedProfileIsOnlineUntilLogoutAndGoneAfterClear() {
        // A fresh application has no saved session.
        assertFalse(Sessions.isLoggedIn(context));
        assertTrue(Sessions.save(context, "7", "Pat", "Byrne", "0871234567", "353",
                "driver@haulage.example", "Haulage Ltd", "1", "", "V1"));
        assertTrue(Sessions.saveTestData(context, "4", "22"));
        assertTrue(Sessions.saveTestTrailerData(context, "2", "22"));
        assertTrue(Sessions.isLoggedIn(context));
        // getStatus returns the company, the seventh argument to save, and getCode returns the
        // tenth.
        assertEquals("Haulage Ltd", Sessions.getStatus(context));
        assertEquals("V1", Sessions.getCode(context));
        // Each template getter returns the first argument of its own save call.
        assertEquals("4", Sessions.getVTEMPLATE(context));
        assertEquals("2", Sessions.getVTEMPLATETRAILER(context));

        assertTrue(Sessions.logout(context));
        assertFalse(Sessions.isLoggedIn(context));
        // Logout keeps the user id.
        assertEquals("7", Sessions.getUserId(context));

        assertTrue(Sessions.clear(context));
        assertNull(Sessions.getEmail(context));
        assertNull(Sessions.getTCHECK(context));
        // After clear, email and TCHECK read as null, while RegId reads as an empty string
        // instead.
        assertEquals("", Sessions.getRegId(context));
    }
}
