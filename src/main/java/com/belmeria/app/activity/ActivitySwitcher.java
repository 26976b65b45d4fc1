/*
 * Central navigation for the app: starts activities with intents and swaps fragments into the
 * container of one registered activity. registerActivity must be called before any fragment
 * method, because those methods use the stored activity and container id. The activity is held
 * through a weak reference, and most fragment methods skip their work once it is gone or
 * finishing. Stream details open only after Picasso has loaded the large image: the shared target
 * stores the bitmap in the application and then adds the fragment. Logout stops uploads, clears
 * caches and preferences, and starts the login screen in a fresh task.
 */
package com.belmeria.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;

import com.belmeria.app.CameraActivity;
import com.belmeria.app.R;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.Category;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.model.Stream;
import com.belmeria.app.ui.HomeActivity;
import com.belmeria.app.ui.LoginActivity;
import com.belmeria.app.ui.NotificationsActivity;
import com.belmeria.app.ui.SettingsActivity;
import com.belmeria.app.ui.UserAccountActivity;
import com.belmeria.app.ui.addbundles.AddBundlesFragment;
import com.belmeria.app.ui.addbundles.CategoryFragment;
import com.belmeria.app.ui.bundledetails.BundleDetailsFragment;
import com.belmeria.app.ui.streamdetails.ReportPhotoDialog;
import com.belmeria.app.ui.streamdetails.StreamDetailsFragment;
import com.belmeria.app.ui.useraccount.UserAccountFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

import net.gotev.uploadservice.UploadService;

public class ActivitySwitcher
{
    /**
     * Request code for the settings screen; its result returns to the registered activity's
     * onActivityResult with this code.
     */
    public static final int SETTINGS = 10000;

    /**
     * The weak reference keeps a destroyed activity from being held here; it starts empty, so
     * get() returns null before registration.
     */
    private static WeakReference<AppCompatActivity> mActivity = new WeakReference<AppCompatActivity>(null);
    /**
     * Id of the view that fragments replace or are added into; it is 0 until registerActivity
     * runs.
     */
    private static int mContainerId;

