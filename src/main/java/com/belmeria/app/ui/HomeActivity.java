/*
 * Hosts the navigation drawer and a single fragment container whose back stack always keeps a HOME
 * entry at the bottom. Drawer choices pop back to that entry, or replace it for Photos, before
 * adding the chosen screen, and a back-stack listener keeps the drawer's checked item in line with
 * the top entry. Headless view-model fragments are added by tag on first creation and looked up
 * again after recreation. An ACTION_VIEW link with host "showBundle" starts DataService with a
 * BUNDLE_BY_HASH request, and onReceiveResult broadcasts the returned bundle's details.
 */
package com.belmeria.app.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.activity.BroadcastFactory;
import com.belmeria.app.activity.NavigationActivity;
import com.belmeria.app.databinding.ActivityHomeBinding;
import com.belmeria.app.fragment.FragmentInteractions;
import com.belmeria.app.fragment.HandleBackPressFragment;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.addbundles.AddBundlesFragment;
import com.belmeria.app.ui.bundlemenu.BundleMenuViewModel;
import com.belmeria.app.ui.friends.FriendsFragment;
import com.belmeria.app.ui.home.HomeFragment;
import com.belmeria.app.ui.home.UserViewModel;
import com.belmeria.app.ui.mybundles.MyBundlesFragment;

