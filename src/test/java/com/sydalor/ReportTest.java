/*
 * Exercises the report screens end to end against the backend: each test logs in as a seeded
 * member, opens a dashboard tile, fills the date buttons of the report form and presses submit. It
 * then reads the next screen's list, table or totals and checks the posted request parameters. The
 * recharge, dayReport and rechargeReport helpers drive the multi-step screens that several tests
 * share. The text and texts helpers flatten views into strings for the assertions. The tests rely
 * on the backend's seeded members, balances and recharges, and some change that state before
 * logging in.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalor.standin.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report screens and the error paths of their forms. */
public class ReportTest extends AppTest {

	/**
	 * The pattern has no zero padding, so 5 March 2017 formats as "2017-3-5". This is the same
	 * form as the "2017-3-1" dates that other tests write into the date buttons and read back from
	 * the posted parameters.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-M-d").format(new Date());

	@Test
	public void rechargeReportListsTheRechargeMadeToday() {
		DashboardActivity dash = login("10002", "dist123");
		// This recharge is the only one member 10002 has today, which is why the list must reach
		// exactly one row.
		recharge(backend, dash, "9812345678", "50");
		RechargeReportTableView view = rechargeReport(dash, TODAY);
		ListView list = (ListView) view.findViewById(R.id.listReport);
		// The adapter is set only once the report response arrives, so the count is checked after
		// a null check on the adapter.
		waitFor("the report rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("9812345678/Rs:50", text(row, R.id.shownumber));
		assertEquals("SUCCESS", text(row, R.id.showstatus));
		// The shown request id must be the id of the newest recharge in the backend state, which
		// is the one recharge made above.
		assertEquals(String.valueOf(backend.state().recharges.get(backend.state().recharges.size() - 1).id), text(row, R.id.showrequestid));
		// Index 0 is the first post to the report endpoint in this test, so it is the request this
		// form sent.
		Map<String, String> sent = backend.posted("andr_recharge_report_new.php").get(0);
		assertEquals("10002", sent.get("memid"));
		assertEquals(TODAY, sent.get("from_date"));
	}

	@Test
	public void rechargeReportWithoutAFromDateSaysSoAndAsksNothing() {
		DashboardActivity dash = login("10002", "dist123");
		ReportNavigation shell = tile(dash, "Report", ReportNavigation.class);
		RechargeReport form = page(shell, RechargeReport.class);
		((Button) form.getView().findViewById(R.id.RechargeReportdatePick1)).setText("");
		// The from date button was cleared just above, so this click should be refused before any
		// screen change.
		form.getView().findViewById(R.id.rechargereportBtn).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Select From Date", ShadowToast.getTextOfLatestToast());
		// No started activity means the form stayed in place instead of opening the report table.
		assertNull(shadowOf(shell).getNextStartedActivity());
	}

	@Test
	public void rechargeReportWithNothingInRangeSaysThereIsNoReport() {
		DashboardActivity dash = login("10002", "dist123");
		RechargeReportTableView view = rechargeReport(dash, TODAY);
		// The empty report is detected by the tvgone text in the whole window, since the list has
		// no rows to read.
		waitFor("the empty report", () -> "No Report to Show".equals(text(view.getWindow().getDecorView(), R.id.tvgone)));
		// This confirms the empty result reflects the data: no recharge in the backend belongs to
		// member 10002.
		assertTrue(backend.state().recharges.stream().noneMatch(r -> r.memid.equals("10002")));
	}

	@Test
	public void fullStatementShowsTheRechargeDebitAndTheBalanceLeft() {
		DashboardActivity dash = login("10002", "dist123");
		recharge(backend, dash, "9812345678", "50");
		ReportNavigation shell = tile(dash, "Full Statement", ReportNavigation.class);
		// The Full Statement tile opens the same ReportNavigation shell as Report, but on the Full
		// Statement tab.
		assertEquals("Full Statement", tab(shell));
		FullStatement form = page(shell, FullStatement.class);
		form.getView().findViewById(R.id.fullstatementBtn).performClick();
		FullStatementViewTable view = next(shell, FullStatementViewTable.class);
		ListView list = (ListView) view.findViewById(R.id.bankdetails);
		waitFor("the statement rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Recharge Airtel 9812345678", text(row, R.id.fulldesc));
		assertEquals("50", text(row, R.id.debitamountvalue));
		// The balance left is 20000, the distributor's starting balance shown on the dashboard,
		// minus the 50 recharge, which gives 19950.
		assertEquals("19950", text(row, R.id.balance));
		// Tolerance 0 requires the stored balance to equal 19950 exactly, not just the shown text.
		assertEquals(19950, backend.member("10002").balance, 0);
		assertEquals(TODAY, backend.posted("andr_full_statement_new.php").get(0).get("to_date"));
	}

	@Test
	public void myPaymentsListTheStockReceived() {
		DashboardActivity dash = login("10005", "ret789");
		ReportNavigation shell = tile(dash, "Purchase Report", ReportNavigation.class);
		assertEquals("My Payments", tab(shell));
		MyPayments form = page(shell, MyPayments.class);
		((Button) form.getView().findViewById(R.id.mypaymentstdatePick1)).setText("2017-3-1");
		((Button) form.getView().findViewById(R.id.mypaymentsdatePick2)).setText("2017-3-31");
		// Retailer 10005 is the one that received 1000 of stock from 10002 in the seeded data used
		// here.
		form.getView().findViewById(R.id.mypaymentBtn).performClick();
		MyPaymentDupview view = next(shell, MyPaymentDupview.class);
		ListView list = (ListView) view.findViewById(R.id.listReport);
		waitFor("the payment rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1000", text(row, R.id.amountval));
		// The received amount is read as shown; the test does not derive it from the 1000 sent.
		assertEquals("980", text(row, R.id.receivedamoutn));
		assertEquals("10002", text(row, R.id.trasnfermemidval));
		assertEquals("2017-3-1", backend.posted("andr_my_payments.php").get(0).get("from_date"));
	}

	@Test
	public void myPaymentsWithTheDatesReversedShowNoReport() {
		DashboardActivity dash = login("10005", "ret789");
		ReportNavigation shell = tile(dash, "Purchase Report", ReportNavigation.class);
		MyPayments form = page(shell, MyPayments.class);
		((Button) form.getView().findViewById(R.id.mypaymentstdatePick1)).setText("2017-3-31");
		((Button) form.getView().findViewById(R.id.mypaymentsdatePick2)).setText("2017-3-1");
		// The from date 2017-3-31 is later than the to date 2017-3-1; the next screen still opens
		// and must say there is no report.
		form.getView().findViewById(R.id.mypaymentBtn).performClick();
		MyPaymentDupview view = next(shell, MyPaymentDupview.class);
		waitFor("the refusal", () -> "No Report to Show".equals(text(view.getWindow().getDecorView(), R.id.tvgone)));
		// With no rows the list is hidden entirely (GONE), not just left empty.
		assertEquals(View.GONE, view.findViewById(R.id.listReport).getVisibility());
	}

	@Test
	public void daySalesGiveStockAndSalesPerRetailerWithTotals() {
		DashboardActivity dash = login("10002", "dist123");
		DaySalesActivity shell = tile(dash, "Day Sales", DaySalesActivity.class);
		DayData form = page(shell, DayData.class);
		((Button) form.getView().findViewById(R.id.daysales_fromdate)).setText("2017-3-1");
		((Button) form.getView().findViewById(R.id.daysales_todate)).setText("2017-3-1");
		form.getView().findViewById(R.id.daysales_submit).performClick();
		DaySalesReport view = next(shell, DaySalesReport.class);
		// The grand total is the sum of the sales column: 100 for 10005 plus 50 for 10004 gives
		// 150.
		waitFor("the totals", () -> text(view.getWindow().getDecorView(), R.id.grandtotal).equals("Total Amount:150"));
		assertEquals("Total Stock:1000", text(view.getWindow().getDecorView(), R.id.stocktotal));
		String table = texts(view.findViewById(R.id.daysalestable));
		// texts wraps each row in "|", so each check matches a whole row: id, name, stock, sales.
		// Babu Stores has 0 stock but 50 in sales.
		assertTrue(table, table.contains("|10005|Chitra Mobiles|1000|100|"));
		assertTrue(table, table.contains("|10004|Babu Stores|0|50|"));
		assertEquals("2017-3-1", backend.posted("andr_day_sales.php").get(0).get("to_date"));
	}

	@Test
	public void dayReportGivesOneDaysSalesPerOperator() {
		DashboardActivity dash = login("10002", "dist123");
		DayReportView view = dayReport(dash, "2017-3-1");
		waitFor("the total", () -> text(view.getWindow().getDecorView(), R.id.totalamountreport).equals("Total Sales:150"));
		String table = texts(view.findViewById(R.id.daysalestable));
		// Only operators with sales that day appear, so BSNL must be absent from the table text.
		assertTrue(table, table.contains("|Airtel|100|") && table.contains("|Vodafone|50|") && !table.contains("BSNL"));
		assertEquals("2017-3-1", backend.posted("andr_day_report.php").get(0).get("rdate"));
	}

	@Test
	public void dayReportSortsSalesWithPaise() {
		// Seeded recharges of exactly 50 become 50.5 before login, so the day report must carry
		// paise. The sum becomes 100 + 50.5 = 150.50, shown with two decimals.
		for (com.sydalor.standin.State.Recharge rc : backend.state().recharges) {
			if (rc.amount == 50) {
				rc.amount = 50.5;
			}
		}
		DashboardActivity dash = login("10002", "dist123");
		DayReportView view = dayReport(dash, "2017-3-1");
		waitFor("the total", () -> text(view.getWindow().getDecorView(), R.id.totalamountreport).equals("Total Sales:150.50"));
		// The first click on the sales header puts the larger sale, Airtel 100, above Vodafone
		// 50.50.
		view.findViewById(R.id.salessort).performClick();
		String table = texts(view.findViewById(R.id.daysalestable));
		assertTrue(table, table.indexOf("|Airtel|100|") < table.indexOf("|Vodafone|50.50|"));
		// A second click reverses the order, so each click toggles the sort direction.
		view.findViewById(R.id.salessort).performClick();
		table = texts(view.findViewById(R.id.daysalestable));
		assertTrue(table, table.indexOf("|Vodafone|50.50|") < table.indexOf("|Airtel|100|"));
	}

	@Test
	public void headerPollGoesOnWithTheFetchedBalanceAfterTheScreenIsLeftAndResumed() {
		login("10004", "ret456");
		// The balance is changed in the backend after login, so the header can only show it by
		// fetching it again.
		backend.member("10004").balance = 1234.5;
		// The screen is built directly with setup(), which runs its lifecycle up to resume without
		// going through the dashboard.
		ActivityController<ReportNavigation> screen = Robolectric.buildActivity(ReportNavigation.class).setup();
		// 1234.5 is shown with two decimals as "1234.50".
		waitFor("the header poll", () -> "1234.50".equals(text(screen.get().getWindow().getDecorView(), R.id.searchfieldddddd)));
		// After pause and resume the header must keep the fetched value and not fall back to a
		// stale one.
		screen.pause().resume();
		assertEquals("1234.50", text(screen.get().getWindow().getDecorView(), R.id.searchfieldddddd));
		int polls = backend.posted("header.php").size();
		// Advancing the main looper clock by two minutes runs any poll scheduled on it; the count
		// taken just before proves a new request was posted after the resume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		waitFor("the next poll", () -> backend.posted("header.php").size() > polls);
		// The poll reports which screen it came from, here "Report".
		assertEquals("Report", last(backend.posted("header.php")).get("page"));
	}

	@Test
	public void billingReportListsThePaymentRequests() {
		DashboardActivity dash = login("10003", "ret123");
		BillingActionbar shell = tile(dash, "Billing Report", BillingActionbar.class);
		Billdata form = page(shell, Billdata.class);
		((Button) form.getView().findViewById(R.id.bill_fromdate)).setText("2017-3-1");
		// Only the from date is set; the to date keeps its default.
		form.getView().findViewById(R.id.bill_submit).performClick();
		BillReportView view = next(shell, BillReportView.class);
		ListView list = (ListView) view.findViewById(R.id.billlistview);
		waitFor("the bill rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("5000", text(row, R.id.billamount));
		assertEquals("State Bank of India", text(row, R.id.billpaidat));
		assertEquals("Approved", text(row, R.id.billstatus));
		assertEquals("2017-3-1", backend.posted("andr_billing.php").get(0).get("from_date"));
	}

	/** A recharge through the Recharge tile's Auto tab. */
	static void recharge(Backend backend, DashboardActivity dash, String number, String amount) {
		// The count of earlier recharge posts lets the wait below notice this recharge even when
		// others were posted before it.
		int before = backend.posted("keyw_and_app_new.php").size();
		RechargeFragmentNavigation shell = tile(dash, "Recharge", RechargeFragmentNavigation.class);
		AutoRecharge auto = page(shell, AutoRecharge.class);
		((EditText) auto.getView().findViewById(R.id.autonumtext)).setText(number);
		((EditText) auto.getView().findViewById(R.id.autoamttext)).setText(amount);
		auto.getView().findViewById(R.id.autorechargeBtn).performClick();
		// Idling lets the confirmation dialog appear before the newest dialog is read.
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the recharge", () -> backend.posted("keyw_and_app_new.php").size() > before);
	}

