package id.soldalix.lebaranmerdu.idulfitriTakbir.javafile;

/**
 * <b>Details of tones</b>
 *
 * A Java class containing title and raw id of the tone
 *
 *
 */

public class RingtoneDetails {
	/**
	 * Raw resource id of the tone. It is 0 until setRingtoneid is called.
	 */
	int ringtoneid;
	/**
	 * Null until setTitle is called.
	 */
	String title;
	
 	/**
     * Returns the current ringtone id
     *
     *
     * @return Ringtoned
     */
    public int getRingtoneid() {
		return ringtoneid;
	}

    /**
     * Sets the current ringtoned
     *
     *
     * @param ringtoneid the given ringtone id
     */
	public void setRingtoneid(int ringtoneid) {
		this.ringtoneid = ringtoneid;
	}

	  /**
     * Returns the current title of the tone
     *
     *
     * @return title of the current tone
     */
	public String getTitle() {
		return title;
	}
    /**
     * Sets the current title of the this tone
     *
     *
     * @param title is the title of the tone
     */

	public void setTitle(String title) {
		this.title = title;
	}

}
