/*
 * Builds a fixed list of eight takbir ringtone entries, each pairing a raw audio resource with a
 * display title, and hands them one at a time to the launching activity while a progress dialog is
 * shown. The constructor casts the activity to ResultLoadListner and shows the dialog at once, so
 * it runs before the task is executed. doInBackground then publishes each entry, onProgressUpdate
 * forwards it on the UI thread, and onPostExecute closes the dialog.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import id.soldalix.lebaranmerdu.idulfitriTakbir.R;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.ResultLoadListner;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String,RingtoneDetails,Void> {

    private static final String RINGTONE_TITLE_1 = "Takbir Merdu 1";
    private static final String RINGTONE_TITLE_2 = "Takbir Merdu 2";
    private static final String RINGTONE_TITLE_3 = "Takbir Merdu 3";
    private static final String RINGTONE_TITLE_4 = "Takbir Merdu 4";
    private static final String RINGTONE_TITLE_5 = "Takbir Merdu 5";
    private static final String RINGTONE_TITLE_6 = "Takbir Merdu 6";
    private static final String RINGTONE_TITLE_7 = "Takbir Merdu 7";
    private static final String RINGTONE_TITLE_8 = "Takbir Merdu 8";

    private ResultLoadListner resultLoadListner;
    private ProgressDialog dialog;

    public LoadRingtonThread(Activity activity){
        // The cast throws ClassCastException unless the passed activity implements
        // ResultLoadListner.
        resultLoadListner = (ResultLoadListner) activity;
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.show();
    }

    @Override
    protected Void doInBackground(String... params) {
        List<RingtoneDetails> ringtonelist = getRingtoneDetails();
        int size = ringtonelist.size();
        for(int index=0;index<size;index++){
            // Each call posts one entry, so the listener receives a one-element array per entry,
            // eight calls in list order.
            publishProgress(ringtonelist.get(index));
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(RingtoneDetails... values) {
        // Runs on the UI thread, so the listener may update views directly.
        resultLoadListner.onResultLoad(values);
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Only dismisses when the dialog is still showing.
        if(dialog.isShowing())
            dialog.dismiss();
        super.onPostExecute(aVoid);
    }

    public List<RingtoneDetails> getRingtoneDetails(){
        List<RingtoneDetails> listRingtoneDetails = new ArrayList<>();
        // A fresh object is needed for every entry; reusing one would add the same reference eight
        // times, leaving all entries with the last title and id.
        RingtoneDetails details = new RingtoneDetails();
        details.setRingtoneid(R.raw.takbiranmerdu1);
        details.setTitle(RINGTONE_TITLE_1);
        listRingtoneDetails.add(details);

        details = new RingtoneDetails();
        details.setRingtoneid(R.raw.takbiranmerdu2);
        details.setTitle(RINGTONE_TITLE_2);
        listRingtoneDetails.add(details);

        details = new RingtoneDetails();
        details.setRingtoneid(R.raw.takbiranmerdu3);
        details.setTitle(RINGTONE_TITLE_3);
        listRingtoneDetails.add(details);

        details = new RingtoneDetails();
        details.setRingtoneid(R.raw.takbiranmerdu4);
        details.setTitle(RINGTONE_TITLE_4);
        listRingtoneDetails.add(details);

        details = new RingtoneDetails();
        details.setRingtoneid(R.raw.takbiranmerdu5);
        details.setTitle(RINGTONE_TITLE_5);
        listRingtoneDetails.add(details);

        details = new RingtoneDetails();
        details.setRingtoneid(R.raw.takbiranmerdu6);
        details.setTitle(RINGTONE_TITLE_6);
        listRingtoneDetails.add(details);

        details = new RingtoneDetails();
        details.setRingtoneid(R.raw.takbiranmerdu7);
        details.setTitle(RINGTONE_TITLE_7);
        listRingtoneDetails.add(details);

        details = new RingtoneDetails();
        details.setRingtoneid(R.raw.takbiranmerdu8);
        details.setTitle(RINGTONE_TITLE_8);
        listRingtoneDetails.add(details);

        // The list order here is the order in which entries reach the listener.
        return listRingtoneDetails;
    }
}
