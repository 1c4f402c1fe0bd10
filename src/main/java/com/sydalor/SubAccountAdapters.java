/*
 * Shows a list of sub-account members, each row with member id, name, balance and two phone
 * numbers, and lets the user call either number or send a stock transfer to that member. Tapping a
 * number asks for confirmation and then places the call. Tapping the submit text copies the row's
 * name, member id and balance into fields and opens a stock dialog; its calculator dialog can fill
 * in the amount as the amount plus a percentage. Submitting starts vendetails, which posts the
 * transfer off the main thread and passes the reply to parseJsonpp, whose OK dialog writes the new
 * balance into the visible row. The dialogs and tasks share state through adapter fields rather
 * than arguments, so each step reads what the step before it stored, and a later tap overwrites
 * it.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from listStorage rather than from the superclass's own list; getCount and getView both
 * read it, so a list swapped in by updateAdapter is what the rows show.
 */
public class SubAccountAdapters extends ArrayAdapter<Subaccountclassholder> {

	private ArrayList<Subaccountclassholder> listStorage;
	private LayoutInflater lInflater;
	Context con;
	/**
	 * Reassigned on every getView call to the holder of the row being bound; it is only meaningful
	 * within that call.
	 */
	ViewHolder holder;
	ViewHolder listViewHolder;
	ListView list;
	/**
	 * Position of the row whose submit text was last tapped; alertdialogrespone uses it to find
	 * the row to refresh.
	 */
	int i;
	TextView namevalue, memidvalue, balvalues;
	EditText stockvaluechanges, remarkschanges, stockvalue;
	Button submtstockchange, cancelstockchanges, submtcalc, cancelcalc;
	ImageView calcbutton;
	EditText amt;
	EditText percentage;
	Dialog alertdialogfirst, alertDialog;
	float totalpercentage;
	int percetnage;
	/**
	 * stockvaluefinal, memidvaluesforfinal and remarksfinal are filled by the submit button and
	 * read by vendetails.doInBackground. timeStamp is set when the row's submit text is tapped, so
	 * the posted time is the tap time, not the send time.
	 */
	String getmemid, stockvaluefinal, memidvaluesforfinal, remarksfinal,
			timeStamp, namevalueforleft, smscall, callright,
			namevalueforright, caption;
	BackGroundTask mTask = null;
	String nameidvaluesset, memidvalueset, balset;
	private ProgressDialog pDialog;
	/**
	 * id holds the server's message text from parseJsonpp and becomes the result dialog's title;
	 * balance holds the balance the server reports.
	 */
	String stockvaluee, memid, remakrsvalue, rbal, balance, id, editvalue;
	JSONParser updatedata = new JSONParser();
	JSONObject json;
	private static String url_bankven = "https://www.portal.example/android/andr_stock_transfer_new.php";

	public SubAccountAdapters(Context context,
			ArrayList<Subaccountclassholder> parsedObject) {

		super(context, 0, parsedObject);
		this.con = context;
		this.listStorage = parsedObject;

	}

