/*
 * Shows one photo full screen and lets the user delete it, first on the server and then on the
 * device. onCreate turns the "id" extra into a file path by indexing a new GridViewAdapter that
 * lists every DCK_ photo, and keeps that path in imagepath. The delete button opens a confirm
 * dialog; confirming passes the file name to DeleteImageFromServer. That request's success handler
 * deletes the local file and closes the screen only when the server answers status "yes". Every
 * other outcome leaves the file in place and shows toasts.
 */
package ie.drataza.driverchecklist.Utility;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import ie.drataza.driverchecklist.AppLog;
import ie.drataza.driverchecklist.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullImageActivity extends AppCompatActivity {
	public static final int D_REQUEST_CODE = 1;
	/**
	 * Full path of the shown photo, set in onCreate and read again by DeleteImageOK and the server
	 * success handler.
	 */
	public String imagepath = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_image);
		getSupportActionBar().setTitle("Defect Image");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
		Intent i = getIntent();
		// The index is resolved against an adapter built with an empty filter, so it picks the
		// same file only when this listing has the same order as the one the index came from.
		int position = i.getExtras().getInt("id");
		GridViewAdapter imageAdapter = new GridViewAdapter(this,"");
		ImageView imageView = (ImageView) findViewById(R.id.full_image_view);
		Button buttondeleteimage = (Button) findViewById(R.id.deletebuttonimage);
		// The adapter lists all files named DCK_*, so an index past the end of that listing throws
		// here.
		imagepath = imageAdapter.URLS[position];	
		Picasso.get()
		        .load(new File(imageAdapter.URLS[position]))
		        .into(imageView);
		buttondeleteimage.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) {				
				 CheckDeleteImage();	 
			}
		});
	}
	private void CheckDeleteImage()
	{
		 // The negative button has a null listener, so "no" only dismisses the dialog and nothing
		 // is sent.
		 AlertDialog.Builder delbuilder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_DARK);
		 delbuilder.setPositiveButton(getResources().getString(R.string.deleteyes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {	
				DeleteImageOK();				
			}
		 })
		 .setNegativeButton(getResources().getString(R.string.deleteno), null);
		 delbuilder.setMessage(getResources().getString(R.string.deleteimage));
		 delbuilder.setTitle("Delete Image");
		 delbuilder.show();		
		
	}
	private void DeleteImageOK()
	{		
		AppLog.Log("photo","FullImageActivity DeleteImageOK "+imagepath );		
		File f = new File(imagepath);
		// Only the bare name goes to the server, for example ".../TMMFOLDER/DCK_12_a.jpg" becomes
		// "DCK_12_a.jpg".
		String Name = f.getName();
		AppLog.Log("photo","FullImageActivity DeleteImage Name "+Name );			
		DeleteImageFromServer(Name);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the Up arrow enabled in onCreate, acts as Back.
		onBackPressed();
		return true;
	}

	public void DeleteImageFromServer(String Name) {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("imagename", Name);
		wordList.add(map);
		// The payload is a one-element JSON array, for example
		// usersJSON=[{"imagename":"DCK_12_a.jpg"}].
		params.put("usersJSON", new GsonBuilder().create().toJson(wordList));
		AppLog.Log("photo","FullImageActivity delete params... "+params);
        // The base URL comes from the "serverUrl" preference, with a built-in default, and
        // "deleteimage.php" is appended to it.
        client.get(getSharedPreferences("ShaPreferences", MODE_PRIVATE)
                .getString("serverUrl", "https://driver.example/mobileapp/") + "deleteimage.php", params ,new JsonHttpResponseHandler() {
   		@Override
   	    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
   			AppLog.Log("Database syncSQLiteMySQLDB","FullImageActivity statusCode "+statusCode);
   			String responseBody = response.toString();
   			AppLog.Log("Database syncSQLiteMySQLDB","FullImageActivity responseBody "+responseBody);
   			try {
   				// Extract JSON array from the response
   				JSONArray arr = new JSONArray(responseBody);
   				AppLog.Log("Database syncSQLiteMySQLDB","syncSQLiteMySQLDB arr.length  "+arr.length());

   				AppLog.Log("Database syncSQLiteMySQLDB","Save sessions");
   				// Delete the local file once the server confirms the deletion
   				for (int i = 0; i < arr.length(); i++) {
   					// Get JSON object
   					JSONObject obj = (JSONObject) arr.get(i);
   					AppLog.Log("Database syncSQLiteMySQLDB","syncSQLiteMySQLDB jsonarray "+i);
   					try{
   					// The file is deleted and the screen closed only on status "yes". A missing
   					// key or any other value keeps the file; a missing key or an element that is
   					// not an object shows the error.
   					if (obj.get("status").toString().equals("yes")) {
				   		File f = new File(imagepath);
				   		f.delete();
				   		// finish() runs inside the loop, so a second "yes" object would delete the
				   		// same path again.
				   		finish();
                    }
   					}catch(Exception e)
   					{
   						Toast.makeText(getApplicationContext(),"Error Occured [Server's JSON response might be invalid]! error "+e, Toast.LENGTH_LONG).show();
   					}

   				}

   			} catch (JSONException e) {
   				Toast.makeText(getApplicationContext(),"Error Occured [Server's JSON response might be invalid]! error "+e, Toast.LENGTH_LONG).show();
   				e.printStackTrace();
   			}

   		}

   		// When error occured
   		@Override
   		public void onFailure(int statusCode, Header[] headers,  Throwable throwable, JSONObject errorResponse) {
   			// This general toast always appears first, then a second toast chosen by the status
   			// code.
   			Toast.makeText(getApplicationContext(),"Error Occured [Server's JSON response might be invalid]! error ", Toast.LENGTH_LONG).show();
   			// When Http response code is '404'
   			if (statusCode == 404) {
   				Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
   			}
   			// When Http response code is '500'
   			else if (statusCode == 500) {
   				Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
   			}
   			// When Http response code other than 404, 500
   			else {
   				Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet]",Toast.LENGTH_LONG).show();
   			}
   		}
   		});
	}	
}
