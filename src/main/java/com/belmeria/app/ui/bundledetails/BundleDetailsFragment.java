/*
 * Shows one bundle's image stream. onCreate finds or creates two headless view model fragments in
 * the activity's fragment manager, keyed by bundle id. onCreateView binds both, plus the bundle
 * itself, into the layout. onViewCreated adds scroll-driven paging that calls back into the
 * details view model. onResume and onPause switch the static EpicsBundleViewModel.clickable flag
 * off and back on while this screen is active.
 */
package com.belmeria.app.ui.bundledetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.app.databinding.FragmentBundleDetailsBinding;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.viewmodels.EpicsBundleViewModel;

public final class BundleDetailsFragment extends Fragment {
    private BundleDetailsViewModel mViewModel;
    private EpicsBundleViewModel mBundleViewModel;
    private EpicsBundle mBundle;
    private FragmentBundleDetailsBinding mBinding;

    /**
     * The bundle travels as a parcelable argument under "BUNDLE", the key onCreate reads back.
     */
    public static BundleDetailsFragment newInstance(EpicsBundle epicsBundle) {
        BundleDetailsFragment fragment = new BundleDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE", epicsBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must come from newInstance. A null bundle here makes the id lookups below
        // throw a NullPointerException.
        mBundle = getArguments().getParcelable("BUNDLE");

        // Tags embed the bundle id, for example BUNDLE_DETAILS_42. Each bundle therefore gets its
        // own view model, and a later visit to bundle 42 reuses the instance already held by the
        // activity, along with its loaded streams.
        mViewModel = (BundleDetailsViewModel) getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag("BUNDLE_DETAILS_" + mBundle.id);
        if (mViewModel == null) {
            mViewModel = BundleDetailsViewModel.newInstance(mBundle);
            // commit() runs asynchronously, so the field keeps the new instance directly instead
            // of relying on a second lookup.
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(mViewModel, "BUNDLE_DETAILS_" + mBundle.id)
                    .commit();
        }

        // Found or created in the same way under the BUNDLE_ prefix, seeded with the bundle id and
        // tint colour.
        mBundleViewModel = (EpicsBundleViewModel) getActivity().getSupportFragmentManager()
                .findFragmentByTag("BUNDLE_" + mBundle.id);
        if (mBundleViewModel == null) {
            mBundleViewModel = EpicsBundleViewModel.newInstance(
                    mBundle.id,
                    mBundle.tint_color);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(mBundleViewModel, "BUNDLE_" + mBundle.id)
                    .commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentBundleDetailsBinding.inflate(inflater);
        mBinding.setViewModel(mViewModel);
        mBinding.setBundleViewModel(mBundleViewModel);
        mBinding.setBundle(mBundle);
        // Applies the bindings now, so the view returned below already shows the bundle.
        mBinding.executePendingBindings();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load the next page once the list can no longer scroll down
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom edge. The last index makes that
                // stream's id the paging cursor. On an empty list, size() - 1 is -1, which
                // fetchBundleStream treats as having no cursor.
                if (!recyclerView.canScrollVertically(1)) {
                    mViewModel.fetchBundleStream(mViewModel.bundleStreams.size() - 1);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.toolbar.setTitle(mBundle.name);
        // clickable is static, so clearing it affects every EpicsBundleViewModel until onPause
        // sets it back. The two assignments must stay paired.
        EpicsBundleViewModel.clickable = false;
    }

    @Override
    public void onPause() {
        EpicsBundleViewModel.clickable = true;
        super.onPause();
    }
}
