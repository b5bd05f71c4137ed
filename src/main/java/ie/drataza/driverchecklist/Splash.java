/*
 * Shows a splash screen that rotates an image and, when that rotation ends, starts slide-out and
 * fade-out animations on the text and image, finishes this activity and opens LoginActivity.
 * Before that, onCreate passes the launching intent to onNewIntent. For a VIEW intent that carries
 * data, onNewIntent keeps the text after the last slash in articleId and shows the whole data
 * string in the splash text.
 */
package ie.drataza.driverchecklist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class Splash extends Activity {
    private Uri mUrl;
    private String articleId;
    private String mTitle;
    private String mDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        final ImageView imageView = (ImageView) findViewById(R.id.imageView2);
        final Animation an = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
        final Animation fadeOut = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);
        final TextView splashText = (TextView) findViewById(R.id.splashtext);
        final Animation slideOut = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_slide_out_bottom);
        imageView.startAnimation(an);

        // The launching intent goes through the same parsing as one passed to onNewIntent, so a
        // link that starts the app fills the splash text before the rotation ends.
        onNewIntent(getIntent());

        an.setAnimationListener( new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {

                // end splash activity
                splashText.startAnimation(slideOut);
                imageView.startAnimation(fadeOut);

                // The splash is finished before LoginActivity is started, so pressing back from
                // the login screen does not return here.
                finish();
                Intent i = new Intent(getBaseContext(), LoginActivity.class);
                startActivity(i);

            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationStart(Animation arg0) {
            }
        });

    }
    @Override
    protected void onNewIntent(Intent intent) {
        String action     = intent.getAction();
        String dataString = intent.getDataString();

        // Only VIEW intents with a data string are handled; any other action, or a null data
        // string, leaves articleId and the splash text unchanged.
        if (Intent.ACTION_VIEW.equals(action) && dataString != null) {
            articleId = dataString.substring(dataString.lastIndexOf("/") + 1);
            ((TextView) findViewById(R.id.splashtext)).setText( dataString);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        super.onStop();

    }

}
