package com.sydalor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * README's start: the launcher activity as the phone opens it, against the backend stand-in. Given
 * -Duser=ID -Dpassword=P it logs in too. Prints the texts of the screen it reaches and draws it to
 * target/start.png. Surefire runs it only when asked for (mvn test -Dtest=StartApp):
 * its name is not a test name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		// The splash screen moves on to the login screen by itself.
		Activity screen = next(Robolectric.buildActivity(MainSplashScreen.class).setup().get(), MainActivity.class);
		// It logs in only when -Duser is given. A missing password is sent as empty.
		if (System.getProperty("user") != null) {
			screen = login(System.getProperty("user"), System.getProperty("password", ""));
		}
		// Lets posted work finish before the screen is printed and drawn.
		ShadowLooper.idleMainLooper();
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's size. Bitmap.createBitmap throws if either side is 0.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== drawn to target/start.png");
	}

	private static void print(View view) {
		// Views that are not visible are skipped along with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are not printed.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
