/*
 * Drives the SMS sending, SMS credit request, SMS alert settings and SMS report screens, each
 * opened directly after login. Each test fills spinners and fields, clicks submit and waits until
 * both a request has been posted and a field has been cleared. It then checks the backend's stored
 * sms and notes lists and the member's SMS credits. The refusal tests instead read the latest
 * toast and check that nothing was posted.
 */
package com.sydalor;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The SMS screens (SMS, SMsettings, Smsreport) are started by nothing in the app: they are opened
 * here by an explicit intent, as from outside, after the member has logged in (and synced, for
 * the member types SMS lists).
 */
public class SmsTest extends AppTest {

	/** Logs in as the distributor, syncs (which fetches the member types) and opens SMS. */
	private SMS smsAfterSync() {
		// Syncing must come before SMS is built, since the member type spinner is filled when the
		// screen starts.
		sync(login("10002", "dist123"));
		return Robolectric.buildActivity(SMS.class).setup().get();
	}


	@Test
	public void sendsAnSmsThroughTheSimGateway() {
		final SMS sms = smsAfterSync();
		// The SIM gateway is the one that needs a member type, as the test without a sync shows.
		pick((Spinner) sms.findViewById(R.id.smsgateway), "SIM Card Gateway");
		pick((Spinner) sms.findViewById(R.id.members), "Retailer");
		type(sms, R.id.mobnumvalues, "9000010004");
		type(sms, R.id.meminput, "10002");
		type(sms, R.id.messageinput, "New stock arrived");
		click(sms, R.id.transferreportBtn);
		waitFor("the send to finish", new Callable<Boolean>() {
			public Boolean call() {
				// A post alone does not mean the answer was handled; the cleared message field
				// shows the success path ran.
				return !backend.posted("send_sms.php").isEmpty() && ((EditText) sms.findViewById(R.id.messageinput)).length() == 0;
			}
		});
		// The newest entry in the backend's sms list is the message just sent.
		State.Sms sent = backend.state().sms.get(backend.state().sms.size() - 1);
		assertEquals("9000010004", sent.to);
		assertEquals("New stock arrived", sent.text);
		assertEquals("SIM Card Gateway", sent.gateway);
		assertEquals("Retailer", backend.posted("send_sms.php").get(0).get("member"));
		// The distributor starts with 50 credits, as the refusal test checks, and one SMS costs
		// one, leaving 49.
		assertEquals(49, backend.member("10002").smsCredits);
		// A successful send also clears the number field, not just the message.
		assertEquals("", ((EditText) sms.findViewById(R.id.mobnumvalues)).getText().toString());
	}

	@Test
	public void anEmptyNumberOrMessageIsNotSent() {
		SMS sms = smsAfterSync();
		pick((Spinner) sms.findViewById(R.id.smsgateway), "SIM Card Gateway");
		pick((Spinner) sms.findViewById(R.id.members), "Retailer");
		type(sms, R.id.meminput, "10002");
		type(sms, R.id.messageinput, "New stock arrived");
		click(sms, R.id.transferreportBtn);
		// The number field was never filled, so the first check to fail is the number.
		assertEquals("Please Enter mobile Number", ShadowToast.getTextOfLatestToast());
		type(sms, R.id.mobnumvalues, "9000010004");
		// With the number now set and the message emptied, the second click fails on the message
		// instead.
		type(sms, R.id.messageinput, "");
		click(sms, R.id.transferreportBtn);
		assertEquals("Please Enter message", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.posted("send_sms.php").isEmpty());
		// Both refused clicks leave the credits at the starting 50.
		assertEquals(50, backend.member("10002").smsCredits);
	}

	@Test
	public void withoutMemberTypesTheSimGatewayAsksForOne() {
		login("10002", "dist123");
		// Without a sync the member types were never fetched, so no type can be chosen.
		SMS sms = Robolectric.buildActivity(SMS.class).setup().get();
		pick((Spinner) sms.findViewById(R.id.smsgateway), "SIM Card Gateway");
		click(sms, R.id.transferreportBtn);
		assertEquals("Please Select Member Type", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.posted("send_sms.php").isEmpty());
	}

