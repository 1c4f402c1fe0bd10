/*
 * Checks that both fields are filled, posts the name and password on an AsyncTask through
 * ParentsWebService, and opens DashboardActivity only on a SUCCESS reply with a member id. The
 * remember-me choice waits in the static saveLogin until the reply arrives. It then becomes the
 * "logincheck" flag that onCreate reads to prefill the fields from the LOGIN preferences. The
 * device token and version name go into Sessiondata first.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Login screen. The login branch of ParentsWebService parses the reply and saves the "LOGIN"
 * preferences; a member who logs in opens DashboardActivity.
 */
public class MainActivity extends AppCompatActivity {
	private static String url_login = "https://www.topup-service.example/and_login_verify.php";
	public static boolean saveLogin;
	EditText usernameText, passwordText;
	CheckBox rememberme;
	Button login;
	ProgressDialog pDialog;
	SharedPreferences sharedpreferencesbiglogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		usernameText = (EditText) findViewById(R.id.username);
		passwordText = (EditText) findViewById(R.id.password);
		rememberme = (CheckBox) findViewById(R.id.rememberme);
		login = (Button) findViewById(R.id.login);
		// Stored before any login so that later requests, such as MoneyFragmentAdapter's customer
		// search, can send it as deviceid.
		Sessiondata.getInstance().setDevicetoken(FirebaseInstanceId.getInstance().getToken());
		try {
			Sessiondata.getInstance().setVersioncode(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		sharedpreferencesbiglogin = getSharedPreferences(SharedPreference.MyPREFERENCESBIGLOGIN, MODE_PRIVATE);
		// A non-empty logincheck means remember-me was ticked at the last successful login. The
		// fields are then filled from the LOGIN preferences and the box is ticked again.
		if (!sharedpreferencesbiglogin.getString("logincheck", "").equals("")) {
			SharedPreferences prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
			usernameText.setText(prefsloginsepearte.getString("namepass", ""));
			passwordText.setText(prefsloginsepearte.getString("pass", ""));
			rememberme.setChecked(true);
		}
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = usernameText.getText().toString().trim();
				String pass = passwordText.getText().toString();
				// The name is trimmed but the password is not, so spaces in a password are sent as
				// typed. Either field left empty stops here with a toast.
				if (name.equals("")) {
					Toast.makeText(getApplicationContext(), "Enter user name", Toast.LENGTH_SHORT).show();
					return;
				}
				if (pass.equals("")) {
					Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
					return;
				}
				Sessiondata.getInstance().setNametext(name);
				Sessiondata.getInstance().setPasswortext(pass);
				// Kept until onPostExecute, so the choice is saved only after a successful login.
				saveLogin = rememberme.isChecked();
				List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("username", name));
				postParameters.add(new BasicNameValuePair("password", pass));
				new BackGroundTask(url_login, MainActivity.this, postParameters).execute();
			}
		});
	}

	public class BackGroundTask extends AsyncTask<String, Context, String> {
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;
		private Context mContext;

		public BackGroundTask(String url, Context context, List<NameValuePair> params) {
			URL = url;
			mContext = context;
			postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(mContext);
			pDialog.setMessage("Logging in...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			return new ParentsWebService(URL, postparams, mContext.getApplicationContext()).getOfferDetails();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// Success needs both the SUCCESS text and a member id other than the string "null".
			// For example, SUCCESS with id "null" falls through to the failure dialog showing
			// ParentSession.remarks.
			if (result.trim().equals("SUCCESS") && !"null".equals(ParentSession.id)) {
				// logincheck becomes "1" when remember-me was ticked and empty otherwise, so
				// unticking it stops the prefill on the next launch.
				sharedpreferencesbiglogin.edit().putString("logincheck", saveLogin ? "1" : "").commit();
				startActivity(new Intent(MainActivity.this, DashboardActivity.class));
				finish();
			} else {
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
				alertDialog.setTitle("Login Failed");
				// A SUCCESS reply that failed the id check shows the server remarks; any other
				// reply shows a generic error.
				alertDialog.setMessage(result.trim().equals("SUCCESS") ? ParentSession.remarks : "Error occured");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
					}
				});
				alertDialog.show();
			}
		}
	}
}
