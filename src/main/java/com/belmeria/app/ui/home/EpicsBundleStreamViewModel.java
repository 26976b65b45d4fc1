/*
 * Builds the item list for one bundle row in the home bundles stream: the stream's images first,
 * then the stream object itself, with a selector that picks the details-icon layout for
 * EpicsBundle items and the image layout for anything else.
 */
package com.belmeria.app.ui.home;

import android.databinding.ObservableArrayList;

import com.belmeria.app.R;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.EpicsBundleStream;

import java.util.Arrays;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

public final class EpicsBundleStreamViewModel {

    public final ObservableArrayList<Object> bundleImages;
    public final ItemViewSelector<Object> bundleImageView;
    public final EpicsBundleStream epicsBundleStream;

    public EpicsBundleStreamViewModel(EpicsBundleStream epicsBundleStream) {

        this.bundleImages = new ObservableArrayList<>();
        this.bundleImageView = new ItemViewSelector<Object>() {
            @Override
            public void select(ItemView itemView, int position, Object item) {
                if (item instanceof EpicsBundle) {
                    itemView.set(2, R.layout.list_item_home_bundle_details_icon);
                } else {
                    itemView.set(15, R.layout.list_item_bundle_image);
                }
            }

            @Override
            public int viewTypeCount() {
                return 2;
            }
        };
        this.epicsBundleStream = epicsBundleStream;

        // Images go in before the stream object, so the stream is always the last entry;
        // HomeModel.removeImageFromStreams relies on this when it skips the final entry.
        this.bundleImages.addAll(Arrays.asList(epicsBundleStream.images));
        this.bundleImages.add(epicsBundleStream);

    }

}
