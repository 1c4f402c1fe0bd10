/*
 * Walks a member from the Recharge screen's drawer to Money Home and through the customer-search
 * flow. It covers the home grid's screens, the session data a search keeps, the beneficiary rows'
 * states, OTP validation and deletion, sending money, the balance check, re-initiating a failed
 * transfer and the empty-mobile check. The helpers chain in order: moneyHome waits for the money
 * balance, customerSearch opens the search page, and beneficiaries searches CUSTOMER and returns
 * the list screen. row, open and alert then read rows, open row dialogs and wait for replies. OTPs
 * are read from the last SMS in backend state, not from the screen.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money home, customer search, beneficiaries, beneficiary OTP, send money, re-initiate and delete. */
public class MoneyTransferTest extends AppTest {
	/**
	 * The remitter whose three beneficiaries the tests use: index 0 is validated with bid 501, and
	 * index 1 is not validated and has bid 502.
	 */
	private static final String CUSTOMER = "9800000001";

	@Test
	public void moneyHomeShowsTheMoneyBalanceAndHeaderAndOpensEachMoneyScreen() {
		final AgentDashboardActivity home = moneyHome("10002", "dist123", "10000");
		final TextView header = (TextView) home.findViewById(R.id.agentdashbaord);
		// The header text comes from backend state, and the andr_mt_agent.php request checked next
		// must carry the logged-in member.
		waitFor("the header", () -> backend.state().header.equals(header.getText().toString()));
		assertEquals("10002", backend.posted("andr_mt_agent.php").get(0).get("memid"));
		Class<?>[] screens = { MoneyActionBarActivity.class, PurchaseReportActivity.class, MTTransferStockAction.class,
				MTTransferReportActionBar.class, FullStatementActionbar.class, CustomerStatementActviity.class,
				SubAccountBalanceForMOney.class, MTChargesActivity.class, RemmitanceActionBar.class };
		GridView grid = (GridView) home.findViewById(R.id.agentgridview);
		// The grid must hold exactly these nine tiles in this order, because each click is checked
		// against the activity at the same index.
		assertEquals(screens.length, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(null, i, i);
			Intent started = shadowOf(home).getNextStartedActivity();
			// The tile's own label is the failure message, so a mismatch names the tile that
			// opened the wrong screen.
			assertEquals(grid.getAdapter().getItem(i).toString(), screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void customerSearchKeepsTheRemittersBeneficiariesAndOpensThem() {
		MoneyFragmentAdapter search = customerSearch("10003", "ret123", "3000");
		beneficiaries(search);
		assertEquals(CUSTOMER, backend.posted("andr_mt_customer.php").get(0).get("cmobile"));
		assertEquals("10003", backend.posted("andr_mt_customer.php").get(0).get("memid"));
		// The search leaves the mobile, the beneficiary list and the remaining limit in the
		// Sessiondata singleton. The kept list must match the backend's in size and order.
		assertEquals(CUSTOMER, Sessiondata.getInstance().getMobilenumberformoney());
		List<BeneficiaryObject> kept = Sessiondata.getInstance().getSessionobject();
		assertEquals(backend.remitter(CUSTOMER).beneficiaries.size(), kept.size());
		assertEquals("502", kept.get(1).getBid());
		assertEquals("25000", Sessiondata.getInstance().getRemaining_Limit());
	}

	@Test
	public void beneficiariesShowWithTheMoneyBalance() {
		BeneficiaryActivity b = beneficiaries(customerSearch("10002", "dist123", "10000"));
		// tt1 is a static field of BeneficiaryActivity; it shows the 10000 money balance.
		assertEquals("10000", BeneficiaryActivity.tt1.getText().toString());
		assertEquals(3, list(b).getAdapter().getCount());
		View validated = row(b, 0), notValidated = row(b, 1);
		assertEquals("Lakshmi Kumar", text(validated, R.id.bnamevalue));
		assertEquals("11223344556", text(validated, R.id.accnovalue));
		assertEquals("Validated", text(validated, R.id.beneficiarystatusvalue));
		// A validated row offers transfer and hides re-initiate, while a row that is not validated
		// swaps transfer for the OTP controls.
		assertEquals(View.VISIBLE, validated.findViewById(R.id.transferlayout).getVisibility());
		assertEquals(View.GONE, validated.findViewById(R.id.reinitiate).getVisibility());
		assertEquals("Not Validated", text(notValidated, R.id.beneficiarystatusvalue));
		assertEquals(View.VISIBLE, notValidated.findViewById(R.id.otplayout).getVisibility());
		assertEquals(View.GONE, notValidated.findViewById(R.id.transferlayout).getVisibility());
		assertEquals(View.GONE, row(b, 2).findViewById(R.id.bmobilelayout).getVisibility());
	}

	@Test
	public void verifyingABeneficiaryWithItsOtpValidatesIt() {
		BeneficiaryActivity b = beneficiaries(customerSearch("10002", "dist123", "10000"));
		Dialog otp = open(row(b, 1), R.id.otpverify, R.id.otpvalue);
		// Opening the dialog has already posted an OTP regeneration for bid 502; sentOtp then
		// reads the code from the last SMS.
		assertEquals("502", backend.posted("andr_mt_bene_otp_regen.php").get(0).get("bid"));
		((EditText) otp.findViewById(R.id.otpvalue)).setText(sentOtp());
		otp.findViewById(R.id.beneficiaryotpgenerate).performClick();
		alert("Beneficiary Manoj Kumar validated").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting the reply starts a fresh BeneficiaryActivity that reloads the list, so the
		// status is checked there and not on the old screen.
		final BeneficiaryActivity again = next(b, BeneficiaryActivity.class);
		waitFor("the list read again", () -> "Validated".equals(text(row(again, 1), R.id.beneficiarystatusvalue)));
		assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.transferlayout).getVisibility());
		assertTrue(backend.remitter(CUSTOMER).beneficiaries.get(1).validated);
	}

	@Test
	public void aWrongOtpIsRefused() {
		BeneficiaryActivity b = beneficiaries(customerSearch("10002", "dist123", "10000"));
		// The resend button opens the same OTP dialog; the typed 000000 must be posted unchanged
		// and rejected.
		Dialog otp = open(row(b, 1), R.id.resendotp, R.id.otpvalue);
		((EditText) otp.findViewById(R.id.otpvalue)).setText("000000");
		otp.findViewById(R.id.beneficiaryotpgenerate).performClick();
		alert("Invalid OTP");
		assertEquals("000000", backend.posted("andr_mt_bene_otp.php").get(0).get("botp"));
		assertFalse(backend.remitter(CUSTOMER).beneficiaries.get(1).validated);
	}

	@Test
	public void sendingMoneyShowsTheChargeTakesTheAmountAndShowsTheNewBalance() {
		BeneficiaryActivity b = beneficiaries(customerSearch("10002", "dist123", "10000"));
		// Worked numbers: 500 plus the shown charge of Rs.10 comes off 10000, leaving 9490 on the
		// screen and in the backend.
		transfer(row(b, 0), "500", "charges Rs.10");
		alert("Rs.500 sent to Lakshmi Kumar");
		assertEquals("9490", BeneficiaryActivity.tt1.getText().toString());
		assertEquals(9490, backend.member("10002").mtBalance, 0);
		State.MtTxn sent = backend.state().mtTransfers.get(0);
		// The amount compares as 500.0, because the backend's number is printed through string
		// concatenation.
		assertEquals("501 SUCCESS 500.0", sent.bid + " " + sent.status + " " + sent.amount);
	}

	@Test
	public void anAmountOverTheMoneyBalanceIsRefused() {
		BeneficiaryActivity b = beneficiaries(customerSearch("10002", "dist123", "10000"));
		Dialog form = open(row(b, 0), R.id.transferclick, R.id.amountvaluefortrasnfer);
		((EditText) form.findViewById(R.id.amountvaluefortrasnfer)).setText("20000");
		// 20000 is over the 10000 balance, so the app refuses it: nothing is posted to
		// andr_mt_transfer.php and the balance stays.
		form.findViewById(R.id.beneficiarycheck).performClick();
		alert("Insufficient money transfer balance");
		assertTrue(backend.posted("andr_mt_transfer.php").isEmpty());
		assertEquals(10000, backend.member("10002").mtBalance, 0);
	}

	@Test
	public void aFailedTransferIsReinitiatedOnceAfterACancelledTry() throws Exception {
		MoneyFragmentAdapter search = customerSearch("10002", "dist123", "10000");
		// Sending 300 to row 2 fails at the bank; searching again gives a fresh list in which row
		// 0 offers re-initiate.
		transfer(row(beneficiaries(search), 2), "300", "charges Rs.10");
		alert("failed at the bank");
		View row = row(beneficiaries(search), 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.reinitiate).getVisibility());
		// The first re-initiate dialog is cancelled to show that backing out posts nothing, which
		// the later count of one request relies on.
		open(row, R.id.reinitiate, R.id.reinitaitebutton).findViewById(R.id.reiniatecancel).performClick();
		Dialog form = open(row, R.id.reinitiate, R.id.reinitaitebutton);
		((Spinner) form.findViewById(R.id.reinitaitebutton)).setSelection(1);
		form.findViewById(R.id.reiniatebutton).performClick();
		alert("Rs.300 sent to Lakshmi Kumar");
		// AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task
		// completes only after every task queued before it. Waiting up to 15 seconds lets any
		// pending request land before the posts are counted.
		FutureTask<Void> queued = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(queued);
		queued.get(15, TimeUnit.SECONDS);
		assertEquals(1, backend.posted("andr_mt_transfer_reinitiate.php").size());
		List<State.MtTxn> txns = backend.state().mtTransfers;
		// The failed transfer stays at index 0 marked REINITIATED, and the resend is a new record
		// of 300 to bid 501, leaving the remitter's wallet at 0.
		assertEquals("REINITIATED", txns.get(0).status);
		assertEquals("501 SUCCESS 300.0", txns.get(1).bid + " " + txns.get(1).status + " " + txns.get(1).amount);
		assertEquals(0, backend.remitter(CUSTOMER).wallet, 0);
	}

