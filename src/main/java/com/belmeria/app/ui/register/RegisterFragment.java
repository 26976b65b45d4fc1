/*
 * First registration step, which takes a username and the password twice. The values are bound to
 * a RegisterModel that is kept as a tagged fragment in the activity, so it outlives this screen
 * and RegisterAdditionFragment can reach it. onSignUpClick shows HeadlessRegister with this
 * fragment as target when the passwords match. Its RESULT_OK comes back through onActivityResult,
 * which asks the host, through Listener, to open the additional step.
 */
package com.belmeria.app.ui.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belmeria.app.R;
import com.belmeria.app.databinding.FragmentRegisterBinding;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.FragmentTitles;

public class RegisterFragment extends Fragment {
    private FragmentRegisterBinding mBinding;
    @Nullable
    private RegisterModel mModel;
    private Listener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Listener is finished rather than left without a way
        // forward.
        if (context instanceof Listener)
            mListener = (Listener) context;
        else
            getActivity().finish();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentRegisterBinding.inflate(inflater, container, false);
        mModel = (RegisterModel) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.REGISTER.viewmodel);
        if (mModel == null) {
            mModel = new RegisterModel();
            // commit only schedules the add, so the new local model is bound directly and not
            // looked up again.
            getActivity().getSupportFragmentManager().beginTransaction().add(mModel, FragmentTitles.REGISTER.viewmodel).commit();
        }
        mBinding.setModel(mModel);
        mBinding.setFragment(this);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a movement method, links in the terms and privacy text do not respond to taps.
        mBinding.tvTosPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDetach() {
        // Dropped so no callback reaches a detached activity.
        mListener = null;
        super.onDetach();
    }

    public void onSignUpClick() {
        // The comparison is exact and untrimmed: "abc" and "abc " differ and show the toast. Only
        // the username is trimmed before sending.
        if (mModel.password.get().equals(mModel.passwordAgain.get())) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            HeadlessRegister fragment = HeadlessRegister.newInstance(mModel.username.get().trim(),
                    mModel.password.get());
            // HeadlessRegister answers this target with FragmentRequestCodes.REGISTER on success.
            fragment.setTargetFragment(this, FragmentRequestCodes.REGISTER);
            fragment.show(fm, FragmentTitles.HEADLESS_REGISTER.tag);
        } else {
            Toast.makeText(getContext(), R.string.toast_passwords_dont_match, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FragmentRequestCodes.REGISTER) {
            // Any other result code leaves the user on this screen.
            if (resultCode == Activity.RESULT_OK)
                mListener.toAdditionalRegisterClick();
        }
    }

    public interface Listener {
        void toAdditionalRegisterClick();
    }
}
