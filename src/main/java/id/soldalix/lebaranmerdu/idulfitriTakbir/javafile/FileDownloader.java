package id.soldalix.lebaranmerdu.idulfitriTakbir.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import id.soldalix.lebaranmerdu.idulfitriTakbir.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies a raw audio resource to a new file on external storage while a progress dialog is shown,
 * then opens SettingDialog with that file's path.
 */
public class FileDownloader 
{

    String localStoreFilePath;
    Dialog dialog;
  
    ProgressBar pb;
    TextView cur_val;
    int dwnload_file_id;
    int downloadedSize = 0;
    int totalSize = 0;

    Activity activity; 

     /****
     * method class constructor
     * 
     * Initiates all the fields with the passed values.
     *
     * @param context is activity context
     * @param ringtoneId is file id for chunk of audio
     */
    public FileDownloader(Activity context,int ringtoneId)
    {	this.activity = context;
    	this.dwnload_file_id = ringtoneId;
    }


    /**
     * Method startDownload()
     *
     *  start the download with the asynchronous thread on every call for each chunk
     *  update the download dialog before starting the download .
     *
     */
    public void startDownload()
    {
    	// The dialog, pb and cur_val must exist before the thread starts, because the UI callbacks
    	// posted from downloadFile use them.
    	this.showProgress(this.dwnload_file_id);
    	// The copy runs off the UI thread, so every view change inside downloadFile is posted back
    	// with runOnUiThread.
    	new Thread(new Runnable() 
        {
            @Override
            public void run() 
            {
                downloadFile();
            }
        }).start();
    }



    /**
     * Method downloadFile()
     *
     *  downloads the chunk .
     *
     */
    String downloadedFileName;
    void downloadFile()
    {
        try 
        {   
        	//Create file object for ring directory
        	File SDCardRoot = Environment.getExternalStorageDirectory();
        	//Set file name by Generating TimeInMilli
        	downloadedFileName ="tone" +SystemClock.elapsedRealtime() + ".mp3"; 
        	// The name comes from elapsedRealtime, for example "tone123456.mp3", so each call
        	// writes a new file and never overwrites an earlier copy.
        	File file = new File(SDCardRoot, downloadedFileName);
        	//Store file path to String object for passing to Dialog
        	localStoreFilePath  = file.getAbsolutePath();
        	//Open File writing
        	FileOutputStream fileOutput = new FileOutputStream(file);
        	//Open Raw For Access
        	InputStream inputStream =  this.activity.getResources().openRawResource(this.dwnload_file_id);
        	//Create Asset File for File Length
            AssetFileDescriptor sampleFD = activity.getResources().openRawResourceFd(this.dwnload_file_id);
            // The resource length in bytes becomes the progress maximum, so progress is counted in
            // bytes.
            totalSize = (int) sampleFD.getLength();
            sampleFD.close();
            this.activity.runOnUiThread(new Runnable() 
            {
                public void run() 
                {
                	pb.setMax(totalSize);
                }
            });
            //start Writing File chunk by chunk
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, so the loop stops on -1 or 0.
            int bufferLength = 0;
            //Read and Write a chunk
   	        while ( (bufferLength = inputStream.read(buffer)) > 0 ) 
   	        {
   	        	fileOutput.write(buffer, 0, bufferLength);
   	            downloadedSize += bufferLength;

   	            //update progress bar on the UI thread
                this.activity.runOnUiThread(new Runnable() 
                {
                    public void run() 
                    {
                    	pb.setProgress(downloadedSize);
                        // For example, 51200 of 204800 bytes shows "Downloaded 50KB / 200KB
                        // (25%)". KB values use integer division, and the percentage uses float
                        // division, so a zero totalSize does not throw here.
                        float per = ((float)downloadedSize/totalSize) * 100;
                        cur_val.setText("Downloaded " + downloadedSize/1024 + "KB / " + totalSize/1024 + "KB (" + (int)per + "%)" );
                    }
                });
   	        }
   	     //Close the file and the resource
   	        fileOutput.close();   	        	
   	        inputStream.close();
	
			// The dialog is dismissed only after the output file is closed, so SettingDialog
			// receives a path to a complete file.
			this.activity.runOnUiThread(new Runnable()
            {
                public void run() 
                {	//set the return path to the Dialog Class which is shown after chunk downloaded
            		dialog.dismiss(); 
    				new SettingDialog(activity , localStoreFilePath).showDialog();
    				
                }
            });    	        
            
           }
        catch(Exception e)
        {
        	// Any failure while opening, reading or writing the file ends up here. Dialog.dismiss
        	// posts itself to the UI thread.
        	dialog.dismiss();
        	showError("Error : Please check your internet connection " + e);
        }
    }

    /**
     * Method showError(String)
     *
     *  shows error in Toast messeage
     *
     * @param err is the error string
     */
    void showError(final String err)
    {
    	// This is posted to the UI thread because showError is called from the copy thread.
    	this.activity.runOnUiThread(new Runnable() 
        {
            public void run() 
            {
            	Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Method showProgress(int)
     *
     *  shows the dialog message with progress bar, when downlaod started.
     *
     * @param ringtoneId is the chunk id to be downloaded
     */
    void showProgress(int ringtoneId)
    {
    	// The dialog is not cancelable, so the user cannot close it during the copy. downloadFile
    	// dismisses it after the file is written, or when the copy fails.
    	dialog = new Dialog(activity);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.myprogressdialog);
    	dialog.setTitle("Download Progress");
    	dialog.setCancelable(false);
    	
    	((TextView)dialog.findViewById(R.id.tv1)).setText("Downloading... ");
    	cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
    	cur_val.setText("Starting download...");
    	dialog.show();
    	
    	pb = (ProgressBar)dialog.findViewById(R.id.progress_bar);
    	pb.setProgress(0);
    	pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));    	
    }
}
