/*
 * Static helpers around the app's default SharedPreferences, MediaStore images and the navigation
 * drawer. The getters read the signed-in user's id, token and account name, plus string sets of
 * boosted image ids, user bundle ids, cached bundle ids and installed package ids. Each add or
 * remove method reads the stored set, changes a copy and commits the copy synchronously. The
 * context-taking methods fall back to defaults or do nothing when the context is null, while the
 * bundle and package methods reach preferences through the application singleton's context. The
 * back-stack listener keeps the drawer's checked item in step with the fragment on top.
 */
package com.belmeria.app.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.preference.PreferenceManager;
import android.view.Gravity;

import com.belmeria.app.global.epicsApplication;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Set;

public class ActivityHelpers
{
    private static final String TAG = ActivityHelpers.class.getSimpleName();

    /**
     * Returns -1 both for a null context and when no "user_id" has been stored, so callers cannot
     * tell those cases apart.
     */
    public static int getEpicsUserId(Context context)
    {
        return
                context == null
                    ? -1
                    : PreferenceManager.getDefaultSharedPreferences(context).getInt("user_id",-1);
    }
    /**
     * Yields an empty string when the context is null or no "access_token" is stored.
     */
    public static String getEpicsAccountToken(Context context)
    {
        return
                context == null
                        ? ""
                        : PreferenceManager.getDefaultSharedPreferences(context).getString("access_token","");
    }
    public static String getEpicsAccountName(Context context)
    {
        return
                context == null
                    ? ""
                    : PreferenceManager.getDefaultSharedPreferences(context).getString("account_name","");
    }

    /**
     * Boosted images are kept as a set of stream ids in string form; a null context gives a fresh
     * empty set.
     */
    public static Set<String> getBoostedImages(Context context)
    {
        return
                context == null
                        ? new HashSet<String>()
                        : PreferenceManager.getDefaultSharedPreferences(context).getStringSet("BOOSTED_IMAGES",new HashSet<String>());
    }
    public static void addNewBoostedImage(Context context,int streamId)
    {
        // A null context makes the whole call a no-op.
        if(context != null) {
            Set<String> boostedImages = getBoostedImages(context);
            // A copy is built because SharedPreferences requires that the set returned by
            // getStringSet is not modified; writing the same changed instance back may also not be
            // persisted.
            Set<String> copyBoostedImages = new HashSet<>();
            for (String s : boostedImages) {
                copyBoostedImages.add(s);
            }
            // Ids are stored as decimal strings, e.g. streamId 42 becomes "42"; adding an id that
            // is already present leaves the set as it was.
            copyBoostedImages.add(String.valueOf(streamId));
            // commit() writes synchronously, so the new set is on disk before this method returns.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("BOOSTED_IMAGES", copyBoostedImages).commit();
        }
    }

    /**
     * Takes no context and reads through the application singleton's context, so it can be called
     * from code without one.
     */
    public static Set<String> getUserBundles()
    {
        return PreferenceManager.getDefaultSharedPreferences(epicsApplication.getInstance().context).getStringSet("USER_BUNDLES",new HashSet<String>());
    }
    /**
     * Follows the same copy, add and commit steps as addNewBoostedImage.
     */
    public static void addUserBundle(int bundleID)
    {
        Set<String> userBundles = getUserBundles();
        Set<String> copyUserBundles = new HashSet<>();
        for(String s : userBundles)
        {
            copyUserBundles.add(s);
        }
        copyUserBundles.add(String.valueOf(bundleID));
        PreferenceManager.getDefaultSharedPreferences(epicsApplication.getInstance().context).edit().putStringSet("USER_BUNDLES",copyUserBundles).commit();
    }