	@Test
	public void asksForSmsCreditFromTheSmsScreen() {
		login("10002", "dist123");
		SMS sms = Robolectric.buildActivity(SMS.class).setup().get();
		click(sms, R.id.addcedit);
		// The add credit button on SMS opens Addcredit as a new activity.
		final Addcredit add = next(sms, Addcredit.class);
		pick((Spinner) add.findViewById(R.id.addcredittype), "Add SMS Credit");
		pick((Spinner) add.findViewById(R.id.gatewayvalue), "SMS API Gateway");
		type(add, R.id.smsquantityvalue, "500");
		click(add, R.id.smssettings);
		waitFor("the request to finish", new Callable<Boolean>() {
			public Boolean call() {
				// As for sending, the cleared quantity field shows the request was answered, not
				// just posted.
				return !backend.posted("add_credit.php").isEmpty() && ((EditText) add.findViewById(R.id.smsquantityvalue)).length() == 0;
			}
		});
		// The credit request is stored as a note of kind "credit", with the chosen values as its
		// parameters.
		State.Note asked = backend.state().notes.get(backend.state().notes.size() - 1);
		assertEquals("credit", asked.kind);
		assertEquals("Add SMS Credit", asked.params.get("type"));
		assertEquals("SMS API Gateway", asked.params.get("gateway"));
		assertEquals("500", asked.params.get("quantity"));
		// After success the type spinner is reset to its first entry.
		assertEquals("Select type", ((Spinner) add.findViewById(R.id.addcredittype)).getSelectedItem());
	}

	@Test
	public void savesTheSmsAlertSettings() {
		login("10002", "dist123");
		final SMsettings settings = Robolectric.buildActivity(SMsettings.class).setup().get();
		pick((Spinner) settings.findViewById(R.id.smsgatewaysettings), "SIM Card Gateway");
		type(settings, R.id.messageinput, "Your balance is low");
		type(settings, R.id.amountnvalue, "500");
		pick((Spinner) settings.findViewById(R.id.statutsvalue), "Active");
		click(settings, R.id.settingsubmit);
		waitFor("the settings to be saved", new Callable<Boolean>() {
			public Boolean call() {
				// The cleared message field shows the save was answered.
				return !backend.posted("sms_settings.php").isEmpty() && ((EditText) settings.findViewById(R.id.messageinput)).length() == 0;
			}
		});
		State.Note saved = backend.state().notes.get(backend.state().notes.size() - 1);
		assertEquals("settings", saved.kind);
		assertEquals("Your balance is low", saved.params.get("message"));
		assertEquals("500", saved.params.get("amount"));
		assertEquals("Active", saved.params.get("status"));
		// The amount field is cleared too after saving.
		assertEquals("", ((EditText) settings.findViewById(R.id.amountnvalue)).getText().toString());
	}

	@Test
	public void reportsTheSmsSentInTheChosenDays() {
		// Two messages are seeded, one in March and one in April; only the March one lies in the
		// range chosen below.
		backend.state().sms.add(sent("10002", "9000010004", "March offer", "2017-03-04 10:00:00"));
		backend.state().sms.add(sent("10002", "9000010005", "April offer", "2017-04-15 10:00:00"));
		login("10002", "dist123");
		Smsreport form = Robolectric.buildActivity(Smsreport.class).setup().get();
		// Months passed to onDateSet start at 0, so 2 is March; the posted "2017-3-1" at the end
		// confirms it.
		new Smsreport.FromDatePickerFragment().onDateSet(null, 2017, 2, 1);
		new Smsreport.ToDatePickerFragment().onDateSet(null, 2017, 2, 31);
		click(form, R.id.submitsmsreport);
		final SMSReportActivity report = next(form, SMSReportActivity.class);
		final RecyclerView rows = (RecyclerView) report.findViewById(R.id.recyclerview);
		waitFor("the report rows", new Callable<Boolean>() {
			public Boolean call() {
				// The child count checks that rows were laid out, not just that the adapter
				// exists.
				return rows.getAdapter() != null && rows.getChildCount() > 0;
			}
		});
		// The April message is outside the range, so exactly one item is listed.
		assertEquals(1, rows.getAdapter().getItemCount());
		assertEquals("March offer", ((TextView) rows.getChildAt(0).findViewById(R.id.descrption)).getText().toString());
		Map<String, String> asked = backend.posted("andr_sms_report.php").get(0);
		assertEquals("10002", asked.get("memid"));
		assertEquals("2017-3-1", asked.get("fromdate"));
	}

	/**
	 * Builds a sent message row as the backend stores it, with a cost of one credit.
	 */
	private static State.Sms sent(String memid, String to, String text, String date) {
		State.Sms sms = new State.Sms();
		sms.memid = memid;
		sms.to = to;
		sms.text = text;
		sms.date = date;
		sms.credits = 1;
		return sms;
	}
}
