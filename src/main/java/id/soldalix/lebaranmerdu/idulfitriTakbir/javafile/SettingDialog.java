/*
 * Offers actions on an audio file already written to storage. showDialog fills a dialog list from
 * the setting_dialog array and wires three footer views. onItemClick then maps the tapped row to
 * one of these actions: registering the file with MediaStore as default ringtone, notification or
 * alarm, opening a contact picker, or sharing it. The path sits in a static field, so every
 * instance sees the path of the most recently constructed one.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import id.soldalix.lebaranmerdu.idulfitriTakbir.R;

import java.io.File;

/**
 *<b>Option Listener for list items  </b>
 *
 * A Java class containing Methods to use the downloaded tone
 *
 *
 */


public class SettingDialog implements OnItemClickListener{
	
	private Dialog dialog; 
    private Activity act ;   
    /**
     * Set in showDialog. Its order must match the positions handled in onItemClick, since row
     * positions index this array.
     */
    private String[] optionArray;
    /**
     * Passed to startActivityForResult so the host activity can recognise the contact picker's
     * result.
     */
    public static final  int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;
    public static String filePath;
      
   /**
     * Constructor class takes the activity reference and file path with it
     *  
     * @param activity is the caller
     * @param path of the file (audio ring)
     */
    	public SettingDialog(Activity activity,String path)
    	{
		act=activity;
		filePath=path;
		// The dialog is only created here. showDialog lays it out and shows it, so it must run
		// before onItemClick or moreBar can work.
		dialog=new Dialog(act);
	}   
    	
   /***
    * Shows the  custom dialog
    */
    public void showDialog() 
    {	
    	// requestWindowFeature has to come before setContentView, or Android throws.
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_listview2);
        ListView listView = (ListView) dialog.findViewById(R.id.main_grid_view);
        optionArray = act.getResources().getStringArray(R.array.setting_dialog);
        listView.setAdapter(new ArrayAdapter<String>(act, R.layout.listitem,optionArray));
        listView.setOnItemClickListener(this);
        listView.setBackgroundColor(Color.parseColor("#80000000"));
	    dialog.show();
	    // moreBar finds its views in the content set above, so it must follow setContentView.
	    this.moreBar();
    }
    
    /***
     *  Click handler for each Dialog and perform actions
     *  
     *@param parent original AdapterView of items
     *@param view original View of items
     *@param  position of teh item
	 *@param  id of the item
 
     *
     * 
     */
      @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id)
    {
		// Row 0 sets the ringtone, 1 opens the contact picker, 2 sets the notification, 3 sets the
		// alarm, 4 shares and 5 only closes. Other positions do nothing.
		switch (position) 
		{
		case 0:
			useToneAs(true,false,false);
			break;

		case 1:
			contactRingtone();
			break;
		case 2:
			useToneAs(false, true, false);
			break;
		case 3:
			useToneAs(false, false, true);
			break;
		case 4:
			shareRingtone();
			break;

		case 5:
				dialog.dismiss();			
			break;
		default:
			break;
		}
      // Every tap closes the dialog, including after launching the picker or the share chooser, so
      // row 5 reaches a dismiss twice.
      dialog.dismiss();
	
	}
    
 
    public void shareRingtone()
    {
    	File file = new File(filePath);
		Uri audioUri= Uri.fromFile(file);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");
		share.putExtra(Intent.EXTRA_STREAM, audioUri);
		act.startActivity(Intent.createChooser(share, "Share Via"));
    }

    
    public void contactRingtone()
    {
    	Intent intent = new Intent(Intent.ACTION_PICK);
	    intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
	    // The picked contact is delivered to the activity's onActivityResult with this code; this
	    // class keeps only the static filePath for that step.
	    act.startActivityForResult(intent, CONTACT_CHOOSER_ACTIVITY_CODE);
	    
	   
    }
    
    /**
     * Only the first true flag takes effect. For example, (true, true, false) sets the ringtone
     * alone.
     */
    public void useToneAs(boolean ringTone, boolean notifiTone, boolean alarmTone)
    {
    	File sdfile = new File(filePath);
		// When the file is missing, nothing is inserted and "Error--404" is shown instead.
		if(sdfile.exists()) 
		{
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "ring");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, sdfile.length());
		// Each call stores a fresh value, such as "tone" followed by the current elapsedRealtime
		// milliseconds.
		values.put(MediaStore.Audio.Media.ARTIST,"tone" +SystemClock.elapsedRealtime());
		// All three IS_ columns are set true whichever flag was passed, so the row is listed as
		// ringtone, notification and alarm alike.
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		
		// getContentUriForPath picks the internal or external audio table from the file path.
		Uri newUri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
		// Each call performs a new insert for the file, and the returned URI becomes the default
		// below.
		Uri uri = act.getContentResolver().insert(newUri, values);
		
		try 
		{
			
		  if(ringTone)
		  { 
			  RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, uri);
			  Log.i("ring_path", ""+sdfile.getAbsolutePath());
		  }
		  else if(notifiTone)
		  { 
			  RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, uri);
			  Log.i("notification_path", ""+sdfile.getAbsolutePath());
		  }
		  else if(alarmTone)
		  {
			  RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, uri);
			  Log.i("alarm_path", ""+sdfile.getAbsolutePath());
		  }
			  			
		} 
		catch (Throwable t)
		{
		    // A failure while setting the default is shown instead of the "Set" toast below.
		    t.printStackTrace();
		    Toast.makeText(act, "Error : " + t.getMessage(), Toast.LENGTH_SHORT).show();
		    // Returning here skips the "Set" toast.
		    return;
		}
		  Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
		}
		else
		{
		     Log.i("file path", ""+sdfile.getAbsolutePath());
		  Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
			}
    }
    
    public void moreBar(){
		
		// These three views must exist in layout_listview2, or the listener calls below throw
		// NullPointerException.
		TextView img_about = (TextView) dialog.findViewById(R.id.img_about);
		TextView img_more= (TextView) dialog.findViewById(R.id.img_more);
		TextView img_rate= (TextView) dialog.findViewById(R.id.img_rate);
		
		
		img_rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String my_appID = act.getPackageName(); //id of app

				try {
				    // The market: URI opens a store app. If no activity handles it, the catch
				    // opens the web page instead.
				    act.startActivity(new Intent(Intent.ACTION_VIEW, 
				    		       Uri.parse("market://details?id=" + my_appID)));
				 } catch (ActivityNotFoundException anfe) {
					 act.startActivity(new Intent(Intent.ACTION_VIEW, 
				    			   Uri.parse("http://play.google.com/store/apps/details?id=" + my_appID))); 
				 }

				
				
			}
		});		
		
		img_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// more apps on the Play Store
				act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(act.getString(R.string.play_more_apps))));
				
			}
		});
		
		// Shows the app name followed by a fixed version string as a toast.
		img_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// more Information about the app
				Toast.makeText(act, act.getResources().getString(R.string.app_name)+" v 1.0", Toast.LENGTH_LONG).show();
				
			}
		});
	}

}
