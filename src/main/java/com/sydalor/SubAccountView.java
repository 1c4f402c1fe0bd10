/*
 * Lists the logged-in member's sub-accounts with their balances, fetched by POST using the member
 * id read from the "LOGIN" shared preferences. onCreateView wires the views and header sort
 * handlers, then starts Recharge, whose onPostExecute parses the reply with returnParsedJsonObject
 * and installs a SubAccountAdapter over the resulting list. Header taps sort that same list in
 * place and tell the adapter to redraw. Each row lets the user call one of two numbers or open a
 * stock transfer dialog; the transfer is posted by vendetails, and parseJsonpp reads the reply
 * into the Sessiondata singleton and the stockvaluexchange and stockamount lists. One pDialog
 * field is shared by every loader, so each new dialog replaces the reference to the previous one.
 */
package com.sydalor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubAccountView extends Fragment {
	/**
	 * Copies of the "LOGIN" preference values; getView re-reads them into these same fields each
	 * time it inflates a row, and vendetails sends idset as the sender's memid.
	 */
	String memid, nameset, idset, balanceset, parentset, mobileset, typeset;


	/**
	 * Overwritten by Recharge, statususercomplaintlist and AsynDataClass, so onDestroyView can
	 * only dismiss whichever dialog was assigned last.
	 */
	private ProgressDialog pDialog;
	/**
	 * Endpoint Recharge posts to; the Volley reload in callback builds its URL from the base_url
	 * string resource instead.
	 */
	private static String url_balance = "https://www.topuphub.example/android/andr_sub_acc_balance.php";
	/**
	 * Set by Recharge's background request and read in its onPostExecute; a null here leaves
	 * parsedObject unchanged.
	 */
	JSONObject jsoner;
	JSONParser updatedata = new JSONParser();
	String types, id, timestamp;
	SubAccountAdapter jsonCustomAdapter;
	ListView subaccountview;
	/**
	 * The list the header sorts act on; returnParsedJsonObject assigns a new list here on each
	 * call and returns it, so after a load it is the same object the adapter displays.
	 */
	ArrayList<Subaccountclassholder> jsonObject;
	ArrayList<Subaccountclassholder> parsedObject;
	String version, devicetoen;
	ImageView ascendingarrowcasename, ascendingarrowdateformemberid, Balance;
	TextView balmemid, balbalance, balname, tvgone, TextView03;
	/**
	 * 1000 * 60 * 2 = 120000 ms, so mHandlerTask refreshes the header every two minutes.
	 */
	private static final int INTERVAL = 1000 * 60 * 2;
	SharedPreferences prefsloginsepearte;
	TextView refreshbalance;
	Handler mHandler = new Handler();
	/**
	 * Gains the Sessiondata list position each time the OK button of a transfer response dialog is
	 * pressed.
	 */
	ArrayList<Integer> stockvaluexchange;
	/**
	 * Gains each RBal value from a transfer response that parses as a double.
	 */
	ArrayList<Double> stockamount;
	boolean update = true;
	ListView ListView;
	/**
	 * Each toggle starts at 1 and flips between 1 and 0 on every tap of its header; the current
	 * value picks the comparator and arrow icon for that tap.
	 */
	int clickformemberid=1;
	int clickforname=1;
	int clickforbalance=1;
	int listPosition;
	int positionsubmit;
	int positionval;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.subaccbalance, container,
                false);
		// getString falls back to null, so any missing key leaves its field null, and a null idset
		// is then sent as memid by Recharge.
		prefsloginsepearte = getActivity().getSharedPreferences("LOGIN",
				Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);
		Balance = (ImageView) rootView.findViewById(R.id.Balance);
		ascendingarrowcasename = (ImageView) rootView
				.findViewById(R.id.ascendingarrowcasename);
		ascendingarrowdateformemberid = (ImageView) rootView
				.findViewById(R.id.ascendingarrowdateformemberid);
		subaccountview = (ListView) rootView.findViewById(R.id.subaccountdetails);

		tvgone = (TextView) rootView.findViewById(R.id.tvgone);
		stockvaluexchange = new ArrayList<Integer>();
		stockamount = new ArrayList<Double>();
		balmemid = (TextView) rootView.findViewById(R.id.balmemid);
		TextView03 = (TextView) rootView.findViewById(R.id.TextView03);
		parsedObject = new ArrayList<Subaccountclassholder>();
		// A row tap only records its position in Sessiondata; this fragment does nothing else with
		// it.
		subaccountview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				Sessiondata.getInstance().setSubacc(position);
			}
		});
		balbalance = (TextView) rootView.findViewById(R.id.balbalance);
		balname = (TextView) rootView.findViewById(R.id.balname);
		// id and memid both take the logged-in id; memid and types are what attemptSignIn sends on
		// each header refresh.
		id = idset;
		version = Sessiondata.getInstance().getVersioncode();
		devicetoen = Sessiondata.getInstance().getDevicetoken();
		memid = idset;
		types = typeset;
		// Captured once when the view is created and sent by Recharge as "time"; later reloads do
		// not refresh it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String currentDateandTime = sdf.format(Calendar.getInstance()
				.getTime());
		timestamp = currentDateandTime;
		// Shows the cached header text at once; parseJsonforheader replaces it when a header
		// response arrives.
		TextView03.setText(Sessiondata.getInstance().getHeadervalues());
		// Sorting jsonObject in place is enough because the adapter shares that list object, so
		// notifyDataSetChanged redraws in the new order. The first tap uses DateComparator,
		// putting a balance of "50" before "200.5", and shows the descending icon; the next tap
		// reverses the order.
		balbalance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickforbalance == 1) {
					Collections.sort(jsonObject, new DateComparator());
					jsonCustomAdapter.notifyDataSetChanged();
					clickforbalance = 0;
					Balance.setImageResource(R.drawable.descendingarrow);
				} else if (clickforbalance == 0) {
					Collections.sort(jsonObject, new DateComparator1());
					jsonCustomAdapter.notifyDataSetChanged();
					clickforbalance = 1;
					Balance.setImageResource(R.drawable.ascendingarrow);
				}
			}
		});
		// The first tap sorts by member id in descending order, ignoring case; the second sorts
		// ascending. Each tap updates the arrow next to the member id header.
		balmemid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickformemberid == 1) {
					Collections.sort(jsonObject, StringcasenameDseComparator);
					jsonCustomAdapter.notifyDataSetChanged();
					clickformemberid = 0;
					ascendingarrowdateformemberid.setImageResource(R.drawable.descendingarrow);
				}else if (clickformemberid == 0) {
					Collections.sort(jsonObject, StringnameAscComparator);
					jsonCustomAdapter.notifyDataSetChanged();
					clickformemberid = 1;
					ascendingarrowdateformemberid.setImageResource(R.drawable.ascendingarrow);
				}
			}
		});

		// Same toggle as for member id, but keyed on the name; sorting ignores case, so "alice"
		// and "Alice" compare equal.
		balname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickforname == 1) {
					Collections.sort(jsonObject, StringNameDescComparator);
					jsonCustomAdapter.notifyDataSetChanged();
					clickforname = 0;
					ascendingarrowcasename.setImageResource(R.drawable.descendingarrow);

				}else if (clickforname == 0) {
					
					Collections.sort(jsonObject, StringnameAscdupComparator);
					jsonCustomAdapter.notifyDataSetChanged();
					clickforname = 1;
					ascendingarrowcasename.setImageResource(R.drawable.ascendingarrow);
					
				}
			}
		});
		// The first load; Recharge must be started from the main thread, since its onPostExecute
		// touches the list and dialog.
		new Recharge().execute();
		return rootView;
	}
	
	/**
	 * Turns an adapter position into a child index by subtracting the first visible position:
	 * position 12 with row 10 at the top gives child 2. getView then rebinds that child in place
	 * through its ViewHolder. For a row that is off screen the child is null, and getView inflates
	 * a new row that is never attached.
	 */
	private void updateItemAtPosition(int position) {
		int visiblePosition = subaccountview.getFirstVisiblePosition();
		View view = subaccountview.getChildAt(position - visiblePosition);
		subaccountview.getAdapter().getView(position, view, subaccountview);

	}

	@Override
	public void onResume() {
		super.onResume();

	}
	
	/**
	 * Reloads the list for ParentSession.id through Volley instead of Recharge.
	 */
	public void callback(){
		statususercomplaintlist(ParentSession.id);
	}
	
	/**
	 * Shows a cancelable progress dialog and posts memid, deviceid and version. A reply is parsed
	 * and gets a fresh adapter. An error is only logged, so the dialog stays up until the user
	 * cancels it.
	 */
	private void statususercomplaintlist(String name) {
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", name);
		params.put("deviceid", Sessiondata.getInstance().getDevicetoken());
		params.put("version", Sessiondata.getInstance().getVersioncode());
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Method.POST,getResources().getString(R.string.base_url)+"andr_sub_acc_balance.php", params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jobj) {
						// These update the fragment fields, so the header sort handlers act on
						// the list that is shown.
						parsedObject = returnParsedJsonObject(jobj.toString());
						jsonCustomAdapter = new SubAccountAdapter(getActivity(), parsedObject);
						subaccountview.setAdapter(jsonCustomAdapter);
						pDialog.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {

						VolleyLog.d("volley", "Error: " + arg0.getMessage());
					}
				}) {

		};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(obj);

	}

	
	/**
	 * Inflates R.menu.main through the activity's inflater and returns true so the items are
	 * shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getActivity().getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Joins the lines with no separators between them, so a multi-line body comes back as one
	 * line. An IOException stops the loop and returns whatever was read up to that point.
	 */
	private StringBuilder inputStreamToString(InputStream is) {
		String rLine = "";
		StringBuilder answer = new StringBuilder();

		BufferedReader br = new BufferedReader(new InputStreamReader(is));

		try {
			while ((rLine = br.readLine()) != null) {
				answer.append(rLine);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return answer;
	}
	/**
	 * Holds the last row built by returnParsedJsonObject; it is reassigned for every parsed
	 * element.
	 */
	Subaccountclassholder newItemObject = null;
	/**
	 * Parses "Sub Account Balance" into rows, each of which needs Name, Balance, Member_id, Mobile
	 * and AltMobile. A row missing any of them throws in getString and is skipped, while the other
	 * rows are kept. The first constructor argument is the element's index in the server array, as
	 * in "0", "1", and the last is an empty string.
	 */
	private ArrayList<Subaccountclassholder> returnParsedJsonObject(
			String result) {
		jsonObject = new ArrayList<Subaccountclassholder>();
		JSONObject resultObject = null;
		JSONArray jsonArray = null;

		try {

			resultObject = new JSONObject(result);

			System.out.println("AdminList testing " + resultObject.toString());

			// optJSONArray gives null when the key is absent or is not an array, and that null
			// leads to the empty-state text below.
			jsonArray = resultObject.optJSONArray("Sub Account Balance");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A present but empty array skips this branch: the list stays visible with no rows and an
		// empty list is returned.
		if (jsonArray == null) {
			subaccountview.setVisibility(View.GONE);
			tvgone.setVisibility(View.VISIBLE);
			tvgone.setText("No Report to Show");
			tvgone.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject jsonChildNode;
					jsonChildNode = jsonArray.getJSONObject(i);
					String name = jsonChildNode.getString("Name");
					String balance = jsonChildNode.getString("Balance");
					String memberid = jsonChildNode.getString("Member_id");
					String mobilenum = jsonChildNode.getString("Mobile");
					String alternativemob = jsonChildNode.getString("AltMobile");
					Log.d("balancevalue", "" + balance);

					newItemObject = new Subaccountclassholder(String.valueOf(i), memberid, name,
							balance, mobilenum,alternativemob,"");
					Log.d("response admin", "" + newItemObject);
					jsonObject.add(newItemObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return jsonObject;
	}

	/**
	 * Posts memid and type to header.php and hands the reply to parseJsonforheader; mHandlerTask
	 * calls it on every tick.
	 */
	private void attemptSignIn(String memberId, String Remarks) {
		// Creating volley request obj

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", memberId);
		params.put("type", Remarks);

		CustomJsonObjRequest objRequest = new CustomJsonObjRequest(
				Method.POST,getResources().getString(R.string.base_url)+"header.php", params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject jobj) {

						Log.d("userreposeforresponse", "" + jobj.toString());
						// Parsing json
						parseJsonforheader(jobj);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {

						VolleyLog.d("volley", "Error: " + arg0.getMessage());
					}
				}) {
		};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(objRequest);

	}

	/**
	 * Each "Header" element overwrites the Sessiondata value and TextView03, so when there are
	 * several elements the last one wins. A missing array or key is logged, and the header keeps
	 * its earlier text.
	 */
	private void parseJsonforheader(JSONObject jobj) {
		try {
			// Parsing json array response.
			JSONArray jsonArray = jobj.getJSONArray("Header");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				// Parsing each json object.
				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);
				TextView03.setText(Sessiondata.getInstance().getHeadervalues());

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds Subaccountclassholder rows and runs each row's actions. Its fields carry state from a
	 * tap to the dialog it opens: the call numbers and names, the selected member, and the values
	 * the transfer dialog collects before vendetails sends them.
	 */
	public class SubAccountAdapter extends ArrayAdapter<Subaccountclassholder> {
		private ArrayList<Subaccountclassholder> listStorage;
		float totalpercentage;
		private LayoutInflater lInflater;
		private String url_bankven = "https://www.topuphub.example/android/andr_stock_transfer_new.php";
		String nameidvaluesset, memidvalueset, balset, stockvaluefinal;
		String remakrsvalue, stockvaluee, timeStamp;
		String smscall, id, callright, editvalue, caption, namevalueforleft, namevalueforright;
		Dialog alertDialog, alertdialogfirst;
		int percetnage;
		String memid, rbal, balance, getmemid;
		TextView balvalues, namevalue, memidvalue;
		EditText stockvalue, remarkschanges, stockvaluechanges, percentage,
				amountvaluenew, amt;
		Button submtstockchange, submtcalc, cancelcalc, cancelstockchanges;
		ImageView calcbutton;
		LinearLayout amountforsubass;
		JSONObject json;
		ViewHolder listViewHolder;
		final Context con;
		String memidvaluesforfinal, remarksfinal;
		JSONParser updatedata = new JSONParser();
		private ProgressDialog pDialog;
		BackGroundTask mTask = null;

		/**
		 * The same list goes to ArrayAdapter and to listStorage, so both see the same rows until
		 * updateAdapter replaces listStorage.
		 */
		public SubAccountAdapter(Context context, ArrayList<Subaccountclassholder> listStorage) {
			super(context, 0, listStorage);
			con = context;
			this.listStorage = listStorage;
		}

		/**
		 * Counting from listStorage means a list passed to updateAdapter controls how many rows
		 * are drawn.
		 */
		@Override
		public int getCount() {
			return listStorage.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		/**
		 * Shared across getView calls and overwritten by each one; the click handlers capture the
		 * final position parameter, not these fields.
		 */
		int i;
		ViewHolder holder;
		Subaccountclassholder holderdata;

		/**
		 * A ViewHolder is built only when a row is inflated; recycled rows get theirs back from
		 * the view tag. Listeners are set again on every bind with the current position, so a
		 * recycled row acts on its new item. The submit tag is set only when the row is inflated,
		 * so it keeps that first position, but the submit handler reads data through position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			i=position;
			View view = convertView;
			LayoutInflater li = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				view = li.inflate(R.layout.subbalancedetailsnew, parent,false);
				holder = new ViewHolder();
				// Refreshes the fragment's login fields each time a row is inflated, including
				// idset, which vendetails later sends as memid.
				prefsloginsepearte = getActivity().getSharedPreferences("LOGIN",
						Context.MODE_PRIVATE);
				nameset = prefsloginsepearte.getString("name", null);
				balanceset = prefsloginsepearte.getString("balance", null);
				mobileset = prefsloginsepearte.getString("mobile", null);
				idset = prefsloginsepearte.getString("id", null);
				typeset = prefsloginsepearte.getString("type", null);
				parentset = prefsloginsepearte.getString("parent", null);
				holder.memberid = (TextView) view.findViewById(R.id.balancememid);
				holder.alternativemob = (TextView) view.findViewById(R.id.subaltmobile);
				holder.mobnum = (TextView) view.findViewById(R.id.submobile);
				holder.name = (TextView) view.findViewById(R.id.balancename);
				holder.balance = (TextView) view.findViewById(R.id.balancenamenew);
				holder.submit=(TextView)view.findViewById(R.id.submitbalance);
				holder.submit.setTag(Integer.valueOf(position));
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			Subaccountclassholder holderdata = listStorage.get(position);
			holder.memberid.setText(holderdata.getMemberid());
			holder.balance.setText(holderdata.getBalance());
			holder.name.setText(holderdata.getName());
			holder.alternativemob.setText(String.valueOf(holderdata.getAlternative()));
			holder.mobnum.setText(String.valueOf(holderdata.getMobnum()));
			// The name and number go into adapter fields because alertdialogforcall reads them
			// from there; a null or empty number only shows a toast.
			holder.mobnum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					namevalueforleft = listStorage.get(position).getName();
					smscall = listStorage.get(position).getMobnum();
					if (smscall == null || !(smscall.length() > 0)) {
						Toast.makeText(con, "Invalid Number", Toast.LENGTH_SHORT).show();
					} else {
						alertdialogforcall();
					}
				}
			});
			holder.alternativemob.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					namevalueforright = listStorage.get(position).getName();
					callright = listStorage.get(position).getAlternative();
					if (callright == null || !(callright.length() > 0)) {
						Toast.makeText(con, "Invalid Number", Toast.LENGTH_SHORT).show();
					} else {
						alertdialogforcallright();
					}
				}
			});
			// Stores the position in Sessiondata, where the response dialogs read it to fill
			// stockvaluexchange. It then stamps the time sent as "time" and copies the row's name,
			// member id and balance, which alertdialogcofirmforstocksubmit shows in its dialog.
			holder.submit.setOnClickListener(new View.OnClickListener() {
				@Override

				public void onClick(View arg0) {
					try {
						positionsubmit = (Integer) arg0.getTag();
						Log.d("idposition", "" + positionsubmit);
						Log.d("positionvalueonclick", "" + position);
						Sessiondata.getInstance().setListposition(position);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						timeStamp = sdf.format(Calendar.getInstance().getTime());
						nameidvaluesset = listStorage.get(position).getName();
						memidvalueset = listStorage.get(position).getMemberid();
						balset = listStorage.get(position).getBalance();
						alertdialogcofirmforstocksubmit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			return view;
		}

		/**
		 * Uses the same index arithmetic as the fragment's version, then writes Sessiondata's
		 * balance straight into that child's balance text. notifyDataSetChanged then makes the
		 * list rebind its rows from listStorage.
		 */
		private void updateItemAtPosition(int position) {
			int visiblePosition = subaccountview.getFirstVisiblePosition();
			View view = subaccountview.getChildAt(position - visiblePosition);
			subaccountview.getAdapter().getView(position, view, subaccountview);
			Log.d("balance", "" + Sessiondata.getInstance().getRbalvalue());
			TextView someTextt = (TextView) view.findViewById(R.id.balancenamenew);
			someTextt.setText(Sessiondata.getInstance().getBalance());
			jsonCustomAdapter.notifyDataSetChanged();

		}
		/**
		 * Needs namevalueforleft and smscall to be set by the mobile-number tap first; YES dials
		 * "tel:" plus smscall and NO only closes the dialog.
		 */
		public void alertdialogforcall() {
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(con);
			alertDialog.setMessage("Are you sure want to call\t\t"+namevalueforleft.toLowerCase()+"?");
			alertDialog.setIcon(R.drawable.warning);
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							/* here the code should goes for calling */
							try {
								String number = smscall;
								// ACTION_CALL places the call directly and needs the CALL_PHONE
								// permission. Without it startActivity throws SecurityException,
								// which is caught here and in alertdialogforcallright.
								Intent callIntent = new Intent(Intent.ACTION_CALL);
								callIntent.setData(Uri.parse("tel:" + number));
								con.startActivity(callIntent);
							} catch (SecurityException e) {
								e.printStackTrace();
							}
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
		 * Works like alertdialogforcall but uses the name and alternative number stored by the
		 * alternative-number tap.
		 */
		public void alertdialogforcallright() {
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(con);
			alertDialog.setMessage("Are you sure want to call\t\t"+namevalueforright.toLowerCase()+"?");
			alertDialog.setIcon(R.drawable.warning);
			alertDialog.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							/* here the code should goes for calling */
							try {
								String number = callright;
								Intent callIntent = new Intent(Intent.ACTION_CALL);
								callIntent.setData(Uri.parse("tel:" + number));
								con.startActivity(callIntent);
							} catch (SecurityException e) {
								e.printStackTrace();
							}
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
		 * Walks only the visible children and writes Sessiondata's balance into the one whose tag
		 * matches id; rows that are off screen are not touched.
		 */
		public void update(int id) {
			Log.d("going", "go");
			ListView = new ListView(con);
			int c = subaccountview.getChildCount();
			for (int i = 0; i < c; i++) {
				View view = subaccountview.getChildAt(i);
				if (((Integer) view.getTag()).intValue() == id) {
					Log.d("goingins", "go");
					TextView someText = (TextView) view.findViewById(R.id.balancenamenew);
					someText.setText(Sessiondata.getInstance().getBalance());
				}
			}
		}

		/**
		 * Converts index to a child index and returns quietly when the row is off screen;
		 * otherwise it shows the RBal value from Sessiondata.
		 */
		public void updateView(int index) {
			View v = subaccountview.getChildAt(index
					- subaccountview.getFirstVisiblePosition());

			Log.d("ins", "iss");
			if (v == null)
				return;
			Log.d("ins", "iss");
			TextView someText = (TextView) v.findViewById(R.id.balancenamenew);
			someText.setText(Sessiondata.getInstance().getRbalvalue());
			jsonCustomAdapter.notifyDataSetChanged();
		}

		/**
		 * Posts postparams to URL through ParentsWebService in the background and acts on the
		 * returned status string: "FAILURE1" shows nothing, "FAILURE" offers a retry, and
		 * "SUCCESS" clears the stock field and, for one URL, shows ParentSession.responsestatus.
		 */
		public class BackGroundTask extends
				AsyncTask<String, Context, String> {

			String URL = null;
			private Context mContext;
			List<NameValuePair> postparams = new ArrayList<NameValuePair>();

			public BackGroundTask(String url, Context context,
					List<NameValuePair> list_post_params) {
				URL = url;
				mContext = context;
				postparams = list_post_params;

			}

			protected void onPreExecute() {
				super.onPreExecute();
				if (URL.trim().equals("https://topuphub.example/android/andr_stock_transfer.php")) {


				}

			}

			protected String doInBackground(String... params) {
				String aStatus = null;
				// A task cancelled before it starts returns "FAILURE1" without any network call,
				// and onPostExecute then shows nothing.
				if (isCancelled()) {
					aStatus = "FAILURE1";
				} else {

					ParentsWebService aWebService = new ParentsWebService(URL, postparams, null);
					aStatus = aWebService.getOfferDetails();
				}
				return aStatus;
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				System.out.println("result" + result);

				if (result.trim().equals("FAILURE1")) {

				} else if (result.trim().equals("FAILURE")) {
					final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(
							mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									// Retry builds a new task with the same URL and parameters,
									// because one AsyncTask instance can run only once.
									new BackGroundTask(URL, mContext, postparams)
											.execute();
									alertDialog.dismiss();
								}
							});

					alertDialog.setButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									alertDialog.dismiss();
								}
							});
					alertDialog.show();
				} else if (result.trim().equals("SUCCESS")) {
					listViewHolder.stockvalue.getText().clear();
					if (URL.trim().equals("https://topuphub.example/android/andr_stock_transfer.php")) {
						final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(
								mContext).create();
						alertDialog.setTitle(ParentSession.responsestatus);
						alertDialog.setMessage(ParentSession.responsestatus);
						editvalue = "";
						alertDialog.setButton2("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										listViewHolder.stockvalue.getText().clear();
										Log.d("sss", ""+listViewHolder.stockvalue.getText().toString());
										alertDialog.dismiss();

									}
								});
						alertDialog.show();
					}
				}
			}

		}

		/**
		 * Sends a stock transfer from the logged-in member (idset) to the member chosen in the
		 * dialog. onPreExecute shows a dialog the user cannot cancel, which onPostExecute closes.
		 * A non-null reply goes to parseJsonpp.
		 */
		public class vendetails extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(con);
				pDialog.setMessage("Please wait While Processing ...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}

			@Override
			protected String doInBackground(String... args) {

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("memid", idset));
				params.add(new BasicNameValuePair("rmemid", memidvaluesforfinal));
				// stockvaluefinal, memidvaluesforfinal and remarksfinal are set by the submit
				// handler just before execute, so this order must hold.
				params.add(new BasicNameValuePair("amount", stockvaluefinal));
				// The amount field is sent even when it is hidden; the stock watcher clears it on
				// every edit, so it is then usually empty.
				params.add(new BasicNameValuePair("ramount", amountvaluenew
						.getText().toString()));
				params.add(new BasicNameValuePair("remarks", remarksfinal));
				params.add(new BasicNameValuePair("time", timeStamp));

				json = updatedata.makeHttpRequest(url_bankven, "POST", params);
				return null;
			}

			protected void onPostExecute(String file_url) {

				pDialog.dismiss();

				try {
					if (json != null) {
						parseJsonpp(json);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Volley version of the transfer, addressed by mobile number rather than member id, with
		 * its reply also parsed by parseJsonpp. An error is only logged, and the cancelable dialog
		 * stays open until dismissed.
		 */
		private void statususercomplaintlist(String memid, String number,
				String amount, String remarks, String timeStamp) {
			pDialog = new ProgressDialog(con);
			pDialog.setMessage("Please wait While Processing...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
			Log.d("remarks", "" + amount);
			Map<String, String> params = new HashMap<String, String>();
			params.put("memid", memid);
			params.put("mob_number", number);
			params.put("amount", amount);
			params.put("remarks", remarks);
			params.put("time", timeStamp);
			CustomJsonObjRequest objRequest = new CustomJsonObjRequest(
					Method.POST,con.getResources().getString(R.string.base_url)+"andr_stock_transfer.php", params,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject jobj) {
							pDialog.dismiss();

							parseJsonpp(jobj);

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {

							VolleyLog.d("volley", "Error: " + arg0.getMessage());
						}
					}) {

			};
			// Adding request to request queue
			AppController.getInstance().addToRequestQueue(objRequest);

		}

		/**
		 * For each "Response" element, stores message in id, which the response dialogs use as
		 * their title, and saves RBal to Sessiondata. A Balance of the literal text "null" shows
		 * alertdialogresponesec; any other value is written to SubAccNavigation.tt1 before
		 * alertdialogrespone. RBal "1500.50" adds 1500.5 to stockamount, while a non-numeric value
		 * is only logged. A missing key ends the loop.
		 */
		private void parseJsonpp(JSONObject jobj) {
			try {
				// Parsing json array response.
				JSONArray jsonArray = jobj.getJSONArray("Response");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					id = obj.getString("message");
					rbal = obj.getString("RBal");
					balance = obj.getString("Balance");
					Sessiondata.getInstance().setRbalvalue(rbal);
					if (balance.equals("null")) {
						alertdialogresponesec();
					} else {
						SubAccNavigation.tt1.setText(balance);
						alertdialogrespone();
					}
					try {
						stockamount.add(Double.parseDouble(Sessiondata.getInstance().getRbalvalue()));
					}catch (NumberFormatException e){
						e.printStackTrace();
					}
					Sessiondata.getInstance().setBalance(balance);
					update =false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * OK appends the saved list position to stockvaluexchange and sets the balance-update flag
		 * "bal". alertdialogresponesec does the same; the two differ only in whether tt1 was
		 * updated before they are shown.
		 */
		public void alertdialogrespone() {
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(con);
			alertDialog.setTitle(id);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					stockvaluexchange.add(Sessiondata.getInstance().getListposition());
					Sessiondata.getInstance().setBalanceupdate("bal");
					Log.d("positiondata", "" + Sessiondata.getInstance().getListposition());
					dialog.cancel();
				}
			});

			alertDialog.show();

		}

		public void alertdialogresponesec() {
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(con);
			alertDialog.setTitle(id);

			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					stockvaluexchange.add(Sessiondata.getInstance().getListposition());
					Sessiondata.getInstance().setBalanceupdate("bal");
					Log.d("positiondata", "" + Sessiondata.getInstance().getListposition());
					dialog.cancel();
				}
			});

			alertDialog.show();


		}

		/**
		 * Adds a percentage to an amount to fill the transfer dialog, so it needs
		 * alertdialogcofirmforstocksubmit's fields to exist first. Amount must parse as an int and
		 * percentage must be 5 or less; bad numbers are caught, and the dialog stays open.
		 */
		public void alertdialogcofirmforcalc() {
			alertDialog = new Dialog(con);
			alertDialog.setContentView(R.layout.subalertcalc);
			amt = (EditText) alertDialog.findViewById(R.id.amt);
			percentage = (EditText) alertDialog.findViewById(R.id.percentage);
			submtcalc = (Button) alertDialog.findViewById(R.id.submtcalc);
			cancelcalc = (Button) alertDialog.findViewById(R.id.cancelcalc);
			submtcalc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
					if (amt.getText().toString().length() == 0) {
						Toast.makeText(con.getApplicationContext(), "Please Enter Amount",
								Toast.LENGTH_SHORT).show();
					} else if (percentage.getText().toString().length() == 0) {
						Toast.makeText(con.getApplicationContext(), "Please Enter Interest",
								Toast.LENGTH_SHORT).show();
					} else if (Double.valueOf(percentage.getText().toString()) > 5) {
						Toast.makeText(con.getApplicationContext(),
								"You Exceeded the Maximum limit value",
								Toast.LENGTH_SHORT).show();
					} else {
						// "cal" must be set before the stock field is written, so the watcher
						// shows the amount row instead of applying the 11000 rule.
						Sessiondata.getInstance().setChkforsubacc("cal");
						// Amount 10000 at 2 percent gives 10000 + 10000 * 2 / 100 = 10200. US
						// grouping prints "10,200", and the commas are stripped to give "10200";
						// 10150.5 stays "10150.5".
						totalpercentage = (Integer.parseInt(amt.getText()
								.toString()) + (Integer.parseInt(amt.getText().toString()) * Float.valueOf(percentage.getText().toString())
								* 1.0f / 100));
						float y = (float) totalpercentage;
						DecimalFormat format = new DecimalFormat();
						format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
						format.setDecimalSeparatorAlwaysShown(false);
						stockvaluechanges.setText(format.format(y).replace(",", ""));
						// Written after the stock field because the stock watcher clears this
						// field on every change; in the other order the amount would be wiped.
						amountvaluenew.setText(amt.getText().toString());
						alertDialog.dismiss();
					}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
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
		 * Builds the transfer dialog and fills the name, member id and balance copied by the row's
		 * submit tap. The calculator and the text watcher decide whether the amount row is shown,
		 * and the submit handler reads that visibility.
		 */
		public void alertdialogcofirmforstocksubmit() {
			alertdialogfirst = new Dialog(con);
			alertdialogfirst.setContentView(R.layout.stockvaluechange);
			stockvaluechanges = (EditText) alertdialogfirst
					.findViewById(R.id.stockvaluechangesed);
			calcbutton = (ImageView) alertdialogfirst
					.findViewById(R.id.calcbutton);
			namevalue = (TextView) alertdialogfirst
					.findViewById(R.id.namevalue);
			memidvalue = (TextView) alertdialogfirst
					.findViewById(R.id.memidvalue);
			balvalues = (TextView) alertdialogfirst
					.findViewById(R.id.balvalues);
			amountvaluenew = (EditText) alertdialogfirst
					.findViewById(R.id.amountvaluenew);
			remarkschanges = (EditText) alertdialogfirst
					.findViewById(R.id.remarkschanges);
			submtstockchange = (Button) alertdialogfirst
					.findViewById(R.id.submtstockchange);
			cancelstockchanges = (Button) alertdialogfirst
					.findViewById(R.id.cancelstockchanges);

			amountforsubass = (LinearLayout) alertdialogfirst
					.findViewById(R.id.amountforsubass);
			namevalue.setText(nameidvaluesset);
			memidvalue.setText(memidvalueset);
			balvalues.setText(balset);

			// Each edit clears the amount. A typed edit (start > 0), or any edit without the "cal"
			// flag, parses the whole text: "12000" shows the amount row and "9000" hides it, and
			// the flag is then cleared. A calculator setText comes with start 0 and the flag set,
			// so it only shows the row. Text that is not an int, including empty text, is caught
			// and leaves the visibility as it was.
			stockvaluechanges.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					try {
						amountvaluenew.setText("");
						// The amount field is shown for stock of 11000 or more,
						// or when the value came from the calculator
						if (start > 0 || !"cal".equals(Sessiondata.getInstance().getChkforsubacc())) {

							if (Integer.parseInt(s.toString()) >= 11000) {
								amountforsubass.setVisibility(View.VISIBLE);
							} else {
								amountforsubass.setVisibility(View.GONE);
							}
							Sessiondata.getInstance().setChkforsubacc(null);
						} else {
							if (Sessiondata.getInstance().getChkforsubacc() != null
									&& Sessiondata.getInstance()
											.getChkforsubacc().equals("cal")) {
								amountforsubass.setVisibility(View.VISIBLE);
							}
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			// Empty stock shows a toast. With the amount row visible, the amount must be filled in
			// and the stock must be at least the amount: 10200 against 10000 passes, and 9000
			// against 10000 shows a toast. The values are copied into the final fields before
			// vendetails runs, since the task reads them from there.
			submtstockchange.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (stockvaluechanges.getText().toString().equals("")) {
							Toast.makeText(con.getApplicationContext(),
									"Please Enter stock", Toast.LENGTH_SHORT)
									.show();
						} else if (amountforsubass.getVisibility() == View.VISIBLE) {
							if (amountvaluenew.getText().toString().equals("")) {
								Toast.makeText(getActivity(), "Enter Amount",
										Toast.LENGTH_SHORT).show();
							} else if (Float.parseFloat(stockvaluechanges
									.getText().toString()) < Float
									.parseFloat(amountvaluenew.getText()
											.toString())) {
								Toast.makeText(getActivity(),
										"Stock should be higher than Amount",
										Toast.LENGTH_SHORT).show();
							} else {
								stockvaluefinal = stockvaluechanges.getText()
										.toString();
								memidvaluesforfinal = memidvalue.getText()
										.toString();
								remarksfinal = remarkschanges.getText()
										.toString();
								alertdialogfirst.dismiss();
								new vendetails().execute();

							}
						} else {
							stockvaluefinal = stockvaluechanges.getText()
									.toString();
							memidvaluesforfinal = memidvalue.getText()
									.toString();
							remarksfinal = remarkschanges.getText().toString();
							alertdialogfirst.dismiss();
							new vendetails().execute();

						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
			cancelstockchanges.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					alertdialogfirst.dismiss();
				}
			});
			// The calculator writes its result into this dialog's stock and amount fields.
			calcbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertdialogcofirmforcalc();
				}
			});

			cancelstockchanges.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					alertdialogfirst.dismiss();
				}
			});

			alertdialogfirst.show();

		}

		/**
		 * getView fills only the six text views; the remaining fields are never assigned in this
		 * adapter.
		 */
		private class ViewHolder {
			public TextView memberid;
			public TextView name;
			public TextView balance;
			public TextView alternativemob;
			public TextView mobnum;
			public TextView submit;
			public ImageView calcbutton;
			public EditText stockvalue, remakrs;
			int ref;

		}
		/**
		 * Only listStorage is replaced; ArrayAdapter keeps the list from the constructor, but
		 * getCount and getView read listStorage.
		 */
		public void updateAdapter(ArrayList<Subaccountclassholder> arrylst){
			this.listStorage=arrylst;
			notifyDataSetChanged();
		}
	}

	/**
	 * Compares balances as strings, so "900" sorts after "1000" because '9' is greater than '1'.
	 */
	public class EmployeeAgeComparator implements
			Comparator<Subaccountclassholder> {

		@Override
		public int compare(Subaccountclassholder emp1, Subaccountclassholder emp2) {
			return emp1.getBalance().compareTo(emp2.getBalance());
		}

	}

	/**
	 * The reverse of EmployeeAgeComparator: a text comparison of balances in descending order.
	 */
	public class EmployeeAgeComparatorbreat implements
			Comparator<Subaccountclassholder> {

		@Override
		public int compare(Subaccountclassholder emp1, Subaccountclassholder emp2) {
			return emp2.getBalance().compareTo(emp1.getBalance());
		}

	}

	/**
	 * Static, so it holds no reference to the fragment; sorts by name in descending order,
	 * ignoring case.
	 */
	public static Comparator<Subaccountclassholder> StringNameDescComparator = new Comparator<Subaccountclassholder>() {

		@Override
		public int compare(Subaccountclassholder object1, Subaccountclassholder object2) {
			String name1 = object1.getName();
			String name2 = object2.getName();

			return name2.compareToIgnoreCase(name1);
		}
	};


	/**
	 * Sorts by name in ascending order, ignoring case.
	 */
	public static Comparator<Subaccountclassholder> StringnameAscdupComparator = new Comparator<Subaccountclassholder>() {

		@Override
		public int compare(Subaccountclassholder object1, Subaccountclassholder object2) {
			String name1 = object1.getName();
			String name2 = object2.getName();

			return name1.compareToIgnoreCase(name2);
		}
	};

	/**
	 * Sorts by member id in descending order, ignoring case, so "B7" comes before "a3".
	 */
	public static Comparator<Subaccountclassholder> StringcasenameDseComparator = new Comparator<Subaccountclassholder>() {

		@Override
		public int compare(Subaccountclassholder object1, Subaccountclassholder object2) {
			String name1 = object1.getMemberid();
			String name2 = object2.getMemberid();

			return name2.compareToIgnoreCase(name1);
		}
	};


	/**
	 * Sorts by member id in ascending order, ignoring case.
	 */
	public static Comparator<Subaccountclassholder> StringnameAscComparator = new Comparator<Subaccountclassholder>() {

		@Override
		public int compare(Subaccountclassholder object1, Subaccountclassholder object2) {
			String name1 = object1.getMemberid();
			String name2 = object2.getMemberid();

			return name1.compareToIgnoreCase(name2);
		}
	};


	/**
	 * Parses balances as numbers, so "50" sorts before "200.5"; a balance that is not a number
	 * makes Double.valueOf throw out of the sort.
	 */
	public class DateComparator implements Comparator<Subaccountclassholder> {
		@Override
		public int compare(Subaccountclassholder first, Subaccountclassholder sec) {
			Double itemId1 = Double.valueOf(first.getBalance());
			Double itemId2 = Double.valueOf(sec.getBalance());
			// Reduces Double.compareTo to exactly -1, 0 or 1.
			return itemId1.compareTo(itemId2) < 0 ? -1 : itemId1.compareTo(itemId2) > 0 ? 1 : 0;
		}
	}


	/**
	 * Same parsing as DateComparator with the operands swapped, giving descending order.
	 */
	public class DateComparator1 implements Comparator<Subaccountclassholder> {
		@Override
		public int compare(Subaccountclassholder first, Subaccountclassholder sec) {
			Double itemId1 = Double.valueOf(first.getBalance());
			Double itemId2 = Double.valueOf(sec.getBalance());
			return itemId2.compareTo(itemId1) < 0 ? -1 : itemId2.compareTo(itemId1) > 0 ? 1 : 0;
		}
	}

	/**
	 * Posts an empty body to the bank details endpoint in the background, prints the raw reply and
	 * closes its progress dialog.
	 */
	private class AsynDataClass extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
			HttpPost httpPost = new HttpPost(
					"https://www.topuphub.example/android/bank_details.php");
			String jsonResult = "";

			try {
				HttpResponse response = httpClient.execute(httpPost);
				jsonResult = inputStreamToString(response.getEntity().getContent()).toString();

				System.out.println("Returned Json object " + jsonResult.toString());

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return jsonResult;
		}

		@Override
		protected void onPreExecute() {

			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			pDialog.dismiss();
			System.out.println("Resulted Value: " + result);

		}
	}

	/**
	 * Dismisses the current pDialog before the view goes, so no dialog stays attached to a window
	 * whose content was torn down.
	 */
	@Override
	public void onDestroyView() {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroyView();
	}

	/**
	 * Loads the list when the view is created. The dialog cannot be cancelled and is closed only
	 * in onPostExecute. Parsing happens there because returnParsedJsonObject changes views, which
	 * must be done on the main thread.
	 */
	public class Recharge extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait while Processing ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params1 = new ArrayList<NameValuePair>();
			params1.add(new BasicNameValuePair("memid", idset));
			params1.add(new BasicNameValuePair("deviceid", devicetoen));
			// This request uses the key "Version" with a capital V, while the Volley reload sends
			// "version".
			params1.add(new BasicNameValuePair("Version", version));
			params1.add(new BasicNameValuePair("time", timestamp));

			jsoner = updatedata.makeHttpRequest(url_balance, "POST", params1);
			return null;
		}

		protected void onPostExecute(String file_url) {
			// With a null reply, parsedObject keeps its earlier contents, which are empty on the
			// first load.
			if (jsoner != null) {
				parsedObject = returnParsedJsonObject(jsoner.toString());
			}
			jsonObject = parsedObject;
			// Because || short-circuits, this passes on any non-empty list, and an empty list also
			// passes since it is never null, so the adapter is installed and the dialog dismissed
			// even when the server returned no rows. A page no longer shown is skipped; its dialog
			// went in onDestroyView.
			if ((parsedObject.size() > 0 || parsedObject != null) && isAdded()) {
				jsonCustomAdapter = new SubAccountAdapter(getActivity(),parsedObject);
				subaccountview.setAdapter(jsonCustomAdapter);
				pDialog.dismiss();
			}
		}
	}

	/**
	 * Each tick refreshes the header and posts itself again after INTERVAL, so once started it
	 * keeps running on the handler's looper every two minutes.
	 */
	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("calling", "call");
			attemptSignIn(memid, types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);

		}
	};

	/**
	 * Runs the first tick right away on the calling thread; the later ticks come from mHandler.
	 */
	void startRepeatingTask() {
		mHandlerTask.run();
	}
	/**
	 * Subtracts one more than the adapter's version: index 5 with row 3 at the top gives child 1.
	 * An off-screen result is null and skipped.
	 */
	private void updateView(int index){
		View v = subaccountview.getChildAt(index - subaccountview.getFirstVisiblePosition() - 1);
		if(v == null){
			return;
		}
		else {
			TextView someText = (TextView) v.findViewById(R.id.balancenamenew);
			someText.setText(Sessiondata.getInstance().getRbalvalue());
			jsonCustomAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Ignores id and writes Sessiondata's RBal value into the balance text of every visible row,
	 * notifying the adapter once per row.
	 */
	private void update(int id) {
		int c = subaccountview.getChildCount();
		for (int i = 0; i < c; i++) {
			View view = subaccountview.getChildAt(i);
			TextView someText = (TextView) view.findViewById(R.id.balancenamenew);
			someText.setText(Sessiondata.getInstance().getRbalvalue());
			jsonCustomAdapter.notifyDataSetChanged();
		}
	}


}