public class HomeActivity extends NavigationActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        FragmentInteractions.ToolbarListener, HandleBackPressFragment.BackHandlerInterface,
        ActivitySwitcher.Fragments, DataReceiver.Receiver {

    /**
     * Set in onCreate; every other method assumes it is already bound.
     */
    private ActivityHomeBinding mBinding;
    /**
     * Fragments register themselves through setSelectedFragment; null means no fragment gets first
     * chance at back presses.
     */
    @Nullable private HandleBackPressFragment mCurrentBackPressFragment;
    /**
     * Replaced on each setupToolbar call, so only the current toolbar's toggle listens to the
     * drawer.
     */
    private ActionBarDrawerToggle mToggle;

    @Override
    public void setupToolbar(Toolbar toolbar, String title) {
        // Fragments call this with their own toolbar; after setSupportActionBar the action bar is
        // present for the title call.
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(title);

        // The previous toggle is detached first so the drawer does not keep notifying a toggle
        // tied to an old toolbar.
        mBinding.drawerLayout.removeDrawerListener(mToggle);
        mToggle = new ActionBarDrawerToggle(
                this, mBinding.drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        mBinding.drawerLayout.addDrawerListener(mToggle);
        // syncState matches the indicator icon to whether the drawer is currently open.
        mToggle.syncState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        mBinding.setActivity(this);
        mBinding.navView.setNavigationItemSelectedListener(this);

        // Only on a fresh launch; after recreation the FragmentManager restores these fragments,
        // and adding them again would duplicate them.
        if (savedInstanceState == null) {

            // The view model is a headless fragment, added by tag with no container.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new UserViewModel(), "USER_VIEW_MODEL")
                    .commit();

            // This entry, named FragmentTitles.HOME.title, is the base entry that later
            // popBackStack calls return to.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(
                            mBinding.fragmentContainer.getId(),
                            new HomeFragment(),
                            FragmentTitles.HOME.tag
                    )
                    .addToBackStack(FragmentTitles.HOME.title)
                    .commit();

            // Attach the bundle menu view model
            BundleMenuViewModel bundleMenuViewModel = new BundleMenuViewModel();
            mBinding.setBundleMenuViewModel(bundleMenuViewModel);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(bundleMenuViewModel, FragmentTitles.SELECTION_BUNDLE.tag)
                    .commit();

        } else {
            // After recreation the restored view model is found by its tag and bound to the layout
            // again.
            mBinding.setBundleMenuViewModel(
                    (BundleMenuViewModel) getSupportFragmentManager().findFragmentByTag(FragmentTitles.SELECTION_BUNDLE.tag)
            );
        }

        // Detect any change in the back stack and refresh the drawer menu selection state
        getSupportFragmentManager().addOnBackStackChangedListener(
                ActivityHelpers.newNavigationCheckedListener(
                        getSupportFragmentManager(),
                        new String[]{
                                FragmentTitles.HOME.title,
                                FragmentTitles.MY_BUNDLES.title,
                                FragmentTitles.ADD_BUNDLES.title,
                                FragmentTitles.FRIENDS.title
                        },
                        mBinding.navView,
                        mBinding.drawerLayout
                )
        );

        /*
         * Intent Filters
         */

        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {

            // Check if session is alive
            String accessToken = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("access_token", "");
            int userId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getInt("user_id", -1);

            // An empty token or the -1 default user id counts as no live session.
            if (accessToken.equals("") || userId == -1) {
                // Logout
                ActivitySwitcher.logout(this);
                // Finishing keeps this activity from staying behind the logout screen.
                finish();

            } else {

                Uri data = getIntent().getData();

                if (data.getHost().equals("showBundle")) {
                    int id;
                    try {
                        // A missing or non-numeric id makes parseInt throw NumberFormatException,
                        // and the link is then ignored.
                        id = Integer.parseInt(data.getQueryParameter("id"));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    String hash = data.getQueryParameter("hash");

                    // The Handler is created on the main thread, so results reach onReceiveResult
                    // there.
                    final DataReceiver receiver = new DataReceiver(new Handler());
                    receiver.setReceiver(HomeActivity.this);

                    final Intent intent = new Intent(Intent.ACTION_SYNC, null, HomeActivity.this, DataService.class);
                    intent.putExtra("receiver", receiver);
                    intent.putExtra("request", RequestCodes.BUNDLE_BY_HASH);
                    intent.putExtra("bundle_id", id);
                    intent.putExtra("hash", hash);

                    startService(intent);
                }
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registration repeats on every start, using the fragment container id.
        ActivitySwitcher.registerActivity(this, mBinding.fragmentContainer.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning to the activity always shows the content with the drawer closed.
        if (mBinding.drawerLayout.isDrawerOpen(Gravity.START)) {
            mBinding.drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then gives the registered fragment a chance; only when it
        // declines does normal back-stack handling run.
        if (mBinding.drawerLayout.isDrawerOpen(Gravity.START)) {
            mBinding.drawerLayout.closeDrawer(Gravity.START);

        } else if (mCurrentBackPressFragment == null || !mCurrentBackPressFragment.onBackPressed()){
            // With only the HOME entry left, popping would empty the container, so the activity
            // finishes instead; from Home then MyBundles, one back shows Home and the next one
            // exits.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();

            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            // POP_BACK_STACK_INCLUSIVE removes the HOME entry as well, so the fresh HomeFragment
            // becomes the only entry.
            case R.id.home_nav_photos:

                // Pop the home entry as well, then add a fresh one
                getSupportFragmentManager()
                        .popBackStack(
                                FragmentTitles.HOME.title,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                        );
                getSupportFragmentManager().beginTransaction()
                        .replace(
                                mBinding.fragmentContainer.getId(),
                                new HomeFragment(),
                                FragmentTitles.HOME.tag
                        )
                        .addToBackStack(FragmentTitles.HOME.title)
                        .commit();
                break;

            // Flag 0 pops everything above HOME but keeps it, so MyBundles sits directly on HOME
            // and back returns there.
            case R.id.home_nav_bundles:

                // Return to the home entry before showing the new fragment
                getSupportFragmentManager()
                        .popBackStack(
                                FragmentTitles.HOME.title,
                                0
                        );

                getSupportFragmentManager().beginTransaction()
                        .replace(
                                mBinding.fragmentContainer.getId(),
                                new MyBundlesFragment(),
                                FragmentTitles.MY_BUNDLES.tag
                        )
                        .addToBackStack(FragmentTitles.MY_BUNDLES.title)
                        .commit();
                break;

            case R.id.home_nav_add_bundle:
                showAddBundles();
                break;

            case R.id.home_nav_friends:
                showFindFriends();
                break;

            default:
                break;
        }

        mBinding.drawerLayout.closeDrawer(Gravity.START);

        // Checking the item and returning true shows it as the current selection.
        item.setChecked(true);
        return true;
    }

    /**
     * Pass activity result to the home view model fragment, which uses it to obtain the newly
     * captured image
     *
     * @param requestCode when activity result of HomeFragment is required
     * @param resultCode  RESULT_OK if picture has been successfully received
     * @param data        the newly captured image
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment tagged HOME.viewmodel must exist here; if it is absent the call throws
        // NullPointerException.
        getSupportFragmentManager()
                .findFragmentByTag(FragmentTitles.HOME.viewmodel)
                .onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setSelectedFragment(HandleBackPressFragment backHandledFragment) {
        mCurrentBackPressFragment = backHandledFragment;
    }

    @Override
    public void showAddBundles() {
        // Return to the home entry before showing the new fragment
        getSupportFragmentManager().popBackStack(
                FragmentTitles.HOME.title,
                0
        );
        getSupportFragmentManager().beginTransaction()
                .replace(
                        mBinding.fragmentContainer.getId(),
                        new AddBundlesFragment(),
                        FragmentTitles.ADD_BUNDLES.tag
                )
                .addToBackStack(FragmentTitles.ADD_BUNDLES.title)
                .commit();
    }

    @Override
    public void showFindFriends() {
        // Return to the home entry before showing the new fragment
        getSupportFragmentManager()
                .popBackStack(
                        FragmentTitles.HOME.title,
                        0
                );
        getSupportFragmentManager().beginTransaction()
                .replace(
                        mBinding.fragmentContainer.getId(),
                        new FriendsFragment(),
                        FragmentTitles.FRIENDS.tag
                )
                .addToBackStack(FragmentTitles.FRIENDS.title)
                .commit();
    }

    /**
     * Handle the data received from EPICS REST
     * @param state a finished task indicator
     * @param resultData json response as a Bundle
     */
    @Override
    public void onReceiveResult(int state, Bundle resultData) {
        // Only STATUS_FINISHED results are acted on.
        switch (state) {
            // Other states, including running, are ignored.
            case DataService.STATUS_FINISHED:

                // When this returns true the errors have been handled and nothing more is done.
                if (BundleCodes.showErrorsAndFailures(resultData)) {
                    return;
                }

                // Enum constants are singletons, so the identity comparison matches the request
                // code the service put in.
                if (resultData.getSerializable("response") == RequestCodes.BUNDLE_BY_HASH) {

                    EpicsBundle bundle = resultData.getParcelable("bundle");

                    // A missing bundle is ignored and nothing is broadcast.
                    if (bundle != null) {
                        BroadcastFactory.bundleDetails(this, bundle);
                    }
                }
                break;

            default:
                break;
        }
    }
}
