/*
 * Shows the streams returned by the boosted-by request for one user, who is passed in through the
 * fragment arguments. newInstance stores the user, onCreate reads it back and connects the result
 * receiver, and onCreateView hands the fragment to its layout binding so the layout can read the
 * public fields. Each onResume sets the toolbar title and sends the request again. onReceiveResult
 * then replaces the contents of boostedImages, and the bound list redraws from that observable
 * list.
 */
package com.belmeria.app.ui.useraccount;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.R;
import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.databinding.FragmentUserAccountBoostedBinding;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.Stream;

import java.util.Arrays;

import me.tatarka.bindingcollectionadapter.ItemView;

public class BoostedFragment extends Fragment implements DataReceiver.Receiver {

    public static final String TAG = "USER_ACCOUNT_BOOSTED";

    /**
     * The Handler is bound to the looper of the thread that builds the fragment. Results only
     * reach onReceiveResult after setReceiver runs in onCreate.
     */
    private final DataReceiver mReceiver = new DataReceiver(new Handler());
    private FragmentUserAccountBoostedBinding mBinding;
    private EpicsUser mUser;

    public final ObservableField<EpicsUser> user = new ObservableField<>();
    /**
     * Its contents are replaced, not extended, by each successful response, so the list always
     * mirrors the latest reply.
     */
    public final ObservableArrayList<Stream> boostedImages = new ObservableArrayList<>();

    /**
     * Each boosted stream is drawn with the same row layout that UserAccountFragment uses for a
     * user's own streams.
     */
    public final ItemView boostedImageView = ItemView.of(15, R.layout.list_item_user_account_stream);

    public static BoostedFragment newInstance(EpicsUser user) {
        BoostedFragment fragment = new BoostedFragment();
        Bundle args = new Bundle();
        // The "USER" key must match the one read in onCreate. A fragment built without newInstance
        // has no arguments, and onCreate then fails.
        args.putParcelable("USER", user);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is attached before onResume sends any request, so no result arrives without
        // a target.
        mReceiver.setReceiver(this);
        mUser = getArguments().getParcelable("USER");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = FragmentUserAccountBoostedBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title uses real_name when it is set and falls back to account_name. For example, a
        // user with no real name is shown by the title string followed by their account name.
        mBinding.toolbar.setTitle(getString(R.string.user_account_boosted_title) +" "+ ((mUser.real_name == null) ? mUser.account_name : mUser.real_name));
        // Because this runs on every resume, returning to the fragment fetches the list again.
        IntentFactory.boostedBy(getContext(), mReceiver, mUser.id);
    }

    @Override
    public void onReceiveResult(int statusCode, Bundle data) {
        switch (statusCode) {
            case DataService.STATUS_FINISHED:
                // When the response carries errors or failures, they are shown and the list stays
                // as it was.
                if (BundleCodes.showErrorsAndFailures(data)) return;
                if (data.getSerializable("response") == RequestCodes.BOOSTED_BY) {
                    Stream[] images = (Stream[]) data.getParcelableArray("images");
                    if (images != null) {
                        // Clearing first keeps repeated resumes from piling up duplicate entries.
                        boostedImages.clear();
                        boostedImages.addAll(Arrays.asList(images));
                    }
                }
            // The finished case falls through to here, and the default does nothing.
            default:
                break;
        }
    }
}
