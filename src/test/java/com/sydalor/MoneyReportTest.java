/*
 * Drives each money-transfer report screen against the seeded backend state and checks both the
 * rendered rows and the parameters the app posted. Each test seeds rows into backend.state(), logs
 * in, opens a Money Dashboard entry through money(...), and waits for the asynchronous reply with
 * waitFor before asserting. Form-and-report screens need an order: first fetch the form page from
 * the shell, then click its submit button, and only then fetch the next report fragment.
 * customerEntry and now() build the ledger rows that several statement tests share.
 */
package com.sydalor;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money-transfer reports reached from the Money Dashboard and their date checks. */
public class MoneyReportTest extends AppTest {

	@Test
	public void chargesShowTheSlabs() {
		// Index 2 is the third slab. The assertions read child 3 of the table, so child 0 is taken
		// as a heading row and children 1 to 3 hold the three slabs; the fixed value 30 must come
		// through unchanged.
		backend.state().dmtCharges.get(2).fixed = 30;
		MTChargesActivity charges = money(login("10002", "dist123"), "MT Charges", MTChargesActivity.class);
		TableLayout table = (TableLayout) charges.findViewById(R.id.maintable);
		// The charges arrive asynchronously, so the table is polled until it holds four children
		// before any cell is read.
		waitFor("the slabs", () -> table.getChildCount() == 4);
		TableRow last = (TableRow) table.getChildAt(3);
		assertEquals("5001", ((TextView) last.getChildAt(1)).getText().toString());
		assertEquals("25000", ((TextView) last.getChildAt(2)).getText().toString());
		assertEquals("30", ((TextView) last.getChildAt(3)).getText().toString());
		assertEquals("0.50", ((TextView) last.getChildAt(4)).getText().toString());
		// Checks that the logged-in member id, not some other id, is what the charges request
		// carried.
		assertEquals("10002", backend.posted("andr_mt_charges.php").get(0).get("memid"));
	}

	@Test
	public void remittanceReportListsTheAgentsTransfers() {
		// Seeds one successful transfer by agent 10002 dated now, so it falls inside the report's
		// default date range and becomes the single row expected below.
		State.MtTxn t = new State.MtTxn();
		t.txnid = "MT77";
		t.agent = "10002";
		t.cmobile = "9800000001";
		t.bid = "501";
		t.status = "SUCCESS";
		t.amount = 1200;
		t.date = now();
		backend.state().mtTransfers.add(t);
		RemmitanceActionBar shell = money(login("10002", "dist123"), "Remmitance Report", RemmitanceActionBar.class);
		RemmitanceFragmentAdapter page = page(shell, RemmitanceFragmentAdapter.class);
		// The list stays without an adapter until submit is clicked and the reply is parsed; the
		// wait therefore checks for null before counting.
		page.getView().findViewById(R.id.remittance_submit).performClick();
		ListView list = (ListView) page.getView().findViewById(R.id.remittance_list);
		waitFor("the report", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		String row = String.valueOf(list.getAdapter().getItem(0));
		// The row's string form must contain the amount with its "Rs " prefix, the beneficiary
		// name and the transaction id; the row is passed as the failure message so a mismatch
		// shows the whole row.
		assertTrue(row, row.contains("Rs 1200") && row.contains("Lakshmi Kumar") && row.contains("MT77"));
		assertEquals("10002", backend.posted("andr_mt_remittance_report.php").get(0).get("memid"));
	}

	@Test
	public void customerStatementShowsTheWallet() {
		customerEntry("10002", "MT78");
		CustomerStatementActviity shell = money(login("10002", "dist123"), "Customer Statement", CustomerStatementActviity.class);
		CustomerPageFragment form = page(shell, CustomerPageFragment.class);
		form.getView().findViewById(R.id.moneypurchases).performClick();
		// next(...) is only called after the click, because the report fragment replaces the form
		// only once the submit is handled.
		CustomerReportFragment report = next(shell, CustomerReportFragment.class);
		TableLayout table = (TableLayout) report.findViewById(R.id.maintable1);
		// Two children means the heading plus the one seeded entry; columns 1, 4 and 6 hold
		// wallet, txn id and debit (1210 from customerEntry).
		waitFor("the statement", () -> table.getChildCount() == 2);
		TableRow row = (TableRow) table.getChildAt(1);
		assertEquals("Wallet1", ((TextView) row.getChildAt(1)).getText().toString());
		assertEquals("MT78", ((TextView) row.getChildAt(4)).getText().toString());
		assertEquals("1210", ((TextView) row.getChildAt(6)).getText().toString());
	}

	@Test
	public void customerStatementSortsTheDebitsByAmount() {
		customerEntry("10002", "MT78");
		customerEntry("10002", "MT80");
		// Makes the second entry (MT80) debit 900 while MT78 keeps 1210. After the debit heading
		// is tapped, the first data row shows 900, so the sort puts the smaller debit first: 900
		// ahead of 1210.
		last(backend.state().ledger).debit = 900;
		CustomerStatementActviity shell = money(login("10002", "dist123"), "Customer Statement", CustomerStatementActviity.class);
		page(shell, CustomerPageFragment.class).getView().findViewById(R.id.moneypurchases).performClick();
		CustomerReportFragment report = next(shell, CustomerReportFragment.class);
		TableLayout table = (TableLayout) report.findViewById(R.id.maintable1);
		waitFor("the statement", () -> table.getChildCount() == 3);
		report.findViewById(R.id.debitpayment).performClick();
		assertEquals("900", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(6)).getText().toString());
	}

