/*
 * Shows a list of ringtones that LoadRingtonThread loads in the background, and lets the user play
 * a ringtone or assign one to a contact. The thread hands results to onResultLoad, which appends
 * them to the static ringtones list; the ListAdapter shows that same list. Tapping a row plays it
 * with RingtonePlayer, whose start and completion callbacks show and hide the stop icon. A
 * contact-chooser result assigns SettingDialog.filePath as that contact's custom ringtone. A
 * banner ad and a self-reloading interstitial ad are also managed here, and the interstitial is
 * shown after playback starts and on back press.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import id.soldalix.lebaranmerdu.idulfitriTakbir.adapter.ListAdapter;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.ResultLoadListner;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.RingtoneDetails;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.RingtonePlayer;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.SettingDialog;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javathread.LoadRingtonThread;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity implements ResultLoadListner,
		AdapterView.OnItemClickListener, RingtonePlayer.OnTaskCompleted, View.OnClickListener {

	/**
	 * Static and recreated in every onCreate; the adapter holds this same instance, so anything
	 * added here is what the list displays.
	 */
	public static List<RingtoneDetails> ringtones;

	private ListView listView;
	private ListAdapter adapter;
	private ImageView stop;
	private InterstitialAd interstitial;
	private AdRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setAdapter below, otherwise the adapter field is still null and the list
		// is bound to nothing.
		initialiseVariables();
		setContentView(R.layout.layout_home_activity);

		listView = (ListView) findViewById(R.id.main_grid_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		stop = (ImageView) findViewById(R.id.stop);
		stop.setOnClickListener(this);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		 // Kept in a field because req() reuses this request for every interstitial load.
		 request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
	    adView.loadAd(request);
	    // Runs before any tap or back press can call show(), which dereferences interstitial.
	    req();
		// The thread gets this activity as its ResultLoadListner, so loaded ringtones arrive
		// through onResultLoad.
		LoadRingtonThread thread = new LoadRingtonThread(this);
		thread.execute("");
		moreBar();
 
	}
	
	/**
	 * Creates a new InterstitialAd on each call and loads it with the shared request. The listener
	 * calls req() again after the ad is closed or fails to load, so a fresh ad is requested at
	 * once each time, with no delay or retry limit in this method.
	 */
	public void req() {
		interstitial = new InterstitialAd(getBaseContext());
		 
	    // Insert the Ad Unit ID
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
	 
	    // Request for Ads
		interstitial.loadAd(request);
	    
	 
	    // Prepare an Interstitial Ad Listener
		interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	        	req();
	        	super.onAdClosed();
	        }
	        
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        	req();
	        	super.onAdFailedToLoad(errorCode);
	        }
	    });
	}

	public void initialiseVariables() {
		ringtones = new ArrayList<RingtoneDetails>();
		adapter = new ListAdapter(this, ringtones);
	}

	@Override
	public void onResultLoad(RingtoneDetails... details) {
		// Items are appended in the order given; the adapter is notified after each one, and an
		// empty call changes nothing.
		for (RingtoneDetails ringtoneDetail : details) {
			ringtones.add(ringtoneDetail);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes ringtones, the same list the adapter displays.
		RingtonePlayer player = new RingtonePlayer(ringtones.get(position)
				.getRingtoneid(), this);
		// This activity was passed as the OnTaskCompleted callback, so playback start and end
		// toggle the stop icon through onTaskStart and onTaskCompleted.
		player.startPlaying();
		show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the contact chooser's request code is handled; a cancelled result or any other code
		// does nothing beyond the superclass call.
		switch (requestCode) {
		case SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE:
			if (resultCode == RESULT_OK) {
				try {
					Uri contactData = data.getData();
					// The last segment of the returned contact Uri is used as the raw contact id
					// value written below.
					String id = contactData.getLastPathSegment();
					String[] PROJECTION = new String[] {
							ContactsContract.Contacts._ID,
							ContactsContract.Contacts.DISPLAY_NAME,
							ContactsContract.Contacts.HAS_PHONE_NUMBER, };
					Cursor cursor = getContentResolver().query(
							contactData, PROJECTION, null, null, null);
					// Null data, an empty cursor, a missing column or a rejected update all throw
					// into the catch below, which shows the exception message as a toast.
					cursor.moveToFirst();
					String contactID = cursor.getString(cursor
							.getColumnIndexOrThrow("_id"));
					String contactDisplayName = cursor
							.getString(cursor
									.getColumnIndexOrThrow("display_name"));
					// Built from the queried _id column, so the update targets that single contact
					// row.
					Uri contactUri = Uri
							.withAppendedPath(
									ContactsContract.Contacts.CONTENT_URI,
									contactID);
					cursor.close();
					ContentValues values = new ContentValues();
					values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
					// Read when the result arrives, so whatever SettingDialog.filePath holds at
					// that moment is the ringtone assigned.
					values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
							SettingDialog.filePath);
					getContentResolver().update(contactUri, values, null, null);
					Toast.makeText(this,
							"Ringtone assigned to: " + contactDisplayName, Toast.LENGTH_LONG)
							.show();

				} catch (Exception e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish directly: the activity only closes through the dialog's positive
		// button, and an interstitial is also shown if one is loaded.
		ask();
		show();
	}

	@Override
	public void onClick(View v) {
		// Hides the icon at once rather than waiting for the onTaskCompleted callback.
		RingtonePlayer.stopPlaying();
		stop.setVisibility(View.GONE);
	}

	@Override
	public void onTaskCompleted() {
		stop.setVisibility(View.GONE);
	}

	@Override
	public void onTaskStart() {
		stop.setVisibility(View.VISIBLE);
	}
	  private void ask(){
	    	// Not cancelable, so the user has to pick a button; the negative button opens this
	    	// package's store page and leaves the activity open.
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage(this.getResources().getString(R.string.tanya))
	               .setCancelable(false)
	               .setPositiveButton(this.getResources().getString(R.string.jawab_ya), new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                       HomeActivity.this.finish();
	     
	                   }
	               })
	               .setNegativeButton(this.getResources().getString(R.string.jawab_rating), new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                	   String my_link= "https://play.google.com/store/apps/details?id="+getPackageName();
	                       Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(my_link));
 	                	   startActivity(i);
	                   		}
	               });
	        AlertDialog alert = builder.create();
	        alert.show();
	        
	    }

public void  show()
	{
		
		// When no ad has finished loading, nothing is shown and nothing is queued for later.
		if (interstitial.isLoaded()) {
		    interstitial.show();
		}
	}
	//more bar
	public void moreBar()
	{
		TextView img_about= (TextView) this.findViewById(R.id.img_about);
		TextView img_more= (TextView) this.findViewById(R.id.img_more);
		TextView img_rate= (TextView) this.findViewById(R.id.img_rate);

		img_rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String appName = getPackageName();

                // The market scheme is tried first; if no app handles it,
                // ActivityNotFoundException triggers the web store page instead.
                try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                        + appName)));
					}
			}
		});

		
		img_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps))));
			}
		});
		
		img_about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The version text is a fixed suffix appended to the app name.
				Toast.makeText(HomeActivity.this,HomeActivity.this.getResources().getString(R.string.app_name)+" v 1.0", Toast.LENGTH_LONG).show();
			}
		});
	}

}
