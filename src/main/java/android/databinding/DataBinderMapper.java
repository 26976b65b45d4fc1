/*
 * Maps layout resource ids and layout tag strings to the data-binding classes for each layout in
 * this package's resources. getLayoutId turns a tag of the form "layout/<name>_0" into an R.layout
 * id. getDataBinder turns that id plus an already inflated root view into a ViewDataBinding by
 * calling the matching class's static bind method. convertBrIdToString turns a small integer
 * variable index into its name through a fixed array. The class holds no mutable instance state,
 * so its methods can be called in any order, and each lookup reports "not found" with 0 or null,
 * which callers must check.
 */
package android.databinding;

import android.view.View;

import com.belmeria.app.R;
import com.belmeria.app.databinding.ActivityCameraBinding;
import com.belmeria.app.databinding.ActivityHomeBinding;
import com.belmeria.app.databinding.ActivityLoginBinding;
import com.belmeria.app.databinding.ActivitySettingsBinding;
import com.belmeria.app.databinding.ActivityUserAccountBinding;
import com.belmeria.app.databinding.ActivityWebViewBinding;
import com.belmeria.app.databinding.BadgeLayoutBinding;
import com.belmeria.app.databinding.BadgeNotificationBinding;
import com.belmeria.app.databinding.DataIncludeBundleBinding;
import com.belmeria.app.databinding.DataListItemAddBundleBinding;
import com.belmeria.app.databinding.DataListItemFeaturedBundlesBinding;
import com.belmeria.app.databinding.DataListItemFollowersBinding;
import com.belmeria.app.databinding.DataListItemFollowersMeBinding;
import com.belmeria.app.databinding.DataListItemMyBundleBinding;
import com.belmeria.app.databinding.DataListItemSelectionBundleBinding;
import com.belmeria.app.databinding.DataSimpleExpandableListItem1Binding;
import com.belmeria.app.databinding.DialogBundleInfoBinding;
import com.belmeria.app.databinding.DialogBundleMenuBinding;
import com.belmeria.app.databinding.DialogDeleteAccountBinding;
import com.belmeria.app.databinding.DialogForgotPasswordBinding;
import com.belmeria.app.databinding.DialogReportPhotoBinding;
import com.belmeria.app.databinding.DialogStickerTextBinding;
import com.belmeria.app.databinding.FragmentAddBundlesBinding;
import com.belmeria.app.databinding.FragmentBundleDetailsBinding;
import com.belmeria.app.databinding.FragmentCategoryBinding;
import com.belmeria.app.databinding.FragmentFriendsBinding;
import com.belmeria.app.databinding.FragmentHomeBinding;
import com.belmeria.app.databinding.FragmentLoginBinding;
import com.belmeria.app.databinding.FragmentMyBundlesBinding;
import com.belmeria.app.databinding.FragmentNotificationsBinding;
import com.belmeria.app.databinding.FragmentRegisterAdditionBinding;
import com.belmeria.app.databinding.FragmentRegisterBinding;
import com.belmeria.app.databinding.FragmentSettingsChangePasswordBinding;
import com.belmeria.app.databinding.FragmentSettingsMeBinding;
import com.belmeria.app.databinding.FragmentStreamDetailsBinding;
import com.belmeria.app.databinding.FragmentUserAccountBinding;
import com.belmeria.app.databinding.FragmentUserAccountBoostedBinding;
import com.belmeria.app.databinding.FragmentUserAccountFollowersBinding;
import com.belmeria.app.databinding.ListItemBundleImageBinding;
import com.belmeria.app.databinding.ListItemCommentBinding;
import com.belmeria.app.databinding.ListItemFollowersBinding;
import com.belmeria.app.databinding.ListItemFollowingBinding;
import com.belmeria.app.databinding.ListItemHomeBundleDetailsIconBinding;
import com.belmeria.app.databinding.ListItemHomeBundlesBinding;
import com.belmeria.app.databinding.ListItemHomeStreamBinding;
import com.belmeria.app.databinding.ListItemSearchUserBinding;
import com.belmeria.app.databinding.ListItemSearchUserMeBinding;
import com.belmeria.app.databinding.ListItemSelectionBundleCameraBinding;
import com.belmeria.app.databinding.ListItemStreamImageBinding;
import com.belmeria.app.databinding.ListItemUserAccountStreamBinding;
import com.belmeria.app.databinding.NavHeaderHomeBinding;
import com.belmeria.app.databinding.NotificationBoostBinding;
import com.belmeria.app.databinding.NotificationCommentBinding;
import com.belmeria.app.databinding.NotificationConnectBinding;
import com.belmeria.app.databinding.NotificationConnectRequestBinding;
import com.belmeria.app.databinding.NotificationGeneralBinding;
import com.belmeria.app.databinding.NotificationImageBinding;
import com.belmeria.app.databinding.PartialAddBundlesCategoriesBinding;
import com.belmeria.app.databinding.PartialAddBundlesLatestBinding;
import com.belmeria.app.databinding.PartialAddBundlesPopularBinding;
import com.belmeria.app.databinding.PartialFriendsFollowingMeBinding;
import com.belmeria.app.databinding.PartialFriendsImFollowingBinding;
import com.belmeria.app.databinding.PartialHomeBundlesBinding;
import com.belmeria.app.databinding.PartialHomeFriendsBinding;
import com.belmeria.app.databinding.PartialHomeMineBinding;
import com.belmeria.app.databinding.PartialStreamViewBinding;
import com.belmeria.app.databinding.PartialUserAccountFollowersFollowersBinding;
import com.belmeria.app.databinding.PartialUserAccountFollowersFollowingBinding;
import com.belmeria.app.databinding.ViewStreamImageBinding;
import com.belmeria.app.databinding.ViewUploadImageBinding;

