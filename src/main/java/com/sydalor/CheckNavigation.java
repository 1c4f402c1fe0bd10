/*
 * Shows a screen with left and right navigation drawers. onCreate picks the left-drawer titles
 * from the numeric ParentSession.type, fills the right drawer from ParentSession.RightSlide and
 * attaches a drawer toggle. On a fresh start it calls updateDisplay(0). Taps in the left drawer go
 * through SlideitemListener to updateDisplay, and position 4 in the right drawer finishes the
 * activity.
 */
package com.sydalor;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckNavigation extends Activity {

	TypedArray menuIcons;
	String[] menutitles;
	TextView txt;
	int type;
	String types;

	/**
	 * One map per title, keyed by ROWVALUE. The SimpleAdapter maps that key to R.id.title in
	 * list_item.
	 */
	private List<HashMap<String, String>> mList;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList, rightdrawerlist;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private List<RightRowItem> rightrowItems;
	private SimpleAdapter mAdapter, rightAdapter;
	private final String ROWVALUE = "rowvalue";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checknavigation);
		mTitle = mDrawerTitle = getTitle();
		// type is taken from ParentSession.type, the same value updateDisplay branches on.
		type = Integer.parseInt(ParentSession.type);
		if (type < 4) {
			menutitles = getResources().getStringArray(R.array.titles);
		} else {
			menutitles = getResources().getStringArray(R.array.titlenew);
		}

		menuIcons = getResources().obtainTypedArray(R.array.icons);

		mList = new ArrayList<HashMap<String, String>>();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList" + mList.size());
		}

		rightrowItems = new ArrayList<RightRowItem>();

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// Each RightSlide entry becomes a RightRowItem in the same order, so right-drawer position
		// 4 is the fifth entry.
		String[] rightvalues = ParentSession.RightSlide
				.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}

		ParentSession.logintype = "Data Success";

		String[] from = { ROWVALUE };

		int[] to = { R.id.title };

		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);
		mDrawerList.setAdapter(mAdapter);

		adapterright = new CustomAdapterRight(getApplicationContext(),
				rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist
				.setOnItemClickListener(new RightSlideitemListener());

		// mDrawerToggle is still null at this point in onCreate, so this block runs on every
		// creation and looks up the views again.
		if (mDrawerLayout == null || mDrawerList == null
				|| rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {

				// Only events for the left drawer change the title. Opening it shows the app name,
				// and closing it restores the title captured at creation.
				@Override
				public void onDrawerClosed(View view) {
					if (view.equals(mDrawerList)) {
						getActionBar().setTitle(mDrawerTitle);
						mDrawerToggle.syncState();
					}
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getActionBar().setTitle(getString(R.string.app_name));
						mDrawerToggle.syncState();
					}
				}
			};
		}
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// A null bundle means a fresh launch rather than a restore. updateDisplay(0) only closes
		// the left drawer.
		if (savedInstanceState == null) {

			updateDisplay(0);
		}

	}
	
	/**
	 * Re-parses ParentSession.type on every call. For types below 4, positions 0 to 8 close the
	 * left drawer and position 9 finishes the activity. For other types, positions 0 to 3 close
	 * the drawer. Any other position does nothing.
	 */
	public void updateDisplay(int menuItem) {

		if (Integer.parseInt(ParentSession.type) <4) {
			switch (menuItem) {
			case 0:
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				new Payment_Fragment();
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 2:
				new Report_Fragment();
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 3:
				new Complaint_Fragment();
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:
				new Transfer();
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 5:
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 6:
				new Payment_Request_Fragment();
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 7:
				new Bank_fragment();
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 8:
				new Change_Password_Fragment();
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 9:
				finish();
				break;
			}
		}

		else {
			switch (menuItem) {
			case 0:
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			}
		}

	}

	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	class SlideitemListener implements AdapterView.OnItemClickListener {

		
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			updateDisplay(position);

		}

	}

	/**
	 * Only position 4 reacts: it logs MainActivity.saveLogin and finishes this activity. All other
	 * positions are ignored.
	 */
	class RightSlideitemListener implements AdapterView.OnItemClickListener {

		
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position == 4) {
				Log.e("test", "logout" + MainActivity.saveLogin);

				CheckNavigation.this.finish();
			}

		}

	}

	
	/**
	 * Stores the title and pushes it straight to the action bar.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

}
