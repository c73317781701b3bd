package id.soldalix.lebaranmerdu.idulfitriTakbir.javafile;

/**
 * <b>Interface for getting Details of the Tones </b>
 *
 * The callback interface (or protocol) which will be executed when the details (ring details) are loaded
 * 
 *
 */

public interface ResultLoadListner 
{
    /**
     * Called with the loaded tone details. Because it takes varargs, it may receive zero entries.
     */
    public void onResultLoad(RingtoneDetails... ringDetails);
}