/**
 * Package-private, so only code inside android.databinding can create or call it. The two switches
 * below cover the same 70 layouts, so each nonzero id that getLayoutId returns has a matching case
 * in getDataBinder. Adding a layout means adding it to both switches, or a tag will resolve to an
 * id that cannot be bound.
 */
class DataBinderMapper {
    /**
     * Because it is a static final int with a constant initializer, any code in the package that
     * reads it gets 16 inlined at the point of use rather than a field read.
     */
    final static int TARGET_MIN_SDK = 16;
    /**
     * Nothing to initialise: the only static data lives in InnerBrLookup, and the mapping methods
     * work purely from their arguments.
     */
    public DataBinderMapper() {
    }
    /**
     * The binding class is chosen only from layoutId; the view itself is never inspected, so the
     * caller must pass the root view that was inflated from that same layout. For example,
     * R.layout.fragment_home with its root view returns FragmentHomeBinding.bind(view,
     * bindingComponent), typed as ViewDataBinding. bindingComponent is passed unchanged into every
     * bind call. Any id without a case, including the 0 that getLayoutId returns for an unknown
     * tag, yields null.
     */
    public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Switching on R.layout values requires them to be compile-time constants, and Java forces
        // the case labels to be distinct, so each id matches at most one case. The alphabetical
        // order of the cases therefore has no effect on the result.
        switch(layoutId) {
                // Every case returns at once, so control never falls through into the next
                // layout's bind call.
                case R.layout.activity_camera:
                    return ActivityCameraBinding.bind(view, bindingComponent);
                case R.layout.activity_home:
                    return ActivityHomeBinding.bind(view, bindingComponent);
                case R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case R.layout.activity_settings:
                    return ActivitySettingsBinding.bind(view, bindingComponent);
                case R.layout.activity_user_account:
                    return ActivityUserAccountBinding.bind(view, bindingComponent);
                case R.layout.activity_web_view:
                    return ActivityWebViewBinding.bind(view, bindingComponent);
                case R.layout.badge_layout:
                    return BadgeLayoutBinding.bind(view, bindingComponent);
                case R.layout.badge_notification:
                    return BadgeNotificationBinding.bind(view, bindingComponent);
                case R.layout.data_include_bundle:
                    return DataIncludeBundleBinding.bind(view, bindingComponent);
                case R.layout.data_list_item_add_bundle:
                    return DataListItemAddBundleBinding.bind(view, bindingComponent);
                case R.layout.data_list_item_featured_bundles:
                    return DataListItemFeaturedBundlesBinding.bind(view, bindingComponent);
                case R.layout.data_list_item_followers:
                    return DataListItemFollowersBinding.bind(view, bindingComponent);
                case R.layout.data_list_item_followers_me:
                    return DataListItemFollowersMeBinding.bind(view, bindingComponent);
                case R.layout.data_list_item_my_bundle:
                    return DataListItemMyBundleBinding.bind(view, bindingComponent);
                case R.layout.data_list_item_selection_bundle:
                    return DataListItemSelectionBundleBinding.bind(view, bindingComponent);
                case R.layout.data_simple_expandable_list_item_1:
                    return DataSimpleExpandableListItem1Binding.bind(view, bindingComponent);
                case R.layout.dialog_bundle_info:
                    return DialogBundleInfoBinding.bind(view, bindingComponent);
                case R.layout.dialog_bundle_menu:
                    return DialogBundleMenuBinding.bind(view, bindingComponent);
                case R.layout.dialog_delete_account:
                    return DialogDeleteAccountBinding.bind(view, bindingComponent);
                case R.layout.dialog_forgot_password:
                    return DialogForgotPasswordBinding.bind(view, bindingComponent);
                case R.layout.dialog_report_photo:
                    return DialogReportPhotoBinding.bind(view, bindingComponent);
                case R.layout.dialog_sticker_text:
                    return DialogStickerTextBinding.bind(view, bindingComponent);
                case R.layout.fragment_add_bundles:
                    return FragmentAddBundlesBinding.bind(view, bindingComponent);
                case R.layout.fragment_bundle_details:
                    return FragmentBundleDetailsBinding.bind(view, bindingComponent);
                case R.layout.fragment_category:
                    return FragmentCategoryBinding.bind(view, bindingComponent);
                case R.layout.fragment_friends:
                    return FragmentFriendsBinding.bind(view, bindingComponent);
                case R.layout.fragment_home:
                    return FragmentHomeBinding.bind(view, bindingComponent);
                case R.layout.fragment_login:
                    return FragmentLoginBinding.bind(view, bindingComponent);
                case R.layout.fragment_my_bundles:
                    return FragmentMyBundlesBinding.bind(view, bindingComponent);
                case R.layout.fragment_notifications:
                    return FragmentNotificationsBinding.bind(view, bindingComponent);
                case R.layout.fragment_register:
                    return FragmentRegisterBinding.bind(view, bindingComponent);
                case R.layout.fragment_register_addition:
                    return FragmentRegisterAdditionBinding.bind(view, bindingComponent);
                case R.layout.fragment_settings_change_password:
                    return FragmentSettingsChangePasswordBinding.bind(view, bindingComponent);
                case R.layout.fragment_settings_me:
                    return FragmentSettingsMeBinding.bind(view, bindingComponent);
                case R.layout.fragment_stream_details:
                    return FragmentStreamDetailsBinding.bind(view, bindingComponent);
                case R.layout.fragment_user_account:
                    return FragmentUserAccountBinding.bind(view, bindingComponent);
                case R.layout.fragment_user_account_boosted:
                    return FragmentUserAccountBoostedBinding.bind(view, bindingComponent);
                case R.layout.fragment_user_account_followers:
                    return FragmentUserAccountFollowersBinding.bind(view, bindingComponent);
                case R.layout.list_item_bundle_image:
                    return ListItemBundleImageBinding.bind(view, bindingComponent);
                case R.layout.list_item_comment:
                    return ListItemCommentBinding.bind(view, bindingComponent);
                case R.layout.list_item_followers:
                    return ListItemFollowersBinding.bind(view, bindingComponent);
                case R.layout.list_item_following:
                    return ListItemFollowingBinding.bind(view, bindingComponent);
                case R.layout.list_item_home_bundle_details_icon:
                    return ListItemHomeBundleDetailsIconBinding.bind(view, bindingComponent);
                case R.layout.list_item_home_bundles:
                    return ListItemHomeBundlesBinding.bind(view, bindingComponent);
                case R.layout.list_item_home_stream:
                    return ListItemHomeStreamBinding.bind(view, bindingComponent);
                case R.layout.list_item_search_user:
                    return ListItemSearchUserBinding.bind(view, bindingComponent);
                case R.layout.list_item_search_user_me:
                    return ListItemSearchUserMeBinding.bind(view, bindingComponent);
                case R.layout.list_item_selection_bundle_camera:
                    return ListItemSelectionBundleCameraBinding.bind(view, bindingComponent);
                case R.layout.list_item_stream_image:
                    return ListItemStreamImageBinding.bind(view, bindingComponent);
                case R.layout.list_item_user_account_stream:
                    return ListItemUserAccountStreamBinding.bind(view, bindingComponent);
                case R.layout.nav_header_home:
                    return NavHeaderHomeBinding.bind(view, bindingComponent);
                case R.layout.notification_boost:
                    return NotificationBoostBinding.bind(view, bindingComponent);
                case R.layout.notification_comment:
                    return NotificationCommentBinding.bind(view, bindingComponent);
                case R.layout.notification_connect:
                    return NotificationConnectBinding.bind(view, bindingComponent);
                case R.layout.notification_connect_request:
                    return NotificationConnectRequestBinding.bind(view, bindingComponent);
                case R.layout.notification_general:
                    return NotificationGeneralBinding.bind(view, bindingComponent);
                case R.layout.notification_image:
                    return NotificationImageBinding.bind(view, bindingComponent);
                case R.layout.partial_add_bundles_categories:
                    return PartialAddBundlesCategoriesBinding.bind(view, bindingComponent);
                case R.layout.partial_add_bundles_latest:
                    return PartialAddBundlesLatestBinding.bind(view, bindingComponent);
                case R.layout.partial_add_bundles_popular:
                    return PartialAddBundlesPopularBinding.bind(view, bindingComponent);
                case R.layout.partial_friends_following_me:
                    return PartialFriendsFollowingMeBinding.bind(view, bindingComponent);
                case R.layout.partial_friends_im_following:
                    return PartialFriendsImFollowingBinding.bind(view, bindingComponent);
                case R.layout.partial_home_bundles:
                    return PartialHomeBundlesBinding.bind(view, bindingComponent);
                case R.layout.partial_home_friends:
                    return PartialHomeFriendsBinding.bind(view, bindingComponent);
                case R.layout.partial_home_mine:
                    return PartialHomeMineBinding.bind(view, bindingComponent);
                case R.layout.partial_stream_view:
                    return PartialStreamViewBinding.bind(view, bindingComponent);
                case R.layout.partial_user_account_followers_followers:
                    return PartialUserAccountFollowersFollowersBinding.bind(view, bindingComponent);
                case R.layout.partial_user_account_followers_following:
                    return PartialUserAccountFollowersFollowingBinding.bind(view, bindingComponent);
                case R.layout.view_stream_image:
                    return ViewStreamImageBinding.bind(view, bindingComponent);
                // Last layout in the table; any id past this point is not one of the 70 mapped
                // layouts.
                case R.layout.view_upload_image:
                    return ViewUploadImageBinding.bind(view, bindingComponent);
        }
        // Reached only when no case matched, so the caller receives null instead of an exception
        // for an unmapped id.
        return null;
    }
    /**
     * Variant for a layout bound from several root views. It ignores all three arguments and
     * returns null for every input, so none of the 70 layouts above can be bound through an array
     * of views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;

    }
    /**
     * Resolves a layout tag in two steps: the tag's String.hashCode picks at most one case, and
     * equals then confirms the full text. A tag outside the 70 known strings, or null, gives 0.
     * Every accepted tag has the shape "layout/<layout name>_0".
     */
    int getLayoutId(String tag) {
        // Handled up front because tag.hashCode() on the next line would throw
        // NullPointerException for a null tag.
        if (tag == null) {
            return 0;
        }
        // Computed once and reused by the switch. String.hashCode is defined by the Java platform,
        // so the constant case labels below give the same result on every run and device.
        final int code = tag.hashCode();
        // Different strings can share a hash, so a hash match alone is never trusted. Each case
        // also runs equals against the one tag it expects, which stops an unrelated tag with a
        // colliding hash from returning a layout id. The case labels are listed in ascending
        // numeric order.
        switch(code) {
            // Trace: "layout/data_list_item_followers_me_0" hashes to this label, equals succeeds,
            // and R.layout.data_list_item_followers_me is returned. A different tag that happens
            // to share the hash fails equals and leaves through the break.
            case -1975203442: {
                // The comparison is exact and case-sensitive, so a differing suffix such as "_1"
                // or an uppercase letter is rejected.
                if(tag.equals("layout/data_list_item_followers_me_0")) {
                    return R.layout.data_list_item_followers_me;
                }
                // A failed equals breaks out of the switch and ends at the shared return 0, rather
                // than each case returning 0 itself.
                break;
            }
            case -1876721639: {
                if(tag.equals("layout/fragment_category_0")) {
                    return R.layout.fragment_category;
                }
                break;
            }
            case -1551153053: {
                if(tag.equals("layout/list_item_search_user_0")) {
                    return R.layout.list_item_search_user;
                }
                break;
            }
            case -1410209753: {
                if(tag.equals("layout/list_item_user_account_stream_0")) {
                    return R.layout.list_item_user_account_stream;
                }
                break;
            }
            case -1261481214: {
                if(tag.equals("layout/view_stream_image_0")) {
                    return R.layout.view_stream_image;
                }
                break;
            }
            case -1167036479: {
                if(tag.equals("layout/list_item_home_stream_0")) {
                    return R.layout.list_item_home_stream;
                }
                break;
            }
            case -1157116892: {
                if(tag.equals("layout/partial_friends_following_me_0")) {
                    return R.layout.partial_friends_following_me;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return R.layout.fragment_home;
                }
                break;
            }
            case -1010336100: {
                if(tag.equals("layout/notification_connect_request_0")) {
                    return R.layout.notification_connect_request;
                }
                break;
            }
            case -986431952: {
                if(tag.equals("layout/fragment_login_0")) {
                    return R.layout.fragment_login;
                }
                break;
            }
            case -936599263: {
                if(tag.equals("layout/activity_camera_0")) {
                    return R.layout.activity_camera;
                }
                break;
            }
            case -877825196: {
                if(tag.equals("layout/partial_friends_im_following_0")) {
                    return R.layout.partial_friends_im_following;
                }
                break;
            }
            case -845546954: {
                if(tag.equals("layout/list_item_search_user_me_0")) {
                    return R.layout.list_item_search_user_me;
                }
                break;
            }
            case -760523047: {
                if(tag.equals("layout/partial_user_account_followers_followers_0")) {
                    return R.layout.partial_user_account_followers_followers;
                }
                break;
            }
            case -756959659: {
                if(tag.equals("layout/partial_user_account_followers_following_0")) {
                    return R.layout.partial_user_account_followers_following;
                }
                break;
            }
            case -748217218: {
                if(tag.equals("layout/fragment_register_0")) {
                    return R.layout.fragment_register;
                }
                break;
            }
            case -707233866: {
                if(tag.equals("layout/list_item_followers_0")) {
                    return R.layout.list_item_followers;
                }
                break;
            }
            case -703670478: {
                if(tag.equals("layout/list_item_following_0")) {
                    return R.layout.list_item_following;
                }
                break;
            }
            case -697407478: {
                if(tag.equals("layout/dialog_report_photo_0")) {
                    return R.layout.dialog_report_photo;
                }
                break;
            }
            case -676098743: {
                if(tag.equals("layout/fragment_settings_change_password_0")) {
                    return R.layout.fragment_settings_change_password;
                }
                break;
            }
            case -648236927: {
                if(tag.equals("layout/notification_comment_0")) {
                    return R.layout.notification_comment;
                }
                break;
            }
            case -607657727: {
                if(tag.equals("layout/nav_header_home_0")) {
                    return R.layout.nav_header_home;
                }
                break;
            }
            case -568820475: {
                if(tag.equals("layout/notification_boost_0")) {
                    return R.layout.notification_boost;
                }
                break;
            }
            case -511517892: {
                if(tag.equals("layout/dialog_delete_account_0")) {
                    return R.layout.dialog_delete_account;
                }
                break;
            }
            case -427816394: {
                if(tag.equals("layout/dialog_forgot_password_0")) {
                    return R.layout.dialog_forgot_password;
                }
                break;
            }
            case -415786017: {
                if(tag.equals("layout/activity_settings_0")) {
                    return R.layout.activity_settings;
                }
                break;
            }
            case -378865492: {
                if(tag.equals("layout/data_list_item_add_bundle_0")) {
                    return R.layout.data_list_item_add_bundle;
                }
                break;
            }
            case -240881351: {
                if(tag.equals("layout/fragment_my_bundles_0")) {
                    return R.layout.fragment_my_bundles;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case -234656004: {
                if(tag.equals("layout/badge_layout_0")) {
                    return R.layout.badge_layout;
                }
                break;
            }
            case -166407355: {
                if(tag.equals("layout/partial_home_bundles_0")) {
                    return R.layout.partial_home_bundles;
                }
                break;
            }
            case -54146577: {
                if(tag.equals("layout/fragment_notifications_0")) {
                    return R.layout.fragment_notifications;
                }
                break;
            }
            case 13274730: {
                if(tag.equals("layout/fragment_user_account_followers_0")) {
                    return R.layout.fragment_user_account_followers;
                }
                break;
            }
            case 148140969: {
                if(tag.equals("layout/partial_home_friends_0")) {
                    return R.layout.partial_home_friends;
                }
                break;
            }
            case 162938940: {
                if(tag.equals("layout/partial_add_bundles_categories_0")) {
                    return R.layout.partial_add_bundles_categories;
                }
                break;
            }
            case 186849866: {
                if(tag.equals("layout/dialog_bundle_info_0")) {
                    return R.layout.dialog_bundle_info;
                }
                break;
            }
            case 239340896: {
                if(tag.equals("layout/fragment_bundle_details_0")) {
                    return R.layout.fragment_bundle_details;
                }
                break;
            }
            case 267568204: {
                if(tag.equals("layout/notification_connect_0")) {
                    return R.layout.notification_connect;
                }
                break;
            }
            case 293298875: {
                if(tag.equals("layout/dialog_bundle_menu_0")) {
                    return R.layout.dialog_bundle_menu;
                }
                break;
            }
            case 293647131: {
                if(tag.equals("layout/activity_home_0")) {
                    return R.layout.activity_home;
                }
                break;
            }
            case 337236767: {
                if(tag.equals("layout/fragment_register_addition_0")) {
                    return R.layout.fragment_register_addition;
                }
                break;
            }
            case 421325415: {
                if(tag.equals("layout/partial_add_bundles_latest_0")) {
                    return R.layout.partial_add_bundles_latest;
                }
                break;
            }
            case 601266092: {
                if(tag.equals("layout/data_list_item_featured_bundles_0")) {
                    return R.layout.data_list_item_featured_bundles;
                }
                break;
            }
            case 697109804: {
                if(tag.equals("layout/activity_web_view_0")) {
                    return R.layout.activity_web_view;
                }
                break;
            }
            case 700800058: {
                if(tag.equals("layout/data_include_bundle_0")) {
                    return R.layout.data_include_bundle;
                }
                break;
            }
            case 719061123: {
                if(tag.equals("layout/view_upload_image_0")) {
                    return R.layout.view_upload_image;
                }
                break;
            }
            case 724718525: {
                if(tag.equals("layout/badge_notification_0")) {
                    return R.layout.badge_notification;
                }
                break;
            }
            case 842545501: {
                if(tag.equals("layout/list_item_stream_image_0")) {
                    return R.layout.list_item_stream_image;
                }
                break;
            }
            case 1133726922: {
                if(tag.equals("layout/notification_general_0")) {
                    return R.layout.notification_general;
                }
                break;
            }
            case 1143633931: {
                if(tag.equals("layout/data_list_item_followers_0")) {
                    return R.layout.data_list_item_followers;
                }
                break;
            }
            case 1179521665: {
                if(tag.equals("layout/partial_home_mine_0")) {
                    return R.layout.partial_home_mine;
                }
                break;
            }
            case 1197515056: {
                if(tag.equals("layout/list_item_selection_bundle_camera_0")) {
                    return R.layout.list_item_selection_bundle_camera;
                }
                break;
            }
            case 1247410271: {
                if(tag.equals("layout/list_item_bundle_image_0")) {
                    return R.layout.list_item_bundle_image;
                }
                break;
            }
            case 1278178493: {
                if(tag.equals("layout/notification_image_0")) {
                    return R.layout.notification_image;
                }
                break;
            }
            case 1312637202: {
                if(tag.equals("layout/list_item_home_bundles_0")) {
                    return R.layout.list_item_home_bundles;
                }
                break;
            }
            case 1361851707: {
                if(tag.equals("layout/partial_add_bundles_popular_0")) {
                    return R.layout.partial_add_bundles_popular;
                }
                break;
            }
            case 1417365844: {
                if(tag.equals("layout/list_item_home_bundle_details_icon_0")) {
                    return R.layout.list_item_home_bundle_details_icon;
                }
                break;
            }
            case 1443896596: {
                if(tag.equals("layout/fragment_user_account_0")) {
                    return R.layout.fragment_user_account;
                }
                break;
            }
            case 1453260695: {
                if(tag.equals("layout/fragment_user_account_boosted_0")) {
                    return R.layout.fragment_user_account_boosted;
                }
                break;
            }
            case 1486234202: {
                if(tag.equals("layout/fragment_add_bundles_0")) {
                    return R.layout.fragment_add_bundles;
                }
                break;
            }
            case 1492751989: {
                if(tag.equals("layout/activity_user_account_0")) {
                    return R.layout.activity_user_account;
                }
                break;
            }
            case 1506566665: {
                if(tag.equals("layout/data_simple_expandable_list_item_1_0")) {
                    return R.layout.data_simple_expandable_list_item_1;
                }
                break;
            }
            case 1528811195: {
                if(tag.equals("layout/fragment_settings_me_0")) {
                    return R.layout.fragment_settings_me;
                }
                break;
            }
            case 1595012946: {
                if(tag.equals("layout/partial_stream_view_0")) {
                    return R.layout.partial_stream_view;
                }
                break;
            }
            case 1773967762: {
                if(tag.equals("layout/dialog_sticker_text_0")) {
                    return R.layout.dialog_sticker_text;
                }
                break;
            }
            case 1780662236: {
                if(tag.equals("layout/fragment_friends_0")) {
                    return R.layout.fragment_friends;
                }
                break;
            }
            case 1835587553: {
                if(tag.equals("layout/data_list_item_selection_bundle_0")) {
                    return R.layout.data_list_item_selection_bundle;
                }
                break;
            }
            case 2006320862: {
                if(tag.equals("layout/fragment_stream_details_0")) {
                    return R.layout.fragment_stream_details;
                }
                break;
            }
            case 2029855339: {
                if(tag.equals("layout/data_list_item_my_bundle_0")) {
                    return R.layout.data_list_item_my_bundle;
                }
                break;
            }
            // The highest hash label in the table. Every case, including this one, follows the
            // same pattern of one equals check followed by break.
            case 2145035136: {
                if(tag.equals("layout/list_item_comment_0")) {
                    return R.layout.list_item_comment;
                }
                break;
            }
        }
        // 0 is never a valid Android resource id, so it safely means "no layout". For example,
        // "layout/fragment_home_1" reaches here whether or not its hash hits a label, because no
        // equals check matches it. Passing this 0 on to getDataBinder gives null, since 0 has no
        // case there.
        return 0;
    }
    /**
     * Turns a variable index into its name by position in InnerBrLookup.sKeys. With the 21 entries
     * below, 0 gives "_all", 17 gives "user" and 20 gives "viewModel", while 21 or -1 gives null.
     */
    String convertBrIdToString(int localId) {
        // Both bounds are checked because a negative index, or one at or beyond the length, would
        // otherwise throw ArrayIndexOutOfBoundsException from the array read.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        // Null is the out-of-range result, so callers have to handle a missing name rather than
        // catch an exception.
        return null;
    }
    /**
     * Keeping the array in a nested static class means it is built only when the class is first
     * initialised, which happens on the first read of sKeys from convertBrIdToString. Code that
     * only uses the layout lookups never allocates it.
     */
    private static class InnerBrLookup {
        /**
         * An entry's position is its id, so inserting or removing an entry shifts every later name
         * to a new index. Entries are kept in alphabetical order, with "_all" at index 0, and each
         * index from 0 to 20 maps to exactly one name.
         */
        static String[] sKeys = new String[]{
            "_all",
            "activity",
            "bundle",
            "bundleMenuViewModel",
            "bundleViewModel",
            "category",
            "comment",
            "dialog",
            "epicsApplication",
            "epicsBundle",
            "fragment",
            "listener",
            "model",
            "myBundlesViewModel",
            "notification",
            "stream",
            "system",
            "user",
            "userViewModel",
            "view",
            "viewModel"};
    }
}
