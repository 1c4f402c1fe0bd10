/*
 * Checks push handling end to end. push() hands a Firebase messaging intent to whichever service
 * the manifest registers and waits until that service stops itself. The tests then read the shown
 * notification, the activity its tap opens, the app's SQLite table and the inbox screen. stored()
 * reads the table directly, so what was saved can be compared with what the screen lists.
 */
package com.sydalor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest {

	/** Hands a push to the service the manifest names for it, as Google Play services does. */
	@SuppressWarnings("unchecked")
	private void push(String title, String body) throws Exception {
		// The intent carries the title, body and click action the way a notification message
		// arrives, and it is limited to the app's own package.
		Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.sydalor")
				.putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body)
				.putExtra("gcm.notification.click_action", "OPEN_ACTIVITY_1");
		// Resolving through the package manager makes the test use the service class the manifest
		// declares, so an unregistered service fails here.
		ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(push, 0);
		final FirebaseMessagingServicees fcm = Robolectric.buildService((Class<FirebaseMessagingServicees>) Class.forName(service.serviceInfo.name), push)
				.create().startCommand(0, 1).get();
		waitFor("the push to be handled", new Callable<Boolean>() {
			public Boolean call() {
				// The service stopping itself marks the end of its handling, so the checks below
				// see its notification and its database row.
				return shadowOf(fcm).isStoppedBySelf();
			}
		});
	}

	/** The bodies in the app's notification table, in row order. */
	private static String stored() {
		// Reads the fname column of the user table in id order and ends each body with '|'. For
		// example, two bodies give "first|second|" and an empty table gives "".
		Cursor c = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("SELECT fname FROM user ORDER BY id", null);
		StringBuilder all = new StringBuilder();
		while (c.moveToNext()) {
			all.append(c.getString(0)).append('|');
		}
		c.close();
		return all.toString();
	}

	@Test
	public void aPushIsShownAndItsBodyStored() throws Exception {
		push("Low balance", "Babu Stores(10004) balance is 150");
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Low balance", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Babu Stores(10004) balance is 150", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent click = shadowOf(shown.contentIntent).getSavedIntent();
		// The notification's tap intent must resolve to DisplayActivity.
		assertEquals(DisplayActivity.class.getName(), app.getPackageManager().resolveActivity(click, 0).activityInfo.name);
		assertEquals("Babu Stores(10004) balance is 150|", stored());
	}

	@Test
	public void theInboxListsNewestFirstAndClearsAll() throws Exception {
		push("Offer", "Zero fee transfers today");
		push("Offer", "A new operator is live");
		DisplayActivity inbox = tile(login("10002", "dist123"), "Notification", DisplayActivity.class);
		ListView list = (ListView) inbox.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_fName);
		// The second push is listed first, so the inbox shows the newest first.
		assertEquals("A new operator is live", first.getText().toString());
		// The clear button empties both the list and the table.
		click(inbox, R.id.btnCheckout);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("", stored());
	}

	@Test
	public void anEmptyInboxShowsNoRows() {
		DisplayActivity inbox = tile(login("10002", "dist123"), "Notification", DisplayActivity.class);
		assertEquals(0, ((ListView) inbox.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("", stored());
	}
}
