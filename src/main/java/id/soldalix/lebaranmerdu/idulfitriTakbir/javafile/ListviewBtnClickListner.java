/*
 * Handles taps on a list row's two buttons. The play button builds a new RingtonePlayer for the
 * row's raw resource and counts plays so that homeActivity.show() runs once per kali plays. The
 * setting button starts a FileDownloader copy of the same resource.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir.javafile;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import id.soldalix.lebaranmerdu.idulfitriTakbir.HomeActivity;
import id.soldalix.lebaranmerdu.idulfitriTakbir.R;

public class ListviewBtnClickListner implements  OnClickListener{
	
	int position;
	Activity activity;
	int ringtoneId;
	private boolean siap = false;
	private RingtonePlayer player;

	int kali;

	HomeActivity homeActivity;
	public ListviewBtnClickListner(int ringtoneId,int position, Activity activity)
	{
		this.position=position;
		this.activity =activity;
		this.ringtoneId = ringtoneId;
		// kali comes from the tampil_tiap string resource; a non-numeric value throws
		// NumberFormatException here.
		this.kali = Integer.parseInt(this.activity.getResources().getString(R.string.tampil_tiap));
		// The cast needs the passed activity to be a HomeActivity, or it throws
		// ClassCastException.
		homeActivity = (HomeActivity) this.activity;
	}
	
	int clickCount;
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.btn_play1: 
		  
				player = new RingtonePlayer(ringtoneId,
						activity);
				player.startPlaying();
				clickCount++;	
				// Every kali-th play calls homeActivity.show() and restarts the count. For example,
				// with kali 3 it shows on plays 3, 6 and 9.
				if(clickCount==kali)
				{
					homeActivity.show();
					
					clickCount=0;
					
				}
				// If kali is zero or negative, the count resets on every play and show() is never
				// reached.
				if(clickCount > kali || clickCount < 0)
				{					
					clickCount = 0;
				}
				break;	
		case R.id.btn_setting1:
					
				FileDownloader loader = new FileDownloader(activity, ringtoneId);
				loader.startDownload();
				
			break;
		default:break; }		
}
}
