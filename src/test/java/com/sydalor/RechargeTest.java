/*
 * Exercises the Recharge screen's four tabs, the Sync screen, customer-care calling from the
 * dashboard and every drawer, the header poll, and the refusals for empty input and short balance.
 * Phone numbers come from the nested ContentProvider classes, which are registered under the
 * call-log or contacts authority before the picker is opened. Operator spinners are only filled
 * after sync(dash) has run, so the MNP, data card and special tests sync before opening the
 * Recharge tile. recharge() taps a tab's button, confirms, and waits for the reply dialog; the
 * assertions then compare the backend's last recorded recharge, the member's balance and the
 * balance shown and saved by the screen.
 */
package com.sydalor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four tabs of the Recharge screen, the sync, customer care and the header poll. */
public class RechargeTest extends AppTest {

	@Test
	public void autoRechargeOfANumberPickedFromTheCallLogFindsTheOperator() {
		// Registers the one-row call log, so the picker dialog lists a single call at position 0.
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		DashboardActivity dash = login("10004", "ret456");
		RechargeFragmentNavigation shell = tile(dash, "Recharge", RechargeFragmentNavigation.class);
		AutoRecharge auto = page(shell, AutoRecharge.class);
		click(auto, R.id.callogimages);
		ListView calls = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.contacts_list);
		calls.performItemClick(null, 0, 0);
		type(auto, R.id.autoamttext, "150");
		AlertDialog result = recharge(auto, R.id.autorechargeBtn);
		// The reply must report SUCCESS for the number with its "+91" and spaces removed: "+91
		// 98123 45678" becomes 9812345678.
		assertTrue(message(result), message(result).contains("SUCCESS") && message(result).contains("9812345678"));
		result.getButton(BUTTON_POSITIVE).performClick();
		State.Recharge rc = last();
		assertEquals("RA 9812345678 150.0", rc.network + " " + rc.number + " " + rc.amount);
		// Member 10004 starts at 2000 here, since 2000 - 150 = 1850. The MNP, data card and
		// special tests give 2000 - 199 = 1801, 2000 - 251 = 1749 and 2000 - 349 = 1651.
		assertEquals(1850.0, backend.member("10004").balance, 0);
		assertBalanceShown(shell, "1850");
		// The operator id of the recorded recharge must appear somewhere in the tab's day-sales
		// table text.
		assertTrue(table(auto, R.id.autodaysales).contains(rc.opid));
	}

	@Test
	public void callLogNumbersLoseOnlyALeadingCountryCode() {
		// The first row, "919812391234", has twelve digits and loses its leading 91 to give
		// 9812391234. The second row, "9123456789", is already ten digits and keeps its 91.
		Robolectric.setupContentProvider(CountryCodeCallLogProvider.class, CallLog.AUTHORITY);
		AutoRecharge auto = page(tile(login("10004", "ret456"), "Recharge", RechargeFragmentNavigation.class), AutoRecharge.class);
		click(auto, R.id.callogimages);
		((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.contacts_list)).performItemClick(null, 0, 0);
		assertEquals("9812391234", text(auto, R.id.autonumtext));
		click(auto, R.id.callogimages);
		((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.contacts_list)).performItemClick(null, 1, 1);
		assertEquals("9123456789", text(auto, R.id.autonumtext));
	}

	@Test
	public void mnpRechargeOfAContactUsesTheOperatorChosenFromTheSyncedList() {
		// The contacts picker reads "+91 98123-45678", which must end up as 9812345678 once the
		// country code, space and hyphen are gone.
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		DashboardActivity dash = login("10004", "ret456");
		// Syncing first is what fills the operator list that offers "Jio" to the MNP spinner.
		sync(dash);
		RechargeFragmentNavigation shell = tile(dash, "Recharge", RechargeFragmentNavigation.class);
		MNPrecharge mnp = page(shell, MNPrecharge.class);
		choose(mnp, R.id.mnpspinner, "Jio");
		click(mnp, R.id.contacts);
		((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.contacts_list)).performItemClick(null, 0, 0);
		assertEquals("9812345678", text(mnp, R.id.mnpmobiletext));
		type(mnp, R.id.mnpamttexttt, "199");
		recharge(mnp, R.id.mnprechargeBtn).getButton(BUTTON_POSITIVE).performClick();
		assertEquals("RJ 199.0", last().network + " " + last().amount);
		assertBalanceShown(shell, "1801");
		assertTrue(table(mnp, R.id.autodaysales).contains(last().opid));
	}

	@Test
	public void dataCardRechargeUsesTheSyncedDataCardOperators() {
		DashboardActivity dash = login("10004", "ret456");
		sync(dash);
		RechargeFragmentNavigation shell = tile(dash, "Recharge", RechargeFragmentNavigation.class);
		DatacardRecharge card = page(shell, DatacardRecharge.class);
		choose(card, R.id.datacardspinner, "Idea");
		type(card, R.id.datacardmobiletext, "9012345678");
		type(card, R.id.datacardamttext, "251");
		recharge(card, R.id.datacardrechargeBtn).getButton(BUTTON_POSITIVE).performClick();
		assertEquals("RI 251.0", last().network + " " + last().amount);
		assertBalanceShown(shell, "1749");
		assertTrue(table(card, R.id.mnpdaysales).contains(last().opid));
	}

	@Test
	public void specialRechargeUsesTheSyncedSpecialOperators() {
		DashboardActivity dash = login("10004", "ret456");
		sync(dash);
		RechargeFragmentNavigation shell = tile(dash, "Recharge", RechargeFragmentNavigation.class);
		SpecialRecharge special = page(shell, SpecialRecharge.class);
		choose(special, R.id.specialspinner, "Spl Vodafone");
		type(special, R.id.specialmobiletext, "9712345678");
		type(special, R.id.specialamttext, "349");
		recharge(special, R.id.specialrechargeBtn).getButton(BUTTON_POSITIVE).performClick();
		assertEquals("SV 349.0", last().network + " " + last().amount);
		assertBalanceShown(shell, "1651");
		assertTrue(table(special, R.id.mspldaysales).contains(last().opid));
	}

	@Test
	public void syncFillsTheListsTheOtherScreensRead() {
		DashboardActivity dash = login("10002", "dist123");
		Syndata screen = sync(dash);
		// The five counters must read 6, 4, 4, 4 and 2 after one sync of distributor 10002.
		assertEquals("6 4 4 4 2", text(screen, R.id.mnpdatavalue) + " " + text(screen, R.id.datacardoperaotr) + " "
				+ text(screen, R.id.specialoperator) + " " + text(screen, R.id.postpaidoperator) + " " + text(screen, R.id.subowndata));
		// The synced lists are kept in the "yourPrefsKey" file and in the default preferences,
		// where the other screens read them.
		SharedPreferences lists = dash.getSharedPreferences("yourPrefsKey", 0);
		assertTrue(lists.getString("yourkey", "").contains("BSNL Validity"));
		assertTrue(lists.getString("yourKeyforpostpaid", "").contains("BSNL Landline"));
		assertTrue(lists.getStringSet("yourebcode", null).contains("Pattom-1002"));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(dash).getString("MyReport", "").contains("Chitra Mobiles"));
		assertEquals("10002", backend.posted("sub_ac_list.php").get(0).get("memid"));
		String counts = text(screen, R.id.subowndata) + " " + text(screen, R.id.subotherdata);
		// The first sync's dialog is kept, so the wait below can tell when a new dialog has been
		// created and dismissed by the refresh.
		ProgressDialog first = screen.pDialog;
		click(screen, R.id.refreshforsync);
		waitFor("the second sync", () -> screen.pDialog != first && shadowOf(screen.pDialog).hasBeenDismissed());
		// A second sync must leave the sub-account counts as they were, not add the same accounts
		// again.
		assertEquals(counts, text(screen, R.id.subowndata) + " " + text(screen, R.id.subotherdata));
	}

	@Test
	public void syncRunsOnADeviceWithWifiOnly() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile data is removed and only Wi-Fi is connected; the sync must still fill the MNP
		// count of 6.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Syndata screen = sync(login("10002", "dist123"));
		assertEquals("6", text(screen, R.id.mnpdatavalue));
	}

	@Test
	public void customerCareTileCallsEveryCareNumber() {
		DashboardActivity dash = login("10004", "ret456");
		GridView grid = (GridView) dash.findViewById(R.id.grid_view_image_text);
		// Every grid item with that label is clicked; the calls are then collected from the
		// activities the dashboard started.
		for (int i = 0; i < grid.getCount(); i++) {
			if ("Call Customer Care".equals(grid.getItemAtPosition(i))) {
				grid.performItemClick(null, i, i);
			}
		}
		assertCalls(dash, backend.state().care);
	}

	@Test
	public void customerCareRowOfEveryDrawerCallsEveryCareNumber() {
		DashboardActivity dash = login("10002", "dist123");
		// The two arrays are parallel: tiles[i] is the dashboard label that opens shells[i], and
		// each shell's right drawer is searched for its care row.
		Class<?>[] shells = {RechargeFragmentNavigation.class, ComplaintNavigation.class, Transfernavigation.class, SubAccNavigation.class,
				PaymnetRequestNavigation.class, Banknavigation.class, DaySalesActivity.class, DayReportActivity.class, SynaActivity.class,
				ReportNavigation.class};
		String[] tiles = {"Recharge", "Complaints", "Stock Transfer", "Sub Account", "Payment Request", "Bank Details", "Day Sales",
				"Day Report", "Sync", "Report"};
		for (int i = 0; i < shells.length; i++) {
			Activity shell = tile(dash, tiles[i], shells[i].asSubclass(Activity.class));
			ListView drawer = (ListView) shell.findViewById(R.id.right_drawer);
			for (int row = 0; row < drawer.getCount(); row++) {
				// The drawer row title uses lower-case "customer care", unlike the grid label.
				if (((RightRowItem) drawer.getItemAtPosition(row)).getTitle().equals("Call customer care")) {
					drawer.performItemClick(null, row, row);
				}
			}
			assertCalls(shell, backend.state().care);
		}
	}

	@Test
	public void headerPollShowsTheTickerAndBalanceFromTheServer() {
		DashboardActivity dash = login("10004", "ret456");
		backend.member("10004").balance = 1234.5;
		backend.state().header = "Jio offers today";
		final RechargeFragmentNavigation shell = tile(dash, "Recharge", RechargeFragmentNavigation.class);
		// The poll is asynchronous; the balance 1234.5 must be shown with two decimals as 1234.50.
		waitFor("the header poll", new Callable<Boolean>() {
			public Boolean call() {
				return "1234.50".contentEquals(((TextView) shell.findViewById(R.id.searchfieldddddd)).getText());
			}
		});
		assertEquals("Jio offers today", ((TextView) shell.findViewById(R.id.TextView03)).getText().toString());
		assertEquals("1234.50", shell.getSharedPreferences("LOGIN", 0).getString("balance", null));
		// The latest header request names the page it came from, here "Recharge".
		assertEquals("Recharge", last(backend.posted("header.php")).get("page"));
	}

	@Test
	public void emptyNumberOrAmountIsRefusedBeforeAnyRequest() {
		AutoRecharge auto = page(tile(login("10004", "ret456"), "Recharge", RechargeFragmentNavigation.class), AutoRecharge.class);
		// The amount is filled but the number is empty, so the first toast names the number; the
		// second round fills the number and empties the amount.
		type(auto, R.id.autoamttext, "150");
		click(auto, R.id.autorechargeBtn);
		assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());
		type(auto, R.id.autonumtext, "9812345678");
		type(auto, R.id.autoamttext, "");
		click(auto, R.id.autorechargeBtn);
		assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
		// Neither refusal may reach the recharge request.
		assertTrue(backend.posted("keyw_and_app_new.php").isEmpty());
	}

	@Test
	public void rechargeAboveTheBalanceIsRefusedAndTheBalanceStays() {
		// Member 10005 holds 800, and 900 exceeds it. The reply must say "Insufficient balance",
		// and the balance and the number of recorded recharges must both stay unchanged.
		int recharges = backend.state().recharges.size();
		RechargeFragmentNavigation shell = tile(login("10005", "ret789"), "Recharge", RechargeFragmentNavigation.class);
		AutoRecharge auto = page(shell, AutoRecharge.class);
		type(auto, R.id.autonumtext, "9812345678");
		type(auto, R.id.autoamttext, "900");
		AlertDialog result = recharge(auto, R.id.autorechargeBtn);
		assertTrue(message(result), message(result).contains("Insufficient balance"));
		result.getButton(BUTTON_POSITIVE).performClick();
		assertEquals(800.0, backend.member("10005").balance, 0);
		assertEquals(recharges, backend.state().recharges.size());
		assertBalanceShown(shell, "800");
	}

	// ---------------------------------------------------------------- helpers

	/** Taps the recharge button, confirms, and returns the dialog with the reply's status. */
	private AlertDialog recharge(Fragment page, int button) {
		click(page, button);
		// The first dialog after the click is the confirmation; its positive button sends the
		// request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		// The confirmation is replaced by the reply dialog, whose message starts with "Status";
		// the wait polls until that dialog is the latest.
		waitFor("the recharge reply", new Callable<Boolean>() {
			public Boolean call() {
				return message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Status");
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Polls the activity's started intents, keeping the number from each ACTION_CALL, until at
	 * least as many calls as care numbers are seen. The comparison uses sets, so call order and
	 * repeated numbers do not matter.
	 */
	private void assertCalls(final Activity from, List<String> numbers) {
		final List<String> called = new ArrayList<String>();
		waitFor("the calls from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				// Each pass drains every intent queued so far, since getNextStartedActivity
				// removes what it returns.
				for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
					if (Intent.ACTION_CALL.equals(i.getAction())) {
						called.add(i.getData().getSchemeSpecificPart());
					}
				}
				return called.size() >= numbers.size();
			}
		});
		assertEquals(new TreeSet<String>(numbers), new TreeSet<String>(called));
	}

	/**
	 * Returns the most recently recorded recharge; with none recorded, get(-1) throws.
	 */
	private State.Recharge last() {
		List<State.Recharge> all = backend.state().recharges;
		return all.get(all.size() - 1);
	}

	private static void assertBalanceShown(Activity shell, String balance) {
		// Idling the main looper lets UI updates posted by the reply handler land before the view
		// and the LOGIN preferences are read.
		ShadowLooper.idleMainLooper();
		assertEquals(balance, ((TextView) shell.findViewById(R.id.searchfieldddddd)).getText().toString());
		assertEquals(balance, shell.getSharedPreferences("LOGIN", 0).getString("balance", null));
	}

	private static String message(AlertDialog d) {
		// String.valueOf turns a missing message into "null", so callers can call startsWith and
		// contains without a null check.
		return String.valueOf(shadowOf(d).getMessage());
	}

	/**
	 * Selects every item whose label equals the given text, so the last match wins; with no match
	 * the selection stays as it was. The looper is idled so the selection listener runs before the
	 * caller continues.
	 */
	private static void choose(Fragment page, int spinner, String label) {
		Spinner s = (Spinner) page.getView().findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++) {
			if (label.equals(s.getItemAtPosition(i))) {
				s.setSelection(i);
			}
		}
		ShadowLooper.idleMainLooper();
	}



	private static String text(Fragment page, int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	/**
	 * Joins the text of every TextView cell in every row, each followed by a space; cells of other
	 * types add nothing. Callers only test the result with contains.
	 */
	private static String table(Fragment page, int id) {
		TableLayout t = (TableLayout) page.getView().findViewById(id);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < t.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) t.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				all.append(row.getChildAt(j) instanceof TextView ? ((TextView) row.getChildAt(j)).getText() + " " : "");
			}
		}
		return all.toString();
	}

	/** The phone's call log: one outgoing call to +91 98123 45678. */
	/** The phone's contacts, which the dashboard keeps for the number pickers. */
	public static class ContactsProvider extends CallLogProvider {
		/**
		 * Ignores the query arguments and always returns one contact with id 7, name and a
		 * formatted number.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor contacts = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
			contacts.addRow(new Object[] {"7", "Ramesh", "+91 98123-45678"});
			return contacts;
		}
	}

	/** A call log with a number dialled with the country code and a local number that begins with 91. */
	public static class CountryCodeCallLogProvider extends CallLogProvider {
		/**
		 * Always returns two calls, one with a leading 91 country code and one ten-digit number
		 * that starts with 91, at positions 0 and 1.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor calls = new MatrixCursor(new String[] {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE,
					CallLog.Calls.TYPE, CallLog.Calls.DURATION});
			calls.addRow(new Object[] {"919812391234", "Ramesh", "1500000000000", "2", "60"});
			calls.addRow(new Object[] {"9123456789", "Suresh", "1500000000000", "2", "60"});
			return calls;
		}
	}

	/**
	 * A ContentProvider whose query returns one fixed call row; the other two providers extend it
	 * and only replace query. Insert, update and delete change nothing.
	 */
	public static class CallLogProvider extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Every query, whatever its projection, selection or order, gets the same one-row cursor
		 * with number, cached name, date, type and duration columns.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor calls = new MatrixCursor(new String[] {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE,
					CallLog.Calls.TYPE, CallLog.Calls.DURATION});
			calls.addRow(new Object[] {"+91 98123 45678", "Ramesh", "1500000000000", "2", "60"});
			return calls;
		}

		/**
		 * No MIME type is reported for any URI.
		 */
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Inserts are dropped and return no URI.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		/**
		 * Deletes and updates report zero rows affected.
		 */
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
