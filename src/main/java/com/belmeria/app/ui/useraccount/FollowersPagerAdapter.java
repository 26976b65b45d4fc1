/*
 * Builds one pager page per FollowersTab constant. Each page inflates the tab's layout, binds it,
 * and sets its fragment variable to the fragment found under the tab's tag in the host activity's
 * fragment manager. Page titles come from the tab's string resource, resolved through the host
 * fragment's context.
 */
package com.belmeria.app.ui.useraccount;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.BR;

import java.lang.ref.WeakReference;

public class FollowersPagerAdapter extends PagerAdapter {
    @NonNull
    private WeakReference<Fragment> mFragment;

    public FollowersPagerAdapter(Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position indexes FollowersTab.values() directly, so valid positions are 0 up to
        // getCount() - 1.
        FollowersTab tab = FollowersTab.values()[position];
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        ViewGroup view = (ViewGroup) inflater.inflate(tab.layoutResId, container, false);
        ViewDataBinding binding = DataBindingUtil.bind(view);

        // If the host is gone, the page is still added, but its fragment variable stays unset.
        if (mFragment.get() != null) {
            FragmentManager fm = mFragment.get().getActivity().getSupportFragmentManager();
            // The lookup goes by tag rather than using the host itself. Both tabs name
            // FollowersFragment.TAG, so both pages bind to the same fragment's lists.
            Fragment fragment = fm.findFragmentByTag(tab.fragment);
            binding.setVariable(BR.fragment, fragment);
        }

        container.addView(binding.getRoot());
        // The root view is returned as the page key, which is why isViewFromObject can compare by
        // identity.
        return binding.getRoot();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FollowersTab tab = FollowersTab.values()[position];
        // An empty title is returned when the host fragment has been collected.
        return (mFragment.get() != null) ? mFragment.get().getContext().getString(tab.titleResId) : "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return FollowersTab.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
