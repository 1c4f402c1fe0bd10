/*
 * Keeps notification texts in the SQLite table user, where each row has an id and its text in
 * fname, under the same custom black action bar as the other notification screens. When the
 * activity is opened fresh with extras, onCreate copies the "body" extra into Sessiondata's
 * notifydata, saveData inserts it and displayData reloads. A Sessiondata notificationcheck of 1
 * also forces a reload and is then reset to 0. displayData rebuilds two parallel lists of ids and
 * texts and sets a new DisplayAdapter over them, and onResume calls it on every return. Rows are
 * removed one at a time from each row's delete icon, or all at once by the checkout button.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists stored notification texts from the user table, newest first, and stores a
 * new one when opened with a "body" extra.
 */
public class DisplayActivity extends ActionBarActivity {

	private DbHelper mHelper;

	/**
	 * Reassigned by each method that opens the database. The row delete listeners use whatever
	 * handle is current, and displayData reopens the handle after deletedata closes it.
	 */
	private SQLiteDatabase dataBase;

	private String id;

	/**
	 * Never set in this class, so it stays false and saveData always inserts rather than updates;
	 * id, used only in that update branch, is likewise never assigned.
	 */
	private boolean isUpdate;

	private ListView userList;

	Button btnCheckout;

	private AlertDialog.Builder build;

	private ArrayList<String> user_id = new ArrayList<String>();

	private ArrayList<String> user_fName = new ArrayList<String>();

	DisplayAdapter disadpt;

	private static final String TAG = "DisplayActivity";
	String s;
	Bundle b;

