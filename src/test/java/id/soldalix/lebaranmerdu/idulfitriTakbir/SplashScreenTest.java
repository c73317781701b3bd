package id.soldalix.lebaranmerdu.idulfitriTakbir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	public void media() {
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Job 1, and the README's start command: the launcher intent opens the splash, then the list. */
	@Test
	public void launcherStartsSplashThenHome() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("id.soldalix.lebaranmerdu.idulfitriTakbir");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(splash.player).getState());

		long end = System.currentTimeMillis() + 10000;
		while (!splash.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		ShadowLooper.idleMainLooper();
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		ListView list = home.findViewById(R.id.main_grid_view);
		System.out.println("rows: " + list.getAdapter().getCount());
		assertEquals(8, list.getAdapter().getCount());
	}
}
