package com.belmeria.app.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment that may consume the host's back presses. While started it is the host's selected
 * fragment; the host must implement BackHandlerInterface.
 */
public abstract class HandleBackPressFragment extends Fragment {

    public interface BackHandlerInterface {
        void setSelectedFragment(HandleBackPressFragment backHandledFragment);
    }

    /**
     * Returns true when the back press was consumed.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        ((BackHandlerInterface) getActivity()).setSelectedFragment(this);
    }

    @Override
    public void onStop() {
        ((BackHandlerInterface) getActivity()).setSelectedFragment(null);
        super.onStop();
    }
}
