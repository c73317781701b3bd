/*
 * Follows a row's use button: the tone is copied to external storage under a progress dialog, then
 * SettingDialog shows six options. Each option is checked through its effects: MediaStore inserts
 * and system sound settings, a contact pick and update, a share chooser, or plain closing.
 * prepare() comes first in each option test because it sets the static SettingDialog.filePath that
 * assertions and new SettingDialog instances read. The rate, more and about bar is checked on both
 * screens.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.SettingDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToneOptionsTest extends HomeTestSupport {

	/** The device's contacts: one contact, 7, named Ana; any other id is not found. */
	public static class Contacts extends ContentProvider {
		/**
		 * The last update's target and values; null until an update arrives.
		 */
		Uri updatedUri;
		ContentValues updated;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "display_name", "has_phone_number" });
			if ("7".equals(uri.getLastPathSegment())) {
				cursor.addRow(new Object[] { "7", "Ana", "1" });
			}
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			updatedUri = uri;
			updated = values;
			return 1;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}

	/** Presses the row's "use" button and waits until the copy hands over to the options dialog. */
	private Dialog prepare(int row) {
		// Right after the click, the progress dialog is the latest one, before the copy finishes.
		list.getChildAt(row).findViewById(R.id.btn_setting1).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// A different latest dialog means the options opened, which follows the copy; progress is
		// returned so its final text can be checked.
		waitFor(() -> ShadowDialog.getLatestDialog() != progress);
		return progress;
	}

	/**
	 * Clicks the given entry on the latest dialog's list, which reuses the main_grid_view id, and
	 * returns that dialog for isShowing checks.
	 */
	private static Dialog choose(int option) {
		Dialog options = ShadowDialog.getLatestDialog();
		ListView entries = options.findViewById(R.id.main_grid_view);
		shadowOf(entries).performItemClick(option);
		return options;
	}

	/** The tone is copied with a counted progress, then the six options open. */
	@Test
	public void useButtonCopiesTheToneThenOffersTheOptions() throws Exception {
		Dialog progress = prepare(1);
		File copy = new File(SettingDialog.filePath);
		assertEquals(Environment.getExternalStorageDirectory(), copy.getParentFile());
		assertTrue(copy.getName().matches("tone\\d+\\.mp3"));
		byte[] tone = home.getResources().openRawResource(R.raw.takbiranmerdu2).readAllBytes();
		assertArrayEquals(tone, Files.readAllBytes(copy.toPath()));
		// Integer division floors: a 250000-byte tone gives 244, so the text reads Downloaded
		// 244KB / 244KB (100%).
		int kb = tone.length / 1024;
		assertEquals("Downloaded " + kb + "KB / " + kb + "KB (100%)",
				((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString());
		assertFalse(progress.isShowing());

		Dialog options = ShadowDialog.getLatestDialog();
		assertTrue(options.isShowing());
		ListView entries = options.findViewById(R.id.main_grid_view);
		String[] expected = home.getResources().getStringArray(R.array.setting_dialog);
		assertEquals(6, expected.length);
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], entries.getAdapter().getItem(i));
		}
	}

	/** When storage cannot be written, the error toast shows and the progress closes. */
	@Test
	public void aFailedCopyShowsTheErrorToast() throws Exception {
		// Files.delete removes only an empty directory, so this runs before any copy; without the
		// directory the copy cannot be written.
		Files.delete(Environment.getExternalStorageDirectory().toPath());
		list.getChildAt(0).findViewById(R.id.btn_setting1).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The failure shows after the click returns, so the test waits for a toast.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast(),
				ShadowToast.getTextOfLatestToast().startsWith("Error : Please check your internet connection "));
		assertFalse(progress.isShowing());
	}

	/** Options 0, 2 and 3 register the copy and point that one default sound at it. */
	@Test
	public void optionsSetTheDefaultSounds() {
		prepare(0);
		String path = SettingDialog.filePath;
		// options[i] pairs with sounds[i]: 0 sets the ringtone, 2 the notification sound, 3 the
		// alarm.
		int[] options = { 0, 2, 3 };
		String[] sounds = { Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND,
				Settings.System.ALARM_ALERT };
		ShadowContentResolver resolver = shadowOf(home.getContentResolver());
		for (int i = 0; i < options.length; i++) {
			if (i > 0) {
				// Choosing closes the dialog, so later passes open a new one on the same path.
				new SettingDialog(home, path).showDialog();
			}
			Dialog dialog = choose(options[i]);
			assertFalse(dialog.isShowing());
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
			// Each option adds one MediaStore insert, so pass i leaves i plus 1.
			assertEquals(i + 1, inserts.size());
			ShadowContentResolver.InsertStatement row = inserts.get(i);
			assertEquals(path, row.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
			for (int s = 0; s < sounds.length; s++) {
				String sound = Settings.System.getString(home.getContentResolver(), sounds[s]);
				// Sounds are set cumulatively: after pass 1 the ringtone and notification are set
				// and the alarm is still null.
				assertEquals(sounds[s], s <= i, sound != null);
			}
			String sound = Settings.System.getString(home.getContentResolver(), sounds[i]);
			// The setting holds an item URI under the inserted one: the insert URI followed by a
			// slash.
			assertTrue(sound, sound.startsWith(row.getUri() + "/"));
		}

		// A path with no file behind it toasts Error--404 and inserts nothing, leaving the count
		// at 3.
		new SettingDialog(home, new File(path + ".gone").getPath()).showDialog();
		choose(0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertEquals(3, resolver.getInsertStatements().size());
	}

	/** Option 1 picks a contact, who gets the copy as ringtone; a failure is toasted. */
	@Test
	public void optionOneSetsTheContactsRingtone() {
		prepare(0);
		choose(1);
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_TYPE, pick.intent.getType());
		// The pick is started from home for a result, so the picked contact comes back through
		// home's result handling.
		assertEquals(SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE, pick.requestCode);

		// The provider must be registered before the result arrives, since handling it queries and
		// updates the contact.
		Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Uri ana = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ana));
		assertEquals("Ringtone assigned to: Ana", ShadowToast.getTextOfLatestToast());
		assertEquals(ana, contacts.updatedUri);
		assertEquals(SettingDialog.filePath,
				contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));

		// Cleared, so a non-null value afterwards would mean a new update.
		contacts.updated = null;
		Uri unknown = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "9");
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(unknown));
		// Id 9 gets the empty cursor: a toast reports it and no update happens.
		assertEquals("After last row.", ShadowToast.getTextOfLatestToast());
		assertNull(contacts.updated);
	}

	/** Option 4 offers the copy to other apps. */
	@Test
	public void optionFourSharesTheTone() {
		prepare(0);
		choose(4);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("audio/*", share.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)),
				share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** Option 5 closes the options and does nothing else. */
	@Test
	public void optionFiveCloses() {
		prepare(0);
		// Toasts from earlier steps are cleared, so null proves option 5 toasted nothing.
		ShadowToast.reset();
		assertFalse(choose(5).isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * On the home screen and in the options, rate opens the store app (the web page where
	 * none answers), more opens play_more_apps, about names the app.
	 */
	@Test
	public void rateMoreAndAbout() {
		// The same bar is checked on the home screen, then in the options dialog.
		checkMoreBar(home.getWindow().getDecorView());
		prepare(0);
		checkMoreBar(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	private void checkMoreBar(View root) {
		String store = "details?id=" + home.getPackageName();
		// With activity checks off, startActivity succeeds with no handler, so the market: intent
		// is recorded.
		shadowOf(home.getApplication()).checkActivities(false);
		root.findViewById(R.id.img_rate).performClick();
		assertEquals("market://" + store, shadowOf(home).getNextStartedActivity().getDataString());

		// A browser handling http VIEW intents is registered and checks are turned on, so the
		// market: intent finds no handler and the click falls back to the http store page.
		ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
		shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(home.getApplication()).checkActivities(true);
		root.findViewById(R.id.img_rate).performClick();
		assertEquals("http://play.google.com/store/apps/" + store,
				shadowOf(home).getNextStartedActivity().getDataString());
		// Checks go off again so the more intent starts without a resolving handler.
		shadowOf(home.getApplication()).checkActivities(false);

		root.findViewById(R.id.img_more).performClick();
		assertEquals(home.getString(R.string.play_more_apps),
				shadowOf(home).getNextStartedActivity().getDataString());
		root.findViewById(R.id.img_about).performClick();
		assertEquals(home.getString(R.string.app_name) + " v 1.0", ShadowToast.getTextOfLatestToast());
	}
}
