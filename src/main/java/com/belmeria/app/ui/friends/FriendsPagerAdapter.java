/*
 * A pager adapter for the friends tabs with one page per FriendsTab constant, in declaration
 * order. Each page inflates its tab's layout and binds it. Its viewModel and fragment variables
 * are filled with the fragments found by the tab's tags in the host activity's fragment manager.
 * The host fragment is held weakly. If it has been collected, pages are added without variables
 * and titles are empty.
 */
package com.belmeria.app.ui.friends;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import com.belmeria.app.BR;

public class FriendsPagerAdapter extends PagerAdapter {
    @NonNull
    private WeakReference<Fragment> mFragment;

    public FriendsPagerAdapter(Fragment activity) {
        //check if lifecycle is immature before using this
        this.mFragment = new WeakReference<>(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position indexes FriendsTab.values(), so getCount and the page order both come from
        // the enum.
        FriendsTab tab = FriendsTab.values()[position];

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        ViewGroup view = (ViewGroup) inflater.inflate(tab.layoutResId, container, false);
        ViewDataBinding binding = DataBindingUtil.bind(view);

        // If the fragment is gone, the page is added without variables. Otherwise viewModel gets the
        // tab's view model and fragment its fragment, and either is null if no fragment has that tag.
        if (mFragment.get() != null) {
            FragmentManager fm = mFragment.get().getActivity().getSupportFragmentManager();
            Fragment viewModel = fm.findFragmentByTag(tab.viewmodel);
            binding.setVariable(BR.viewModel, viewModel);
            binding.setVariable(BR.fragment, fm.findFragmentByTag(tab.fragment));
        }

        container.addView(binding.getRoot());
        // The root view is the page key. isViewFromObject matches it by identity, and destroyItem
        // removes it.
        return binding.getRoot();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FriendsTab tab = FriendsTab.values()[position];
        // Returns an empty title when the host fragment is gone.
        return (mFragment.get() != null) ? mFragment.get().getContext().getString(tab.titleResId) : "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return FriendsTab.values().length;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }
}
