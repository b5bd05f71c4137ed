/*
 * Runs the image screens under Robolectric against AppServer, which holds server copies in a
 * per-test temporary folder. Local JPEGs go in the public Pictures folder. FullImageActivity is
 * opened with an "id" position and its delete is confirmed. The outcome is read from the files,
 * the finishing flag, the log and toasts. waitFor advances the main looper so image loads and
 * server replies can arrive. The grid test hosts GridViewAdapter in a bare activity to check
 * prefix filtering, square cells and the placeholder.
 */
package ie.drataza.driverchecklist.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ie.drataza.driverchecklist.TestHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import ie.drataza.driverchecklist.R;
import ie.drataza.driverchecklist.TestHost;

import java.io.File;
import java.io.FileOutputStream;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

/** Defect images in Pictures/DriverChecklist/TMMFOLDER: the grid's listing and the full-screen delete. */
@RunWith(RobolectricTestRunner.class)
public class DefectImagesTest {
    /**
     * Gives each test a fresh folder for server copies and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer server;
    private File serverImages;
    private File images;

    @Before
    public void setUp() throws Exception {
        // Picasso reads its application context from this provider. It is registered by hand under
        // the authority built from the app's package name.
        Robolectric.setupContentProvider(PicassoProvider.class, "ie.drataza.driverchecklist.com.squareup.picasso");
        serverImages = folder.newFolder();
        // A new server per test keeps users and image copies from leaking between tests. Its URL
        // goes into the app's preferences before any screen is built.
        server = new AppServer(serverImages);
        TestHost.setServerUrl(server.baseUrl());
        images = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DriverChecklist/TMMFOLDER");
        // Creates the folder path that the screens list images from, so files can be written into
        // it.
        images.mkdirs();
    }

    @After
    public void stopTheServer() throws Exception {
        // Stops the server from accepting further connections after each test.
        server.close();
    }

    private static File jpeg(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 8 by 8 JPEG, so the screens get an image that can be decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Shows the image at this position, presses delete and confirms. It returns without waiting
     * for the server, so callers must waitFor the result.
     */
    private static FullImageActivity showAndDelete(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class).putExtra("id", position);
        FullImageActivity screen = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        screen.findViewById(R.id.deletebuttonimage).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static boolean logged(String message) {
        // True when any log line under that tag equals the whole message.
        return ShadowLog.getLogsForTag("Database syncSQLiteMySQLDB").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void aConfirmedDeleteRemovesTheServerCopyThenTheLocalFile() throws Exception {
        File local = jpeg(images, "DCK_7_front.jpg");
        File copy = jpeg(serverImages, "DCK_7_front.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class).putExtra("id", 0);
        FullImageActivity screen = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.full_image_view);
        // Waits for the image to load before pressing delete.
        waitFor(() -> image.getDrawable() != null);

        screen.findViewById(R.id.deletebuttonimage).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Image", shadowOf(confirm).getTitle().toString());
        assertEquals(screen.getString(R.string.deleteimage), shadowOf(confirm).getMessage().toString());
        assertEquals(screen.getString(R.string.deleteyes), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(screen.getString(R.string.deleteno), confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The delete completes over the network, so the finishing flag is polled rather than
        // checked once. Both files are gone afterwards.
        waitFor(screen::isFinishing);
        assertFalse(copy.exists());
        assertFalse(local.exists());
    }

    @Test
    public void withoutAServerCopyOrAServerTheLocalFileStays() throws Exception {
        File local = jpeg(images, "DCK_7_front.jpg");
        FullImageActivity refused = showAndDelete(0);
        waitFor(() -> logged("FullImageActivity responseBody [{\"status\":\"no\"}]"));
        assertFalse(refused.isFinishing());
        assertTrue(local.exists());

        // A port that nothing listens on makes the request fail.
        TestHost.setUnreachableServer();
        FullImageActivity failed = showAndDelete(0);
        // The connection failure shows this toast. The JSON-error toast is checked after it has
        // been seen, and the screen and file both stay.
        waitFor(() -> ShadowToast.showedToast("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet]"));
        assertTrue(ShadowToast.showedToast("Error Occured [Server's JSON response might be invalid]! error "));
        assertFalse(failed.isFinishing());
        assertTrue(local.exists());
    }

    @Test
    public void theGridListsOnePrefixAsSquaresWithAPlaceholderForUnreadableFiles() throws Exception {
        jpeg(images, "DCK_7_front.jpg");
        new File(images, "DCK_7_rear.jpg").mkdir();
        // Three entries are set up: a decodable DCK_7 JPEG, a DCK_7 directory named like a JPEG
        // that cannot be decoded, and an 8 prefix. With "7" the adapter counts 2; with "" it
        // counts all 3.
        jpeg(images, "DCK_8_front.jpg");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(host);
        GridViewAdapter adapter = new GridViewAdapter(host, "7");
        grid.setAdapter(adapter);
        host.setContentView(grid);
        // Idling lets the grid lay out and create its two child views.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getCount());
        assertEquals(3, new GridViewAdapter(host, "").getCount());
        // The listing order is not assumed, so the rear entry's index is looked up first.
        int rear = adapter.getItem(0).endsWith("DCK_7_rear.jpg") ? 0 : 1;
        ImageView unreadable = (ImageView) grid.getChildAt(rear);
        ImageView readable = (ImageView) grid.getChildAt(1 - rear);
        assertTrue(unreadable instanceof SquaredImageView);
        assertTrue(unreadable.getWidth() > 0);
        // A width above zero proves the cell was laid out, and an equal height shows it is square.
        assertEquals(unreadable.getWidth(), unreadable.getHeight());
        // A drawable not created from a resource reports -1, which means the decoded JPEG has
        // replaced the placeholder.
        waitFor(() -> shadowOf(readable.getDrawable()).getCreatedFromResId() == -1);
        // The unreadable entry keeps the placeholder drawable.
        assertEquals(R.drawable.placeholder, shadowOf(unreadable.getDrawable()).getCreatedFromResId());
    }
}
