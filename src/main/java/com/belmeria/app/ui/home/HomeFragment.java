/*
 * Shows the home screen as a tabbed pager whose pages map to HomeTabs, with list data kept in a
 * HomeModel fragment found by tag or added to the activity. Selecting a page fetches its stream
 * only while that list is empty. Each fetch sets the list's loading flag and asks IntentFactory
 * for a page older than the item at a given index, and HomeModel's receiver fills the lists.
 * Swipe-refresh drops cached uploads and the list, then fetches from the newest, and collapsing
 * the app bar fades the tab backgrounds out and the toolbar title in.
 */
package com.belmeria.app.ui.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.databinding.BadgeLayoutBinding;
import com.belmeria.app.databinding.BadgeNotificationBinding;
import com.belmeria.app.databinding.FragmentHomeBinding;
import com.belmeria.app.fragment.FragmentInteractions;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.global.epicsApplication;

public final class HomeFragment extends Fragment {

    private boolean mRefreshDuringResume = false;
    @Nullable
    private HomeModel mModel;
    private FragmentHomeBinding mBinding;

    /**
     * Looked up by tag in onCreate and never created here, so it is null unless the activity
     * already holds a fragment with that tag.
     */
    private UserViewModel mUserViewModel;

    /**
     * Set only when the host activity implements ActivitySwitcher.Fragments, and cleared on detach
     * and destroy; the click handlers skip the call while it is null.
     */
    @Nullable
    private ActivitySwitcher.Fragments mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivitySwitcher.Fragments) {
            mListener = (ActivitySwitcher.Fragments) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The model lives in the activity's fragment manager rather than as a child, so a
        // recreated HomeFragment finds the existing one by tag and keeps its loaded lists instead
        // of adding a second model.
        mModel = (HomeModel) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.HOME.viewmodel);
        if (mModel == null) {
            mModel = new HomeModel();
            // commit() runs later, but the new instance is already held in mModel, so the binding
            // gets it at once.
            getActivity().getSupportFragmentManager().beginTransaction().add(mModel, FragmentTitles.HOME.viewmodel).commit();
        }

        mUserViewModel = (UserViewModel) this.getActivity().getSupportFragmentManager().findFragmentByTag("USER_VIEW_MODEL");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);
        mBinding.setViewModel(mModel);
        mBinding.setUserViewModel(mUserViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.activity_home_home, menu);


        // Notifications
        View v = menu.findItem(R.id.action_show_notifications).getActionView();
        BadgeNotificationBinding binding = (BadgeNotificationBinding) DataBindingUtil.bind(v);
        binding.setUserViewModel(this.mUserViewModel);
        binding.notificationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserViewModel.hasNotifications.get()) {
                    ActivitySwitcher.notifications(getContext());
                }
            }
        });

        // Background Upload
        FrameLayout view = (FrameLayout) menu.findItem(R.id.action_background_upload).getActionView();
        BadgeLayoutBinding uploadImageBinding = (BadgeLayoutBinding) DataBindingUtil.bind(view);
        uploadImageBinding.setEpicsApplication(epicsApplication.getInstance());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Add adapter and listeners to pager.
        mBinding.viewPager.setAdapter(new HomePagerAdapter(this.getChildFragmentManager()));
        mBinding.viewPager.addOnPageChangeListener(new FetchBundlesListener());
        // The listener is added before page 1 is chosen so that this selection can reach it and
        // start that page's first fetch.
        mBinding.viewPager.setCurrentItem(1);
        // Link viewpager to tab layout.
        mBinding.tabs.setupWithViewPager(mBinding.viewPager);


        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. With a range of 200 and offset -100, tab alpha is 255 - round(1.275 *
                // 100) = 127, falling to 0 when fully collapsed.
                float totalHeight = appBarLayout.getTotalScrollRange();

                for (int i = 0; i < mBinding.tabs.getTabCount(); i++) {
                    ((LinearLayout) mBinding.tabs.getChildAt(0)).getChildAt(i).setBackgroundColor(
                            Color.argb(
                                    255 - Math.round((255 / totalHeight) * Math.abs(verticalOffset)),
                                    0, 176, 255
                            )
                    );
                }

                // The title stays transparent until the bar is half collapsed, then fades in
                // linearly: range 200, offset -150 gives (1/100) * (150 - 100) = 0.5.
                mBinding.tvToolbarEpics.setAlpha(
                        (1 / (totalHeight / 2)) * Math.max(Math.abs(verticalOffset) - (totalHeight / 2), 0)
                );


            }
        });
    }

    @Override
    public void onResume() {
        // After the super call the toolbar is handed to the activity with an empty title on each
        // resume; the activity must implement FragmentInteractions.ToolbarListener or the cast
        // throws.
        super.onResume();

        ((FragmentInteractions.ToolbarListener)getActivity()).setupToolbar(mBinding.toolbar, "");

    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    public void onAddBundleClick() {
        if (mListener != null) {
            mListener.showAddBundles();
        }
    }

    public void onFindFriendsClick() {
        if (mListener != null) {
            mListener.showFindFriends();
        }
    }

    /**
     * olderThan is an index into userImages, not an id: null or negative fetches the newest page,
     * otherwise the stream id at that index is the paging cursor, so 19 sends the id of the
     * twentieth item. An index past the end throws.
     */
    public void fetchUserStream(@Nullable Integer olderThan) {
        mModel.fetchingUserImages.set(true);

        final Integer lastId = (olderThan == null || olderThan < 0 ? null : mModel.userImages.get(olderThan).stream.id);

        IntentFactory.userStream(getContext(), mModel.receiver, ActivityHelpers.getEpicsUserId(getContext()), lastId);
    }

    public void fetchUserFriendsStream(@Nullable Integer olderThan) {
        mModel.fetchingUserFriendsImages.set(true);

        final Integer lastId = (olderThan == null || olderThan < 0 ? null : mModel.userFriendsImages.get(olderThan).stream.id);

        IntentFactory.userAndFriendsStream(getContext(), mModel.receiver, lastId);
    }

    public void fetchBundlesStream(@Nullable Integer olderThan) {
        mModel.fetchingBundlesStream.set(true);

        final Integer lastId = (olderThan == null || olderThan < 0 ? null : mModel.bundlesStream.get(olderThan).epicsBundleStream.id);

        IntentFactory.userBundlesStream(getContext(), mModel.receiver, lastId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only references are dropped; the model fragment stays in the activity's manager for the
        // next HomeFragment to find.
        mBinding = null;
        mModel = null;
        mListener = null;
    }

    final class FetchBundlesListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Positions index HomeTabs by ordinal, so the pager adapter's page order has to match
            // that enum; a loaded list is not refetched on revisit.
            switch (HomeTabs.values()[position]) {
                case MINE:
                    if (mModel.userImages.size() == 0) fetchUserStream(null);
                    break;
                case STREAM:
                    if (mModel.userFriendsImages.size() == 0) fetchUserFriendsStream(null);
                    break;
                case BUNDLES:
                    if (mModel.bundlesStream.size() == 0) fetchBundlesStream(null);
                    break;
            }
        }
    }

    public final SwipeRefreshLayout.OnRefreshListener refreshUserImagesListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Uploads are cleared along with the list, since HomeModel's merge lists show upload
            // items ahead of the fetched images.
            epicsApplication.getInstance().clearUploadedImages();
            mModel.userImages.clear();
            fetchUserStream(null);
        }
    };

    public final SwipeRefreshLayout.OnRefreshListener refreshUserFriendsImagesListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            epicsApplication.getInstance().clearUploadedImages();
            mModel.userFriendsImages.clear();
            fetchUserFriendsStream(null);
        }
    };

    public final SwipeRefreshLayout.OnRefreshListener refreshBundlesStreamListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            epicsApplication.getInstance().clearUploadedImages();
            mModel.bundlesStream.clear();
            // The id set must be emptied with the list, or onReceiveResult would skip every
            // refetched bundle as already present.
            mModel.bundlesStreamIds.clear();
            fetchBundlesStream(null);
        }
    };


}
