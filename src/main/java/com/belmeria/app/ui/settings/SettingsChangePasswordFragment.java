package com.belmeria.app.ui.settings;

import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belmeria.app.R;
import com.belmeria.app.databinding.FragmentSettingsChangePasswordBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;

/**
 * Fragment to manage changes to the user's password.
 * Inflates and binds the fragment_settings_change_password layout.
 */
public final class SettingsChangePasswordFragment extends Fragment implements DataReceiver.Receiver {
    /**
     * Public so the layout bound through setFragment can read and write them. They start as "" so
     * the get() calls below never return null before the user types.
     */
    public final ObservableField<String> oldPassword = new ObservableField<>("");
    public final ObservableField<String> newPassword = new ObservableField<>("");
    public final ObservableField<String> confirmPassword = new ObservableField<>("");

    private Observable.OnPropertyChangedCallback updateCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates and manages enable/disable status of menu item Update.
     * If the user enters a password of less than 8 characters the Update
     * option is disabled until a password of length 8 or greater is entered.
     * @param menu options menu for inflation
     * @param inflater inflater provided by inflateOptionsMenu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.settings_me, menu);

        final MenuItem update = menu.findItem(R.id.action_settings_me_update);

        // Manage enable/disable of update button.
        // User can only attempt an update if the password is 8 or more characters
        update.setEnabled(false);
        // Only the length of confirmPassword enables Update: 7 characters leaves it disabled, 8
        // enables it. A mismatch with newPassword is caught later, in checkOrChangePassword.
        if (updateCallback != null) {
            confirmPassword.removeOnPropertyChangedCallback(updateCallback);
        }
        updateCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                update.setEnabled(confirmPassword.get().length() >= 8);
            }
        };
        confirmPassword.addOnPropertyChangedCallback(updateCallback);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates and sets binding for fragment_settings_change_password
     * @return inflated view
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentSettingsChangePasswordBinding binding = FragmentSettingsChangePasswordBinding.inflate(inflater, container, false);
        binding.setFragment(this);

        return binding.getRoot();
    }

    /**
     * Manages click action for options item Update.
     * Calls for verification of new password.
     * @param item selected option item
     * @return true if item matches one of the options.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_settings_me_update:
                checkOrChangePassword();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Checks if newPassword & confirmPassword match, show toast error otherwise.
     * Starts the password change request on DataService if both match.
     */
    private void checkOrChangePassword() {
        // Exact string comparison; on a mismatch no request is sent and only a toast is shown.
        if (newPassword.get().equals(confirmPassword.get())) {

            // Send broadcast to reset password
            DataReceiver mReceiver = new DataReceiver(new Handler());
            // A new receiver is created for each attempt and bound to this fragment, so the reply
            // arrives in onReceiveResult.
            mReceiver.setReceiver(this);

            Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
            i.putExtra("receiver", mReceiver);
            i.putExtra("current_password", oldPassword.get());
            // Lists the extra keys that make up this PATCH_USER request; each name matches a
            // putExtra key in this intent.
            i.putExtra("selection", new String[] {"current_password", "password"});
            i.putExtra("password", newPassword.get());
            i.putExtra("request", RequestCodes.PATCH_USER);
            getContext().startService(i);
        } else {
            Toast.makeText(getContext(), R.string.settings_password_dont_match, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(resultData)) {
                    // Request successful, return to parent fragment
                    if (resultData.getSerializable("response") == RequestCodes.PATCH_USER) {
                        // Leaves the screen only after a PATCH_USER reply with no errors shown; on
                        // failure the user stays here to retry.
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                }
                break;
        }
    }
}
