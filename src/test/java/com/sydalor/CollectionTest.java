/*
 * Drives the collection screens end to end under Robolectric, logging in as a distributor and
 * checking both what the screens show and what reached the test backend. Each test starts from
 * collectionHome(), opens a grid tile with open() and moves to each started screen with next().
 * backend.posted() gives the form fields sent to a script, in call order, and backend.state()
 * gives the data the backend stored. The helpers at the bottom look up a member, reach a category
 * row and gather all non-button text under a view for the contains checks.
 */
package com.sydalor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectionTest extends AppTest {

	@Test
	public void aDistributorWithCollectionsReachesTheCollectionHome() {
		CollectionDashboard home = collectionHome();
		assertEquals(4, ((GridView) home.findViewById(R.id.collectiongridview)).getAdapter().getCount());
		// get(2) is the third andr_get_list.php request recorded since the backend was reset; its
		// memid must be the logged-in id 10002.
		assertEquals("10002", backend.posted("andr_get_list.php").get(2).get("memid"));
		assertTrue(home.getSharedPreferences("yourPrefsKey", 0).getString("yourKeyforcollection", "").contains("Babu Stores"));
	}

	@Test
	public void findAMemberAndOpenACategory() {
		CollectionUpdateFinalTransfer last = airtelOfBabuStores();
		assertTrue(text(last), text(last).contains("Babu Stores (10004) - Airtel"));
		assertTrue(text(last), text(last).contains("6000"));
		// The lookup posts the member id as rmemid, and opening the category posts its name as
		// product; index 0 checks the first such request of each kind.
		assertEquals("10004", backend.posted("andr_col_mem_balance.php").get(0).get("rmemid"));
		assertEquals("Airtel", backend.posted("andr_balance.php").get(0).get("product"));
	}

	@Test
	public void postACollectionPayment() {
		CollectionUpdateFinalTransfer last = airtelOfBabuStores();
		View row = row(last, R.id.colllistrecycler);
		((EditText) row.findViewById(R.id.amounvalue)).setText("500");
		((Spinner) row.findViewById(R.id.spinvalue)).setSelection(1);
		// Idling lets the spinner's selection reach its listener before the click reads it.
		ShadowLooper.idleMainLooper();
		row.findViewById(R.id.updatepayment).performClick();
		// The payment reply appears as a dialog holding R.id.statuscollection; waiting for that
		// view tells it apart from any earlier progress dialog.
		waitFor("the payment", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.statuscollection) != null);
		Dialog reply = ShadowDialog.getLatestDialog();
		assertEquals("Rs.500 collected from Babu Stores for Airtel; balance Rs.5500", ((TextView) reply.findViewById(R.id.statuscollection)).getText().toString());
		State s = backend.state();
		// The first stored category of member 10004 must show payment 1500, and the distributor's
		// second bank entry must show credit 500, the amount typed; the trailing 0 is the
		// tolerance of the floating-point assert.
		assertEquals(1500, s.collections.get("10004").get(0).payment, 0);
		assertEquals(500, s.collectionBanks.get("10002").get(1).credit, 0);
	}

	@Test
	public void addACollectionMember() {
		CollAddactionbar shell = open(collectionHome(), "Add Member", CollAddactionbar.class);
		CollAddmember form = page(shell, CollAddmember.class);
		form.memberid.setText("10005");
		form.openbalance.setText("300");
		form.submit.performClick();
		// The reply has arrived once the latest alert dialog is no longer the progress dialog
		// shown while sending.
		waitFor("the reply", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertTrue(text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()), text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Airtel account opened for Chitra Mobiles (10005) with opening balance Rs.300"));
		// get(1) is the second stored category of the new member id, which must be the one just
		// added.
		State.Category added = backend.state().collections.get("10005").get(1);
		assertEquals("Airtel", added.category);
		assertEquals(300, added.open_bal, 0);
	}

	@Test
	public void accountStatement() {
		CollAccstatememt shell = open(collectionHome(), "Account Statement", CollAccstatememt.class);
		CollAccstatement form = page(shell, CollAccstatement.class);
		form.categorytype.setSelection(1);
		// The account-type adapter is set only after the types load for the chosen category, so
		// the test waits for it before reading the selection.
		waitFor("the account types", () -> form.acctypevalue.getAdapter() != null);
		assertEquals("Prepaid", form.acctypevalue.getSelectedItem());
		// fromdateselect is static, so it is set through the class rather than the form instance.
		CollAccstatement.fromdateselect.setText("2017-1-1");
		form.collmemstatementsubmit.performClick();
		CollectionStatementActvity statement = next(shell, CollectionStatementActvity.class);
		waitFor("the rows", () -> text(statement).contains("Purchase Airtel Prepaid"));
		assertEquals(2, statement.adapter.getItemCount());
		// The form's values must reach the script: fos is the logged-in distributor and acctype
		// the chosen account type.
		Map<String, String> asked = backend.posted("andr_col_acc_statement.php").get(0);
		assertEquals("10002", asked.get("fos"));
		assertEquals("Prepaid", asked.get("acctype"));
	}

	@Test
	public void memberStatement() {
		CollectionMemberStatement shell = open(collectionHome(), "Member Statement", CollectionMemberStatement.class);
		Collememstatementfragment form = page(shell, Collememstatementfragment.class);
		// Typing part of a name and taking the only suggestion fills the field with name-id, from
		// which member id 10004 must reach the request.
		pick(form.entermemberid, "Babu");
		form.types.setSelection(1);
		ShadowLooper.idleMainLooper();
		Collememstatementfragment.fromdateselect.setText("2017-1-1");
		Collememstatementfragment.collmemstatementsubmit.performClick();
		collectionupdateActivity statement = next(shell, collectionupdateActivity.class);
		waitFor("the rows", () -> text(statement).contains("Opening balance"));
		assertEquals(3, statement.adapter.getItemCount());
		assertEquals("10004", backend.posted("andr_col_mem_statement.php").get(0).get("rmemid"));
	}

	@Test
	public void memberStatementTakesAMemberIdTypedWithoutASuggestion() {
		CollectionMemberStatement shell = open(collectionHome(), "Member Statement", CollectionMemberStatement.class);
		Collememstatementfragment form = page(shell, Collememstatementfragment.class);
		// A bare id typed without choosing a suggestion must still be sent unchanged as rmemid.
		form.entermemberid.setText("10004");
		form.types.setSelection(1);
		ShadowLooper.idleMainLooper();
		Collememstatementfragment.fromdateselect.setText("2017-1-1");
		Collememstatementfragment.collmemstatementsubmit.performClick();
		next(shell, collectionupdateActivity.class);
		waitFor("the statement", () -> !backend.posted("andr_col_mem_statement.php").isEmpty());
		assertEquals("10004", backend.posted("andr_col_mem_statement.php").get(0).get("rmemid"));
	}

	@Test
	public void c6_categoryTableAndBankBalances() {
		CollectionUpdateActionBar shell = open(collectionHome(), "Collection Update", CollectionUpdateActionBar.class);
		CollectionMemidActivity page = lookUp(shell);
		// The lookup starts the report screen first; next() takes that start off the queue, so the
		// later next() calls see the category and bank screens.
		next(shell, CollectionReportActivity.class);
		page.categorydetails.performClick();
		CategoryTableView categories = next(shell, CategoryTableView.class);
		assertTrue(text(categories), text(categories).contains("StarEC") && text(categories).contains("2300"));
		page.viewbankdetails.performClick();
		BankBalanceReport banks = next(shell, BankBalanceReport.class);
		assertTrue(text(banks), text(banks).contains("State Bank of India") && text(banks).contains("10000"));
		// Opening the category table and the bank screen must not repeat the balance lookup, so
		// only one request is recorded.
		assertEquals(1, backend.posted("andr_col_mem_balance.php").size());
	}

	@Test
	public void anEmptyMemberIsRefused() {
		CollectionUpdateActionBar shell = open(collectionHome(), "Collection Update", CollectionUpdateActionBar.class);
		CollectionMemidActivity page = page(shell, CollectionMemidActivity.class);
		// Pressing the lookup with the member field empty must set an error on the field and send
		// nothing.
		page.collectionstocktrasnfer.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Enter Memid or Name", String.valueOf(page.textview.getError()));
		assertTrue(backend.posted("andr_col_mem_balance.php").isEmpty());
	}

	@Test
	public void anEmptyAmountIsRefused() {
		CollectionUpdateFinalTransfer last = airtelOfBabuStores();
		View row = row(last, R.id.colllistrecycler);
		row.findViewById(R.id.updatepayment).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Enter Amount", String.valueOf(((EditText) row.findViewById(R.id.amounvalue)).getError()));
		assertTrue(backend.posted("andr_collection_update_onebyone.php").isEmpty());
	}

	/** Logs in as the distributor with collections on and opens the collection home from the right drawer. */
	private CollectionDashboard collectionHome() {
		DashboardActivity dash = login("10002", "dist123");
		ListView right = (ListView) dash.findViewById(R.id.right_drawer);
		// This guards the drawer position: item 7 must be the collection dashboard entry, or the
		// click below would open another screen.
		assertEquals("Collection Dashboard", ParentSession.RightSlide.get(7));
		right.performItemClick(null, 7, 7);
		CollectionDashboard home = next(dash, CollectionDashboard.class);
		// The home loads its lists behind a progress dialog, so tests continue only after it
		// closes.
		waitFor("the collection lists", () -> !home.pDialog.isShowing());
		return home;
	}

	private static <T extends Activity> T open(CollectionDashboard home, String label, Class<T> shell) {
		GridView grid = (GridView) home.findViewById(R.id.collectiongridview);
		// Each tile whose label matches is clicked; if none matches, nothing is clicked and next()
		// fails on timeout.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (label.equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(null, i, i);
			}
		}
		return next(home, shell);
	}

	private static CollectionMemidActivity lookUp(CollectionUpdateActionBar shell) {
		CollectionMemidActivity page = page(shell, CollectionMemidActivity.class);
		pick(page.textview, "Babu");
		page.collectionstocktrasnfer.performClick();
		return page;
	}

	/** C1 up to the category screen: Babu Stores (10004) looked up, its Airtel row tapped. */
	private CollectionUpdateFinalTransfer airtelOfBabuStores() {
		CollectionUpdateActionBar shell = open(collectionHome(), "Collection Update", CollectionUpdateActionBar.class);
		lookUp(shell);
		CollectionReportActivity report = next(shell, CollectionReportActivity.class);
		row(report, R.id.colllistrecycler).findViewById(R.id.parentlayout).performClick();
		return next(report, CollectionUpdateFinalTransfer.class);
	}

	/** Types into the member field and picks the first suggestion, as a member does. */
	private static void pick(AutoCompleteTextView field, String typed) {
		field.setText(typed);
		// The wait lasts until the filter leaves exactly one suggestion, so index 0 below is that
		// member.
		waitFor("suggestions", () -> field.getAdapter().getCount() == 1);
		field.showDropDown();
		ShadowLooper.idleMainLooper();
		field.setListSelection(0);
		ShadowLooper.idleMainLooper();
		// performCompletion writes the selected suggestion into the field, as a tap on it would.
		field.performCompletion();
		ShadowLooper.idleMainLooper();
	}

	private static View row(Activity activity, int list) {
		RecyclerView recycler = (RecyclerView) activity.findViewById(list);
		// Rows are bound only after the reply arrives, so the first child exists only once the
		// list has loaded.
		waitFor("a row", () -> recycler.getChildCount() > 0);
		return recycler.getChildAt(0);
	}

	private static String text(Activity activity) {
		ShadowLooper.idleMainLooper();
		return text(activity.getWindow().getDecorView());
	}

	private static String text(View view) {
		StringBuilder all = new StringBuilder();
		// Button extends TextView, so it is excluded explicitly and button labels never enter the
		// gathered text.
		if (view instanceof TextView && !(view instanceof Button)) {
			all.append(((TextView) view).getText()).append('\n');
		}
		// Recursion covers every child, so the result holds the text of the whole view tree, one
		// line per TextView, in layout order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}
}
