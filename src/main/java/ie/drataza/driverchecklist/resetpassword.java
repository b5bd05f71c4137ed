/*
 * Forgot-password screen: it checks that the entered email is non-empty and matches the email
 * pattern, then sends a reset request with Volley. The request wraps the email in a small JSON
 * document, URL-encodes it and adds it to the query string of forgotpasswordapp.php. The base
 * address comes from the "serverUrl" shared preference, with a built-in default. A progress dialog
 * that cannot be cancelled stays up until either Volley callback hides it. A status type of
 * "Success" leads to a dialog that finishes the screen; any other reply leads to a retry dialog.
 */
package ie.drataza.driverchecklist;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ie.drataza.driverchecklist.Utility.AlertDialogManager;
import ie.drataza.driverchecklist.Utility.ConnectionDetector;
import ie.drataza.driverchecklist.Utility.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class resetpassword extends AppCompatActivity {
    public static final int FROM_BUTTON_CLICK = 2;
    private static resetpassword mInstance;
    Button btnLogin;
    RequestQueue queue;
    private Context context = this;
    private AlertDialogManager alert;
    private ConnectionDetector cd;
    private EditText txtEmail;
    private String email;
    private ProgressDialog pDialog;
    public static final String TAG = resetpassword.class
            .getSimpleName();
    private RequestQueue mRequestQueue;


    public resetpassword() {
        this.alert = new AlertDialogManager();

    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.forgotpwd);
        txtEmail = (EditText) findViewById(R.id.loginEmailb);

        btnLogin = (Button) findViewById(R.id.btnLogin);
        pDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed with the back key, so only hideDialog in the response or
        // error callback removes it.
        pDialog.setCancelable(false);
        cd = new ConnectionDetector(getApplicationContext());
        // One queue is created per activity instance, and each reset request is added to it.
        queue = Volley.newRequestQueue(this);
        btnLogin.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View arg0) {
                boolean isInternetPresent = cd.isConnectedToInternet();
                if (isInternetPresent) {
                    email = txtEmail.getText().toString();
                    boolean emailcheck = false;

                    Validate v1 = new Validate();
                    //Checking if the string is not empty
                    // if it is not empty we will check the next condition
                    if (v1.isNotEmpty ( email )) {
                        if (android.util.Patterns.EMAIL_ADDRESS.matcher ( email )
                                .matches()) {
                            emailcheck = true;
                            email = txtEmail.getText().toString();
                        } else {
                            email = "";
                            txtEmail
                                    .setError("Please enter a valid email address");
                        }
                    } else {
                        email = "";
                        txtEmail.setError("Please enter a valid email address");
                    }
                    // resetPassword is reached only with an email that passed both checks, because
                    // emailcheck is set only in that branch.
                    if (emailcheck) {
                        resetPassword();
                    } else {
                        showToast("Please enter correct email ");
                    }
                } else {
                    String err = getResources().getString(
                            R.string.internet_lost);
                    alert.showAlertDialog(resetpassword.this, "No Internet!", err,
                            false);
                }
            }
        });
    }

    private void resetPassword() {

        pDialog.setMessage("Resetting password ...");
        showDialog();
        // Produces {"profiledata":{"clubid":"000","regname":"<email>"}}, with the email placed
        // between the quotes as typed.
        String userdetails = "{\"profiledata\":{\"clubid\":\"000\",\"regname\":\"" + email + "\"}}";
        // The file name is appended directly, so the stored base URL must end with "/". Uri.encode
        // escapes braces, quotes and colons, for example {"a":"b"} becomes
        // %7B%22a%22%3A%22b%22%7D.
        String resetUrl = getSharedPreferences("ShaPreferences", MODE_PRIVATE)
                .getString("serverUrl", "https://app.example/mobileapp/") + "forgotpasswordapp.php?jsondata=" + Uri.encode(userdetails);
        AppLog.Log("loginurl   ", " IS " + resetUrl);
        // A POST whose data travels only in the query string; the empty subclass body adds no form
        // parameters.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                resetUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    // Expects {"status":{"type":...}}. A missing key or non-JSON text throws
                    // JSONException, which shows a toast; the dialog is already hidden by then.
                    final JSONObject obj = new JSONObject(response);
                    JSONObject status = obj.getJSONObject("status");
                    String type = status.getString("type");
                    // The match is exact and case-sensitive: any other type, "success" included,
                    // shows the retry dialog, which leaves the screen open.
                    if (type.equals("Success")) {
                        new AlertDialog.Builder(resetpassword.this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Alert")
                                .setMessage("Please check your email to reset your password!")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        btnLogin.setVisibility(View.VISIBLE);
                                        finish();
                                    }

                                })

                                .show();
                    } else {
                        new AlertDialog.Builder(resetpassword.this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Alert")
                                .setMessage("There was an error. Make sure that email address is correct and try again.")
                                .setPositiveButton("TRY AGAIN", null)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server failures come here. The progress dialog is hidden after the
                // toast, so the button can be used again.
                AppLog.Log("Reset Error", error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_LONG).show();
                hideDialog();
            }
        }) {

        };
        queue.add(strReq);
    }

    /**
     * The isShowing checks make showDialog and hideDialog harmless when called twice in a row.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    protected void showToast(String s) {
        // Concatenating with "" turns a null argument into "null" before it reaches makeText.
        Toast toast = Toast.makeText(context,
                "" + s, Toast.LENGTH_SHORT);
        toast.show();
    }

}
