package com.belmeria.app.ui.bundlemenu;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.belmeria.app.adapter.EndlessRecyclerViewScrollListener;
import com.belmeria.app.databinding.DialogBundleMenuBinding;
import com.belmeria.app.global.FragmentTitles;

/**
 * Dialog of the home FAB listing the user's bundles held by the BundleMenuViewModel. Tapping a
 * bundle opens the camera with it (or installs it first); the list pages on scrolling.
 */
public class BundleSelectionDialog extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BundleMenuViewModel viewModel = (BundleMenuViewModel) getActivity().getSupportFragmentManager()
                .findFragmentByTag(FragmentTitles.SELECTION_BUNDLE.tag);

        DialogBundleMenuBinding binding = DialogBundleMenuBinding.inflate(LayoutInflater.from(getContext()));
        binding.recyclerViewBundles.addOnScrollListener(new EndlessRecyclerViewScrollListener(
                (LinearLayoutManager) binding.recyclerViewBundles.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                viewModel.fetchUserBundles(totalItemsCount - 1);
            }
        });
        binding.setViewModel(viewModel);

        return new AlertDialog.Builder(getContext()).setView(binding.getRoot()).create();
    }
}
