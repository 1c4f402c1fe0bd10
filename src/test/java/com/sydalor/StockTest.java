/*
 * Covers stock transfer between members, its refusals, and the transfer report with reversal.
 * Tests fill the Transfer page: receivers are chosen by tapping suggestions in
 * AutoCompleteTextViews through the local pick helper. The amount is then confirmed in dialogs,
 * and the stored balances, the static header field Transfernavigation.tt1 and the backend's
 * transfer list are checked. The company account 10001 first picks a distributor and then one of
 * its sub-accounts; a distributor picks its own retailers directly.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Balances used below come from seeded data: 10002 holds 20000 and 10004 holds 2000.
 */
public class StockTest extends AppTest {

	@Test
	public void companyTransfersStockToAnOthersSubAccount() {
		// The sync supplies the member lists that the suggestion fields offer.
		DashboardActivity dash = login("10001", "admin123");
		sync(dash);
		Transfernavigation shell = tile(dash, "Stock Transfer", Transfernavigation.class);
		View form = page(shell, Transfer.class).getView();
		((Spinner) form.findViewById(R.id.stockcategory)).setSelection(1);
		// Idling lets the category spinner's selection listener run before the suggestion fields
		// are used.
		ShadowLooper.idleMainLooper();
		// Category 1 makes the first field list distributors, and picking one fills the second
		// field with its sub-accounts.
		pick((AutoCompleteTextView) form.findViewById(R.id.stockowndata), "Ravi Distributor(10002)");
		pick((AutoCompleteTextView) form.findViewById(R.id.stockdislist), "Babu Stores(10004)");
		TextView receiver = (TextView) form.findViewById(R.id.distributor);
		// The receiver's balance is fetched after the pick, so the amount is entered only once it
		// shows 2000.
		waitFor("the receiver's balance", () -> "2000".equals(receiver.getText().toString()));
		((EditText) form.findViewById(R.id.stockvalue)).setText("500");
		((EditText) form.findViewById(R.id.stocktransremarks)).setText("weekly stock");
		form.findViewById(R.id.stocktransBtn).performClick();
		dialog("transferred to Babu Stores").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The company header drops by the 500 sent; 99500 implies it held 100000 before.
		assertEquals("99500", Transfernavigation.tt1.getText().toString());
		// The receiver ends with 2000 + 500 = 2500.
		assertEquals(2500, backend.member("10004").balance, 0.001);
		assertEquals("weekly stock", last(backend.state().transfers).remarks);
	}

	@Test
	public void choosingTheDistributorAgainOffersOnlyItsSubAccounts() {
		DashboardActivity dash = login("10001", "admin123");
		sync(dash);
		View form = page(tile(dash, "Stock Transfer", Transfernavigation.class), Transfer.class).getView();
		((Spinner) form.findViewById(R.id.stockcategory)).setSelection(1);
		ShadowLooper.idleMainLooper();
		pick((AutoCompleteTextView) form.findViewById(R.id.stockowndata), "Ravi Distributor(10002)");
		// Picking the same distributor twice must not add its sub-accounts twice; it still offers
		// exactly 2.
		pick((AutoCompleteTextView) form.findViewById(R.id.stockowndata), "Ravi Distributor(10002)");
		assertEquals(2, ((AutoCompleteTextView) form.findViewById(R.id.stockdislist)).getAdapter().getCount());
	}

	@Test
	public void transferReportOpensInLandscape() {
		DashboardActivity dash = login("10002", "dist123");
		// Gives the first seeded transfer the current time in the yyyy-MM-dd HH:mm:ss form the
		// backend stores.
		backend.state().transfers.get(0).date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		Transfernavigation shell = tile(dash, "Transfer Report", Transfernavigation.class);
		page(shell, TransferReport.class).getView().findViewById(R.id.transferreportBtn).performClick();
		// The qualifier is set after the click but before the report activity is built, so the
		// report is created in landscape.
		RuntimeEnvironment.setQualifiers("+land");
		TableLayout table = (TableLayout) next(shell, Transferdupview.class).findViewById(R.id.maintable);
		// The landscape report is a TableLayout; the test waits until it holds two children.
		waitFor("the table", () -> table.getChildCount() == 2);
	}

