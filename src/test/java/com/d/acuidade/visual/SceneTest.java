/*
 * Drives the scene engine frame by frame by calling TaskManager.processTasks directly rather than
 * through the looper. Each test starts from a main menu built by a fresh GameScreen after AppRun's
 * launch and a flush of PromoManager's objects. Scene objects come from ObjectPool and are queried
 * back through PromoManager, and tweens are wrapped in sequences acquired from TaskManager. The
 * tests cover scene loading and teardown, staggered entry animations, tween values per frame,
 * holds and removal, fades of the animation view, the two moving bars, pool reset, and drawing
 * into native bitmaps.
 */
package com.d.acuidade.visual;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.app.engine.ObjectPool;
import com.app.engine.PromoManager;
import com.app.engine.TaskManager;
import com.app.touch.easing.*;
import com.generic.eyesight.GameScreen;
import com.generic.eyesight.entities.BoardItem;
import com.generic.eyesight.entities.MovingBar;
import com.promo.sdk.event.*;
import com.promo.sdk.event.action.impl.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/** The scene engine: scenes from the asset, tweens and actions through TaskManager, the bars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneTest {

	private AppRun app;
	private GameScreen screen;
	private final PromoManager service = PromoManager.getInstance();
	private final ObjectPool pool = ObjectPool.getInstance();

	@Before
	public void freshMenu() throws Exception {
		app = new AppRun();
		// Clears what the launch put in the scene, so the counts see only this GameScreen's menu.
		service.flushEvents();
		screen = new GameScreen();
		screen.showMainMenu();
	}

	private static void frames(int n) {
		for (int i = 0; i < n; i++) {
			TaskManager.getInstance().processTasks();
		}
	}

	private List<Adjustable> events(Class<?> type) {
		return service.getEventsByClassFiltered(type, true);
	}

	/**
	 * Fails unless exactly one object of the type is present; the failure message is the type's
	 * simple name.
	 */
	private <T> T only(Class<T> type) {
		List<Adjustable> found = events(type);
		assertEquals(type.getSimpleName(), 1, found.size());
		return type.cast(found.get(0));
	}

	@Test
	public void loadingASectionCreatesItsObjectsAndTheSharedOnes() {
		SizedLabel title = only(SizedLabel.class);
		assertEquals(app.activity.getString(R.string.menuTitle).replace("|", "\n"), title.getText());
		// An x of 100 with a width of 600 centres the title in the 800-unit design: (800 - 600) /
		// 2 = 100.
		assertEquals(100, title.getX(), 0);
		assertEquals(600, title.getWidth(), 0);
		BoardItem start = only(BoardItem.class);
		assertEquals("BEGIN_ACTION", start.getName());
		assertEquals(app.activity.getString(R.string.startScan), start.getLabel());
		assertEquals(240, start.getWidth(), 0);
		IndexedFilter shared = only(IndexedFilter.class);

		// Starting the game adds a second IndexedFilter and marks the menu's one dirty, leaving it
		// to be torn down.
		screen.startGame();
		assertEquals(2, events(IndexedFilter.class).size());
		assertTrue(shared.isDirty());
		assertEquals(app.activity.getString(R.string.scanText), only(ScreenEvent.class).getText());
		assertEquals("MAIN_MENU_ACTION", only(LabeledValue.class).getName());
	}

	@Test
	public void preAnimationBlocksRunPerObjectWithIncAndTrueFalse() {
		service.flushEvents();
		// Made by hand before the menu, so the menu's own BoardItem is at index 1.
		BoardItem first = (BoardItem) pool.obtainConfigured(BoardItem.class, "X", 0, 0, 10, 10, "x");
		new GameScreen().showMainMenu();
		BoardItem second = (BoardItem) events(BoardItem.class).get(1);
		// Timeline of the staggered entry: after 1 frame both items are hidden; after 13 the first
		// is visible and the second is not; at 14 the first starts from scale 0; by 24 the second
		// is visible; by 64 the first is at scale 1 and the title has settled at y 60.
		frames(1);
		assertFalse(first.isVisible());
		assertFalse(second.isVisible());
		frames(12);
		assertTrue(first.isVisible());
		assertFalse(second.isVisible());
		frames(1);
		assertEquals(0, first.getScale(), 0.001);
		frames(10);
		assertTrue(second.isVisible());
		frames(40);
		assertEquals(1, first.getScale(), 0.001);
		assertEquals(60, only(SizedLabel.class).getY(), 0.001);
	}

	@Test
	public void postAnimationBlocksTearTheOldSceneDown() {
		// Lets the menu's entry animations finish before the teardown begins.
		frames(60);
		SizedLabel title = only(SizedLabel.class);
		BoardItem start = only(BoardItem.class);
		screen.startGame();
		// The old scene is marked dirty at once. The title is gone after one frame, while the
		// start item is still at scale 1, shrinks below 0.2 by frame 9, and is gone by frame 19,
		// leaving one IndexedFilter.
		assertTrue(title.isDirty() && start.isDirty());
		frames(1);
		assertTrue(events(SizedLabel.class).isEmpty());
		assertTrue(start.getScale() == 1);
		frames(8);
		assertTrue(start.getScale() < 0.2);
		frames(10);
		assertTrue(events(BoardItem.class).isEmpty());
		assertEquals(1, events(IndexedFilter.class).size());
	}

	private ErrorEvent point() {
		// A point at 0, 0 serves as a bare target for the actions.
		return (ErrorEvent) pool.obtainConfigured(ErrorEvent.class, 0, 0);
	}

	private static void play(Object... steps) {
		// Each call builds its own interruptible sequence, so separate play calls run side by
		// side.
		com.app.touch.animation.AnimationSequence sequence = TaskManager.getInstance().acquireSequence();
		for (Object step : steps) {
			sequence.add((com.app.touch.animation.Animatable) step);
		}
		sequence.setInterruptible();
	}

	@Test
	public void everyTweenGivesItsValuesToItsActionFrameByFrame() {
		ErrorEvent e = point();
		// Each tween takes a target, an action, 4 frames, a start and a change. The test reads
		// HueAction's result as x, SharpnessAction's as y, ContrastAction's as scale and
		// SaturationAction's as rotation. After 3 frames the progress is 2/4 = 0.5: linear 10 + 20
		// * 0.5 = 20, quartic 100 * (1 - 0.5^4) = 93.75, quintic 2 * (1 - 0.5^5) = 1.9375. After 5
		// frames the progress is 1, giving 30 and 90, and the values stay there afterwards.
		play(new LinearAnimation().init(e, new HueAction(), 4, 10, 20));
		play(new EaseOutQuartic().init(e, new SharpnessAction(), 4, 0, 100));
		play(new EaseOutQuintic().init(e, new ContrastAction(), 4, 0, 2));
		play(new PolynomialEase().init(e, new SaturationAction(), 4, 0, 90));
		frames(3);
		assertEquals(20, e.getX(), 0.001);
		assertEquals(93.75, e.getY(), 0.001);
		assertEquals(2 * 0.96875, e.getScale(), 0.001);
		assertEquals(90 * (7.5f - 16.75f + 15.75f + 33f / 32 - 106f / 16), e.getRotation(), 0.01);
		frames(2);
		assertEquals(30, e.getX(), 0.001);
		assertEquals(90, e.getRotation(), 0.01);
		frames(5);
		assertEquals(30, e.getX(), 0.001);
	}

	@Test
	public void holdsDelaysAndRemovalTakeTheirTurn() {
		ErrorEvent e = point();
		// The test expects this sequence to keep e visible through four frames and hide it at the
		// fifth. Two frames later e is out of PromoManager and is the instance the pool hands out
		// next.
		play(new ModelBanner().init(e, 3), new HoldAnimation().init(e, new EnabledAction(), false),
				new ModelOffer().init(e, 0), new FlashAnimation().init(e));
		frames(4);
		assertTrue(e.isVisible());
		frames(1);
		assertFalse(e.isVisible());
		assertTrue(service.copyEvents().contains(e));
		frames(2);
		assertFalse(service.copyEvents().contains(e));
		assertSame(e, pool.obtain(ErrorEvent.class));
	}

	@Test
	public void fadesFadeTheAnimationView() {
		// One frame starts each fade, and 300 ms on the looper lets the view reach alpha 0, then
		// back to 1.
		play(new PulseAnimation().init());
		frames(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(0, app.activity.getAnimationView().getAlpha(), 0.001);
		play(new StepAnimation().init());
		frames(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(1, app.activity.getAnimationView().getAlpha(), 0.001);
	}

	@Test
	public void startGameSweepsTwoBarsUntilTheSceneChanges() {
		// The first bar moves down in y and the second across in x. After 61 frames the first is
		// at about 2 + 238 = 240; after 101, the second is at about 2 + 398 = 400. By frame 241
		// the first is back above 20. Removing a bar freezes it, and changing the scene freezes
		// the other.
		screen.startGame();
		List<Adjustable> bars = events(MovingBar.class);
		Adjustable down = bars.get(0), across = bars.get(1);
		frames(61);
		assertEquals(2 + 476 / 2, down.getY(), 1);
		frames(40);
		assertEquals(2 + 796 / 2, across.getX(), 1);
		frames(140);
		assertTrue(down.getY() < 20);
		frames(10);
		float y = down.getY();
		service.removeEvent(down);
		frames(10);
		assertEquals(y, down.getY(), 0);
		float x = across.getX();
		screen.showMainMenu();
		frames(10);
		assertEquals(x, across.getX(), 0);
	}

	@Test
	public void aRemovedObjectComesBackReset() {
		// Removal must undo the dirty mark, the hidden state and the scale of 3, because the pool
		// hands the same instance back.
		BoardItem start = only(BoardItem.class);
		start.markDirty();
		start.setScale(3);
		start.setVisible(false);
		service.removeEvent(start);
		BoardItem again = (BoardItem) pool.obtain(BoardItem.class);
		assertSame(start, again);
		assertFalse(again.isDirty());
		assertTrue(again.isVisible());
		assertEquals(1, again.getScale(), 0);
	}

	@Test
	public void eachObjectDrawsItself() {
		// Each row holds a class followed by the arguments for obtainConfigured. Each object draws
		// into a 100 x 60 bitmap and must leave at least one pixel that is not transparent.
		Object[][] objects = {
			{ LabeledValue.class, "b", 10, 10, 80, 40, "B" }, { ErrorEvent.class, 50, 30 },
			{ IndexedFilter.class, "ic_launcher", 10, 10, 80, 40 }, { SizedLabel.class, 10, 10, 80, "Wrapped text" },
			{ ScreenEvent.class, 10, 10, "Text" }, { MovingBar.class, 10, 28, 80, 4 }, { BitmapLayer.class, "p", 10, 10, 80, 40, "P" }
		};
		for (Object[] o : objects) {
			Object[] values = java.util.Arrays.copyOfRange(o, 1, o.length);
			Adjustable event = pool.obtainConfigured((Class) o[0], values);
			if (event instanceof MovingBar) {
				((MovingBar) event).setActive(true);
			}
			Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
			event.draw(new Canvas(bitmap), new Paint());
			int[] pixels = new int[100 * 60];
			bitmap.getPixels(pixels, 0, 100, 0, 0, 100, 60);
			boolean drawn = false;
			for (int p : pixels) {
				drawn |= p != Color.TRANSPARENT;
			}
			assertTrue(o[0].toString(), drawn);
		}
	}

	@Test
	public void textKeepsItsOwnAlignmentAfterAButton() {
		Paint paint = new Paint();
		Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// All three share one Paint, and the button is drawn first, so the check fails if its
		// alignment carries over to the next text.
		pool.obtainConfigured(LabeledValue.class, "b", 0, 150, 400, 50, "B").draw(canvas, paint);
		pool.obtainConfigured(ScreenEvent.class, 100, 10, "Text at its x").draw(canvas, paint);
		pool.obtainConfigured(SizedLabel.class, 0, 60, 400, "Centred").draw(canvas, paint);
		int[][] lines = { { 10, 50 }, { 60, 110 } };
		// left starts at the far edge and right at 0, so the first drawn pixel in a band sets
		// both.
		int[] left = { 400, 400 }, right = { 0, 0 };
		for (int i = 0; i < 2; i++) {
			for (int y = lines[i][0]; y < lines[i][1]; y++) {
				for (int x = 0; x < 400; x++) {
					if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
						left[i] = Math.min(left[i], x);
						right[i] = Math.max(right[i], x);
					}
				}
			}
		}
		// The free text must start between x 100 and 109 and reach past x 150. The box text's
		// centre must lie within 8 pixels of 200.
		assertTrue("line starts at x: " + left[0], left[0] >= 100 && left[0] < 110 && right[0] > 150);
		assertEquals("box text centred", 200, (left[1] + right[1]) / 2f, 8);
	}
}
