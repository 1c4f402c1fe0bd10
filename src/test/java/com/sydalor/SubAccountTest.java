/*
 * These Robolectric tests drive the sub-account, member, distributor-contact and password screens
 * from a logged-in dashboard, then check both the widgets and the records held by `backend`. Each
 * test logs in, opens a dashboard tile to reach a navigation activity, picks the page fragment
 * inside it, and confirms the alerts that appear along the way. Login, tile, page, dialog and
 * waitFor come from `AppTest`. The private helpers at the end read list rows once their adapters
 * have filled and fill the password form.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalor.standin.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SubAccountTest extends AppTest {

	@Test
	public void balancesListTheSubAccountsWithQuickTransferAndCall() {
		DashboardActivity dash = login("10002", "dist123");
		SubAccNavigation shell = tile(dash, "Member Balance", SubAccNavigation.class);
		// Row 0 is the first sub-account of distributor 10002. `row` blocks until the balance
		// list's adapter holds it.
		View babu = row(page(shell, SubAccountView.class).getView(), R.id.subaccountdetails, 0);
		assertEquals("Babu Stores", text(babu, R.id.balancename));
		assertEquals("2000", text(babu, R.id.balancenamenew));
		babu.findViewById(R.id.submitbalance).performClick();
		Dialog quick = ShadowDialog.getLatestDialog();
		((EditText) quick.findViewById(R.id.stockvaluechangesed)).setText("300");
		((EditText) quick.findViewById(R.id.remarkschanges)).setText("top up");
		quick.findViewById(R.id.submtstockchange).performClick();
		// Transferring 300 moves stock both ways: the distributor total drops from 20000 to 19700,
		// and member 10004's balance rises from 2000 to 2300.
		dialog("transferred to Babu Stores").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("19700", SubAccNavigation.tt1.getText().toString());
		assertEquals(2300, backend.member("10004").balance, 0.001);
		babu.findViewById(R.id.submobile).performClick();
		dialog("call").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Work posted by the confirm button has to run before the started call intent can be read
		// from the shadow activity.
		ShadowLooper.idleMainLooper();
		Intent call = shadowOf(shell).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9000010004", call.getDataString());
	}

	@Test
	public void detailsResetOneSubAccountAndDeactivateAnother() {
		DashboardActivity dash = login("10002", "dist123");
		SubAccNavigation shell = tile(dash, "Sub Account", SubAccNavigation.class);
		View details = page(shell, SubAccountDetailsView.class).getView();
		View babu = row(details, R.id.subaccountdetails, 0);
		assertEquals("9000010004", text(babu, R.id.subaccmobile));
		babu.findViewById(R.id.subaccresetbtn).performClick();
		dialog("reset your Sub Account").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the follow-up input dialog open after the confirmation closes, so its fields
		// can be filled.
		ShadowLooper.idleMainLooper();
		AlertDialog reset = dialog("");
		((EditText) reset.findViewById(R.id.nameinput)).setText("Babu Mobiles");
		((EditText) reset.findViewById(R.id.numberinput)).setText("9000010044");
		((EditText) reset.findViewById(R.id.editText2)).setText("2222");
		reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The new password goes to the number typed in the reset dialog (9000010044), not to the
		// old mobile.
		dialog("reset; the new password is sent to 9000010044");
		assertEquals("Babu Mobiles", backend.member("10004").name);
		// Row 1 is the second sub-account, member 10005. Deactivating it asks for a code and a
		// reason in a second dialog.
		row(details, R.id.subaccountdetails, 1).findViewById(R.id.subaccactivebtn).performClick();
		dialog("Deactivate your Sub Account").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog deactivate = dialog("");
		((EditText) deactivate.findViewById(R.id.nameinputforinactive)).setText("2222");
		((EditText) deactivate.findViewById(R.id.reasonforinactive)).setText("shop closed");
		deactivate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		dialog("Sub account 10005 deactivated");
		assertEquals("Inactive", backend.member("10005").status);
	}

	@Test
	public void detailsLeftBeforeTheyLoadAreDroppedWithoutACrash() {
		DashboardActivity dash = login("10002", "dist123");
		List<Runnable> held = new ArrayList<Runnable>();
		// AsyncTask work is collected in `held` instead of running, so the details request is
		// still pending when the page is left.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		SubAccNavigation shell = tile(dash, "Sub Account", SubAccNavigation.class);
		SubAccountDetailsView details = page(shell, SubAccountDetailsView.class);
		((ListView) shell.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
		// Drawer item 2 swaps the details page for the report page while the load is held. The
		// held tasks then run against a fragment that is no longer attached.
		page(shell, Report_Fragment.class);
		for (Runnable task : held) {
			task.run();
		}
		ShadowLooper.idleMainLooper();
		// The load still reaches the backend once, and the detached fragment stays detached rather
		// than failing on its missing view.
		assertEquals(1, backend.posted("andr_sub_acc_details.php").size());
		assertFalse(details.isAdded());
	}

	@Test
	public void addedMemberGetsItsOpeningStockAndShowsInTheBalances() {
		DashboardActivity dash = login("10002", "dist123");
		SubAccNavigation shell = tile(dash, "Add Member", SubAccNavigation.class);
		assertEquals("Add Member", tab(shell));
		View form = page(shell, SubAccountNewUser.class).getView();
		((EditText) form.findViewById(R.id.newuserName)).setText("Deepa Stores");
		((EditText) form.findViewById(R.id.newuserMobileno)).setText("9000010006");
		((EditText) form.findViewById(R.id.newuserStock)).setText("1000");
		form.findViewById(R.id.newuserBtn).performClick();
		// The new member takes id 10006 under the logged-in distributor. Its opening stock of 1000
		// comes out of 10002's balance, 20000 down to 19000.
		dialog("Member Deepa Stores opened with id 10006");
		assertEquals("10002", backend.member("10006").parent);
		assertEquals(19000, backend.member("10002").balance, 0.001);
		SubAccNavigation again = tile(dash, "Member Balance", SubAccNavigation.class);
		assertEquals("Balance", tab(again));
		// Deepa Stores is the third row, position 2, after the two existing sub-accounts in the
		// balance list.
		View deepa = row(page(again, SubAccountView.class).getView(), R.id.subaccountdetails, 2);
		assertEquals("Deepa Stores", text(deepa, R.id.balancename));
		assertEquals("1000", text(deepa, R.id.balancenamenew));
	}

	@Test
	public void retailerCallsMessagesAndTextsItsDistributor() {
		DashboardActivity dash = login("10004", "ret456");
		// The contact screen dials the distributor number held in `Sessiondata`, so the test waits
		// until the login has stored it.
		waitFor("the distributor's details", () -> "9000010002".equals(Sessiondata.getInstance().getDismbile()));
		Discontacts contact = tile(dash, "Contact Distributor", Discontacts.class);
		click(contact, R.id.call);
		assertEquals("tel:9000010002", shadowOf(contact).getNextStartedActivity().getDataString());
		click(contact, R.id.notificationnew);
		// The notification button for this distributor only raises an alert and opens no screen.
		dialog("not using Android App");
		click(contact, R.id.gtlknotification);
		Filldetails gtalk = next(contact, Filldetails.class);
		type(gtalk, R.id.editText1, "Send 5000 stock");
		click(gtalk, R.id.submitbtn);
		dialog("Message sent to Ravi Distributor");
		// The Gtalk message is stored as the first note, with kind, sender id, receiver id and
		// text.
		State.Note note = backend.state().notes.get(0);
		assertEquals("Gtalk 10004 10002 Send 5000 stock", note.kind + " " + note.from + " " + note.to + " " + note.text);
		click(contact, R.id.sms);
		Filldetails sms = next(contact, Filldetails.class);
		type(sms, R.id.editText1, "Call me");
		click(sms, R.id.submitbtn);
		// The SMS is sent directly through `SmsManager`, not through an intent. The shadow records
		// its destination and text.
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("9000010002 Call me", sent.getDestinationAddress() + " " + sent.getText());
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneNoLonger() {
		DashboardActivity dash = login("10002", "dist123");
		ChangePasswordNavigation shell = tile(dash, "Change Password", ChangePasswordNavigation.class);
		changePassword(page(shell, Change_Password_Fragment.class).getView(), "dist123", "ravi2024");
		dialog("Password changed successfully");
		assertEquals("ravi2024", backend.member("10002").password);
		// A successful change also rewrites the saved `pass` entry in the `LOGIN` preferences.
		assertEquals("ravi2024", shell.getSharedPreferences("LOGIN", 0).getString("pass", null));
		// A fresh login screen shows that the backend refuses the old password before the new one
		// is tried.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(main, R.id.username, "10002");
		type(main, R.id.password, "dist123");
		click(main, R.id.login);
		dialog("Invalid username or password");
		login("10002", "ravi2024");
	}

	@Test
	public void wrongOldPasswordIsRefused() {
		DashboardActivity dash = login("10002", "dist123");
		Transfernavigation shell = tile(dash, "Stock Transfer", Transfernavigation.class);
		ListView right = (ListView) shell.findViewById(R.id.right_drawer);
		// The Change Password entry is found by its title rather than a fixed position in the
		// right drawer. Each row with that title gets clicked.
		for (int i = 0; i < right.getAdapter().getCount(); i++) {
			if ("Change Password".equals(((RightRowItem) right.getAdapter().getItem(i)).getTitle())) {
				right.performItemClick(null, i, i);
			}
		}
		changePassword(page(shell, Change_Password_Fragment.class).getView(), "dist999", "ravi2024");
		dialog("Old password is wrong");
		// A refused change leaves both the backend password and the saved preference as they were.
		assertEquals("dist123", backend.member("10002").password);
		assertEquals("dist123", shell.getSharedPreferences("LOGIN", 0).getString("pass", null));
	}

	/**
	 * The confirm field always gets the same value as the new password, so only the old-password
	 * check decides the outcome.
	 */
	private static void changePassword(View form, String old, String password) {
		((EditText) form.findViewById(R.id.oldPasswordText)).setText(old);
		((EditText) form.findViewById(R.id.newPasswordtext)).setText(password);
		((EditText) form.findViewById(R.id.confirmpassvalue)).setText(password);
		form.findViewById(R.id.submitBtn).performClick();
	}

	private static View row(View page, int list, int position) {
		ListView rows = (ListView) page.findViewById(list);
		// The adapter is set and filled after an asynchronous load. Waiting until its count
		// exceeds `position` keeps `getView` from asking for a missing item.
		waitFor("the rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > position);
		// Passing null as the convert view makes the adapter build a fresh row view, whose buttons
		// carry the row's click handlers.
		return rows.getAdapter().getView(position, null, rows);
	}

	/**
	 * The view with the given id must be a `TextView` in the row, or the cast fails.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
