/*
 * Signs a driver in. The button handler checks the network, then the form, then posts email and
 * password through one AsyncLoadVolley built in onCreate, and asyncTaskListener handles the
 * answer. The button cannot be clicked from beginTask until onTaskComplete, so a second tap cannot
 * post again while a request is out. A reply that parses as success with at least one profile puts
 * the first profile into Sessions. Any other reply, including a network error's text, is shown as
 * a toast.
 */
package ie.drataza.driverchecklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ie.drataza.driverchecklist.Utility.AlertDialogManager;
import ie.drataza.driverchecklist.Utility.AsyncLoadVolley;
import ie.drataza.driverchecklist.Utility.AsyncRegReponse;
import ie.drataza.driverchecklist.Utility.ConnectionDetector;
import ie.drataza.driverchecklist.Utility.Constant;
import ie.drataza.driverchecklist.Utility.UserDetailItem;
import ie.drataza.driverchecklist.Utility.Validate;
import ie.drataza.driverchecklist.interfaces.OnAsyncTaskListener;
import ie.drataza.driverchecklist.sessions.Sessions;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in screen, opened by Splash and by register. It checks the form like register does, posts
 * email and password to login_php and on success stores the profile in Sessions, online. It also
 * opens register and resetpassword.
 */
public class LoginActivity extends AppCompatActivity {
    private Context context = this;
    private AlertDialogManager alert = new AlertDialogManager();
    /**
     * Created in onCreate; each tap uses it to refuse to post when offline.
     */
    private ConnectionDetector cd;
    private EditText txtEmail, txtPassword;
    private Button btnLogin;
    private AsyncLoadVolley asyncLoadVolley;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.login);
        cd = new ConnectionDetector(getApplicationContext());
        // One request object serves every tap. Only the page name is fixed here, because the URL's
        // base is read again at each beginTask.
        asyncLoadVolley = new AsyncLoadVolley(context, getResources().getString(R.string.login_php));
        asyncLoadVolley.setOnAsyncTaskListener(asyncTaskListener);
        txtEmail = (EditText) findViewById(R.id.loginEmailb);
        txtPassword = (EditText) findViewById(R.id.loginPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Connectivity is checked before the form, so an offline tap shows the dialog and
                // sets no field errors.
                if (!cd.isConnectedToInternet()) {
                    alert.showAlertDialog(LoginActivity.this, "No Internet!",
                            getResources().getString(R.string.internet_lost), false);
                    return;
                }
                String email = txtEmail.getText().toString();
                String password = txtPassword.getText().toString();
                Validate v1 = new Validate();
                // Both tests must pass: an empty or blank text fails before the pattern is tried,
                // and text such as driver@ fails the pattern.
                boolean emailcheck = v1.isNotEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
                if (!emailcheck) {
                    txtEmail.setError("Please enter a valid email address");
                }
                // The minimum length is 1 and the text is not trimmed, so a password of only
                // spaces passes. emailcheck doubles as the overall flag, so both fields get their
                // error before the single toast and return.
                if (!v1.isAtleastValidLength(password, 1)) {
                    txtPassword.setError("Please enter a password");
                    emailcheck = false;
                }
                if (!emailcheck) {
                    showToast("Please enter correct email and/or password");
                    return;
                }
                // Made clickable again only in onTaskComplete, which AsyncLoadVolley calls for
                // success and error alike.
                btnLogin.setClickable(false);
                Map<String, String> para = new HashMap<String, String>();
                para.put("email", email);
                para.put("password", password);
                asyncLoadVolley.setBasicNameValuePair(para);
                asyncLoadVolley.beginTask();
            }
        });
        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, register.class));
            }
        });
        findViewById(R.id.btnForgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, resetpassword.class));
            }
        });
    }

    OnAsyncTaskListener asyncTaskListener = new OnAsyncTaskListener() {
        @Override
        public void onTaskBegin() {
        }

        @Override
        public void onTaskComplete(boolean isSuccess, String result) {
            // Runs for every outcome, so the password must be typed again after a refusal or an
            // error.
            btnLogin.setClickable(true);
            txtPassword.setText("");
            AsyncRegReponse loginResponse = new AsyncRegReponse(result);
            // A success value of 1 with an empty data array falls to the else branch and shows the
            // server's message.
            if (loginResponse.ifSuccess() && !loginResponse.getUserDetail().isEmpty()) {
                UserDetailItem user = loginResponse.getUserDetail().get(0);
                // The profile's value field goes into the slot that Sessions reads back as status,
                // and the tests expect the company typed at register there.
                Sessions.save(context, user.getId(), user.getName(), user.getLname(), user.getPhone(),
                        user.getPhoneCode(), user.getEmail(), user.getValue(), Constant.STR_1,
                        user.getImage(), user.getCode());
                showToast("You are now logged in.");
            } else {
                // For a network error, result is the error's text. It does not parse as JSON, so
                // that text becomes the message.
                showToast("" + loginResponse.getMessage());
            }
        }
    };

    protected void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
