/*
 * Launches the app the way its launcher does and records the first screen. The test resolves the
 * activity that answers MAIN with the LAUNCHER category in the app's own package. It sets that
 * activity up under Robolectric and waits until the server has seen a request. It then prints the
 * texts on screen and draws the decor view into a PNG under target/screens.
 */
package com.ixlevio.eshop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its users do: the shop server stand-in on loopback, then the manifest's LAUNCHER
 * activity under Robolectric. Prints the texts on screen and saves target/screens/start.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("server: " + Host.server().url());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity the query returns.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		// Waits for at least one request to reach the server, so the first page has been asked for
		// before the screen is read.
		Host.until("first page loaded", () -> Host.server().requests() > 0);
		Host.until("settled", () -> true);
		System.out.println("== " + launcher.getName() + " ==\n" + Host.texts(activity));
		View root = activity.getWindow().getDecorView();
		// Measures exactly at the window's current size and lays out again before drawing. In
		// NATIVE graphics mode the draw then produces real pixels in the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and mkdirs creates any missing parents.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screens/start.png");
	}
}
