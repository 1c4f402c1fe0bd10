/*
 * Covers the payment screens: postpaid, two electricity boards, new connection, payment request,
 * bank details and online stock purchase, plus refusals made before any request. Each test logs in
 * as a seeded member, fills a page's public fields and presses submit. It reads the reply through
 * answer, title and message, which poll the latest alert and never return null. Balances are
 * checked in the backend: 10002 starts at 20000, 10003 at 5000 and 10004 at 2000, so each
 * deduction can be traced.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bill payments (postpaid, TNEB, KSEB, new connection), payment request, bank details and online stock purchase. */
public class PaymentTest extends AppTest {

	@Test
	public void postpaidBillIsPaidAndTheNewBalanceShown() {
		DashboardActivity dash = login("10002", "dist123");
		sync(dash);
		PaymentNavigation shell = tile(dash, "Payment", PaymentNavigation.class);
		PostpaidRecharge page = page(shell, PostpaidRecharge.class);
		pick(page.mnpspin, "Airtel PP");
		page.numberEditText.setText("9876543210");
		page.amountEditText.setText("450");
		page.recharge.performClick();
		// The first alert is accepted before the reply is awaited; ok() also idles the looper so
		// the click's work runs.
		ok();
		answer("PostPaid Recharge");
		assertTrue(message(), message().startsWith("Status :\t\tSUCCESS"));
		ok();
		// 20000 - 450 = 19550, shown in the static header tt1 and held by the backend.
		assertEquals("19550", PaymentNavigation.tt1.getText().toString());
		State.Recharge rc = last();
		assertEquals("PA", rc.network);
		assertEquals(19550, backend.member("10002").balance, 0.001);
	}

	@Test
	public void tnebBillIsPaid() {
		String reply = payTneb("300");
		// Worked numbers: 10004 starts at 2000, so a 300 bill leaves Balance Rs.1700 at the end of
		// the reply.
		assertTrue(reply, reply.contains("for consumer 0412345678 paid") && reply.endsWith("Balance Rs.1700"));
		assertEquals("TNEB", last().network);
		assertEquals(1700, backend.member("10004").balance, 0.001);
	}

	@Test
	public void tnebBillWithPaiseIsPaid() {
		payTneb("300.50");
		// Paise are kept: 2000 - 300.50 = 1699.5, compared within 0.001.
		assertEquals(1699.5, backend.member("10004").balance, 0.001);
	}

	@Test
	public void ksebBillIsPaidInASyncedSection() {
		DashboardActivity dash = login("10002", "dist123");
		sync(dash);
		KeralaEB page = page(tile(dash, "Payment", PaymentNavigation.class), KeralaEB.class);
		// After sync the section list holds three entries, and entry 1 goes into the field in the
		// string form the adapter's filter gives it.
		assertEquals(3, page.owndataadpter.getCount());
		page.codespinnerdata.setText(page.owndataadpter.getFilter().convertResultToString(page.owndataadpter.getItem(1)));
		page.numberEditText.setText("1155667788");
		page.billnumber.setText("B-778");
		page.amountEditText.setText("1200");
		page.cmobileEditText.setText("9123456789");
		page.recharge.performClick();
		String reply = answer("KSEB");
		// The reply names the second column of the chosen section, read from the same backend
		// list, and the bill number is stored as the account.
		assertTrue(reply, reply.startsWith("KSEB " + backend.state().ksebSections.get(1).get(1) + " bill of Rs.1200"));
		assertEquals("B-778", last().account);
		assertEquals(18800, backend.member("10002").balance, 0.001);
	}