	/** The day report of one day, from the Day Report tile. */
	static DayReportView dayReport(DashboardActivity dash, String day) {
		DayReportActivity shell = tile(dash, "Day Report", DayReportActivity.class);
		DayReportData form = page(shell, DayReportData.class);
		((Button) form.getView().findViewById(R.id.dayreport_date)).setText(day);
		form.getView().findViewById(R.id.dayreport_submit).performClick();
		// Returns the report screen as soon as it starts; callers must still wait for its data to
		// load.
		return next(shell, DayReportView.class);
	}

	/** The own recharge report of one day, from the Report tile. */
	static RechargeReportTableView rechargeReport(DashboardActivity dash, String day) {
		ReportNavigation shell = tile(dash, "Report", ReportNavigation.class);
		RechargeReport form = page(shell, RechargeReport.class);
		((Button) form.getView().findViewById(R.id.RechargeReportdatePick1)).setText(day);
		((Button) form.getView().findViewById(R.id.RechargeReportdatePick2)).setText(day);
		form.getView().findViewById(R.id.rechargereportBtn).performClick();
		// As with dayReport, the table screen is returned before its rows arrive.
		return next(shell, RechargeReportTableView.class);
	}

	static String text(View root, int id) {
		View v = root.findViewById(id);
		// Returns null when the id is absent under root. Callers that put the literal first, as in
		// "x".equals(text(...)), tolerate a missing view while waiting.
		return v == null ? null : ((TextView) v).getText().toString();
	}

	/** The texts of all text views below the view, each followed by "|". */
	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		// Only view groups open with "|", and other views give "". So a row holding texts A and B
		// gives "|A|B|", and a table of rows AB and CD gives "||A|B||C|D|".
		StringBuilder all = new StringBuilder(v instanceof ViewGroup ? "|" : "");
		// The instanceof check is in the loop condition, so a plain View runs no iterations and
		// returns "".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			all.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return all.toString();
	}
}
