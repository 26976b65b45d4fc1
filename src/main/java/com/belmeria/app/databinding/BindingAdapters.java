/*
 * Static adapters that layouts reach through custom attributes. They load images with Picasso,
 * size stream images to the screen width, attach paging scroll listeners, tint progress bars and
 * tabs from hex strings, animate child switches and add navigation headers. Image loads use the
 * shared Picasso instance, while a second Picasso with its own memory cache and an authenticated
 * downloader is built once when the class loads. Adapters that call addOnScrollListener or
 * addHeaderView append to the view, so repeated calls accumulate listeners or headers.
 */
package com.belmeria.app.databinding;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import com.belmeria.app.HttpConnector;
import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.activity.BroadcastFactory;
import com.belmeria.app.adapter.EndlessRecyclerViewScrollListener;
import com.belmeria.app.global.PicassoSingleton;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.ImageUrl;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.friends.FriendsModel;
import com.belmeria.app.ui.home.UserViewModel;
import com.belmeria.app.ui.streamdetails.StreamDetailsFragment;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BindingAdapters {

	public static Picasso picasso = PicassoSingleton.getSharedInstance(epicsApplication.getInstance());

	/**
	 * 1024 * 1024 * 10 = 10,485,760 bytes.
	 */
	private static LruCache lruCache = new LruCache(1024 * 1024 * 10); // 10MB cache
	/**
	 * The account token is read once, at class load, so this downloader keeps that token for the
	 * rest of the process.
	 */
	private static OkHttp3Downloader downloader = HttpConnector.createDownloaderWithAuthentication(ActivityHelpers.getEpicsAccountToken(epicsApplication.getInstance()));
	private static Picasso authenticatedPicasso = new Picasso.Builder(epicsApplication.getInstance())
			.memoryCache(lruCache)
			.downloader(downloader)
			.build();

	@BindingAdapter("picassoPath")
	public static void setPicassoPath(ImageView imageView, String path) {
		picasso.load(path).into(imageView);
	}

	@BindingAdapter("responsiveStreamImage")
	public static void setResponsiveStreamImage(ImageView imageView, Stream s) {
		DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();
		// Width is the full screen width in pixels, and the height treats ratio() as height per
		// width. For example, 1080 px wide with ratio 0.75 gives 810 px. The view must already
		// have layout params and the stream a size, or this throws.
		imageView.getLayoutParams().width = dm.widthPixels;
		imageView.getLayoutParams().height = Math.round(dm.widthPixels * s.getSize().ratio());
		picasso.load(s.file.large.url).into(imageView);
	}

	@BindingAdapter("userThumbnailStream")
	public static void setUserThumbnailStream(ImageView imageView, Stream s) {
		DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();
		// A third of the screen: 1080 / 3 = 360 px wide, and ratio 1.5 makes it 540 px tall.
		// Integer division drops any remainder.
		int width = dm.widthPixels / 3;
		imageView.getLayoutParams().width = width;
		imageView.getLayoutParams().height = Math.round(width * s.getSize().ratio());
		picasso.load(s.file.medium.url).into(imageView);
	}

	@BindingAdapter("streamImageApi")
	public static void setStreamImageApi(final ImageView imageView, Stream s) {
		DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();
		imageView.getLayoutParams().width = dm.widthPixels;
		imageView.getLayoutParams().height = Math.round(dm.widthPixels * s.getSize().ratio());

		//if shared image, insert this immediately
		if (epicsApplication.getInstance().sharedStreamImage.get() != null) {
			// The bitmap already held in sharedStreamImage is shown as a placeholder until the
			// full file arrives.
			picasso.load(s.file.url).placeholder(new BitmapDrawable(imageView.getContext().getResources(), epicsApplication.getInstance().sharedStreamImage.get())).into(imageView);
		} else {
			picasso.load(s.file.url).into(imageView);
		}
	}

	@BindingAdapter("featuredBundlesFlipper")
	public static void setFeaturedBundlesFlipper(ViewFlipper flipper, final ArrayList<EpicsBundle> bundles) {
		// The flipper's children are replaced by one image per bundle. A null list throws.
		flipper.removeAllViews();
		for (final EpicsBundle b : bundles) {
			AppCompatImageView img = new AppCompatImageView(flipper.getContext());
			img.setAdjustViewBounds(true);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			img.setClickable(true);
			// Each listener captures its own b, so each image opens the details of its own bundle.
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BroadcastFactory.bundleDetails(v.getContext(), b);
				}
			});
			picasso.load(b.feature_graphic.url).into(img);
			flipper.addView(img);
		}
	}

	@BindingAdapter("paginateFriendsFollowingMeScrollListener")
	public static void setPaginateFriendsFollowingMeScrollListener(RecyclerView view, final FriendsModel fragment) {
		// The cast requires a LinearLayoutManager to be set on the view before this adapter runs.
		view.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) view.getLayoutManager()) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// totalItemsCount - 1 is the index of the last loaded item, so with 20 items the
				// fetch receives 19.
				fragment.fetchFollowingMe(totalItemsCount - 1);
			}
		});
	}

	@BindingAdapter("paginateFriendsImFollowingScrollListener")
	public static void setPaginateFriendsImFollowingScrollListener(RecyclerView view, final FriendsModel fragment) {
		view.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) view.getLayoutManager()) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				fragment.fetchImFollowing(totalItemsCount - 1);
			}
		});
	}

	@BindingAdapter("paginateFriendsSearchUserScrollListener")
	public static void setPaginateFriendsSearchUserScrollListener(RecyclerView view, final FriendsModel fragment) {
		view.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) view.getLayoutManager()) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				fragment.continueSearchUser(totalItemsCount - 1);
			}
		});
	}

	@BindingAdapter("paginateCommentsScrollListener")
	public static void setPaginateCommentsScrollListener(RecyclerView view, final StreamDetailsFragment viewModel) {
		view.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) view.getLayoutManager()) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// Paging starts only once more than 10 comments are loaded. With 10 or fewer, the
				// scroll event does nothing.
				if (viewModel.comments.size() > 10) viewModel.fetchImageComments(totalItemsCount - 1);
			}
		});
	}

	@BindingAdapter("indeterminateProgressColor")
	public static void setIndeterminateProgressColor(ProgressBar view, String color) {
		// The attribute holds hex digits without the '#', for example FF5722, and a malformed
		// value makes Color.parseColor throw IllegalArgumentException. MULTIPLY darkens the
		// drawable's own colors by the tint.
		view.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + color), PorterDuff.Mode.MULTIPLY);
	}

	@BindingAdapter("indeterminateProgressColorSrcIn")
	public static void setIndeterminateProgressColorSrcIn(ProgressBar view, String color) {
		// SRC_IN replaces the drawable's colors with the tint while keeping its shape and
		// transparency.
		view.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + color), PorterDuff.Mode.SRC_IN);
	}

	@BindingAdapter("itemClickSupport")
	public static void setItemClickSupport(RecyclerView view, ItemClickSupport.OnItemClickListener itemClick) {
		ItemClickSupport.addTo(view).setOnItemClickListener(itemClick);
	}

	@BindingAdapter("epicsTabIndicatorColor")
	public static void setEpicsTabIndicatorColor(TabLayout view, String color) {
		view.setSelectedTabIndicatorColor(Color.parseColor("#" + color));
	}

	@BindingAdapter("epicsTabSelectedTextColor")
	public static void setEpicsTabSelectedTextColor(TabLayout view, String color) {
		// Unselected tab text is white, and the selected tab uses the parsed color.
		view.setTabTextColors(Color.WHITE, Color.parseColor("#" + color));
	}

	@BindingAdapter("imageUrl")
	public static void setImageUrl(ImageView view, @Nullable ImageUrl url) {
		if (url != null) {
			picasso.load(url.url).into(view);
		}
	}

	/**
	 * Used when a view sets both attributes. The image is cropped by CircleTransform only when
	 * url.url is present.
	 */
	@BindingAdapter({"imageUrl", "imageUrlCircle"})
	public static void setImageUrlCircle(ImageView view, @Nullable ImageUrl url, boolean isCircle) {
		if (url != null && url.url != null) {
			picasso.load(url.url).transform(new CircleTransform()).into(view);
		}
	}

	@BindingAdapter("displayedChildAnimated")
	public static void setDisplayedChildAnimated(ViewAnimator view, int displayedChild) {
		int previous = view.getDisplayedChild();
		// The direction follows the index change. Going from child 0 to 2 slides in from the
		// right, while going back, or staying on the same index, slides in from the left. The
		// animations must be set before setDisplayedChild, which plays them.
		if (previous < displayedChild) {
			view.setInAnimation(view.getContext(), R.anim.slide_in_right);
			view.setOutAnimation(view.getContext(), R.anim.slide_out_left);
		} else {
			view.setInAnimation(view.getContext(), R.anim.slide_in_left);
			view.setOutAnimation(view.getContext(), R.anim.slide_out_right);
		}
		view.setDisplayedChild(displayedChild);
	}

	@BindingAdapter("streamImageUserName")
	public static void setStreamImageUserName(TextView view, String userName) {
		String epicsAccountName = ActivityHelpers.getEpicsAccountName(view.getContext());
		// With no stored account name, the raw name is shown. Otherwise userName must not be null,
		// because equals is called on it, and a match shows the tv_me string instead.
		if (epicsAccountName == null) {
			view.setText(userName);
		} else {
			view.setText(userName.equals(epicsAccountName) ? view.getContext().getString(R.string.tv_me) : userName);
		}
	}

	@BindingAdapter("userImage")
	public static void setUserImage(ImageView view, @Nullable ImageUrl url) {
		if (url != null && url.url != null) {
			picasso.load(url.url).into(view);
		} else {
			// A missing url or url.url falls back to user_blank, so a reused view does not keep an
			// earlier user's picture.
			view.setImageResource(R.drawable.user_blank);
		}
	}

	@BindingAdapter("userImageWithoutPlaceholder")
	public static void setUserImageWithoutPlaceholder(ImageView view, @Nullable ImageUrl url) {
		// Without a url, the view keeps whatever image it already shows.
		if (url != null && url.url != null) {
			picasso.load(url.url).into(view);
		}
	}

	@BindingAdapter("headerLayoutBinding")
	public static void setHeaderLayoutBinding(NavigationView view, int resId) {
		// The resId layout is inflated with no parent. It must declare variable id 17, or
		// setVariable returns false and the header shows unbound.
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), resId, null, false);
		binding.setVariable(17, UserViewModel.USER);
		view.addHeaderView(binding.getRoot());
	}

	@BindingAdapter("movementMethod")
	public static void setMovementMethod(TextView view, boolean isSet) {
		// LinkMovementMethod makes links inside the text respond to taps.
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

}
