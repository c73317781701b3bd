package id.soldalix.lebaranmerdu.idulfitriTakbir.javafile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

/**
 *<b>This is a Simple Ringtone Player  </b>
 *
 *For Playing a certain audio file
 *
 */

public class RingtonePlayer  implements MediaPlayer.OnPreparedListener, 
MediaPlayer.OnBufferingUpdateListener,
MediaPlayer.OnCompletionListener, 
MediaPlayer.OnErrorListener
{	
	
	
	//Media Player
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	
	//Progress Dialog
	public ProgressDialog dialog;
	int source;
	
	//set music path
	public RingtonePlayer(int ringtoneId, Activity act)
	{   
		//Create an object of the progress dialog
		dialog = new ProgressDialog(act);
		//Initial message
		dialog.setMessage( "Preparing..." );
		//Show progress dialog
		dialog.show();
	
		//check if another player is running
		if(mediaPlayer.isPlaying())
		{
			 // mediaPlayer is static and shared by all instances, so a new RingtonePlayer stops
			 // whatever an earlier one was playing.
			 mediaPlayer.stop();//Stop Previous MediaPlayer 
		}
		
		//set audio stream type
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);		
		this.source = ringtoneId;
		//Activity context
		this.act = act;
	}

	//Acitvity context
	Activity act; 
	
	/****
	 * Start Playing the TOne
	 *
	 *
	 * 
	 */
	public void startPlaying()
	{
		try 
	    { 
			// This releases and replaces the shared static player. create returns null on failure,
			// and the next call then throws into the catch below.
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(act, source);
			mediaPlayer.setOnPreparedListener(this); // Media Player
            mediaPlayer.setOnBufferingUpdateListener(this); // Buffering
            mediaPlayer.setOnCompletionListener(this); // Finishing
            mediaPlayer.setOnErrorListener(this); // Error
            mediaPlayer.prepareAsync(); // Prepare the player
	     } 
	     catch (Exception e) 
	     {
	    	 e.printStackTrace();
	    	 dialog.dismiss();
	     } 
	}

	/****
	 * Stop the Player
	 *
	 *
	 * 
	 */
	public static void stopPlaying()
	{
		// Acts on the shared static player, so it stops whichever instance started playing last.
		mediaPlayer.stop();
	}

	/****
	 * Completion of Playing
	 *
	 *
	 * 
	 */
	@Override
	public void onCompletion(MediaPlayer mediaplayer)
	{
	      // Tells the hosting activity that playback has finished.
	      new TaskCompleted().onTaskCompleted();
	    }

	/****
	 * Interface Definition for taking which will be executed When task complted
	 *
	 *
	 * 
	 */	public interface OnTaskCompleted
	{
		public void onTaskCompleted();
		public void onTaskStart();
	}

	 class TaskCompleted implements OnTaskCompleted
	 {
	  /**
	   * The activity must implement OnTaskCompleted. The cast runs each time a TaskCompleted is
	   * created and throws ClassCastException otherwise.
	   */
	  OnTaskCompleted listener = (OnTaskCompleted) act;
	  public void onTaskCompleted()
	  {
	   listener.onTaskCompleted();
	  }
	  public void onTaskStart()
	  {
	   listener.onTaskStart();
	  }
	 }



	@Override
	public void onBufferingUpdate(MediaPlayer mediaplayer,
			int percentageBuffered) {}

	
	/****
	 * Called when the ringtone is prepared for playing
	 *
	 *
	 * 
	 */
	@Override
	public void onPrepared(MediaPlayer aPlayer)
	{
	    //Start playing
	    aPlayer.start();
        // Order: playback starts first, then the activity is notified, then the "Preparing..."
        // dialog is closed.
        new TaskCompleted().onTaskStart();
	    // Dismiss the progress dialog
        if (dialog.isShowing())
        {
        	dialog.dismiss();
        }
       
	}

	/****
	 * Called when Error Occurs
	 *
	 *
	 * 
	 */
	@Override
	public boolean onError(MediaPlayer mediaplayer, int what, int extra) 
    {
        //If the media server died
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) 
        { //Show Toast
            Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();
            //Release the player, and leave a new one for the next RingtonePlayer
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }
        //Dismiss the progress dialog, whatever the error
        if (dialog.isShowing())
        {
        	dialog.dismiss();
        }
        // Returning false makes MediaPlayer also call onCompletion, which notifies the activity.
        return false;
    }

}
