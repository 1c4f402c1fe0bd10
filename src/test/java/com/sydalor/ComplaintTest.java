/*
 * Drives the complaint screens against the test backend. One test recharges a number, opens
 * today's recharge report and raises a complaint from that row's button; the other opens the
 * complaint status list for a date range. Each test checks what the screens show and what the
 * backend recorded or was posted.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Raising a complaint on a recharge and the complaint / request status. */
public class ComplaintTest extends AppTest {

	@Test
	public void aComplaintOnASuccessfulRechargeFromItsReportRowIsRegistered() {
		DashboardActivity dash = login("10004", "ret456");
		// This recharge gives the report exactly one row, which the wait and index 0 below rely
		// on.
		ReportTest.recharge(backend, dash, "9812345678", "20");
		RechargeReportTableView report = ReportTest.rechargeReport(dash, ReportTest.TODAY);
		ListView list = (ListView) report.findViewById(R.id.listReport);
		waitFor("the report rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("9812345678/Rs:20", ReportTest.text(row, R.id.shownumber));
		row.findViewById(R.id.showrequestcomplaint).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to complaint?", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The backend already holds one complaint, so a count of two means the new one was added
		// at index 1.
		waitFor("the complaint", () -> backend.state().complaints.size() == 2);
		State.Complaint c = backend.state().complaints.get(1);
		String said = "Complaint " + c.id + " registered for request " + c.rechargeId;
		waitFor("the answer", () -> said.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		// The new complaint must point at the request id the row displays, which ties the row, the
		// dialog and the backend record together.
		assertEquals(ReportTest.text(row, R.id.showrequestid), String.valueOf(c.rechargeId));
		assertEquals("9812345678", c.number);
		// The request goes out with rmemid 10002 even though member 10004 is logged in.
		assertEquals("10002", backend.posted("andr_new_request.php").get(0).get("rmemid"));
	}

	@Test
	public void theComplaintStatusListsTheComplaintsInRange() {
		DashboardActivity dash = login("10005", "ret789");
		ComplaintNavigation shell = tile(dash, "Complaints", ComplaintNavigation.class);
		ComplaintNewFragment form = page(shell, ComplaintNewFragment.class);
		((Button) form.getView().findViewById(R.id.complaintdate1)).setText("2017-3-1");
		// The date button's text, set just above, is what the form sends as fromdate, unpadded as
		// 2017-3-1, as the last assertion checks.
		form.getView().findViewById(R.id.complaintbtn).performClick();
		RequestStatusViewNew view = next(shell, RequestStatusViewNew.class);
		ListView list = (ListView) view.findViewById(R.id.requestdetails);
		waitFor("the status rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("9002", ReportTest.text(row, R.id.requestrefid));
		assertEquals("9812345601", ReportTest.text(row, R.id.requestnumber));
		assertEquals("Open", ReportTest.text(row, R.id.requestsatus));
		assertEquals("2017-3-1", backend.posted("andr_request_status.php").get(0).get("fromdate"));
	}
}
