package com.belmeria.app.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.databinding.FragmentLoginBinding;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.FragmentTitles;

/**
 * Allows users to login using existing account credentials using {@link LoginModel#username}
 * and {@link LoginModel#password}.
 */
public class LoginFragment extends Fragment {

    // MEMBERS.

    @Nullable private Listener mListener;
    /**
     * The model is a separate retained fragment found by tag, so entered credentials outlive this
     * fragment's view.
     */
    @Nullable private LoginModel mModel;

    // FRAGMENT METHODS.

    // interface implemented by the launching activity.
    public interface Listener {
        // called when user clicks link to register for a new account.
        void onToRegisterClick();
    }

    // LIFECYCLE METHODS.

    @Override public void onAttach(Context context) {
        // The host activity must implement Listener; any other host makes attach throw.
        super.onAttach(context);

        // initialize the instance listener.
        if (context instanceof Listener) mListener = (Listener)context;
        else throw new RuntimeException(context.toString() + " must implement LoginFragment.Listener");
    }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initialize the view binding.
        FragmentLoginBinding binding = FragmentLoginBinding.inflate(inflater, container, false);

        // retained fragment that contains the viewmodel.
        mModel = (LoginModel)getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.LOGIN.viewmodel);

        // first time init, create the retained fragment.
        if (mModel == null) {
            mModel = new LoginModel();
            // commit is asynchronous, so the tag lookup finds the model only after the transaction
            // runs. This fragment keeps its own reference until then.
            getActivity().getSupportFragmentManager().beginTransaction().add(mModel, FragmentTitles.LOGIN.viewmodel).commit();
        }
        
        // set the binding viewmodel.
        binding.setModel(mModel);

        // set the binding view presenter this fragment.
        binding.setFragment(this);
        // The binding gets the listener value at view creation; onDetach later nulls only this
        // field.
        binding.setListener(mListener);

        // return the inflated view.
        return binding.getRoot();
    }

    @Override public void onDetach() {
        // reset the listener.
        mListener = null;

        super.onDetach();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check if coming back from the headless login result receiver.
        if (requestCode == FragmentRequestCodes.LOGIN && resultCode == Activity.RESULT_OK) {
            // switch activities after a successful login.
            ActivitySwitcher.login(getContext());

            // close the current activity.
            getActivity().finish();
        }
    }

    // EVENT METHODS.

    public void onLoginClick() {
        // get the supportfragment manager and open a new dialog.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Only the username is trimmed; the password is sent as typed. A null username throws
        // here.
        HeadlessLogin fragment = HeadlessLogin.newInstance(mModel.username.get().trim(), mModel.password.get());
        fragment.setTargetFragment(this, FragmentRequestCodes.LOGIN);
        fragment.show(fm, FragmentTitles.HEADLESS_LOGIN.tag);
    }

    public void onForgotPasswordClick() {
        // show the forgot password dialog.
        ForgotPasswordDialog fragment = new ForgotPasswordDialog();
        // This uses the plain constructor; newInstance builds the same dialog.
        fragment.show(getActivity().getSupportFragmentManager(), FragmentTitles.FORGOT_PASSWORD_DIALOG.title);
    }

}