	@Test
	public void deletingABeneficiaryWithItsOtpRemovesIt() {
		BeneficiaryActivity b = beneficiaries(customerSearch("10002", "dist123", "10000"));
		Dialog otp = open(row(b, 0), R.id.deleteid, R.id.checkotp);
		((EditText) otp.findViewById(R.id.checkotp)).setText(sentOtp());
		otp.findViewById(R.id.beneficiaryotpcheck).performClick();
		alert("Beneficiary Lakshmi Kumar deleted").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final BeneficiaryActivity again = next(b, BeneficiaryActivity.class);
		// The backend only flags the beneficiary as deleted and keeps it in its list, while the
		// reloaded screen shows two rows with the former row 1 first.
		waitFor("the list read again", () -> list(again).getAdapter().getCount() == 2);
		assertEquals("Manoj Kumar", text(row(again, 0), R.id.bnamevalue));
		assertTrue(backend.remitter(CUSTOMER).beneficiaries.get(0).deleted);
	}

	@Test
	public void anEmptyMobileIsRefusedBeforeAnyRequest() {
		MoneyFragmentAdapter search = customerSearch("10002", "dist123", "10000");
		search.getView().findViewById(R.id.customer_search).performClick();
		// An empty field is refused inside the app: the test expects a toast, no customer request
		// and no started activity.
		assertEquals("Enter the customer's 10 digit mobile number", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.posted("andr_mt_customer.php").isEmpty());
		assertEquals(null, shadowOf(search.getActivity()).getNextStartedActivity());
	}

