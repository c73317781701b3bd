/*
 * Builds SplashScreen under Robolectric with network states set on the shadow ConnectivityManager,
 * and checks its status text, its startup sound, and whether it finishes and starts HomeActivity.
 * Media is made playable before each test. waitFor polls for the hand-off, because setup() alone
 * does not reach it.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Before
	public void media() {
		// This must run before any activity is built, since the splash starts its sound during
		// setup.
		HomeTestSupport.playableMedia();
	}

	/** The device's networks, as the splash's connectivity check sees them. */
	private static ShadowConnectivityManager networks() {
		Context context = RuntimeEnvironment.getApplication();
		// This is the shadow of the same system service the splash queries, so states set here
		// hold for activities built later in the test.
		return shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/** The README's start command: the launcher intent opens the splash, then the list. */
	@Test
	public void launcherStartsSplashThenHome() {
		// Resolving the package's launcher intent checks that the manifest's entry point is
		// SplashScreen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("id.soldalix.lebaranmerdu.idulfitriTakbir");
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		assertEquals(R.raw.splash_sound, shadowOf(splash.player).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(splash.player).getState());

		HomeTestSupport.waitFor(splash::isFinishing);
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		// Building HomeActivity from the started intent mirrors what the system would launch.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		ListView list = home.findViewById(R.id.main_grid_view);
		// The list fills after setup, so the test waits until all eight rows exist.
		HomeTestSupport.waitFor(() -> list.getAdapter().getCount() == 8);
		assertEquals(8, list.getAdapter().getCount());
	}

	/** On a device without a mobile radio, connected over Wi-Fi, the splash goes on. */
	@Test
	public void overWifiWithoutAMobileRadioTheSplashGoesOn() {
		ShadowConnectivityManager networks = networks();
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		networks.setActiveNetworkInfo(wifi);
		networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// No mobile entry models a device without a mobile radio; the splash must still go on when
		// that lookup returns null.
		networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// An empty status text means no warning was shown.
		assertEquals("", ((TextView) splash.findViewById(R.id.statusInfo)).getText().toString());
		HomeTestSupport.waitFor(splash::isFinishing);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	/** With no network the splash says so and does not go on. */
	@Test
	public void withoutNetworkTheSplashStaysOnItsMessage() throws Exception {
		networks().setActiveNetworkInfo(null);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("No Active Internet Connection Found\nGo to Setting for more Details",
				((TextView) splash.findViewById(R.id.statusInfo)).getText().toString());
		// A real wait; after it, nothing may have been started and the splash must still be open.
		Thread.sleep(4500);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}
}
