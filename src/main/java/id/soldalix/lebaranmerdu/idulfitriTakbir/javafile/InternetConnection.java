package id.soldalix.lebaranmerdu.idulfitriTakbir.javafile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

	/**
	 * Returns true if the active, Wi-Fi or mobile network is connected or connecting. Returns
	 * false as soon as any of the three lookups gives null.
	 */
	public static boolean checkNetworkConnection(Context context){
		 final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		      boolean info = false;
		      boolean wifi = false;
		      boolean mInteret = false;
				try{
						 //mencari koneksi saat ini
						final NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
						if (networkInfo == null) return false;
						info = networkInfo.isConnectedOrConnecting();
						// mencari koneksi wifi
						final NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						if (wifiInfo == null) return false;
						wifi = wifiInfo.isConnectedOrConnecting(); 
										 	
						// mencari koneksi mobileInternet
						final NetworkInfo mobileInternet = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						if(mobileInternet == null) return false;
						mInteret = mobileInternet.isConnectedOrConnecting();}	
				catch(NullPointerException nullPointException) {System.out.println(nullPointException.getMessage()); }		
				if (info || wifi || mInteret) return true;				
				return false;
	}
}
