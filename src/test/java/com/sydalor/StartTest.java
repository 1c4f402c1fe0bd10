package com.sydalor;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

	@Test
	public void splashLeadsToLoginAndADistributorSeesItsDashboard() {
		final MainSplashScreen splash = Robolectric.buildActivity(MainSplashScreen.class).setup().get();
		MainActivity main = next(splash, MainActivity.class);
		type(main, R.id.username, "10002");
		type(main, R.id.password, "dist123");
		click(main, R.id.login);
		DashboardActivity dash = next(main, DashboardActivity.class);
		GridView grid = (GridView) dash.findViewById(R.id.grid_view_image_text);
		List<String> tiles = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			tiles.add(String.valueOf(grid.getAdapter().getItem(i)));
		}
		assertTrue(tiles.toString(), tiles.contains("Stock Transfer"));
		assertEquals("20000", dash.getSharedPreferences("LOGIN", 0).getString("balance", null));
	}
}
