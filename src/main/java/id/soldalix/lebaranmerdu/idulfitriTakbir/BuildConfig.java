package id.soldalix.lebaranmerdu.idulfitriTakbir;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
