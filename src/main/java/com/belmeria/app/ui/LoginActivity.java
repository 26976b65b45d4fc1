/*
 * Decides at startup whether to log in automatically from stored credentials or to show the login
 * form, and hosts the login and registration fragments. onCreate reads an access token and user id
 * from the default shared preferences. If both are present, it starts DataService with an
 * AUTO_LOGIN request and a DataReceiver that calls back into onReceiveResult. That callback either
 * switches to the logged-in screens or falls back to adding the login fragment. Fragment listener
 * callbacks move from login to register to the extra registration step, and image-chooser and
 * permission results are forwarded to the last of these.
 */
package com.belmeria.app.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.databinding.ActivityLoginBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.ui.login.LoginFragment;
import com.belmeria.app.ui.register.RegisterAdditionFragment;
import com.belmeria.app.ui.register.RegisterFragment;
import com.theartofdev.edmodo.cropper.CropImage;

public class LoginActivity extends AppCompatActivity
        implements LoginFragment.Listener, RegisterFragment.Listener, DataReceiver.Receiver {

    private ActivityLoginBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // The defaults act as "not stored" markers: an empty token or a user id of -1 sends the
        // activity to the login form instead of auto login.
        String access_token = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("access_token", "");

        int user_id = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt("user_id", -1);
        // Stored credentials present: log in automatically through the data service
        if (!access_token.equals("") && user_id != -1) {
            // new Handler() binds to the looper of the thread running onCreate, which is the main
            // thread.
            DataReceiver receiver = new DataReceiver(new Handler());
            receiver.setReceiver(this);

            Intent i = new Intent(Intent.ACTION_SYNC, null, this, DataService.class);
            i.putExtra("receiver", receiver);
            i.putExtra("account_token", access_token);
            i.putExtra("user_id", user_id);
            // The request code tells the service which operation to run, and onReceiveResult
            // compares the returned "response" against the same constant.
            i.putExtra("request", RequestCodes.AUTO_LOGIN);
            startService(i);
        } else {
            // On recreation the fragment manager restores the fragment that was already added, so
            // adding it again would stack a duplicate. The auto-login branch adds no fragment at
            // all; the login form appears only if that request fails.
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction()
                        .add(mBinding.fragmentContainer.getId(), new LoginFragment(), FragmentTitles.LOGIN.tag)
                        .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only image-chooser results are forwarded, to the fragment that toAdditionalRegisterClick
        // adds under the tag "REGISTER_ADDITION".
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            getSupportFragmentManager().findFragmentByTag("REGISTER_ADDITION")
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded whatever its request code, again to the
        // "REGISTER_ADDITION" fragment.
        getSupportFragmentManager().findFragmentByTag("REGISTER_ADDITION")
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The login fragment is added without a back stack entry, so the register screen makes the
        // count 1 and the extra registration step makes it 2. Pressing back on that last step
        // therefore closes the activity instead of returning to the register form.
        if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            finish();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onToRegisterClick() {
        // The four animations are enter and exit for moving forward, then pop-enter and pop-exit
        // for when back reverses the transaction.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(mBinding.fragmentContainer.getId(), new RegisterFragment(), FragmentTitles.REGISTER.tag)
                .addToBackStack(FragmentTitles.REGISTER.title)
                .commit();
    }

    @Override
    public void toAdditionalRegisterClick() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(mBinding.fragmentContainer.getId(), new RegisterAdditionFragment(), "REGISTER_ADDITION")
                .addToBackStack("REGISTER_ADDITION")
                .commitAllowingStateLoss();
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            // Only STATUS_FINISHED is handled; every other result code is ignored.
            case DataService.STATUS_FINISHED: {
                // A false return from showErrorsAndFailures takes the success path; a true return
                // falls through to showing the login form.
                if (!BundleCodes.showErrorsAndFailures(resultData)) {
                    if (resultData.getSerializable("response") == RequestCodes.AUTO_LOGIN) {
                        // finish removes this activity after switching, so back from the logged-in
                        // screens does not return to it.
                        ActivitySwitcher.login(this);
                        finish();
                    }
                } else if (getSupportFragmentManager().findFragmentByTag(FragmentTitles.LOGIN.tag) == null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(mBinding.fragmentContainer.getId(), new LoginFragment(), FragmentTitles.LOGIN.tag)
                            .commitAllowingStateLoss();
                }
            }
            break;
        }
    }
}
