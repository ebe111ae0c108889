/*
 * Starts the app's launcher activity under Robolectric before every test and drives its image view
 * with made-up touch events. Checks read which picture the view shows and which sounds the
 * shadowed SoundPool recorded. The private soundPool field is read by reflection so that tests can
 * mark sounds as loaded and inspect what played. The helper that asserts playback clears the
 * record afterwards, so each step in a test sees only its own sounds. Further tests call
 * getHotspotColor, ColorTool.closeMatch and toast directly.
 */
package com.car.keysimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import simulator.car.key.com.R;

@RunWith(RobolectricTestRunner.class)
public class VwTest {

	// Points inside the red, blue and yellow zones of the hotspot map vwcolor.
	private static final int X = 100, RED_Y = 30, BLUE_Y = 100, YELLOW_Y = 165;

	private Vw vw;
	private ImageView image;
	/**
	 * Shadow of the activity's own pool; load state and play history are kept here.
	 */
	private ShadowSoundPool sounds;

	/** Starts the app as Android does, through the launcher intent of its package. */
	@Before
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity, and the next lines then
		// throw, so every test fails.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen =
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start and resume, so the views are laid out before any touch; the
		// cast fails if the launcher activity is not Vw.
		vw = (Vw) Robolectric.buildActivity(screen, intent).setup().get();
		image = vw.findViewById(R.id.image);
		// Renaming the soundPool field in Vw breaks every test at this line.
		sounds = shadowOf((SoundPool) ReflectionHelpers.getField(vw, "soundPool"));
	}

	private void touch(int action, float x, float y) {
		// The coordinates are relative to the view, and the down and event times of 0 are not
		// checked.
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void pressAndRelease(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void loadSounds() {
		// Until a sound is marked loaded, releases must play nothing;
		// releaseBeforeTheSoundsLoadPlaysNothing relies on skipping this.
		sounds.notifyResourceLoaded(R.raw.abrir, true);
		sounds.notifyResourceLoaded(R.raw.cerrar, true);
		sounds.notifyResourceLoaded(R.raw.maletero, true);
	}

	private int shownPicture() {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private void assertPlayed(int played) {
		for (int sound : new int[] {R.raw.abrir, R.raw.cerrar, R.raw.maletero}) {
			// Each sound must have played exactly when it is the expected one, so passing 0, which
			// matches none, asserts that no sound played.
			assertEquals(sound == played, sounds.wasResourcePlayed(sound));
		}
		// After a release the key picture is back to its unpressed state.
		assertEquals(R.drawable.vw, shownPicture());
		sounds.clearPlayed();
	}

	@Test
	public void launcherStartsTheKeyScreen() {
		assertEquals(R.drawable.vw, shownPicture());
	}

	@Test
	public void pressShowsThePressedKey() {
		touch(MotionEvent.ACTION_DOWN, X, RED_Y);
		assertEquals(R.drawable.vw1, shownPicture());
		assertEquals(R.drawable.vw1, image.getTag());
	}

	@Test
	public void releaseOnAZonePlaysItsSound() {
		loadSounds();
		pressAndRelease(X, RED_Y);
		assertPlayed(R.raw.abrir);
		pressAndRelease(X, BLUE_Y);
		assertPlayed(R.raw.cerrar);
		pressAndRelease(X, YELLOW_Y);
		assertPlayed(R.raw.maletero);
	}

	@Test
	public void releaseOffTheZonesPlaysNothing() {
		loadSounds();
		// x=10 lies left of every zone on the blue row.
		pressAndRelease(10, BLUE_Y);
		assertPlayed(0);
		touch(MotionEvent.ACTION_DOWN, X, RED_Y);
		// The press lands on red, but nothing plays, because the release at y=400 falls outside
		// the map.
		touch(MotionEvent.ACTION_UP, X, 400);
		assertPlayed(0);
	}

	@Test
	public void releaseBeforeTheSoundsLoadPlaysNothing() {
		pressAndRelease(X, RED_Y);
		assertPlayed(0);
	}

	@Test
	public void hotspotColorReadsTheMap() {
		assertEquals(Color.BLUE, vw.getHotspotColor(R.id.image_areas, X, BLUE_Y));
		// A point off the map, as here and in the next line, reads as 0 instead of throwing.
		assertEquals(0, vw.getHotspotColor(R.id.image_areas, -1, BLUE_Y));
		assertEquals(0, vw.getHotspotColor(R.id.image_areas, X, 400));
		// An id that matches no view also gives 0.
		assertEquals(0, vw.getHotspotColor(0x7f07ffff, X, BLUE_Y));
		// A map with no size yet has no drawing cache to read.
		vw.findViewById(R.id.image_areas).layout(0, 0, 0, 0);
		assertEquals(0, vw.getHotspotColor(R.id.image_areas, X, BLUE_Y));
	}

	@Test
	public void closeMatchAllowsTheToleranceOnEachPart() {
		ColorTool ct = new ColorTool();
		assertTrue(ct.closeMatch(Color.RED, Color.rgb(230, 25, 25), 25));
		// Each of these lines puts one part 26 away from pure red, just past the tolerance.
		assertFalse(ct.closeMatch(Color.RED, Color.rgb(229, 0, 0), 25));
		assertFalse(ct.closeMatch(Color.RED, Color.rgb(255, 26, 0), 25));
		assertFalse(ct.closeMatch(Color.RED, Color.rgb(255, 0, 26), 25));
	}

	@Test
	public void toastShowsTheMessageLong() {
		vw.toast("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
