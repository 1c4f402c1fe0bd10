/*
 * Covers the path from the splash screen to login and the dashboard, with login refusals and
 * logout. The tests check which dashboard tiles each member type gets, that logout clears the
 * stored member id, and which screen drawer rows open. The tiles helper reads the tile names from
 * the dashboard grid's adapter so the tests can look a tile up by name.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Members 10002 (distributor), 10003 and 10004 (retailers) come from the backend's seeded data.
 */
public class StartTest extends AppTest {

	@Test
	public void splashLeadsToLoginAndADistributorSeesItsDashboard() {
		// The splash screen must lead on its own to MainActivity, the login screen.
		MainActivity main = next(Robolectric.buildActivity(MainSplashScreen.class).setup().get(), MainActivity.class);
		type(main, R.id.username, "10002");
		type(main, R.id.password, "dist123");
		click(main, R.id.login);
		DashboardActivity dash = next(main, DashboardActivity.class);
		List<String> tiles = tiles(dash);
		assertTrue(tiles.toString(), tiles.contains("Stock Transfer"));
		assertTrue(tiles.toString(), tiles.contains("Add Member"));
		// The action bar's custom view shows the distributor's balance of 20000.
		assertEquals("20000", ((TextView) dash.getSupportActionBar().getCustomView().findViewById(R.id.searchfieldddddd)).getText().toString());
	}

	@Test
	public void aRetailerUnderADistributorSeesOnlyItsTiles() {
		// Retailer 10004 sits under distributor 10002 and lacks tiles that the distributor has.
		List<String> tiles = tiles(login("10004", "ret456"));
		assertTrue(tiles.toString(), tiles.contains("Recharge"));
		assertFalse(tiles.toString(), tiles.contains("Stock Transfer"));
		assertFalse(tiles.toString(), tiles.contains("Payment Request"));
	}

	@Test
	public void logoutReturnsToLoginAndForgetsTheMember() {
		DashboardActivity dash = login("10003", "ret123");
		GridView grid = (GridView) dash.findViewById(R.id.grid_view_image_text);
		// The tile is clicked by its position, found by name, so the test does not depend on the
		// tile order.
		grid.performItemClick(null, tiles(dash).indexOf("Logout"), 0);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(dash.isFinishing());
		// Logout leaves the stored id as "" rather than removing it, so the default null would
		// fail the check.
		assertEquals("", dash.getSharedPreferences("LOGIN", 0).getString("id", null));
	}

	@Test
	public void aRetailerUnderTheCompanyGetsTheScreenEachDrawerRowNames() {
		DashboardActivity dash = login("10003", "ret123");
		ChangePasswordNavigation password = tile(dash, "Change Password", ChangePasswordNavigation.class);
		((ListView) password.findViewById(R.id.left_drawer)).performItemClick(null, 7, 7);
		page(password, Billdata.class);
		RechargeFragmentNavigation recharge = tile(dash, "Recharge", RechargeFragmentNavigation.class);
		((ListView) recharge.findViewById(R.id.left_drawer)).performItemClick(null, 10, 10);
		assertEquals("", dash.getSharedPreferences("LOGIN", 0).getString("id", null));
	}

	@Test
	public void aWrongPasswordShowsTheServersRemarks() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(main, R.id.username, "10002");
		type(main, R.id.password, "wrong");
		click(main, R.id.login);
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				// The progress dialog shows first; the wait ends once a different dialog, the
				// refusal, has replaced it.
				return !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Invalid username or password", shadowOf(dialog).getMessage().toString());
		// The refused login starts no activity.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void anEmptyPasswordIsRefusedBeforeAnyRequest() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(main, R.id.username, "10002");
		click(main, R.id.login);
		assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
		// The empty password is caught locally, so nothing reaches the login endpoint.
		assertTrue(backend.posted("and_login_verify.php").isEmpty());
	}

	private static List<String> tiles(DashboardActivity dash) {
		GridView grid = (GridView) dash.findViewById(R.id.grid_view_image_text);
		List<String> tiles = new ArrayList<String>();
		// Each adapter item's string form is the tile's name.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			tiles.add(String.valueOf(grid.getAdapter().getItem(i)));
		}
		return tiles;
	}
}
