package id.soldalix.lebaranmerdu.idulfitriTakbir;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ListView;

import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.RingtonePlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts HomeActivity as the app does, with one-second tones that the host's MediaPlayer plays. */
@Config(shadows = HomeTestSupport.DeviceMediaPlayer.class)
abstract class HomeTestSupport {

	/** The host's MediaPlayer: once created, a call in the wrong state fails as on a device. */
	@Implements(MediaPlayer.class)
	public static class DeviceMediaPlayer extends ShadowMediaPlayer {
		@Implementation
		protected static MediaPlayer create(Context context, int resId) {
			MediaPlayer player = ShadowMediaPlayer.create(context, resId);
			Shadow.<ShadowMediaPlayer>extract(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
			return player;
		}
	}

	static final int TONE_MS = 1000;

	HomeActivity home;
	ListView list;

	/** The host's decoder: every tone lasts TONE_MS. */
	static void playableMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(TONE_MS, 0));
	}

	@Before
	public void startHome() {
		playableMedia();
		// A new process would start with a fresh shared player.
		RingtonePlayer.mediaPlayer = new MediaPlayer();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		list = home.findViewById(R.id.main_grid_view);
		waitFor(() -> list.getAdapter().getCount() == 8 && list.getChildCount() > 0);
		assertEquals(8, list.getAdapter().getCount());
	}

	/** Runs the main looper until the condition holds, for work that other threads post back. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		ShadowLooper.idleMainLooper();
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper();
		}
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	Object interstitial() throws Exception {
		return field(home, "interstitial");
	}
}
