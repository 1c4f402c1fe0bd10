/*
 * Lets a logged-in member change their password. onCreateView reads the member's id from the
 * "LOGIN" shared preferences and wires three password fields, each with an eye icon that shows or
 * hides its text. On submit, the new and confirm fields must match; a worker thread then starts
 * BackGroundTask, which posts the id, old password and new password through ParentsWebService.
 * onPostExecute branches on the returned status string. Screen orientation is locked when
 * submitting and set back to sensor when a result dialog button is pressed or a success is
 * handled.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Change_Password_Fragment extends Fragment {
	public static final String TAG = Change_Password_Fragment.class.getSimpleName();
	public static Change_Password_Fragment newInstance() { return new Change_Password_Fragment(); }

	/**
	 * Fragments receive no key events on their own, so this runs only when something such as the
	 * host activity calls it. A first back press sends the whole task to the background instead of
	 * leaving the screen. Repeated back events and all other keys go to the activity's onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			getActivity().moveTaskToBack(true);
		} else {
			return super.getActivity().onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * These fields are static, so every instance shares them and the views from the most recently
	 * created layout replace earlier ones. The listeners and BackGroundTask read whichever views
	 * were assigned last.
	 */
	static EditText newPasswordEditText, confirmpasswordtext,
			oldPasswordEditText, memberEditText;
	private AutoCompleteTextView.Validator mChangePasswordValidator;

	/**
	 * Filled from preferences in onCreateView. Of these, only idset is sent in the request.
	 */
	String nameset, balanceset, mobileset, idset, parentset, typeset;
	SharedPreferences prefsloginsepearte;
	JSONObject json_data;
	String returnString;
	ProgressDialog progressDialog;
	Button submit;
	ImageView confirmpassword, eye, neweye;
	/**
	 * Mask state for the three fields: 1 means masked and 0 means shown. click is for the new
	 * field, click1 for the confirm field and click2 for the old field, and all start masked.
	 */
	int click = 1;
	int click1 = 1;
	int click2 = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.change_password,
				container, false);
		// getString defaults to null, so a missing "id" key makes memid null in the post.
		prefsloginsepearte = getActivity().getSharedPreferences("LOGIN",
				Context.MODE_PRIVATE);

		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);

		memberEditText = (EditText) rootView.findViewById(R.id.memidText);

		neweye = (ImageView) rootView.findViewById(R.id.btnClrAmntnwp);
		confirmpassword = (ImageView) rootView.findViewById(R.id.confirmpassword);
		oldPasswordEditText = (EditText) rootView
				.findViewById(R.id.oldPasswordText);
		confirmpasswordtext = (EditText) rootView
				.findViewById(R.id.confirmpassvalue);
		eye = (ImageView) rootView.findViewById(R.id.btnClrAmntodp);
		newPasswordEditText = (EditText) rootView
				.findViewById(R.id.newPasswordtext);
		submit = (Button) rootView.findViewById(R.id.submitBtn);

		// start is the offset where the edit began. For example, typing "ab" puts 'a' at start 0,
		// which shows the hide icon, and 'b' at start 1, which shows the show icon. The icon
		// becomes visible on the first edit.
		newPasswordEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (start == 0) {
					neweye.setVisibility(View.VISIBLE);
					neweye.setImageResource(R.drawable.ic_custom_hide);
				} else {
					neweye.setVisibility(View.VISIBLE);
					neweye.setImageResource(R.drawable.ic_custom_show);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		

		// Each tap flips click between 1 and 0. A null transformation shows plain text, and a new
		// PasswordTransformationMethod masks the text again.
		neweye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (click == 1) {
					neweye.setImageResource(R.drawable.ic_custom_hide);
					newPasswordEditText
							.setTransformationMethod(null);
					click = 0;
				} else if (click == 0) {
					neweye.setImageResource(R.drawable.ic_custom_show);
					newPasswordEditText
							.setTransformationMethod(new PasswordTransformationMethod());
					click = 1;
				}

			}
		});
		confirmpassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (click1 == 1) {
					confirmpassword.setImageResource(R.drawable.ic_custom_hide);
					confirmpasswordtext
							.setTransformationMethod(null);
					click1 = 0;
				} else if (click1 == 0) {
					confirmpassword.setImageResource(R.drawable.ic_custom_show);
					confirmpasswordtext
							.setTransformationMethod(new PasswordTransformationMethod());
					click1 = 1;
				}

			}
		});
		eye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (click2 == 1) {
					eye.setImageResource(R.drawable.ic_custom_hide);
					oldPasswordEditText
							.setTransformationMethod(null);
					click2 = 0;
				} else if (click2 == 0) {
					eye.setImageResource(R.drawable.ic_custom_show);
					oldPasswordEditText
							.setTransformationMethod(new PasswordTransformationMethod());
					click2 = 1;
				}

			}
		});
		// Same icon rule as the new-password watcher, applied to the confirm field's icon.
		confirmpasswordtext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (start == 0) {
					confirmpassword.setVisibility(View.VISIBLE);
					confirmpassword.setImageResource(R.drawable.ic_custom_hide);
				} else {
					confirmpassword.setVisibility(View.VISIBLE);
					confirmpassword.setImageResource(R.drawable.ic_custom_show);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Same icon rule, applied to the old-password icon.
		oldPasswordEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (start == 0) {
					eye.setVisibility(View.VISIBLE);
					eye.setImageResource(R.drawable.ic_custom_hide);
				} else {
					eye.setVisibility(View.VISIBLE);
					eye.setImageResource(R.drawable.ic_custom_show);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		

		submit.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				// Only the new and confirm texts are compared, so two empty fields count as a
				// match and the old password is not checked here. On a mismatch the code shows a
				// toast and sends nothing.
				if (!newPasswordEditText.getText().toString()
						.equals(confirmpasswordtext.getText().toString()))

				{
					Toast.makeText(getActivity().getApplicationContext(),
							"Repeat New Password Correctly", Toast.LENGTH_SHORT)
							.show();
				} else {
					progressDialog = ProgressDialog
							.show(getActivity(), "",
									"Processing...");
					// Locks the current orientation so that rotating the device does not recreate
					// the activity while the dialog and request are pending. The result handlers
					// set it back to SCREEN_ORIENTATION_SENSOR.
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
						getActivity().setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					else
						getActivity().setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					// Waits 3000 ms, then builds the parameters and starts the task. The progress
					// dialog is dismissed right after the task starts, or after an exception, and
					// not when the result arrives.
					new Thread() {
						public void run() {
							try {
								sleep(3000);

								// memid comes from idset in preferences. The member field is only
								// printed.
								ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
								postParameters.add(new BasicNameValuePair(
										"memid", idset));
								postParameters.add(new BasicNameValuePair(
										"oldpassword", oldPasswordEditText
												.getText().toString()));
								postParameters.add(new BasicNameValuePair(
										"newpassword", newPasswordEditText
												.getText().toString()));

								System.out.println("memid : "
										+ memberEditText.getText().toString());

								mTask = new BackGroundTask(
										"https://www.app-host.example/android/changepassword.php",
										getActivity(), postParameters);
								mTask.execute();
							} catch (Exception e) {
								Log.e("tag", e.getMessage());
							}
							progressDialog.dismiss();
						}
					}.start();
				}

			}
		});

		return rootView;
	}

	/**
	 * Holds the most recently started task; each submit replaces it.
	 */
	BackGroundTask mTask = null;

	/**
	 * URL and postparams are fixed at construction, so a Retry can rebuild an identical task. The
	 * execute() varargs are not used.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		private Context mContext;

		public BackGroundTask(String Url, Context c,
				List<NameValuePair> postParam) {

			this.URL = Url;
			this.mContext = c;
			this.postparams = postParam;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals(
					"https://www.app-host.example/android/changepassword.php")) {

			}

		}

		/**
		 * Returns "FAILURE1" if the task was cancelled before it ran. Otherwise it returns
		 * whatever status string ParentsWebService gives for the post, and onPostExecute branches
		 * on that string.
		 */
		@Override
		protected String doInBackground(String... params) {
			if (isCancelled()) {
				return "FAILURE1";
			}
			ParentsWebService aWebService = null;

			aWebService = new ParentsWebService(URL, postparams, null);
			return aWebService.getOfferDetails();

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			System.out.println("result" + result);
			// The result is trimmed before matching. "FAILURE1" shows nothing, "FAILURE" offers
			// Retry or Cancel, and "SUCCESS" reports the server message. Any other string does
			// nothing, and the orientation stays locked.
			if (result.trim().equals("FAILURE1")) {
				// nothing to do
			} else if (result.trim().equals("FAILURE")) {

				final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
						.create();
				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");
				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// An AsyncTask instance can execute only once, so Retry builds a
								// new task with the same URL, context and parameters.
								new BackGroundTask(URL, mContext, postparams)
										.execute();
								alertDialog.dismiss();
								getActivity().setRequestedOrientation(
										ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
						});
				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								alertDialog.dismiss();
								getActivity().setRequestedOrientation(
										ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
						});
				alertDialog.show();

			} else {

				// On success, the dialog shows the change response held in Sessiondata. The fields
				// are cleared and the orientation released at once, without waiting for OK.
				if (result.trim().equals("SUCCESS")) {
					if (URL.trim()
							.equals("https://www.app-host.example/android/changepassword.php")) {

						final AlertDialog alertDialog = new AlertDialog.Builder(
								mContext).create();
						alertDialog.setTitle("Change Password Status");
						alertDialog.setMessage(Sessiondata.getInstance()
								.getChangereposne());
						alertDialog.setButton2("OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										alertDialog.dismiss();
										getActivity()
												.setRequestedOrientation(
														ActivityInfo.SCREEN_ORIENTATION_SENSOR);
									}
								});
						alertDialog.show();
						// Recharges and transfers re-send the stored login password, so it
						// follows a change the server accepted.
						if (Sessiondata.getInstance().getChangereposne().toLowerCase().contains("success")) {
							// This has to run before the fields are cleared below; otherwise an
							// empty string would be stored under "pass".
							prefsloginsepearte.edit().putString("pass", newPasswordEditText.getText().toString()).commit();
						}
						memberEditText.setText("");
						oldPasswordEditText.setText("");
						newPasswordEditText.setText("");
						confirmpasswordtext.setText("");
						getActivity()
								.setRequestedOrientation(
										ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}

				}
			}
		}

	}

	/**
	 * Action 1 is MotionEvent.ACTION_UP. While a finger is down inside the view, the old-password
	 * field uses the visible-password input type. The cursor position is saved and restored
	 * because setInputType can move it.
	 */
	private View.OnTouchListener mPasswordVisibleTouchListener = new View.OnTouchListener() {

		
		public boolean onTouch(View v, MotionEvent event) {
			boolean performclick = false;
			// hide the password when the touch leaves the view or is released
			if ((event.getX() < 0)
					|| event.getX() > v.getWidth()
					|| (event.getY() < 0)
					|| event.getY() > v.getHeight()
					|| (1 == event.getAction())) {
				performclick = true;
			}

			int selection = oldPasswordEditText
					.getSelectionStart();

			if (performclick) {

				
				oldPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				

			} else {

				oldPasswordEditText
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}

			oldPasswordEditText.setSelection(selection);

			return true;
		}

	};
	/**
	 * Same press-to-show behaviour as the old-password listener, applied to the new-password
	 * field.
	 */
	private View.OnTouchListener mPasswordVisibleTouchListenerfornew = new View.OnTouchListener() {

		
		public boolean onTouch(View v, MotionEvent event) {
			boolean performclick = false;
			if ((event.getX() < 0)
					|| event.getX() > v.getWidth()
					|| (event.getY() < 0)
					|| event.getY() > v.getHeight()
					|| (1 == event.getAction())) {
				performclick = true;
			}

			int selection = newPasswordEditText
					.getSelectionStart();

			if (performclick) {

				
				newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				

			} else {

				newPasswordEditText
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}

			newPasswordEditText.setSelection(selection);

			return true;
		}

	};
	/**
	 * Same press-to-show behaviour, applied to the confirm field.
	 */
	private View.OnTouchListener mPasswordVisibleTouchListenerforconfirm = new View.OnTouchListener() {

		
		public boolean onTouch(View v, MotionEvent event) {
			boolean performclick = false;
			if ((event.getX() < 0)
					|| event.getX() > v.getWidth()
					|| (event.getY() < 0)
					|| event.getY() > v.getHeight()
					|| (1 == event.getAction())) {
				performclick = true;
			}

			int selection = confirmpasswordtext.getSelectionStart();

			if (performclick) {

				
				confirmpasswordtext.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				

			} else {

				confirmpasswordtext
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}

			confirmpasswordtext.setSelection(selection);

			return true;
		}

	};

}
