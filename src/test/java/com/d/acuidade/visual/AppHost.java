/*
 * Drives the app for a manual run: it runs the app, replays each tap followed by another run, may
 * press Back, then prints the screen description and saves a PNG of the window.
 */
package com.d.acuidade.visual;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the app in its host, Robolectric, against the promo server stand-in. Run by the
 * README's start command (its name keeps it out of the test run). Properties: run.millis, the
 * time to run; run.taps, "x,y;x,y" in design coordinates; run.back, true to press Back at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	@Test
	public void start() throws Exception {
		AppRun app = new AppRun().run(Long.getLong("run.millis", 3000));
		// The default empty string splits into one empty entry, which isEmpty skips, so no taps
		// are sent.
		for (String tap : System.getProperty("run.taps", "").split(";")) {
			if (!tap.isEmpty()) {
				String[] xy = tap.split(",");
				// Entries are "x,y" with optional spaces, as in "400, 240"; a malformed entry
				// throws NumberFormatException.
				app.tap(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim())).run(Long.getLong("run.millis", 3000));
			}
		}
		if (Boolean.getBoolean("run.back")) {
			app.activity.onBackPressed();
			app.run(1000);
		}
		System.out.println("SCREEN\n" + app.describe());
		View decor = app.activity.getWindow().getDecorView();
		// The decor view must already have a size, because a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap)); // a first frame, as the screen has drawn before
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so a target directory must exist there.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}
}
