/*
 * onCreate starts collectionlists before wiring the grid, whose taps open one screen per tile
 * position. The task runs three getlist posts in turn on a background thread behind a
 * non-cancelable progress dialog, then parses them on the main thread, hands the names to
 * Sessiondata and saves the members array as raw JSON text.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collection menu: one tile for each of the four collection screens, in the grid pattern of
 * AgentDashboardActivity. It loads the lists those screens read from andr_get_list.php: the
 * categories (Sessiondata getlistvalue and categoryproductl), the FOS entries "Name(ID)"
 * (foslistvalue) and the collection members (Gson list in "yourPrefsKey" yourKeyforcollection).
 */
public class CollectionDashboard extends ActionBarActivity {

	/**
	 * Parallel to collectionimages and to the position checks below: index 0 is Collection Update,
	 * 1 Add Member, 2 Account Statement, 3 Member Statement.
	 */
	String[] collectionmenu = {"Collection Update", "Add Member", "Account Statement", "Member Statement"};
	int collectionimages[] = {R.drawable.memberbalance, R.drawable.addmember, R.drawable.fullstatementstar, R.drawable.mem_report};
	AgentGrid adapterViewAndroid;
	GridView androidGridView;
	private static String url_getlist = "https://www.collections.example/android/andr_get_list.php";
	JSONParser updatedata = new JSONParser();
	ProgressDialog pDialog;
	String idset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectiondashboard);
		getSupportActionBar().setTitle("Collection Home");
		idset = getSharedPreferences("LOGIN", 0).getString("id", null);
		// The dialog from onPreExecute blocks the screen until all three lists have been requested
		// and parsed.
		new collectionlists().execute();
		adapterViewAndroid = new AgentGrid(CollectionDashboard.this, collectionmenu, collectionimages);
		androidGridView = (GridView) findViewById(R.id.collectiongridview);
		androidGridView.setAdapter(adapterViewAndroid);
		androidGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow collectionmenu; a position outside 0 to 3 does nothing.
				if (position == 0) {
					Intent collection = new Intent(CollectionDashboard.this, CollectionUpdateActionBar.class);
					startActivity(collection);
				} else if (position == 1) {
					Intent collection = new Intent(CollectionDashboard.this, CollAddactionbar.class);
					startActivity(collection);
				} else if (position == 2) {
					Intent collection = new Intent(CollectionDashboard.this, CollAccstatememt.class);
					startActivity(collection);
				} else if (position == 3) {
					Intent collection = new Intent(CollectionDashboard.this, CollectionMemberStatement.class);
					startActivity(collection);
				}
			}
		});
	}

	class collectionlists extends AsyncTask<String, String, String> {
		JSONObject categories, fos, members;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CollectionDashboard.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Sequential requests with the same login id, differing only in the type value.
			categories = getlist("category");
			fos = getlist("fos");
			members = getlist("members");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			ArrayList<String> categorylist = new ArrayList<String>();
			ArrayList<String> foslist = new ArrayList<String>();
			// One try covers every step in order, so a failure stops the rest: if the fos reply
			// fails, the categories are kept, the FOS list stays empty and the member list is not
			// saved.
			try {
				JSONArray jarray = categories.getJSONArray("Response");
				for (int i = 0; i < jarray.length(); i++) {
					// Each entry's Category becomes one name; for example [{"Category":"Gold"}]
					// gives the list [Gold].
					categorylist.add(jarray.getJSONObject(i).getString("Category"));
				}
				JSONArray jarray1 = fos.getJSONArray("Response");
				for (int i = 0; i < jarray1.length(); i++) {
					foslist.add(jarray1.getJSONObject(i).getString("FOS"));
				}
				// The whole Response array is saved as text, for later Gson parsing by the screens
				// that read yourKeyforcollection.
				getSharedPreferences("yourPrefsKey", MODE_PRIVATE).edit()
						.putString("yourKeyforcollection", members.getJSONArray("Response").toString()).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// These run even after a failure, so Sessiondata gets lists that may be empty but
			// never null; both category setters receive the same list object.
			Sessiondata.getInstance().setGetlistvalue(categorylist);
			Sessiondata.getInstance().setCategoryproductl(categorylist);
			Sessiondata.getInstance().setFoslistvalue(foslist);
		}
	}

	/**
	 * Runs the blocking request and returns its result, so it must be called off the main thread,
	 * as doInBackground does.
	 */
	private JSONObject getlist(String type) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memid", idset));
		params.add(new BasicNameValuePair("type", type));
		return updatedata.makeHttpRequest(url_getlist, "POST", params);
	}
}
