/*
 * Launches MainActivity on a 400 x 240 dp landscape screen, half of the 800 x 480 design. Checks
 * the scaled menu and its pixels, a tap flow through the scan scene and back to exit, the hit
 * rules of TouchRegionHandler through a recording subclass, and the declared wallpaper service and
 * widget receiver.
 */
package com.d.acuidade.visual;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;

import com.app.engine.PromoManager;
import com.app.touch.HitAction;
import com.app.touch.TouchListener;
import com.app.touch.TouchRegionHandler;
import com.generic.eyesight.entities.BoardItem;
import com.generic.eyesight.entities.MovingBar;
import com.promo.sdk.event.LabeledValue;
import com.promo.sdk.event.ScreenEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The app's start, screen and touch, from MainActivity's launch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h240dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	private final PromoManager service = PromoManager.getInstance();

	private int count(Class<?> type) {
		return service.getEventsByClassFiltered(type, true).size();
	}

	@Test
	public void opensOnTheMainMenuScaledToTheScreen() throws Exception {
		AppRun app = new AppRun().run(1500);
		assertEquals(1, count(BoardItem.class));
		// 400 / 800 = 0.5. Taps stay in design units, while pixel reads below are in screen
		// pixels.
		assertEquals(0.5, service.getScaleX(), 0.001);
		View decor = app.activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		assertEquals(0xFF286EC8, shot.getPixel(150, 160));
		assertEquals(0xFF141828, shot.getPixel(150, 130));
	}

	@Test
	public void tapsRunTheScenesButtonsAndBackExits() throws Exception {
		AppRun app = new AppRun().run(1500);
		// In design units, the start button. Afterwards no BoardItem remains, and there is one
		// ScreenEvent and two bars, the first of which has moved within 200 ms.
		app.tap(400, 340);
		assertEquals(0, count(BoardItem.class));
		assertEquals(1, count(ScreenEvent.class));
		List<com.promo.sdk.event.Adjustable> bars = service.getEventsByClass(MovingBar.class);
		assertEquals(2, bars.size());
		float y = bars.get(0).getY();
		app.run(200);
		assertNotEquals(y, bars.get(0).getY(), 1);

		// Once the first bar has turned back, a new scan starts both bars from the top and the left.
		app.run(1700);
		// As the end of the test shows, this tap returns to the menu, and the next one starts a
		// new scan.
		app.tap(680, 425);
		app.tap(400, 340);
		bars = service.getEventsByClass(MovingBar.class);
		assertTrue(bars.get(0).getY() < 240 && bars.get(1).getX() < 400);

		app.tap(680, 425);
		assertEquals(1, count(BoardItem.class));
		assertEquals(0, count(MovingBar.class));

		// Back finishes the activity. After the lifecycle teardown, the last GAV3 message must
		// contain Correct Finish.
		app.activity.onBackPressed();
		assertTrue(app.activity.isFinishing());
		app.controller.pause().stop().destroy();
		assertTrue(ShadowLog.getLogsForTag("GAV3").get(ShadowLog.getLogsForTag("GAV3").size() - 1).msg.contains("Correct Finish"));
	}

	/** Records the actions it runs, and the size of the scene when each ran. */
	static class Touches extends TouchRegionHandler {
		/**
		 * Each entry reads: action name, region name, scene size when the action ran.
		 */
		final List<String> ran = new ArrayList<String>();

		Touches(boolean fallback) {
			List<HitAction> actions = new ArrayList<HitAction>();
			// With fallback, an action named "-" is also registered. The test expects it to run
			// for region b, which has no action of its own. Without fallback, such a hit runs
			// nothing.
			for (String name : fallback ? new String[] { "a", "-" } : new String[] { "a" }) {
				actions.add(new HitAction(name, null) {
					@Override
					public void execute(LabeledValue rl) {
						// The 0 that touchRules expects shows the scene had been emptied by the
						// time the action ran.
						ran.add(getName() + " " + rl.getName() + " " + PromoManager.getInstance().copyEvents().size());
					}
				});
			}
			registerActions(actions.toArray(new HitAction[0]));
		}

		@Override
		public void onTouchDown(int x, int y) {
			// Looking up the hit is enough here, because findHitRegion also runs the matching
			// action.
			findHitRegion(x, y);
		}

		LabeledValue hit(int x, int y) {
			return findHitRegion(x, y);
		}

		@Override
		public void refresh() {}
	}

	@Test
	public void touchRules() throws Exception {
		AppRun app = new AppRun();
		service.flushEvents();
		com.app.engine.ObjectPool.getInstance().obtainConfigured(LabeledValue.class, "a", 100, 100, 50, 50, "A");
		com.app.engine.ObjectPool.getInstance().obtainConfigured(LabeledValue.class, "b", 300, 100, 50, 50, "B");
		Touches touches = new Touches(true);
		long now = SystemClock.uptimeMillis();
		// Screen point 75, 75 at scale 0.5 is design point 150, 150, the far corner of region a
		// (100 to 150). This shows TouchListener scales touches and that edges count as hits.
		new TouchListener(touches).onTouch(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 75, 75, 0));
		assertEquals("[a a 0]", touches.ran.toString());

		// Recreated because the scene was empty after the first action.
		com.app.engine.ObjectPool.getInstance().obtainConfigured(LabeledValue.class, "b", 300, 100, 50, 50, "B");
		assertEquals("b", touches.hit(350, 150).getName());
		assertEquals("- b 0", touches.ran.get(1));

		Touches noFallback = new Touches(false);
		com.app.engine.ObjectPool.getInstance().obtainConfigured(LabeledValue.class, "c", 0, 0, 10, 10, "C");
		// hit takes design units directly. Region c spans 0 to 10, so 10, 10 hits it and 11, 5
		// misses, and neither runs an action without the fallback.
		assertEquals("c", noFallback.hit(10, 10).getName());
		assertNull(noFallback.hit(11, 5));
		assertTrue(noFallback.ran.isEmpty());
	}

	@Test
	public void wallpaperAndWidgetAreDeclaredAndAnswer() throws Exception {
		AppRun app = new AppRun();
		assertEquals(1, app.activity.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0).size());
		assertEquals(1, app.activity.getPackageManager().queryBroadcastReceivers(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE), 0).size());
		AppWallpaperService wallpaper = Robolectric.setupService(AppWallpaperService.class);
		// Each call must give a new engine.
		assertNotSame(wallpaper.onCreateEngine(), wallpaper.onCreateEngine());
		// An update for one widget id only has to complete without throwing.
		new MyWidgetProvider().onReceive(app.activity, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 1 }));
	}
}
