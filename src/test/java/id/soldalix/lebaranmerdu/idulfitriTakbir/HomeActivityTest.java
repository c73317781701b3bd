/*
 * Drives the home activity under Robolectric through taps, button clicks and back presses, using
 * the home activity, its list and helpers inherited from HomeTestSupport. After each action the
 * main looper is idled so posted work runs. Each test then reads the shadow of the static
 * RingtonePlayer.mediaPlayer, the stop view, dialogs, toasts and started intents. Whether an
 * interstitial was shown is judged by identity: the object interstitial() returns before an action
 * is compared with the one after it.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.RingtonePlayer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestSupport {

	/** "Loading..." while the list fills with the eight titles, each with its own tone. */
	@Test
	public void listsTheEightTones() {
		// Index 0 is the first dialog shown since the activity started; it must already be hidden,
		// which shows loading ended before the rows are read.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		assertFalse(loading.isShowing());
		// Index i pairs with the tone numbered i plus 1, e.g. row 2 carries the title Takbir Merdu
		// 3 and the tone takbiranmerdu3.
		int[] tones = { R.raw.takbiranmerdu1, R.raw.takbiranmerdu2, R.raw.takbiranmerdu3,
				R.raw.takbiranmerdu4, R.raw.takbiranmerdu5, R.raw.takbiranmerdu6,
				R.raw.takbiranmerdu7, R.raw.takbiranmerdu8 };
		for (int i = 0; i < 8; i++) {
			// Passing null as the recycled view asks the adapter for a fresh row, so every
			// position is checked even if it is not laid out on screen.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals("Takbir Merdu " + (i + 1),
					((TextView) row.findViewById(R.id.txt_grid_item1)).getText().toString());
			// Adapter order and the static ringtones list must agree index for index.
			assertEquals(tones[i], HomeActivity.ringtones.get(i).getRingtoneid());
		}
	}

	/** A tapped row plays its tone, shows the stop view until it ends, and shows the ad. */
	@Test
	public void tappingARowPlaysItsTone() throws Exception {
		Object ad = interstitial();
		shadowOf(list).performItemClick(2);
		// Idling runs the work the click posted, so the player has been set up and started before
		// it is read.
		ShadowLooper.idleMainLooper();
		ShadowMediaPlayer player = shadowOf(RingtonePlayer.mediaPlayer);
		assertEquals(R.raw.takbiranmerdu3, player.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(View.VISIBLE, home.findViewById(R.id.stop).getVisibility());
		assertNotSame("the loaded interstitial was shown and a new one requested", ad, interstitial());

		// Advancing the clock by TONE_MS plus a 100 ms margin lets the shadow player reach the end
		// of the tone and fire completion, which hides the stop view.
		ShadowLooper.idleMainLooper(TONE_MS + 100, TimeUnit.MILLISECONDS);
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
		assertEquals(View.GONE, home.findViewById(R.id.stop).getVisibility());
	}

	/** After the media server dies, the player is let go and the next tap plays. */
	@Test
	public void afterTheMediaServerDiesTheNextTapPlays() {
		shadowOf(list).performItemClick(0);
		ShadowLooper.idleMainLooper();
		MediaPlayer died = RingtonePlayer.mediaPlayer;
		// The player's prepared listener is the RingtonePlayer itself, so the test gets the
		// instance whose error and completion callbacks it then calls directly.
		RingtonePlayer playing = (RingtonePlayer) shadowOf(died).getOnPreparedListener();
		// As a device reports it: the error listener, then the completion listener, as it returned false.
		assertFalse(playing.onError(died, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0));
		playing.onCompletion(died);
		assertEquals("Data Error", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, home.findViewById(R.id.stop).getVisibility());

		// After the dead player is let go, a tap must set up playback anew; row 1 checks the new
		// player carries takbiranmerdu2.
		shadowOf(list).performItemClick(1);
		ShadowLooper.idleMainLooper();
		assertEquals(R.raw.takbiranmerdu2, shadowOf(RingtonePlayer.mediaPlayer).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(RingtonePlayer.mediaPlayer).getState());
	}

	/** The play button plays; only every tampil_tiap-th press shows the interstitial. */
	@Test
	public void playButtonShowsTheAdEveryTampilTiapPresses() throws Exception {
		// With tampil_tiap 3, for example, presses 3 and 6 change the interstitial and every other
		// press leaves the same object; two cycles check the count goes on past the first show.
		int every = Integer.parseInt(home.getString(R.string.tampil_tiap));
		View play = list.getChildAt(1).findViewById(R.id.btn_play1);
		for (int press = 1; press <= 2 * every; press++) {
			Object ad = interstitial();
			play.performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(R.raw.takbiranmerdu2, shadowOf(RingtonePlayer.mediaPlayer).getSourceResId());
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(RingtonePlayer.mediaPlayer).getState());
			assertEquals("press " + press, press % every == 0, ad != interstitial());
		}
	}

	/** The stop view stops playback and hides. */
	@Test
	public void stopViewStopsPlayback() {
		shadowOf(list).performItemClick(0);
		ShadowLooper.idleMainLooper();
		View stop = home.findViewById(R.id.stop);
		// No looper idle follows, so the click is expected to stop playback and hide the view at
		// once.
		stop.performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(RingtonePlayer.mediaPlayer).getState());
		assertEquals(View.GONE, stop.getVisibility());
	}

	/** Back asks before leaving; "yes" finishes, the other answer opens the store page. */
	@Test
	public void backAsksBeforeLeaving() throws Exception {
		Object ad = interstitial();
		home.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.tanya), shadowOf(ask).getMessage().toString());
		assertFalse(shadowOf(ask).isCancelable());
		assertNotSame(ad, interstitial());

		// The negative answer opens the store page and keeps the activity running.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
				shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(home.isFinishing());

		// A second back press opens a new dialog; its positive answer finishes the activity.
		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
	}

	/** The banner and the interstitial load; a failed interstitial is requested again. */
	@Test
	public void adsLoadAndAFailedInterstitialIsRequestedAgain() throws Exception {
		// field reads the named field by reflection; a non-null request shows the banner was
		// loaded with one.
		assertNotNull(field(home.findViewById(R.id.adView), "request"));
		Object ad = interstitial();
		assertTrue((Boolean) ad.getClass().getMethod("isLoaded").invoke(ad));

		((AdListener) field(ad, "listener")).onAdFailedToLoad(3);
		// The failure just reported through the ad's own listener must lead to a new interstitial
		// object, loaded again on the same ad unit id.
		Object again = interstitial();
		assertNotSame(ad, again);
		assertTrue((Boolean) again.getClass().getMethod("isLoaded").invoke(again));
		assertSame(field(ad, "adUnitId"), field(again, "adUnitId"));
	}
}