	@Test
	public void distributorPicksItsSubAccountsCustomerStatement() {
		customerEntry("10002", "MT78");
		customerEntry("10004", "MT79");
		CustomerStatementActviity shell = money(login("10002", "dist123"), "Customer Statement", CustomerStatementActviity.class);
		CustomerPageFragment form = page(shell, CustomerPageFragment.class);
		// Choosing the sub-account option must reveal the autocomplete field; the member is then
		// picked by typing the "Name(id)" form.
		pick((Spinner) form.getView().findViewById(R.id.subacctypes), "Own Sub Acs");
		assertEquals(View.VISIBLE, form.getView().findViewById(R.id.autocompletetextview).getVisibility());
		type(form, R.id.intakespinner, "Babu Stores(10004)");
		form.getView().findViewById(R.id.moneypurchases).performClick();
		CustomerReportFragment report = next(shell, CustomerReportFragment.class);
		TableLayout table = (TableLayout) report.findViewById(R.id.maintable1);
		waitFor("the statement", () -> table.getChildCount() == 2);
		assertEquals("MT79", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(4)).getText().toString());
		// The id inside the parentheses, 10004, is what is posted as rmemid, so only that member's
		// MT79 entry comes back.
		assertEquals("10004", backend.posted("andr_mt_cust_statement.php").get(0).get("rmemid"));
		// The posted time starts with today's date in slash form, unlike the dashed form the
		// seeded rows use.
		assertTrue(backend.posted("andr_mt_cust_statement.php").get(0).get("time").startsWith(new SimpleDateFormat("yyyy/MM/dd").format(new Date())));
	}

	@Test
	public void purchaseReportListsTheStockReceived() {
		// A stock transfer from 10001 to 10002 in the "mt" book with amount 2500 and received
		// 2400. The test then checks that the two amounts stay separate columns.
		State.Transfer t = new State.Transfer();
		t.id = 41;
		t.book = "mt";
		t.from = "10001";
		t.to = "10002";
		t.amount = 2500;
		t.received = 2400;
		t.remarks = "cash";
		t.date = now();
		backend.state().transfers.add(t);
		PurchaseReportActivity shell = money(login("10002", "dist123"), "Purchase report", PurchaseReportActivity.class);
		PurchaseFragment form = page(shell, PurchaseFragment.class);
		form.getView().findViewById(R.id.moneypurchases).performClick();
		PurchaseFragmentReport report = next(shell, PurchaseFragmentReport.class);
		ListView list = (ListView) report.findViewById(R.id.listReport);
		waitFor("the report", () -> list.getAdapter() != null);
		// The row view is built straight from the adapter, so it can be read without laying out
		// the ListView.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2500", ((TextView) row.findViewById(R.id.amountval)).getText().toString());
		assertEquals("2400", ((TextView) row.findViewById(R.id.receivedamoutn)).getText().toString());
		assertEquals("10001", ((TextView) row.findViewById(R.id.trasnfermemidval)).getText().toString());
	}

	@Test
	public void stockStatementShowsTheMoneyLedger() {
		// One "mt" ledger credit of 5000 with balance 15000; columns 2, 3 and 5 of the statement
		// show description, credit and balance.
		State.Entry e = new State.Entry();
		e.memid = "10002";
		e.book = "mt";
		e.description = "Stock received from Company (10001)";
		e.credit = 5000;
		e.balance = 15000;
		e.ref = "12";
		e.date = now();
		backend.state().ledger.add(e);
		FullStatementActionbar shell = money(login("10002", "dist123"), "Stock Statement", FullStatementActionbar.class);
		MTFullStatementFragment form = page(shell, MTFullStatementFragment.class);
		form.getView().findViewById(R.id.fullstatementBtn).performClick();
		MtFulstatementView report = next(shell, MtFulstatementView.class);
		TableLayout table = (TableLayout) report.findViewById(R.id.maintable1);
		waitFor("the statement", () -> table.getChildCount() == 2);
		TableRow row = (TableRow) table.getChildAt(1);
		assertEquals("Stock received from Company (10001)", ((TextView) row.getChildAt(2)).getText().toString());
		assertEquals("5000", ((TextView) row.getChildAt(3)).getText().toString());
		assertEquals("15000", ((TextView) row.getChildAt(5)).getText().toString());
	}

	@Test
	public void reportWithoutAFromDateIsNotAsked() {
		PurchaseReportActivity shell = money(login("10002", "dist123"), "Purchase report", PurchaseReportActivity.class);
		View form = page(shell, PurchaseFragment.class).getView();
		((Button) form.findViewById(R.id.mypurchasedatepick1)).setText("");
		// With the From Date button text cleared, the click must stop at a toast: no activity is
		// started and no payments request is posted.
		form.findViewById(R.id.moneypurchases).performClick();
		// Idling the main looper lets the toast posted by the click be shown before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals("Select From Date", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(shell).getNextStartedActivity());
		assertTrue(backend.posted("andr_mt_my_payments.php").isEmpty());
	}

	@Test
	public void reversedDatesAreRefused() {
		RemmitanceActionBar shell = money(login("10002", "dist123"), "Remmitance Report", RemmitanceActionBar.class);
		View page = page(shell, RemmitanceFragmentAdapter.class).getView();
		((Button) page.findViewById(R.id.remittance_fromdate)).setText("2030-1-2");
		((Button) page.findViewById(R.id.remittance_todate)).setText("2030-1-1");
		// The reversed range is still sent. The refusal text comes back from the reply into the
		// empty view, and the list is left with zero rows.
		page.findViewById(R.id.remittance_submit).performClick();
		TextView empty = (TextView) page.findViewById(R.id.remittance_empty);
		waitFor("the refusal", () -> "From date is after to date".equals(empty.getText().toString()));
		assertEquals("2030-1-2", backend.posted("andr_mt_remittance_report.php").get(0).get("from_date"));
		assertEquals(0, ((ListView) page.findViewById(R.id.remittance_list)).getAdapter().getCount());
	}

	/**
	 * Adds one "cust" ledger entry for the given member and transaction id: wallet Wallet1, debit
	 * 1210, balance 40, dated now. Each call appends one more row, which is how the sorting and
	 * sub-account tests get two entries.
	 */
	private void customerEntry(String memid, String txnid) {
		State.Entry e = new State.Entry();
		e.memid = memid;
		e.book = "cust";
		e.customer = "9800000001";
		e.wallet = "Wallet1";
		e.description = "Transfer to Lakshmi Kumar";
		e.debit = 1210;
		e.balance = 40;
		e.ref = "9";
		e.txnid = txnid;
		e.date = now();
		backend.state().ledger.add(e);
	}

	/**
	 * Formats the current local time as yyyy-MM-dd HH:mm:ss, so each seeded row carries today's
	 * date.
	 */
	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