	@Test
	public void newConnectionIsRequested() {
		DashboardActivity dash = login("10003", "ret123");
		NewConnRecharge page = page(tile(dash, "Payment", PaymentNavigation.class), NewConnRecharge.class);
		pick(page.mnpspin, "BSNL PP");
		// No number is typed; the request is recorded against 9000010003 as PENDING, and the
		// balance stays at 5000.
		page.recharge.performClick();
		answer("New connection request");
		assertEquals("NewConnection Recharge", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		State.Recharge rc = last();
		assertEquals("9000010003", rc.number);
		assertEquals("PENDING", rc.status);
		assertEquals(5000, backend.member("10003").balance, 0.001);
	}

	@Test
	public void paymentRequestIsSentAndRecorded() {
		DashboardActivity dash = login("10003", "ret123");
		// The bank list must be stored in preferences before the form is used; this wait ends once
		// that key exists.
		waitFor("the bank list", () -> dash.getSharedPreferences("yourPrefsKey", 0).contains("yourKeyforbankdetails"));
		sync(dash);
		Payment_Request_Fragment page = page(tile(dash, "Payment Request", PaymnetRequestNavigation.class), Payment_Request_Fragment.class);
		pick(page.paymentnewtype, "Normal Stock");
		pick(page.paymentttype, "Bank");
		pick(page.banktype, "State Bank of India");
		page.amtEditText.setText("2500");
		page.transidEditText.setText("UTR889911");
		page.remarkEditText.setText("Cash deposit");
		page.submit.performClick();
		// The status appears in a dialog found through ShadowDialog by its responsevalue field,
		// not through the alert helpers.
		waitFor("the status", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.responsevalue) != null);
		String status = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.responsevalue)).getText().toString();
		State.PayRequest p = backend.state().paymentRequests.get(backend.state().paymentRequests.size() - 1);
		assertEquals("Payment request " + p.id + " of Rs.2500 sent for approval", status);
		// Picking Bank is recorded as paytype PO.
		assertEquals("State Bank of India/PO/UTR889911", p.bank + "/" + p.paytype + "/" + p.transid);
	}

	@Test
	public void bankDetailsListTheCompanysBanks() {
		DashboardActivity dash = login("10002", "dist123");
		Bank_fragment page = page(tile(dash, "Bank Details", Banknavigation.class), Bank_fragment.class);
		// The wait compares against the backend's bank count, so a partly filled list does not end
		// it.
		waitFor("the banks", () -> page.banklist.getAdapter() != null && page.banklist.getAdapter().getCount() == backend.state().banks.size());
		assertEquals(backend.state().banks.get(1).get("bank_name"), page.banklist.getAdapter().getItem(1));
	}

	@Test
	public void onlineStockPurchaseEndsUnpaidAtTheGateway() {
		DashboardActivity dash = login("10002", "dist123");
		((ListView) dash.findViewById(R.id.left_drawer)).performItemClick(null, 9, 9);
		PaymentMainActivity shell = next(dash, PaymentMainActivity.class);
		PaymentFragment page = page(shell, PaymentFragment.class);
		page.amount.setText("500");
		page.email.setText("ravi@mail.example");
		pick(page.patype, "Money Transfer Stock");
		page.paybutton.performClick();
		assertEquals("Please Accept Terms and conditions ", ShadowToast.getTextOfLatestToast());
		page.chekvalue.setChecked(true);
		page.paybutton.performClick();
		PaymentSecond second = next(shell, PaymentSecond.class);
		// Money Transfer Stock is labelled MPO on the second page, and the gateway leaves the
		// purchase unpaid with the balance still at 20000.
		assertEquals("Stock type: MPO", second.stocktypevalue.getText().toString());
		assertTrue(second.statusvalue.getText().toString().contains("unpaid"));
		assertEquals(20000, backend.member("10002").balance, 0.001);
	}

	@Test
	public void emptyNumberIsRefusedBeforeAnyRequest() {
		DashboardActivity dash = login("10002", "dist123");
		sync(dash);
		PostpaidRecharge page = page(tile(dash, "Payment", PaymentNavigation.class), PostpaidRecharge.class);
		pick(page.mnpspin, "BSNL PP");
		page.amountEditText.setText("100");
		page.recharge.performClick();
		// Idling the main looper lets the click's posted work run before the toast is read.
		ShadowLooper.idleMainLooper();
		assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.posted("keyw_and_app_new.php").isEmpty());
	}

	@Test
	public void billOverTheBalanceIsRefused() {
		DashboardActivity dash = login("10004", "ret456");
		EBRecharge page = page(tile(dash, "Payment", PaymentNavigation.class), EBRecharge.class);
		int recharges = backend.state().recharges.size();
		page.numberEditText.setText("0412345678");
		page.amountEditText.setText("2500");
		page.cmobileEditText.setText("9123456789");
		page.recharge.performClick();
		// 2500 exceeds the 2000 balance; answer returns the alert's title, which here is the whole
		// text checked.
		assertEquals("Insufficient balance", answer("Insufficient"));
		assertEquals(recharges, backend.state().recharges.size());
		assertEquals(2000, backend.member("10004").balance, 0.001);
	}


	/** Presses the positive button of the alert shown last. */
	private static void ok() {
		// Idling afterwards runs the work the click posted, so callers can read its effects at
		// once.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Waits for an alert whose title or message has the text; returns its title, or its message if it has none. */
	/** Pays a TNEB bill of this amount as Babu Stores and returns the reply. */
	private String payTneb(String amount) {
		EBRecharge page = page(tile(login("10004", "ret456"), "Payment", PaymentNavigation.class), EBRecharge.class);
		page.numberEditText.setText("0412345678");
		page.amountEditText.setText(amount);
		page.cmobileEditText.setText("9123456789");
		page.recharge.performClick();
		return answer("TNEB bill");
	}

	private static String answer(String text) {
		waitFor(text, () -> title().contains(text) || message().contains(text));
		// Example: for the refused bill the title "Insufficient balance" contains "Insufficient"
		// and is not empty, so the title is returned; an alert without a title returns its
		// message.
		return title().isEmpty() ? message() : title();
	}

	private static String title() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Both reads give "" when there is no dialog or no text, so the polling in answer never
		// meets null.
		return d == null || shadowOf(d).getTitle() == null ? "" : shadowOf(d).getTitle().toString();
	}

	private static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || shadowOf(d).getMessage() == null ? "" : shadowOf(d).getMessage().toString();
	}

	private State.Recharge last() {
		return backend.state().recharges.get(backend.state().recharges.size() - 1);
	}
}
