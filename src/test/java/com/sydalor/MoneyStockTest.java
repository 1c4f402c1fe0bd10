/*
 * Exercises the money-transfer stock screens of distributor 10002 and its sub account 10004. The
 * tests cover moving stock, refusing moves that are over the balance or lack an amount, listing
 * and reversing a transfer in both orientations, and the member balance list with its transfer and
 * call buttons. Most tests start from stockForm or from a transfer seeded by sentToBabu. They act
 * through views and dialogs, then check both the screen and the backend's balances and records.
 * reply and yes wrap the dialog handling the tests repeat.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money-transfer stock moved to sub accounts, the transfers report with its reversal, and the member balances. */
public class MoneyStockTest extends AppTest {

	@Test
	public void stockTransferMovesMoneyStockToASubAccount() {
		MTTransferStock page = stockForm();
		View v = page.getView();
		TextView subBalance = (TextView) v.findViewById(R.id.distributor);
		// Waiting for 1500 confirms the chosen sub account's balance arrived before the amount is
		// typed.
		waitFor("the sub account's balance", () -> "1500".equals(subBalance.getText().toString()));
		((EditText) v.findViewById(R.id.stockvalue)).setText("500");
		((EditText) v.findViewById(R.id.stocktransremarks)).setText("float");
		v.findViewById(R.id.stocktransBtn).performClick();
		AlertDialog reply = reply();
		assertTrue(shadowOf(reply).getTitle().toString(), shadowOf(reply).getTitle().toString().contains("transferred to Babu Stores"));
		yes(reply);
		assertEquals("9500", MTTransferStockAction.tt1.getText().toString());
		// Worked numbers: the distributor starts at 10000 and the sub account at 1500, so moving
		// 500 leaves 9500 and 2000.
		assertEquals(9500, backend.member("10002").mtBalance, 0);
		assertEquals(2000, backend.member("10004").mtBalance, 0);
		assertEquals("float", last(backend.state().transfers).remarks);
	}

	@Test
	public void stockTransferOverTheBalanceIsRefused() {
		// The count is taken first so the refusal can be shown to add no transfer record.
		int transfers = backend.state().transfers.size();
		View v = stockForm().getView();
		((EditText) v.findViewById(R.id.stockvalue)).setText("10500");
		v.findViewById(R.id.stocktransBtn).performClick();
		assertEquals("Insufficient balance", shadowOf(reply()).getTitle().toString());
		assertEquals(10000, backend.member("10002").mtBalance, 0);
		assertEquals(transfers, backend.state().transfers.size());
	}

