/*
 * Registration screen: it slides the logo up from the bottom, checks the email and the two
 * password fields when the button is tapped, and sends email, password and the company field to
 * the register endpoint through AsyncLoadVolley. The request's listener is attached in onCreate,
 * before any task can begin. The button stays unclickable from submission until onTaskComplete. A
 * successful parsed response finishes this screen and opens LoginActivity; any other response
 * shows the server's message as a toast.
 */
package ie.drataza.driverchecklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ie.drataza.driverchecklist.Utility.AlertDialogManager;
import ie.drataza.driverchecklist.Utility.AsyncLoadVolley;
import ie.drataza.driverchecklist.Utility.AsyncRegReponse;
import ie.drataza.driverchecklist.Utility.ConnectionDetector;
import ie.drataza.driverchecklist.Utility.ScreenSize;
import ie.drataza.driverchecklist.Utility.UserDetailItem;
import ie.drataza.driverchecklist.Utility.Validate;
import ie.drataza.driverchecklist.interfaces.OnAsyncTaskListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class register extends AppCompatActivity {
    /**
     * Set when the object is built, so it refers to this activity; it is only used after onCreate,
     * for ScreenSize and toasts.
     */
    private Context context = this;
    private AlertDialogManager alert;
    private ConnectionDetector cd;
    private EditText txtEmail, txtPassword, txtPassword2, txtcompany;
    Button btnLogin;
    /**
     * status is filled from the company field, and that text is sent under the "status" key.
     */
    private String email, password, password2, status;
    private ImageView logoImageView1;
    private ScreenSize screenSize;
    public static final int FROM_START = 1;
    public static final int FROM_BUTTON_CLICK = 2;
    private AsyncLoadVolley asyncLoadVolley;
    private String regid = "";
    private ArrayList<UserDetailItem> list;
    boolean isqbloaded = false;
    boolean isloggedin = false;
    private String response = "";

    /**
     * The dialog manager is created in the constructor, so it already exists when the no-internet
     * branch of the click handler uses it.
     */
    public register() {
        this.alert = new AlertDialogManager();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.register);
        logoImageView1 = (ImageView) findViewById(R.id.logo_image1);
        screenSize = new ScreenSize(context);
        String phpName = getResources().getString(R.string.register_php);
        asyncLoadVolley = new AsyncLoadVolley(context, phpName);
        // The listener must be registered before beginTask runs, or the result would never reach
        // onTaskComplete.
        asyncLoadVolley.setOnAsyncTaskListener(asyncTaskListener);
        cd = new ConnectionDetector(getApplicationContext());
        txtEmail = (EditText) findViewById ( R.id.loginEmailb );
        txtPassword = (EditText) findViewById ( R.id.loginPassword );
        txtPassword2 = (EditText) findViewById ( R.id.loginPassword2 );
        txtcompany = (EditText) findViewById ( R.id.company );
        btnLogin = (Button) findViewById ( R.id.btnLogin );
        logoImageView1 = (ImageView) findViewById(R.id.logo_image1);
        screenSize = new ScreenSize(context);
        // Starts one screen height below its final place and ends at 0. With fillAfter and a
        // decelerating interpolator, the logo glides up over 1300 ms and stays in place.
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                screenSize.getScreenHeightPixel(), 0);
        animation.setDuration(1300);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        logoImageView1.setAnimation(animation);

        btnLogin.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View arg0) {
                boolean isInternetPresent = cd.isConnectedToInternet ();

                if (isInternetPresent) {
                    email = txtEmail.getText().toString();
                    password = txtPassword.getText().toString();
                    password2 = txtPassword2.getText().toString();
                    status = txtcompany.getText().toString();
                    boolean emailcheck = false;

                    Validate v1 = new Validate ();
                    //Checking if the string is not empty
                    // if it is not empty we will check the next condition
                    if (v1.isNotEmpty ( email )) {
                        if (android.util.Patterns.EMAIL_ADDRESS.matcher ( email )
                                .matches ()) {
                            emailcheck = true;
                            email = txtEmail.getText ().toString ();
                        } else {
                            email = "";
                            txtEmail
                                    .setError("Please enter a valid email address");
                        }
                    } else {
                        email = "";
                        txtEmail.setError("Please enter a valid email address");
                    }

                    if (v1.isAtleastValidLength(password, 1)) {
                        password = txtPassword.getText().toString();
                    } else {
                        password = "";
                        txtPassword.setError("Please enter a password");
                        emailcheck = false;
                    }

                    // Compares the password as it stands after the check above. If the password
                    // was blanked and the confirm field is not empty, this error replaces "Please
                    // enter a password" on the same field.
                    if (!password.equals(password2)) {
                        emailcheck = false;
                        txtPassword.setError("Passwords do not match");

                    }
                    if (emailcheck) {
                        // startRegistration ignores any other code, including FROM_START.
                        startRegistration(FROM_BUTTON_CLICK);
                    } else {
                        showToast("Please enter correct email and/or password");
                    }
                } else {
                    String err = getResources().getString(
                            R.string.internet_lost);
                    alert.showAlertDialog(register.this, "No Internet!", err,
                            false);
                }
            }
        });
    }

    private void startRegistration(int operationCode) {
        switch (operationCode) {

            case FROM_BUTTON_CLICK: {
                String useremail = Validate.convertEmail ( email );
                // Blocks a second tap from sending a duplicate request; onTaskComplete makes the
                // button clickable again.
                btnLogin.setClickable(false);
                // The server receives exactly three keys: email, password and status.
                Map<String, String> para = new HashMap<String, String>();
                para.put("email", email);
                para.put("password", password);
                para.put("status", status);
                AppLog.Log("Register operations", "Step 1");
                asyncLoadVolley.setBasicNameValuePair(para);
                asyncLoadVolley.beginTask();
                break;
            }


        }

    }


    OnAsyncTaskListener asyncTaskListener = new OnAsyncTaskListener() {
        @Override
        public void onTaskBegin() {

        }

        @Override
        public void onTaskComplete(boolean isSuccess, String result) {
            response = result;
            // On both outcomes the button is re-enabled and the password field is cleared; the
            // confirm field keeps its text.
            btnLogin.setClickable(true);
            txtPassword.setText("");
            // The isSuccess argument is not read; success or failure comes from ifSuccess on the
            // parsed response text.
            AsyncRegReponse loginResponse = new AsyncRegReponse(response);
            if(loginResponse.ifSuccess()) {
                list = loginResponse.getUserDetail();

                showCallUserActivity();
            } else {
                // Concatenating with "" turns a null message into the text "null", so makeText
                // never receives null.
                showToast(""+loginResponse.getMessage());
            }

        }

    };


    protected void showCallUserActivity() {
        // Finishing before starting LoginActivity removes the registration screen from the back
        // stack.
        finish();
        Intent i = new Intent(getApplicationContext (), LoginActivity.class);
        startActivity(i);
        showToast ( "You have now registered. You can now login." );
    }




    protected void showToast(String s) {
        Toast toast = Toast.makeText(context,
                ""+s, Toast.LENGTH_SHORT);
        toast.show();
    }

}
