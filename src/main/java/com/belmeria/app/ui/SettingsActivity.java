/*
 * Shows the settings screens for a user passed in the launching intent under "USER". onCreate
 * stores that user in the static USER field and copies its name, email and privacy flag into the
 * default shared preferences. If no user was passed, it finishes instead.
 * SettingsFragment.Listener callbacks swap sub-screens into the container and push each onto the
 * back stack under its tag. The notifications, me and privacy screens are built from USER. USER is
 * written to the instance state and read back on restore, and image-chooser and permission results
 * are forwarded to the "SETTINGS_ME" screen.
 */
package com.belmeria.app.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;

import com.belmeria.app.R;
import com.belmeria.app.databinding.ActivitySettingsBinding;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.ui.settings.SettingsFragment;
import com.belmeria.app.ui.settings.SettingsMeParentFragment;
import com.belmeria.app.ui.settings.SettingsNotificationsFragment;
import com.belmeria.app.ui.settings.SettingsPrivacyFragment;
import com.theartofdev.edmodo.cropper.CropImage;

public final class SettingsActivity extends AppCompatActivity
        implements SettingsFragment.Listener {


    private ActivitySettingsBinding mBinding;
    /**
     * This static field is shared by every instance. It is set in onCreate and
     * onRestoreInstanceState and read by the factory calls in the show methods.
     */
    public static EpicsUser USER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        // The settings fragment is added before the user check, so it is still added when USER is
        // null and finish follows.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(mBinding.fragmentContainer.getId(), new SettingsFragment(), "SETTINGS")
                    .commit();
        }

        USER = getIntent().getParcelableExtra("USER");
        if (USER == null) {
            finish();
        } else {
            // commit writes the preferences synchronously and returns only once the write is done,
            // unlike apply.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("PREF_USER_FULL_NAME", USER.real_name)
                    .putString("PREF_USER_EMAIL", USER.email)
                    .putBoolean("PREF_ACCOUNT_TYPE_PRIVATE", USER.isPrivate)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            // Only image-chooser results are forwarded, to the screen that showMeFragment adds
            // under "SETTINGS_ME".
            getSupportFragmentManager().findFragmentByTag("SETTINGS_ME")
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded whatever its request code.
        getSupportFragmentManager().findFragmentByTag("SETTINGS_ME")
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving USER lets it be brought back if the static field has been cleared while the
        // activity was in the background.
        outState.putParcelable("USER", USER);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the saved user replaces the one onCreate read from the
        // intent.
        USER = savedInstanceState.getParcelable("USER");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void showSubPreferenceScreen(@NonNull PreferenceFragmentCompat preferenceFragmentCompat,
                                        @NonNull String TAG) {
        // The tag also serves as the back stack name, so each sub-screen can be found or popped by
        // the same string.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(mBinding.fragmentContainer.getId(), preferenceFragmentCompat, TAG)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public void showFragment(Fragment fragment, String TAG) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(mBinding.fragmentContainer.getId(), fragment, TAG)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public void showNotificationsFragment() {
        String TAG = "SETTINGS_NOTIFICATIONS";
        getSupportFragmentManager()
                .beginTransaction()
                .replace(mBinding.fragmentContainer.getId(), SettingsNotificationsFragment
                        .newInstance(USER), TAG)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public void showMeFragment() {
        String TAG = "SETTINGS_ME";
        getSupportFragmentManager()
                .beginTransaction()
                .replace(mBinding.fragmentContainer.getId(), SettingsMeParentFragment
                        .newInstance(USER), TAG)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public void showPrivacyFragment() {
        String TAG = "SETTINGS_PRIVACY";
        getSupportFragmentManager()
                .beginTransaction()
                .replace(mBinding.fragmentContainer.getId(), SettingsPrivacyFragment
                        .newInstance(USER), TAG)
                .addToBackStack(TAG)
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like back: it pops the top settings screen, or closes the activity
        // when the back stack is empty.
        onBackPressed();
        return true;
    }
}