	/** Money Home, from the Recharge screen's right drawer row "Money Dashboard", once it shows the money balance. */
	private AgentDashboardActivity moneyHome(String user, String password, final String balance) {
		RechargeFragmentNavigation shell = tile(login(user, password), "Recharge", RechargeFragmentNavigation.class);
		((ListView) shell.findViewById(R.id.right_drawer)).performItemClick(null, 5, 5);
		final AgentDashboardActivity home = next(shell, AgentDashboardActivity.class);
		// The caller's expected balance, such as "10000" for 10002, must show before the helper
		// returns.
		waitFor("the money balance", () -> balance.equals(home.tt1.getText().toString()));
		return home;
	}

	/** Money Home's "Customer Search" tile: the search page. */
	private MoneyFragmentAdapter customerSearch(String user, String password, String balance) {
		AgentDashboardActivity home = moneyHome(user, password, balance);
		((GridView) home.findViewById(R.id.agentgridview)).performItemClick(null, 0, 0);
		return page(next(home, MoneyActionBarActivity.class), MoneyFragmentAdapter.class);
	}

	/** Searches the seeded customer and returns the beneficiary list it opens. */
	private BeneficiaryActivity beneficiaries(MoneyFragmentAdapter search) {
		((EditText) search.getView().findViewById(R.id.customer_mobile)).setText(CUSTOMER);
		search.getView().findViewById(R.id.customer_search).performClick();
		return next(search.getActivity(), BeneficiaryActivity.class);
	}

	private void transfer(View row, String amount, String charge) {
		// Fills the row's transfer dialog, then waits for the confirmation that names the charge
		// and accepts it. The final reply is left for the caller to await.
		Dialog form = open(row, R.id.transferclick, R.id.amountvaluefortrasnfer);
		((EditText) form.findViewById(R.id.amountvaluefortrasnfer)).setText(amount);
		form.findViewById(R.id.beneficiarycheck).performClick();
		alert(charge).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static ListView list(BeneficiaryActivity b) {
		return (ListView) b.findViewById(R.id.beneficiarylistview);
	}

	private static View row(BeneficiaryActivity b, int position) {
		// getView gets no recycled view, so each call asks the adapter for a fresh row at that
		// position.
		return list(b).getAdapter().getView(position, null, list(b));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks a row button and returns the dialog that shows the given field. */
	private static Dialog open(View row, int button, final int field) {
		row.findViewById(button).performClick();
		// All three checks are needed, because the latest dialog may be an earlier or closed one
		// and only the wanted dialog holds the field.
		waitFor("a dialog with its field", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(field) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for the message dialog whose text contains the given words. */
	private static AlertDialog alert(final String words) {
		waitFor("a dialog saying " + words, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(words));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The OTP in the last SMS the stand-in sent to the customer. */
	private String sentOtp() {
		List<State.Sms> sms = backend.state().sms;
		State.Sms last = sms.get(sms.size() - 1);
		assertEquals(CUSTOMER, last.to);
		// The OTP is the second space-separated word of the SMS text; the assert first makes sure
		// that message went to CUSTOMER.
		return last.text.split(" ")[1];
	}
}
