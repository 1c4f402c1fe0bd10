package com.sydalor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.sydalor.standin.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in for each test and drives the app the way a member does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Backend backend;

	@Before
	public void startBackend() {
		backend = Backend.start();
		// This runs before every test, so each test starts from the backend's initial data
		// whatever earlier tests changed.
		backend.reset();
	}

	/** Idles the main looper until the condition holds (requests run on real threads). */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		// This is a wall-clock deadline of 15 seconds, and the condition is checked after each
		// idle until then.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				// Idling first runs callbacks posted to the main thread, such as request replies,
				// before the condition is checked.
				ShadowLooper.idleMainLooper();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				// The pause lets the request threads make progress between checks.
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// Any exception from the condition or the sleep becomes an assertion error named after
			// the wait.
			throw new AssertionError(what, e);
		}
		fail("timed out waiting for " + what);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void type(Fragment page, int id, String text) {
		((EditText) page.getView().findViewById(id)).setText(text);
	}

	protected static void click(Fragment page, int id) {
		page.getView().findViewById(id).performClick();
		// Idling lets work posted by the click run before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The activity the given one started next, created and resumed. */
	protected static <T extends Activity> T next(final Activity from, Class<T> type) {
		final Intent[] started = new Intent[1];
		waitFor(type.getSimpleName() + " to start", new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so each start can be taken
				// by next only once.
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		// Only the first start after the action is checked, and a different activity fails the
		// test.
		if (!type.getName().equals(started[0].getComponent().getClassName())) {
			fail("started " + started[0].getComponent().getClassName() + ", not " + type.getName());
		}
		// setup() takes the activity through create, start and resume with the started intent, so
		// its extras are present.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Clicks the dashboard tile with this label and returns the activity it opens. */
	protected static <T extends Activity> T tile(DashboardActivity dash, String label, Class<T> opens) {
		GridView grid = (GridView) dash.findViewById(R.id.grid_view_image_text);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// This matches the adapter item's string form, so the item must be the label itself or
			// print as it.
			if (label.equals(String.valueOf(grid.getAdapter().getItem(i)))) {
				grid.performItemClick(null, i, i);
				return next(dash, opens);
			}
		}
		throw new AssertionError("no tile " + label);
	}

	/** The title of the tab the screen's pager shows, not turned. */
	protected static String tab(FragmentActivity activity) {
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.host_pager);
		return String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem()));
	}

	/** The page of this class shown in the activity, turning its pagers until one shows it. */
	protected static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
		ShadowLooper.idleMainLooper();
		T found = find(activity.getSupportFragmentManager(), type);
		if (found == null) {
			throw new AssertionError("no page " + type.getSimpleName());
		}
		return found;
	}

	private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
		List<Fragment> fragments = fm.getFragments();
		if (fragments == null) {
			return null;
		}
		// The list is copied because turning a pager below can add fragments to it while it is
		// walked.
		for (Fragment f : new ArrayList<Fragment>(fragments)) {
			// Fragments at this level are checked before any child manager is searched.
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		for (Fragment f : new ArrayList<Fragment>(fragments)) {
			// The list can hold null slots, and a fragment without a view has no pager to turn.
			if (f == null || f.getView() == null) {
				continue;
			}
			T inner = find(f.getChildFragmentManager(), type);
			ViewPager pager = pager(f.getView());
			if (inner == null && pager != null) {
				// Pages are turned without animation and idled after each turn so the pager
				// creates each page's fragment. The pager is left on the page found or on the last
				// one.
				for (int i = 0; inner == null && i < pager.getAdapter().getCount(); i++) {
					pager.setCurrentItem(i, false);
					ShadowLooper.idleMainLooper();
					inner = find(f.getChildFragmentManager(), type);
				}
			}
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	private static ViewPager pager(View view) {
		if (view instanceof ViewPager) {
			return (ViewPager) view;
		}
		// The search is depth-first, and the first ViewPager found is the one turned.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ViewPager inner = pager(((ViewGroup) view).getChildAt(i));
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	/** Logs in through the login screen and returns the dashboard it opens. */
	protected DashboardActivity login(String user, String password) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(main, R.id.username, user);
		type(main, R.id.password, password);
		click(main, R.id.login);
		return next(main, DashboardActivity.class);
	}

	/** Opens the Money Dashboard from the dashboard's right drawer and clicks its grid cell with this label. */
	protected static <T extends Activity> T money(DashboardActivity dash, String label, Class<T> opens) {
		ListView right = (ListView) dash.findViewById(R.id.right_drawer);
		// Position 5 of the right drawer is taken to be the Money Dashboard entry.
		right.performItemClick(null, 5, 5);
		AgentDashboardActivity home = next(dash, AgentDashboardActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.agentgridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (label.equals(String.valueOf(grid.getAdapter().getItem(i)))) {
				grid.performItemClick(null, i, i);
				return next(home, opens);
			}
		}
		throw new AssertionError("no money tile " + label);
	}

	/** The alert dialog shown last, once its title or message holds the given text. */
	protected static AlertDialog dialog(final String text) {
		waitFor("a dialog saying " + text, new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// Title and message are joined, so the text may sit in either.
				return d != null && d.isShowing() && (shadowOf(d).getTitle() + " " + shadowOf(d).getMessage()).contains(text);
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Runs the sync from the Sync tile (operators, banks, pay types, sub accounts ...) to its end. */
	protected static Syndata sync(DashboardActivity dash) {
		final Syndata screen = page(tile(dash, "Sync", SynaActivity.class), Syndata.class);
		click(screen, R.id.refreshforsync);
		waitFor("the sync", new Callable<Boolean>() {
			public Boolean call() {
				// pDialog stays null until the click starts the sync, and its dismissal marks the
				// end.
				return screen.pDialog != null && shadowOf(screen.pDialog).hasBeenDismissed();
			}
		});
		return screen;
	}

	/** Selects the spinner item with this label. */
	protected static void pick(Spinner spinner, String label) {
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			// This compares with equals, so the spinner's items must be the label strings
			// themselves.
			if (label.equals(spinner.getAdapter().getItem(i))) {
				spinner.setSelection(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no " + label + " in the spinner");
	}

	protected static <T> T last(List<T> list) {
		// This throws on an empty list.
		return list.get(list.size() - 1);
	}
}