	@Test
	public void stockOf11000OrMoreEnteredAtOnceNeedsAnAmount() {
		View v = stockForm().getView();
		((EditText) v.findViewById(R.id.stockvalue)).setText("12000");
		// The extra amount field appears as soon as 12000 is typed, before any submit; leaving it
		// blank stops the submit with a toast and posts nothing.
		assertEquals(View.VISIBLE, v.findViewById(R.id.amountcode).getVisibility());
		v.findViewById(R.id.stocktransBtn).performClick();
		assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.posted("andr_mt_stock_transfer.php").isEmpty());
	}

	@Test
	public void transfersReportListsAndReversesATransfer() {
		// The seeded transfer is dated now, so it falls inside the report's default range.
		State.Transfer t = sentToBabu();
		MTTransferReportActionBar shell = money(login("10002", "dist123"), "Transfers", MTTransferReportActionBar.class);
		page(shell, MTTransferReport.class).getView().findViewById(R.id.transferreportBtn).performClick();
		MTransferReportView report = next(shell, MTransferReportView.class);
		ListView list = (ListView) report.findViewById(R.id.listReport);
		waitFor("the report", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Babu Stores", ((TextView) row.findViewById(R.id.transname)).getText().toString());
		assertEquals("300", ((TextView) row.findViewById(R.id.transamount)).getText().toString());
		row.findViewById(R.id.transreversepayment).performClick();
		yes(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Transfer 41 of Rs.300 reversed from Babu Stores", shadowOf(reply()).getTitle().toString());
		// The backend flags the same Transfer object the test added, so the flag can be read from
		// it directly.
		assertTrue(t.reverted);
		// Reversing 300 returns it: 10000 + 300 = 10300 for the distributor and 1500 - 300 = 1200
		// for the sub account.
		assertEquals(10300, backend.member("10002").mtBalance, 0);
		assertEquals(1200, backend.member("10004").mtBalance, 0);
	}

	@Test
	public void transfersReportInLandscapeUsesTheFormsDates() {
		sentToBabu();
		MTTransferReportActionBar shell = money(login("10002", "dist123"), "Transfers", MTTransferReportActionBar.class);
		page(shell, MTTransferReport.class).getView().findViewById(R.id.transferreportBtn).performClick();
		// The qualifier changes before next() builds the report screen, so that screen is created
		// with the landscape layout, which fills a TableLayout instead of the list.
		RuntimeEnvironment.setQualifiers("+land");
		TableLayout table = (TableLayout) next(shell, MTransferReportView.class).findViewById(R.id.maintable);
		// Two children are expected: the header row at 0 and the one seeded transfer at 1, whose
		// third cell holds the name.
		waitFor("the table", () -> table.getChildCount() == 2);
		assertEquals("Babu Stores", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(2)).getText().toString());
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the + 1; no field is zero padded, so the date reads
		// like 2017-3-1.
		assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
				backend.posted("andr_mt_transfer_report.php").get(0).get("from_date"));
	}

	@Test
	public void memberBalancesTransferAndCall() {
		SubAccountBalanceForMOney shell = money(login("10002", "dist123"), "Member Balance", SubAccountBalanceForMOney.class);
		ListView list = (ListView) page(shell, MemberBalance.class).getView().findViewById(R.id.subaccountdetails);
		waitFor("the balances", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("10004", ((TextView) row.findViewById(R.id.balancememid)).getText().toString());
		// Row 0 is sub account 10004, and its balance sits in the view named balancenamenew.
		assertEquals("1500", ((TextView) row.findViewById(R.id.balancenamenew)).getText().toString());
		row.findViewById(R.id.submitbalance).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.stockvaluechangesed)).setText("250");
		form.findViewById(R.id.submtstockchange).performClick();
		assertTrue(shadowOf(reply()).getTitle().toString().contains("transferred to Babu Stores"));
		// Moving 250 from 10000 leaves 9750 in the header and raises the sub account from 1500 to
		// 1750.
		assertEquals("9750", SubAccountBalanceForMOney.tt1.getText().toString());
		assertEquals(1750, backend.member("10004").mtBalance, 0);
		row.findViewById(R.id.submobile).performClick();
		yes(ShadowAlertDialog.getLatestAlertDialog());
		Intent call = shadowOf(shell).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9000010004", call.getDataString());
	}

	/**
	 * Adds transfer 41 of 300 from 10002 to 10004 straight into backend state. No balance is
	 * touched, which is why the later reversal lifts 10002 above its starting 10000.
	 */
	private State.Transfer sentToBabu() {
		State.Transfer t = new State.Transfer();
		t.id = 41;
		t.book = "mt";
		t.from = "10002";
		t.to = "10004";
		t.amount = 300;
		t.received = 300;
		t.remarks = "float";
		t.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		backend.state().transfers.add(t);
		return t;
	}

	private MTTransferStock stockForm() {
		DashboardActivity dash = login("10002", "dist123");
		sync(dash);
		MTTransferStockAction shell = money(dash, "Stock Transfer", MTTransferStockAction.class);
		MTTransferStock page = page(shell, MTTransferStock.class);
		// Setting the text and then calling the item listener with position 0 and null views
		// selects the sub account without opening the dropdown.
		AutoCompleteTextView sub = (AutoCompleteTextView) page.getView().findViewById(R.id.stockowndata);
		sub.setText("Babu Stores(10004)");
		sub.getOnItemClickListener().onItemClick(null, null, 0, 0);
		return page;
	}

	private static void yes(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posted to the main thread before the
		// caller goes on.
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog reply() {
		// ProgressDialog is a subclass of AlertDialog, so without the instanceof check the waiting
		// spinner would be taken for the reply.
		waitFor("the reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
