/*
 * Shows the user's notifications as a paged list, and serves as the data binding model for its own
 * layout. Pages are requested from DataService with a page size of 10. The first request goes out
 * in onCreate, and later ones go out when the list is scrolled to its end, each using the last
 * notification's id as after_id. Results come back through the DataReceiver to onReceiveResult,
 * which appends only ids it has not seen before. Each row chooses a layout from notifiable_type
 * and gets a NotificationViewModel fragment, found or added by tag, whose target is this fragment,
 * so removals arrive in onActivityResult.
 */
package com.belmeria.app.ui.notifications;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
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
import com.belmeria.app.databinding.FragmentNotificationsBinding;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsNotification;

import java.util.HashSet;
import java.util.Set;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class NotificationsFragment extends Fragment implements DataReceiver.Receiver {
    
    private FragmentNotificationsBinding mBinding;
    public final DataReceiver receiver = new DataReceiver(new Handler());
    public final ObservableBoolean progressVisible = new ObservableBoolean(false);
    /**
     * Holds every notification id ever added and filters out repeats when pages overlap or the
     * same page arrives twice. removeNotification doesn't take ids out, so a removed notification
     * isn't added again if a later page contains it.
     */
    private final Set<Integer> notificationIds = new HashSet<>();
    public final ObservableArrayList<EpicsNotification> notifications = new ObservableArrayList<>();
    public final ItemViewSelector<EpicsNotification> notificationView = new BaseItemViewSelector<EpicsNotification>() {
        @Override public void select(ItemView itemView, int position, EpicsNotification item) {
            // A null type and any unrecognised type both use the general layout.
            if (item.notifiable_type == null) {
                itemView.set(14, R.layout.notification_general);
            } else {
                switch (item.notifiable_type) {
                    case "Comment":
                        itemView.set(14, R.layout.notification_comment);
                        break;
                    case "Boost":
                        itemView.set(14, R.layout.notification_boost);
                        break;
                    case "Connect":
                        itemView.set(14, R.layout.notification_connect);
                        break;
                    case "RequestConnect":
                        itemView.set(14, R.layout.notification_connect_request);
                        break;
                    case "Image":
                        itemView.set(14, R.layout.notification_image);
                        break;
                    default:
                        itemView.set(14, R.layout.notification_general);
                        break;
                }
            }
        }
        
        @Override
        public int viewTypeCount() {
            // Six distinct layouts: the general one plus the five typed ones chosen above.
            return 6;
        }
    };
    public final BindingRecyclerViewAdapterFactory adapter = new BindingRecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView, ItemViewArg<T> arg) {
            return new BindingRecyclerViewAdapter<T>(arg) {
                @Override
                public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, T item) {
                    EpicsNotification notification = notifications.get(position);
                    // Each notification id gets one NotificationViewModel in the activity's
                    // fragment manager under the tag "NOTIFICATION_<id>", so it is reused across
                    // rebinds.
                    NotificationViewModel notificationViewModel = (NotificationViewModel) getActivity().getSupportFragmentManager()
                            .findFragmentByTag("NOTIFICATION_" + notification.id);
                    if (notificationViewModel == null) {
                        notificationViewModel = NotificationViewModel.newInstance(notification);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(notificationViewModel, "NOTIFICATION_" + notification.id).commit();
                    }
                    // The target is set on every bind, not only when the model is created, so a
                    // model reused by tag always reports to the current instance of this fragment.
                    notificationViewModel.setTargetFragment(NotificationsFragment.this, FragmentRequestCodes.DELETE_NOTIFICATION);
                    binding.setVariable(BR.viewModel, notificationViewModel);
                    super.onBindBinding(binding, variableId, layoutRes, position, item);
                }
            };
        }
    };
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver.setReceiver(this);
        fetchNotifications();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNotificationsBinding.inflate(inflater);
        mBinding.setModel(this);
        return mBinding.getRoot();
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mBinding.toolbar.setTitle("Notifications");
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    // Repeated scroll events at the bottom can ask for the same page more than
                    // once; notificationIds in onReceiveResult keeps the duplicates out.
                    fetchNextPage();
                }
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only delete reports that carry data are handled. A missing extra gives -1, and
        // removeNotification removes nothing unless some notification has that id.
        if (requestCode == FragmentRequestCodes.DELETE_NOTIFICATION && resultCode == Activity.RESULT_OK && data != null) {
            int notificationId = data.getIntExtra("NOTIFICATION_ID", -1);
            removeNotification(notificationId);
        }
    }
    
    public void fetchNotifications() {
        progressVisible.set(true);
        final Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
        i.putExtra("receiver", receiver);
        i.putExtra("per", 10);
        i.putExtra("request", RequestCodes.NOTIFICATIONS);
        getContext().startService(i);
    }
    
    public void fetchNextPage() {
        // A request needs at least one notification and a last id other than 0. If the last id is
        // 42, the request sends after_id 42. progressVisible is not set here, so the progress
        // indicator only appears for the first load.
        if (notifications.size() > 0) {
            if (notifications.get(notifications.size() - 1).id != 0) {
                final Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
                i.putExtra("receiver", receiver);
                i.putExtra("after_id", notifications.get(notifications.size() - 1).id);
                i.putExtra("per", 10);
                i.putExtra("request", RequestCodes.NOTIFICATIONS);
                getContext().startService(i);
            }
        }
    }
    
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                // On an error result the progress indicator is hidden and no notifications are
                // added.
                if (BundleCodes.showErrorsAndFailures(resultData)) {
                    progressVisible.set(false);
                    break;
                }
                if (resultData.getSerializable("response") == RequestCodes.NOTIFICATIONS) {
                    progressVisible.set(false);
                    // This local array shadows the field, which is why the loop refers to the
                    // field as this.notifications.
                    final EpicsNotification[] notifications = (EpicsNotification[]) (Object[]) resultData
                            .getParcelableArray("notifications");
                    if (notifications != null) {
                        for (EpicsNotification notification : notifications) {
                            // A notification is appended only if its id is new, and its id is
                            // recorded at the same time so that later pages skip it.
                            if (!this.notificationIds.contains(notification.id)) {
                                this.notifications.add(notification);
                                this.notificationIds.add(notification.id);
                            }
                        }
                    }
                    progressVisible.set(false);
                }
                break;
            default:
                break;
        }
    }
    
    private void removeNotification(int id) {
        // Removing from the list inside a for-each loop only works because the loop breaks
        // straight after the removal. Only the first match is removed.
        for (EpicsNotification n : this.notifications) {
            if (n.id == id) {
                notifications.remove(n);
                break;
            }
        }
    }
    
}
