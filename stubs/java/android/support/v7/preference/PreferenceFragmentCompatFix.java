// Stand-in for com.takisoft.fix:preference-v7 (not served by any registry): the
// PreferenceFragmentCompat base the settings fragments extend. The app calls only what
// PreferenceFragmentCompat itself has, so the stand-in adds nothing.
package android.support.v7.preference;

public abstract class PreferenceFragmentCompatFix extends PreferenceFragmentCompat {
}
