/*
 * Shows two lists for one user, the users they follow and the users following them, as pages of a
 * view pager, one page per FollowersTab constant. onCreate sends both requests once, and
 * onReceiveResult appends each reply to its observable list. FollowersPagerAdapter finds this
 * fragment through the activity's fragment manager by FollowersFragment.TAG, so pages only bind to
 * these lists when the fragment was added under that tag. Each row is bound to a FriendViewModel
 * fragment that is looked up or created per user id under the tag "FRIEND_" plus the id. Because
 * both lists use that same prefix, a user in both lists shares one view model.
 */
package com.belmeria.app.ui.useraccount;

import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.BR;
import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.databinding.FragmentUserAccountFollowersBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;

import java.util.Arrays;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class FollowersFragment extends Fragment implements DataReceiver.Receiver {

    public static final String TAG = "USER_ACCOUNT_FOLLOWERS";

    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    private FragmentUserAccountFollowersBinding mBinding;
    private EpicsUser mUser;
    private FollowersTab mTab;

    public final ObservableArrayList<EpicsUser> followers = new ObservableArrayList<>();
    public final ObservableArrayList<EpicsUser> following = new ObservableArrayList<>();

    /**
     * The row layout depends on the user. The row whose id equals ActivityHelpers.getEpicsUserId
     * gets the "me" layout, and every other row gets the plain followers layout.
     */
    public final ItemViewSelector<EpicsUser> followerView = new ItemViewSelector<EpicsUser>() {
        @Override
        public void select(ItemView itemView, int position, EpicsUser item) {
            if (item.id == ActivityHelpers.getEpicsUserId(getContext()))
                itemView.set(17, R.layout.data_list_item_followers_me);
            else itemView.set(17, R.layout.data_list_item_followers);
        }

        // This must stay equal to the number of layouts select can choose, which is two.
        @Override public int viewTypeCount() {
            return 2;
        }
    };

    /**
     * The adapter takes the user from followers by position rather than from the bound item. It is
     * therefore only correct for a list whose positions line up with followers.
     */
    public final BindingRecyclerViewAdapterFactory followersAdapter = new BindingRecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> itemViewArg) {
            return new BindingRecyclerViewAdapter<T>(itemViewArg) {
                @Override
                public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item) {
                    final EpicsUser user = followers.get(position);
                    // Finding the view model by tag lets rebinding a recycled row reuse the
                    // existing instance instead of creating another one.
                    FriendViewModel vm = (FriendViewModel) getActivity()
                            .getSupportFragmentManager().findFragmentByTag("FRIEND_"+user.id);
                    if (vm == null) {
                        vm = FriendViewModel.newInstance(user, user.id);
                        // commitNow adds the fragment synchronously, so a later bind of the same
                        // user in this pass finds it by tag. The fragment is added without a view,
                        // and it only holds state for the row.
                        getActivity()
                                .getSupportFragmentManager().beginTransaction().add(vm, "FRIEND_"+ user.id).commitNow();
                    }

                    // Sets the row's viewModel variable. The base class then binds the item
                    // itself.
                    binding.setVariable(BR.viewModel, vm);
                    super.onBindBinding(binding, variableId, layoutRes, position, item);

                }
            };
        }
    };

    /**
     * This mirrors followersAdapter but indexes following, so it must be paired with the following
     * list.
     */
    public final BindingRecyclerViewAdapterFactory followingAdapter = new BindingRecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> itemViewArg) {
            return new BindingRecyclerViewAdapter<T>(itemViewArg) {
                @Override
                public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item) {
                    final EpicsUser user = following.get(position);
                    FriendViewModel vm = (FriendViewModel) getActivity()
                            .getSupportFragmentManager().findFragmentByTag("FRIEND_"+user.id);
                    if (vm == null) {
                        vm = FriendViewModel.newInstance(user, user.id);
                        getActivity()
                                .getSupportFragmentManager().beginTransaction().add(vm, "FRIEND_"+ user.id).commitNow();
                    }
                    binding.setVariable(BR.viewModel, vm);
                    super.onBindBinding(binding, variableId, layoutRes, position, item);

                }
            };
        }
    };


    public static FollowersFragment newInstance(EpicsUser user, FollowersTab tab) {
        FollowersFragment fragment = new FollowersFragment();
        Bundle args = new Bundle();
        args.putParcelable("USER", user);
        // Storing the tab lets onViewCreated open the pager on the page the caller asked for.
        args.putSerializable("TAB", tab);
        fragment.setArguments(args);
        return fragment;
}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReceiver.setReceiver(this);
        mUser = getArguments().getParcelable("USER");
        mTab = (FollowersTab) getArguments().getSerializable("TAB");
        // Both requests are sent only here, once per instance. Their replies may come back in
        // either order.
        IntentFactory.followerFollowing(getContext(), mReceiver, mUser.id, null);
        IntentFactory.followerFollowers(getContext(), mReceiver, mUser.id, null);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = FragmentUserAccountFollowersBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter keeps this fragment only weakly and uses it to reach the activity's fragment
        // manager and a context for titles.
        mBinding.viewPager.setAdapter(new FollowersPagerAdapter(this));
        mBinding.tabs.setupWithViewPager(mBinding.viewPager);
        // Pages follow FollowersTab.values() order, so the ordinal is the page index. FOLLOWING
        // opens page 0 and FOLLOWERS opens page 1.
        mBinding.viewPager.setCurrentItem(mTab.ordinal());

    }


    @Override
    public void onResume() {
        super.onResume();
        // The title is built the same way as in BoostedFragment, with real_name preferred and
        // account_name as the fallback.
        mBinding.toolbar.setTitle(getString(R.string.user_account_followers_title) +" "+ ((mUser.real_name == null) ? mUser.account_name : mUser.real_name));
    }

    @Override
    public void onReceiveResult(int statusCode, Bundle data) {
        switch (statusCode) {
            case DataService.STATUS_FINISHED:
                if (BundleCodes.showErrorsAndFailures(data)) return;
                // Replies are appended without clearing. That is correct only because each request
                // is sent once per instance.
                if (data.getSerializable("response") == RequestCodes.FOLLOWER_FOLLOWERS) {
                    EpicsUser[] users = (EpicsUser[]) data.getParcelableArray("users");
                    if (users != null) followers.addAll(Arrays.asList(users));
                }
                if (data.getSerializable("response") == RequestCodes.FOLLOWER_FOLLOWING) {
                    EpicsUser[] users = (EpicsUser[]) data.getParcelableArray("users");
                    if (users != null) following.addAll(Arrays.asList(users));
                }
            // Both finished branches fall through to this empty default.
            default:
        }
    }



}