	@Override
	public int getCount() {

		return listStorage.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Keeps the list that shows these rows so alertdialogrespone, update and updateView can
		// reach the row views.
		if (parent instanceof ListView)
			list = (ListView) parent;
		View rowView = convertView;
		LayoutInflater inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the row and looks up its views only for a fresh row; a recycled row carries its
		// ViewHolder in its tag, which avoids repeated findViewById calls.
		if (convertView == null) {

			rowView = inflater
					.inflate(R.layout.subbalancedetailsnew, parent, false);

			holder = new ViewHolder();
			holder.memberid = (TextView) rowView.findViewById(R.id.balancememid);

			holder.alternativemob = (TextView) rowView
					.findViewById(R.id.subaltmobile);

			holder.mobnum = (TextView) rowView.findViewById(R.id.submobile);
			holder.name = (TextView) rowView.findViewById(R.id.balancename);
			holder.balance = (TextView) rowView
					.findViewById(R.id.balancenamenew);
			holder.submit = (TextView) rowView.findViewById(R.id.submitbalance);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		// Every text is set again on each bind, because a recycled row still shows the previous
		// row's values.
		Subaccountclassholder holderdata = listStorage.get(position);
		// access the message from holderdata
		holder.memberid.setText(holderdata.getMemberid());
		holder.balance.setText(holderdata.getBalance());
		holder.name.setText(holderdata.getName());
		holder.alternativemob.setText(holderdata.getAlternative());
		holder.mobnum.setText(holderdata.getMobnum());

		// Listeners are set again on each bind so that a recycled row acts for its current
		// position, not the one it was first created for. The name and number go into fields that
		// alertdialogforcall reads.
		holder.mobnum.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				namevalueforleft = listStorage.get(position).getName();
				smscall = listStorage.get(position).getMobnum();
				if (smscall != null && smscall.length() > 0)
					alertdialogforcall();
				else
					Toast.makeText(con, "Invalid Number", Toast.LENGTH_SHORT)
							.show();
			}
		});
		holder.alternativemob.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				namevalueforright = listStorage.get(position).getName();
				callright = listStorage.get(position).getAlternative();
				if (callright != null && callright.length() > 0)
					alertdialogforcallright();
				else
					Toast.makeText(con, "Invalid Number", Toast.LENGTH_SHORT)
							.show();
			}
		});
		// Records the position both in i and in Sessiondata. Stamps the time as year/month/day
		// hours:minutes:seconds in 24-hour form, then stores the row values that the stock dialog
		// displays.
		holder.submit.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

				Log.d("id", "" + ParentSession.id);
				Sessiondata.getInstance().setListposition(position);
				i = position;
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				timeStamp = sdf.format(Calendar.getInstance().getTime());
				nameidvaluesset = listStorage.get(position).getName();
				memidvalueset = listStorage.get(position).getMemberid();
				balset = listStorage.get(position).getBalance();
				alertdialogcofirmforstocksubmit();
			}

		});
		return rowView;
	}

	/**
	 * Asks for confirmation before calling the member's mobile number.
	 */
	public void alertdialogforcall() {
		// Needs namevalueforleft and smscall to be set first, as the mobile-number click does; the
		// name must not be null because it is lower-cased.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
		alertDialog.setMessage("Are you sure want to call" + "\t"
				+ namevalueforleft.toLowerCase());
		alertDialog.setIcon(R.drawable.warning);
		alertDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent callIntent = new Intent(
								android.content.Intent.ACTION_CALL);
						// The number is put into the tel: URI unchanged; ACTION_CALL dials at once
						// and requires the phone-call permission on Android.
						callIntent.setData(Uri.parse("tel:" + smscall));
						con.startActivity(callIntent);
					}
				});
		alertDialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog.show();
	}

	/**
	 * Asks for confirmation before calling the member's alternative mobile
	 * number.
	 */
	public void alertdialogforcallright() {
		// Same flow as alertdialogforcall, but it reads namevalueforright and callright, which the
		// alternative-number click sets.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
		alertDialog.setMessage("Are you sure want to call" + "\t"
				+ namevalueforright.toLowerCase());
		alertDialog.setIcon(R.drawable.warning);
		alertDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent callIntent = new Intent(
								android.content.Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + callright));
						con.startActivity(callIntent);

					}
				});
		alertDialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog.show();
	}

	/**
	 * Row views cached in the row's tag so that a recycled row can skip the view lookups.
	 */
	private class ViewHolder {
		public TextView memberid, mobnum, name, balance, alternativemob,
				submit;
		public EditText stockvalue, remakrs;
		public ImageView calcbutton;
		int ref;
	}

	/**
	 * Scans only the children currently on screen and matches them by adapter position, so a row
	 * that is off screen is not touched; each match shows the balance stored in Sessiondata.
	 */
	public void update(int id) {
		// Works on the list set in getView; nothing is shown before the first bind.
		if (list == null)
			return;
		int c = list.getChildCount();
		for (int i = 0; i < c; i++) {
			View view = list.getChildAt(i);
			if (list.getPositionForView(view) == id) {
				TextView someText = (TextView) view
						.findViewById(R.id.balancenamenew);
				someText.setText(Sessiondata.getInstance()
						.getBalanceupdatefortrasnfereed());
			}
		}
	}

	/**
	 * Converts the adapter position to a child index. For example, with first visible position 10,
	 * index 12 maps to child 2.
	 */
	public void updateView(int index) {
		// Works on the list set in getView; v is null when the row is not on screen.
		if (list == null)
			return;
		View v = list.getChildAt(index - list.getFirstVisiblePosition());

		if (v != null) {
			notifyDataSetChanged();
			TextView someText = (TextView) v.findViewById(R.id.balancenamenew);
			someText.setText(Sessiondata.getInstance()
					.getBalanceupdatefortrasnfereed());
		}
	}

	private void statususercomplaintlist(final String memid,
			final String mobnum, final String amount, final String remarks,
			final String time) {

		pDialog = new ProgressDialog(con);
		pDialog.setMessage("Please wait While Processing...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
		Log.d("remarks", "" + amount);
		Map<String, String> params = new HashMap<String, String>();

		params.put("memid", memid);

		params.put("mob_number", mobnum);

		params.put("amount", amount);

		params.put("remarks", remarks);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST,
				con.getResources().getString(R.string.base_url)
						+ "andr_stock_transfer.php",

				params, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {

						pDialog.dismiss();

						parseJsonpp(json);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				}) {
		};
		AppController.getInstance().addToRequestQueue(obj);
	}

	/**
	 * Expects an object holding a Response array whose elements each have message and Balance; a
	 * missing key throws JSONException and ends the loop, but elements before it stay handled.
	 * Each element stores its balance in Sessiondata and opens its own result dialog, so a
	 * two-element array shows two dialogs.
	 */
	private void parseJsonpp(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Response");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				id = obj.getString("message");
				balance = obj.getString("Balance");
				Sessiondata.getInstance().setBalanceupdatefortrasnfereed(
						balance);

				Log.d("postionvalueinadapter", ""
						+ Sessiondata.getInstance().getSubacc());
				Log.d("positionstype", "" + getItemViewType(i));
				alertdialogrespone();

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	/**
	 * The title is taken from id when the dialog is built. On OK, the row at position i shows the
	 * balance read back from Sessiondata, and then the list is rebound.
	 */
	public void alertdialogrespone() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);

		alertDialog.setTitle(id);

		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Log.d("getITem", "" + getItemId(i));
				Log.d("getITemdashboard",
						"" + Sessiondata.getInstance().getListposition());

				// Uses the tapped position in i and the list set in getView; a row scrolled out of
				// view has no child and is left to the rebind below.
				View row = list == null ? null : list.getChildAt(i
						- list.getFirstVisiblePosition());
				if (row != null) {
					TextView username = (TextView) row
							.findViewById(R.id.balancenamenew);

					username.setText(Sessiondata.getInstance()
							.getBalanceupdatefortrasnfereed());
				}
				notifyDataSetChanged();
			}
		});

		alertDialog.show();
	}

	/**
	 * Runs the transfer. onPreExecute shows a progress dialog that cannot be cancelled,
	 * doInBackground posts the fields filled by the submit button, and onPostExecute dismisses the
	 * dialog and parses the reply on the main thread.
	 */
	public class vendetails extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(con);
			pDialog.setMessage("Please wait While Processing ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Posts the stock transfer to the server
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// memid is the signed-in account from ParentSession, and rmemid is the receiving
			// member's id taken from the stock dialog.
			params.add(new BasicNameValuePair("memid", ParentSession.id));
			params.add(new BasicNameValuePair("rmemid", memidvaluesforfinal));
			params.add(new BasicNameValuePair("amount", stockvaluefinal));
			params.add(new BasicNameValuePair("remarks", remarksfinal));
			params.add(new BasicNameValuePair("time", timeStamp));

			// getting JSON string from URL
			json = updatedata.makeHttpRequest(url_bankven, "POST", params);
			Log.d(" stocktrasnferreposne", json.toString());
			return null;

		}

		/**
		 * After completing background task parse the response
		 **/
		protected void onPostExecute(String file_url) {

			pDialog.dismiss();
			parseJsonpp(json);

		}

	}

	/**
	 * Posts postparams to URL through ParentsWebService and reacts to the status string that call
	 * returns.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String aURL, Context aContext,
				List<NameValuePair> params) {
			URL = aURL;
			mContext = aContext;
			postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals(
					"https://portal.example/android/andr_stock_transfer.php")) {

			}
		}

		@Override
		protected String doInBackground(String... arg0) {

			// FAILURE1 marks a cancelled run, and onPostExecute returns quietly on it.
			String aStatus = "FAILURE1";
			if (isCancelled()) {
				return "FAILURE1";
			}
			ParentsWebService aWebService = new ParentsWebService(URL,
					postparams, null);
			aStatus = aWebService.getOfferDetails();
			return aStatus;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);

			if (result.trim().equals("FAILURE1"))
				return;

			// On FAILURE, Retry starts a fresh task with the same URL, context and params, because
			// an AsyncTask instance can execute only once.
			if (result.trim().equals("FAILURE")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(
						mContext).create();
				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");

				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								new BackGroundTask(URL, mContext,
										postparams).execute();
								alertDialog.dismiss();
							}
						});
				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
							}
						});
				alertDialog.show();
			} else if (result.trim().equals("SUCCESS")) {

				// Clears the amount typed in the stock submit dialog.
				stockvaluechanges.getText().clear();
				// Clearing the amount needs the stock dialog to have been built, since
				// stockvaluechanges comes from it. A result dialog is shown only for this one
				// endpoint, with ParentSession.responsestatus as both its title and its message.
				if (URL.trim().equals(
						"https://portal.example/android/andr_stock_transfer.php")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();
					alertDialog.setTitle(ParentSession.responsestatus);
					alertDialog.setMessage(ParentSession.responsestatus);
					editvalue = "";
					alertDialog.setButton2("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									stockvaluechanges.getText().clear();
									Log.d("sss", ""
											+ stockvaluechanges
													.getText().toString());
									alertDialog.dismiss();
								}
							});

					alertDialog.show();

				}
			}
		}
	}

	/**
	 * Must run after alertdialogcofirmforstocksubmit, because it writes into that dialog's amount
	 * field. The checks run in order: empty amount, empty percentage, percentage above 5; only
	 * after all three pass is the total computed.
	 */
	public void alertdialogcofirmforcalc() {

		alertDialog = new Dialog(con);
		alertDialog.setContentView(R.layout.subalertcalc);

		amt = (EditText) alertDialog.findViewById(R.id.amt);
		percentage = (EditText) alertDialog.findViewById(R.id.percentage);
		submtcalc = (Button) alertDialog.findViewById(R.id.submtcalc);
		cancelcalc = (Button) alertDialog.findViewById(R.id.cancelcalc);

		submtcalc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (amt.getText().toString().length() == 0) {
					Toast.makeText(con.getApplicationContext(),
							"Please Enter Amount", Toast.LENGTH_SHORT).show();
				} else if (percentage.getText().toString().length() == 0) {
					Toast.makeText(con.getApplicationContext(),
							"Please Enter Interest", Toast.LENGTH_SHORT)
							.show();
				} else if (Double.valueOf(percentage.getText().toString()) > 5) {

					Toast.makeText(con.getApplicationContext(),
							"You Exceeded the Maximum limit value",
							Toast.LENGTH_SHORT).show();

				} else {
					// The total is the amount plus amount times percentage over 100. For example,
					// amount 1000 with 2 gives 1000 + 1000 × 2 / 100 = 1020.0. The amount must be
					// a whole number for parseInt, while the percentage may have decimals.
					totalpercentage = Integer.parseInt(amt.getText().toString())
							+ (((Integer.parseInt(amt.getText().toString()) * (Float
									.valueOf(percentage.getText().toString()) * (float) 1) / (float) 100)));

					float y = totalpercentage;
					stockvaluechanges.setText(String.valueOf(y));
					alertDialog.dismiss();
				}
				// Runs on every click, including ones that fail a check, so it logs the last
				// computed total.
				Log.d("totalpercetn", "" + totalpercentage);

			}

		});
		cancelcalc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				alertDialog.dismiss();
			}

		});

		alertDialog.show();
	}

	/**
	 * Builds the stock dialog from the values getView stored for the tapped row. Its views are
	 * kept in fields so that the calculator and BackGroundTask can reach the amount field.
	 */
	public void alertdialogcofirmforstocksubmit() {

		alertdialogfirst = new Dialog(con);
		// The width and height are in pixels.
		alertdialogfirst.getWindow().setLayout(1000, 100);
		alertdialogfirst.setContentView(R.layout.stockvaluechange);
		stockvaluechanges = (EditText) alertdialogfirst
				.findViewById(R.id.stockvaluechangesed);
		calcbutton = (ImageView) alertdialogfirst.findViewById(R.id.calcbutton);
		namevalue = (TextView) alertdialogfirst.findViewById(R.id.namevalue);
		memidvalue = (TextView) alertdialogfirst.findViewById(R.id.memidvalue);

		balvalues = (TextView) alertdialogfirst.findViewById(R.id.balvalues);
		remarkschanges = (EditText) alertdialogfirst
				.findViewById(R.id.remarkschanges);
		submtstockchange = (Button) alertdialogfirst
				.findViewById(R.id.submtstockchange);
		cancelstockchanges = (Button) alertdialogfirst
				.findViewById(R.id.cancelstockchanges);
		namevalue.setText(nameidvaluesset);
		memidvalue.setText(memidvalueset);
		balvalues.setText(balset);

		submtstockchange.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Only the amount is checked, so remarks may be empty. The values are copied into
				// fields before the dialog closes because vendetails reads those fields, not the
				// views.
				if (stockvaluechanges.getText().toString().equals(""))
					Toast.makeText(con.getApplicationContext(),
							"Please Enter stock", Toast.LENGTH_SHORT).show();
				else {
					stockvaluefinal = stockvaluechanges.getText().toString();
					memidvaluesforfinal = memidvalue.getText().toString();
					remarksfinal = remarkschanges.getText().toString();
					alertdialogfirst.dismiss();
					new vendetails().execute();
				}

			}

		});
		cancelstockchanges.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				alertdialogfirst.dismiss();
			}

		});

		calcbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				alertdialogcofirmforcalc();
			}
		});
		// Replaces the cancel listener set above with one that behaves the same way.
		cancelstockchanges.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				alertdialogfirst.dismiss();
			}
		});

		alertdialogfirst.show();

	}
	 /**
	  * Swaps the list that getCount and getView read, then asks the list to rebind every visible
	  * row.
	  */
	 public void updateAdapter(ArrayList<Subaccountclassholder> arrylst) {
	        this.listStorage = arrylst;
	        notifyDataSetChanged();
	    }

}