	ActionBar actionBar;
	TextView tt, tt1, distextview;
	;
	ImageView dashboard;
	String nameset, balanceset, mobileset, idset, typeset;;
	SharedPreferences prefsloginsepearte;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_activity);
		prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		userList = (ListView) findViewById(R.id.list);
		btnCheckout = (Button) findViewById(R.id.btnCheckout);
		mHelper = new DbHelper(this);

		actionBar = getSupportActionBar();

		distextview = (TextView) findViewById(R.id.distextviewforconatcts);
		distextview.setSelected(true);
		Log.d("header", "" + Sessiondata.getInstance().getHeadervalues());

		if (Sessiondata.getInstance().getHeadervalues() != null
				&& !Sessiondata.getInstance().getHeadervalues().equals("")) {
			distextview.setVisibility(View.VISIBLE);
			distextview.setText(Sessiondata.getInstance().getHeadervalues());
		} else {
			distextview.setVisibility(View.GONE);
		}

		getSupportActionBar().setHomeButtonEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		View mCustomView = mInflater.inflate(R.layout.notificationnewlayout,
				null);
		actionBar.setCustomView(mCustomView);

		actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

		dashboard = (ImageView) actionBar.getCustomView().findViewById(
				R.id.dashboardcustomnew);
		dashboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(),
						DashboardActivity.class);
				startActivity(dash);
			}
		});

		tt = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfieldnew);
		tt.setGravity(Gravity.LEFT);
		tt.setText("Notification");

		tt1 = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfielddddddnew);
		tt1.setGravity(Gravity.LEFT);
		try {
			tt1.setText(balanceset);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Testing savedInstanceState stops a recreated activity, such as after rotation, from
		// storing the same body again, because getIntent still returns the original extras.
		if (savedInstanceState == null && getIntent().getExtras() != null) {
			Log.d("callfromdisp", "call");
			b = getIntent().getExtras();
			// With no "body" extra this is null, so notifydata becomes null, saveData stores
			// nothing and the reload just below is skipped.
			s = b.getString("body");
			Sessiondata.getInstance().setNotifydata(s);
			saveData();
			if (Sessiondata.getInstance().getNotifydata() != null) {
				displayData();
			}

		}

		// The flag is read and reset to 0 here, so it triggers at most one reload.
		if (Sessiondata.getInstance().getNotificationcheck() == 1) {
			Log.d("callfromfcm", "call");
			displayData();
			Sessiondata.getInstance().setNotificationcheck(0);
		}

		userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}

		});

		btnCheckout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				deletedata();

			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			tt1.setText(balanceset);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reloads on every resume, so the list reflects rows stored or deleted while the screen
		// was away. This also runs right after onCreate, so a fresh start queries twice.
		displayData();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Empties the whole table and closes the handle; displayData then reopens it through
	 * getWritableDatabase before querying.
	 */
	public void deletedata() {
		dataBase = mHelper.getWritableDatabase();
		dataBase.execSQL("DELETE  FROM user");
		dataBase.close();
		displayData();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void displayData() {

		dataBase = mHelper.getWritableDatabase();

		// Newest first: the ids grow with each stored message.
		Cursor mCursor = dataBase.rawQuery(
				"SELECT * FROM user ORDER BY id DESC", null);

		user_id.clear();

		user_fName.clear();

		// moveToFirst returns false on an empty table, which leaves both lists empty and the list
		// view blank.
		if (mCursor.moveToFirst()) {
			do {

				user_id.add(mCursor.getString(mCursor.getColumnIndex("id")));

				user_fName.add(mCursor.getString(mCursor
						.getColumnIndex("fname")));

			} while (mCursor.moveToNext());
		}

		// A new adapter is built each time, but it wraps the same two list objects that were just
		// cleared and refilled.
		disadpt = new DisplayAdapter(this, user_id, user_fName);

		userList.setAdapter(disadpt);

		mCursor.close();
	}

	/**
	 * Stores nothing when notifydata is null; insert reports a failure by returning -1 rather than
	 * by throwing.
	 */
	private void saveData() {

		dataBase = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		if (Sessiondata.getInstance().getNotifydata() != null) {
			values.put("fname", Sessiondata.getInstance().getNotifydata());

			if (isUpdate)

				dataBase.update("user", values, "id=" + id, null);

			else {
				System.out.println("saved here");

				dataBase.insert("user", null, values);

			}
		}
	}

	/**
	 * Shows one row per stored text. It holds references to the activity's own lists rather than
	 * copies, so each refill in displayData changes what it reports.
	 */
	public class DisplayAdapter extends BaseAdapter {

		private Context mContext;

		private ArrayList<String> id;

		private ArrayList<String> firstName;

		public DisplayAdapter(Context c, ArrayList<String> id,
				ArrayList<String> fname) {
			mContext = c;

			this.id = id;

			firstName = fname;

		}

		@Override
		public int getCount() {

			return id.size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int pos, View child, ViewGroup parent) {

			Holder mHolder;

			LayoutInflater layoutInflater;

			// A recycled row already carries its Holder in its tag, so inflating and looking up
			// views happen only for new rows.
			if (child == null) {

				layoutInflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				child = layoutInflater.inflate(R.layout.listcell, null);

				mHolder = new Holder();
				mHolder.txt_fName = (TextView) child
						.findViewById(R.id.txt_fName);
				mHolder.delete = (ImageView) child
						.findViewById(R.id.deleteview);

				child.setTag(mHolder);

			} else {

				mHolder = (Holder) child.getTag();

			}

			mHolder.txt_fName.setText(firstName.get(pos));

			// Set on every bind because a recycled row may now stand for a different position; pos
			// is final so the listener captures it.
			mHolder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Deletes by the row's database id, taken from the activity's user_id at the
					// same position, then reloads so positions match the table again. Example:
					// with ids 7, 5, 2 shown newest first, tapping the second row deletes id 5 and
					// the list becomes 7, 2.
					dataBase.delete("user", "id=" + user_id.get(pos), null);
					displayData();

				}
			});

			return child;
		}

		public class Holder {

			TextView txt_fName, txt_id, txt_lName;
			ImageView delete;

		}
	}

	/**
	 * Slides the row out, then after 1000 ms removes its text from user_fName and refreshes. The
	 * table is not touched, so the next displayData brings the row back.
	 */
	protected void removeListItem(View rowView, final int positon) {
		final Animation animation = AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right);
		rowView.startAnimation(animation);

		Handler handle = new Handler();
		handle.postDelayed(new Runnable() {
			@Override
			public void run() {

				user_fName.remove(positon);
				disadpt.notifyDataSetChanged();
				animation.cancel();
			}
		}, 1000);
	}

	
	 private void handleFirebaseNotificationIntent(Intent intent)
	 {
		 
	        String click_action = intent.getStringExtra("collapse_key");
	        Log.d("colapsekey", ""+intent.getExtras());

	 }
	
	 
}