    public static Set<String> getCachedBundles()
    {
        return PreferenceManager.getDefaultSharedPreferences(epicsApplication.getInstance().context).getStringSet("CACHED_BUNDLES",new HashSet<String>());
    }
    public static void addCachedBundle(int bundleID)
    {
        Set<String> cachedBundles = getCachedBundles();
        Set<String> copyCachedBundles = new HashSet<>();
        for(String s : cachedBundles)
        {
            copyCachedBundles.add(s);
        }
        copyCachedBundles.add(String.valueOf(bundleID));
        PreferenceManager.getDefaultSharedPreferences(epicsApplication.getInstance().context).edit().putStringSet("CACHED_BUNDLES",copyCachedBundles).commit();
    }

    public static Set<String> getInstalledPackages()
    {
        return PreferenceManager.getDefaultSharedPreferences(epicsApplication.getInstance().context).getStringSet("INSTALLED_PACKAGES",new HashSet<String>());
    }
    public static void addNewInstalledPackage(int packageId)
    {
        Set<String> installedPackages = getInstalledPackages();
        Set<String> copyInstalledPackages = new HashSet<>();
        for(String s : installedPackages)
        {
            copyInstalledPackages.add(s);
        }
        copyInstalledPackages.add(String.valueOf(packageId));
        PreferenceManager.getDefaultSharedPreferences(epicsApplication.getInstance().context).edit().putStringSet("INSTALLED_PACKAGES",copyInstalledPackages).commit();
    }
    /**
     * Removing an id that is not in the set still commits the unchanged copy.
     */
    public static void removeInstalledPackage(int packageId)
    {
        Set<String> installedPackages = getInstalledPackages();
        Set<String> copyInstalledPackages = new HashSet<>();
        for(String s : installedPackages)
        {
            copyInstalledPackages.add(s);
        }
        copyInstalledPackages.remove(String.valueOf(packageId));
        PreferenceManager.getDefaultSharedPreferences(epicsApplication.getInstance().context).edit().putStringSet("INSTALLED_PACKAGES",copyInstalledPackages).commit();
    }

    /**
     * Each call inserts a new MediaStore image titled "avatar" and returns its content URI,
     * or null when the insert fails.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "avatar", null);
        if (path == null)
        {
            return null;
        }
        return Uri.parse(path);
    }
    /**
     * Queries only the MediaStore DATA column for the URI and returns that column from the first
     * row.
     */
    public static String getRealPathFromURI(Context context,Uri contentUri)
    {
        Cursor cursor = null;
        try
        {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        finally
        {
            // The finally block closes the cursor whether the method returns or throws.
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Builds a listener that runs after each back-stack change. menuTitles must line up index by
     * index with the items in navView's menu, because a match at index i checks menu item i. For
     * example, titles {"Home", "Add Bundles"} with a top entry named "Add Bundles" checks item 1.
     * An empty back stack leaves the checked item unchanged.
     */
    public static FragmentManager.OnBackStackChangedListener newNavigationCheckedListener(final FragmentManager fm,final String[] menuTitles,final NavigationView navView,final DrawerLayout drawerLayout)
    {
        return
                new FragmentManager.OnBackStackChangedListener()
                {
                    @Override
                    public void onBackStackChanged()
                    {
                        // The drawer is closed first, so a navigation started from the drawer ends
                        // with the drawer shut.
                        if(drawerLayout.isDrawerOpen(Gravity.START))
                        {
                            drawerLayout.closeDrawer(Gravity.START);
                        }
                        int backStackEntryCount = fm.getBackStackEntryCount();
                        if(backStackEntryCount > 0)
                        {
                            // Only the newest entry, at count - 1, decides which item is checked;
                            // its name is the one given to addToBackStack.
                            FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(backStackEntryCount - 1);
                            String currentFragmentName = backStackEntry.getName();
                            for (int i = 0;i < menuTitles.length; i++)
                            {
                                if(currentFragmentName.equals(menuTitles[i])) {
                                    navView.getMenu().getItem(i).setChecked(true);
                                }
                            }
                        }
                    }
                };
    }
}
