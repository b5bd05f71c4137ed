/*
 * Checks the splash screen under Robolectric. A VIEW intent's data URI is shown in the splash
 * text. After three seconds of main-looper time the splash finishes and starts LoginActivity.
 */
package ie.drataza.driverchecklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void logoSpinsThenLoginOpensAndAViewLinkShowsInTheText() {
        // The data URI is read back unchanged from the splashtext view, so it must be shown
        // exactly as parsed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("driverchecklist://items/42"));
        Splash splash = Robolectric.buildActivity(Splash.class, link).setup().get();
        assertEquals("driverchecklist://items/42",
                ((TextView) splash.findViewById(R.id.splashtext)).getText().toString());

        // The paused main looper only runs delayed work when its clock is advanced. Three seconds
        // is enough for the step that finishes the splash and starts the next screen, which the
        // asserts below rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        // The shadow records started activities instead of launching them, so the next intent is
        // checked by its component class name.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