	@Test
	public void transferShowsInTheReportAndIsReversedFromIt() {
		DashboardActivity dash = login("10002", "dist123");
		sync(dash);
		Transfernavigation shell = tile(dash, "Transfer Report", Transfernavigation.class);
		// The Transfer Report tile opens the same Transfernavigation shell on the report tab.
		assertEquals("Transfer Report", tab(shell));
		View form = page(shell, Transfer.class).getView();
		// A distributor picks its own retailer directly, with no category step.
		pick((AutoCompleteTextView) form.findViewById(R.id.stockowndata), "Babu Stores(10004)");
		TextView receiver = (TextView) form.findViewById(R.id.distributor);
		waitFor("the receiver's balance", () -> "2000".equals(receiver.getText().toString()));
		((EditText) form.findViewById(R.id.stockvalue)).setText("700");
		form.findViewById(R.id.stocktransBtn).performClick();
		dialog("transferred to Babu Stores");
		// The dialog is only read here, not confirmed; the balance is already 2000 + 700 = 2700.
		assertEquals(2700, backend.member("10004").balance, 0.001);
		page(shell, TransferReport.class).getView().findViewById(R.id.transferreportBtn).performClick();
		Transferdupview report = next(shell, Transferdupview.class);
		ListView rows = (ListView) report.findViewById(R.id.listReport);
		waitFor("the report rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Babu Stores", ((TextView) row.findViewById(R.id.namedetails)).getText().toString());
		assertEquals("700", ((TextView) row.findViewById(R.id.amountdetails)).getText().toString());
		// The complaint button on a report row starts the reversal.
		row.findViewById(R.id.requestcomplaint).performClick();
		dialog("reverse payment").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		dialog("reversed from Babu Stores");
		// Reversing returns both balances to where they started: 2700 - 700 = 2000 for the
		// retailer and 20000 for the distributor.
		assertEquals(2000, backend.member("10004").balance, 0.001);
		assertEquals(20000, backend.member("10002").balance, 0.001);
	}

	@Test
	public void transferOverTheBalanceIsRefused() {
		DashboardActivity dash = login("10002", "dist123");
		View form = page(tile(dash, "Stock Transfer", Transfernavigation.class), Transfer.class).getView();
		((EditText) form.findViewById(R.id.stockowndata)).setText("Babu Stores(10004)");
		((EditText) form.findViewById(R.id.stockvalue)).setText("25000");
		((EditText) form.findViewById(R.id.stocktransamt)).setText("25000");
		// 25000 is more than the 20000 the distributor holds, so the transfer is refused.
		form.findViewById(R.id.stocktransBtn).performClick();
		dialog("Insufficient balance").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The refusal leaves the header and both stored balances unchanged.
		assertEquals("20000", Transfernavigation.tt1.getText().toString());
		assertEquals(20000, backend.member("10002").balance, 0.001);
		assertEquals(2000, backend.member("10004").balance, 0.001);
	}

	@Test
	public void transferWithoutStockIsNotSent() {
		DashboardActivity dash = login("10002", "dist123");
		View form = page(tile(dash, "Stock Transfer", Transfernavigation.class), Transfer.class).getView();
		((EditText) form.findViewById(R.id.stockowndata)).setText("Babu Stores(10004)");
		form.findViewById(R.id.stocktransBtn).performClick();
		// With no stock amount entered, the form refuses before sending anything.
		assertEquals("Enter Stock", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.posted("andr_stock_transfer_new.php").isEmpty());
	}

	/** Chooses the suggestion shown as text, as a tap on it in the drop-down does. */
	private static void pick(AutoCompleteTextView field, String text) {
		// Each suggestion is compared by the text the field's filter would show for it, not by the
		// item's own string form.
		for (int i = 0; i < field.getAdapter().getCount(); i++) {
			Object item = field.getAdapter().getItem(i);
			if (text.equals(String.valueOf(((Filterable) field.getAdapter()).getFilter().convertResultToString(item)))) {
				field.setText(text);
				// The item click listener gets the position i, as a real tap on that suggestion
				// would pass it; idling then runs any work it posted.
				field.getOnItemClickListener().onItemClick(null, null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// Reaching the end means no suggestion had that text, which fails the test.
		throw new AssertionError("no suggestion " + text);
	}
}