    public static void registerActivity(AppCompatActivity activity,int id)
    {
        mActivity = new WeakReference<AppCompatActivity>(activity);
        mContainerId = id;
    }
    @Nullable
    public static Activity getActivity(@NonNull Context context)
    {
        // Walks the getBaseContext chain until it finds an Activity. An application context is a
        // wrapper whose base is not, so the loop ends and returns null.
        while(context instanceof  ContextWrapper)
        {
            if(context instanceof Activity)
            {
                return (Activity)context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void camera(@NonNull Context context, EpicsBundle bundle)
    {
        Intent i = new Intent(context, CameraActivity.class);
        i.putExtra(IntentExtras.BUNDLE.extra,bundle);
        context.startActivity(i);
    }
    public static void login(@NonNull Context context)
    {
        // No flags are added, so the calling activity stays in the task beneath HomeActivity.
        context.startActivity(new Intent(context,HomeActivity.class));
    }

    public static void logout(@NonNull Context context)
    {
        // Uploads are stopped and the error flag reset before the account data they may depend on
        // is cleared.
        UploadService.stopAllUploads();
        epicsApplication.getInstance().uploadError.set(false);

        Intent i = new Intent(context, LoginActivity.class);
        epicsApplication.getInstance().userAccountsCache.clear();

        // Clears every default preference, including the user id, token and all id sets kept by
        // ActivityHelpers; commit() finishes this before the login screen starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back cannot
        // return to signed-in screens.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    @SuppressWarnings("ConstantConditions")
    public static void userAccount(@NonNull Context context, @Nullable EpicsUser user)
    {
        // A null user starts nothing.
        if(user != null)
        {
            Intent i = new Intent(context, UserAccountActivity.class);
            i.putExtra(IntentExtras.USER.extra, user);
            context.startActivity(i);
        }
    }

    public static void toBundleDetailsFragment(@NonNull EpicsBundle bundle)
    {
        if(mActivity.get() != null && !mActivity.get().isFinishing())
        {
            BundleDetailsFragment fragment = BundleDetailsFragment.newInstance(bundle);
            // The first animation pair runs on enter and exit, the second on pop; "BUNDLE_DETAILS"
            // becomes the back-stack entry name read by the navigation listener.
            mActivity.get().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(mContainerId, fragment)
                    .addToBackStack("BUNDLE_DETAILS")
                    .commit();
        }
    }
    public static void toCategoryFragment(@NonNull Category category)
    {
        if(mActivity.get() != null && !mActivity.get().isFinishing())
        {
            CategoryFragment fragment = CategoryFragment.newInstance(category);
            mActivity.get().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(mContainerId, fragment)
                    .addToBackStack("CATEGORY")
                    .commit();
        }
    }

    /**
     * Stream waiting for its image; if it has been collected by the time the bitmap arrives, no
     * fragment is shown.
     */
    private static WeakReference<Stream> currentStream = new WeakReference<>(null);
    /**
     * Picasso keeps only a weak reference to a Target, so this static final field gives the
     * callback a strong reference that outlives the load.
     */
    private static final Target target = new Target()
    {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
        {
            // The bitmap is stored before the checks, so it is kept even when no fragment is
            // shown.
            epicsApplication.getInstance().sharedStreamImage.set(bitmap);
            if(currentStream.get() != null && mActivity.get() != null && !mActivity.get().isFinishing())
            {
                // add() rather than replace() keeps the previous fragment beneath the details. The
                // entry name carries the id, e.g. id 17 gives "STREAM_17". commitAllowingStateLoss
                // does not throw when the activity has already saved its state, which can happen
                // because the image arrives asynchronously.
                StreamDetailsFragment fragment = StreamDetailsFragment.newInstance(currentStream.get());
                mActivity.get().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .add(mContainerId, fragment)
                        .addToBackStack("STREAM_" + String.valueOf(currentStream.get().id))
                        .commitAllowingStateLoss();
            }
        }
        @Override
        public void onBitmapFailed(Drawable errorDrawable)
        {

        }
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable)
        {

        }
    };
    /**
     * Only records the stream and starts the load; the finishing check happens later in the
     * target. Because every call shares one target, a newer call replaces currentStream and
     * Picasso cancels the earlier request for that target.
     */
    public static void toStreamDetailsFragment(@NonNull  Stream stream)
    {
        AppCompatActivity activity = mActivity.get();
        if(activity == null)
        {
            return;
        }
        currentStream = new WeakReference<Stream>(stream);
        Picasso.with(activity).load(stream.file.large.url).into(target);
    }
    public static void toUserAccountFragment(@NonNull EpicsUser user)
    {
        if(mActivity.get() != null && !mActivity.get().isFinishing())
        {
            UserAccountFragment fragment = UserAccountFragment.newInstance(user);
            mActivity.get().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(mContainerId, fragment)
                    .addToBackStack("USER_ACCOUNT")
                    .commit();
        }
    }
    public static void toAddBundlesFragment()
    {
        if(mActivity.get() != null && !mActivity.get().isFinishing())
        {
            // The tag lets the fragment be found with findFragmentByTag, and the back-stack name
            // is its title, which the navigation listener can match against menu titles.
            mActivity.get().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContainerId, new AddBundlesFragment(), FragmentTitles.ADD_BUNDLES.tag)
                    .addToBackStack(FragmentTitles.ADD_BUNDLES.title)
                    .commit();
        }
    }

    /**
     * The context is used only to build the intent; the activity is started from the registered
     * activity so its result carries the SETTINGS code, and nothing happens when none is
     * registered.
     */
    public static void settings(Context context, EpicsUser user)
    {
        Intent i = new Intent(context, SettingsActivity.class);
        i.putExtra(IntentExtras.USER.extra,user);
        AppCompatActivity activity = mActivity.get();
        if(activity != null)
        {
            activity.startActivityForResult(i,SETTINGS);
        }
    }
    public static void notifications(@NonNull Context context)
    {
        context.startActivity(new Intent(context, NotificationsActivity.class));
    }

    public static void reportImage(@NonNull Stream stream)
    {
        if(mActivity.get() != null)
        {
            // Opens the report dialog for this stream id with the type "image", under the fragment
            // tag "REPORT PHOTO".
            ReportPhotoDialog fragment = ReportPhotoDialog.newInstance(stream.id,"image");
            fragment.show(mActivity.get().getSupportFragmentManager(),"REPORT PHOTO");
        }
    }
    public interface Fragments
    {
        void showAddBundles();
        void showFindFriends();
    }
}
