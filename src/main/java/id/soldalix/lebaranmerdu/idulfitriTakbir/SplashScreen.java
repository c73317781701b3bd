/*
 * Full-screen splash screen that plays a sound while it checks for a network connection. With a
 * connection, a background thread waits about four seconds, then opens HomeActivity, releases the
 * player and finishes. Without one, it shows a message and stays on the splash screen.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.InternetConnection;

public class SplashScreen extends Activity {
	MediaPlayer player;
	private TextView status = null;
	String statusText="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView is called.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_layout);
		status= (TextView) this.findViewById(R.id.statusInfo);
		player = MediaPlayer.create(getBaseContext(),
				R.raw.splash_sound);
		player.start();
		if(!InternetConnection.checkNetworkConnection(this))
		{
			statusText= "No Active Internet Connection Found"+"\n"+"Go to Setting for more Details";
			status.setText(statusText);
		}
		else
		{
		// The loop sleeps 50 ms per pass until the total reaches 4000, which is 80 passes.
		Thread runTime = new Thread() {
			public void run() {
				super.run();
				int wait = 0;
				try {
					while (wait < 4000) {
						sleep(50);
						wait += 50;
					}
				} catch (Exception e) {
				} finally {

					// Placed in finally so HomeActivity is still started if the sleep throws.
					startActivity(new Intent(SplashScreen.this,
							HomeActivity.class));
					player.release();
					finish();
				}
			}
		};
		runTime.start();
	}
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}

}
