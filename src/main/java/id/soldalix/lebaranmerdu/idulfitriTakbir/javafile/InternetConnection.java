package id.soldalix.lebaranmerdu.idulfitriTakbir.javafile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

	/**
	 * Returns true if the active, Wi-Fi or mobile network is connected or connecting. Returns
	 * false if there is no active network; a device without Wi-Fi or mobile radio is judged by
	 * the networks it has.
	 */
	public static boolean checkNetworkConnection(Context context){
		 final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		      boolean info = false;
		      boolean wifi = false;
		      boolean mobile = false;
				try{
						 //mencari koneksi saat ini
						final NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
						if (networkInfo == null) return false;
						info = networkInfo.isConnectedOrConnecting();
						// mencari koneksi wifi
						final NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						if (wifiInfo == null) return info;
						wifi = wifiInfo.isConnectedOrConnecting(); 
										 	
						// mencari koneksi mobileInternet
						final NetworkInfo mobileInternet = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						if(mobileInternet == null) return info || wifi;
						mobile = mobileInternet.isConnectedOrConnecting();}	
				catch(NullPointerException nullPointException) {System.out.println(nullPointException.getMessage()); }		
				if (info || wifi || mobile) return true;				
				return false;
	}
}
