package com.belmeria.app.ui.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belmeria.app.R;
import com.belmeria.app.databinding.FragmentSettingsMeBinding;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.ui.PopupMenuFactory;
import com.belmeria.app.ui.SettingsActivity;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Fragment for editing the user's information. The user object is passed in
 * as an argument and exposed to the embedded SettingsMeFragment. The edited
 * name and email are saved into instance state.
 */
public class SettingsMeParentFragment extends Fragment implements DataReceiver.Receiver, PopupMenu.OnMenuItemClickListener {

    /**
     * Public so the nested SettingsMeFragment can read the user through getParentFragment().
     */
    public final ObservableField<EpicsUser> user = new ObservableField<>();
    private DataReceiver mReceiver = new DataReceiver(new Handler());

    // Observable fields bound to the edited user info
    public final ObservableField<String> realName = new ObservableField<>("");
    public final ObservableField<String> emailAddress = new ObservableField<>("");
    private String mUserPhotoUrl;
    private Uri mResultUri;
    private Uri mCropImageUri;
    private FragmentSettingsMeBinding mBinding;

    public static SettingsMeParentFragment newInstance(EpicsUser user) {
        SettingsMeParentFragment fragment = new SettingsMeParentFragment();
        Bundle args = new Bundle();
        args.putParcelable("USER", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Get EpicsUser from arguments
        EpicsUser user = getArguments().getParcelable("USER");
        // Set in onCreate, before the view and the nested SettingsMeFragment are created, so the
        // child finds the user already present.
        this.user.set(user);

        // Fill the editable fields with user's real name & email if they are set
        if (user.real_name != null && !user.real_name.equals("")) {
            realName.set(user.real_name);
        }
        if (user.email != null && !user.email.equals("")) {
            emailAddress.set(user.email);
        }

        // Retrieve any saved text data from state bundle
        if (savedInstanceState != null) {
            // Saved state is applied after the argument values and overrides them, so edits
            // survive recreation. A missing key yields "", which clears the field.
            realName.set(savedInstanceState.getString("REAL_NAME", ""));
            emailAddress.set(savedInstanceState.getString("EMAIL", ""));
        }

        // Retrieve user photo
        if (user.image != null && user.image.url != null) {
            mUserPhotoUrl = user.image.url;
        } else {
            // An empty string marks "no server photo", so mUserPhotoUrl is never null after
            // onCreate, and onUserPhotoClick relies on equals("").
            mUserPhotoUrl = "";
        }

        mReceiver.setReceiver(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses the settings_me menu, so Update shares the action_settings_me_update id with the
        // change password screen.
        inflater.inflate(R.menu.settings_me, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = FragmentSettingsMeBinding.inflate(inflater, container, false);
        mBinding.setFragment(this);

        return mBinding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings_me_update:
                // Send broadcast to update user details
                Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
                i.putExtra("receiver", mReceiver);
                // Both fields are sent on every update, even if unchanged; an unset field is sent
                // as "".
                i.putExtra("real_name", realName.get());
                i.putExtra("email", emailAddress.get());
                i.putExtra("selection", new String[]{"email", "real_name"});
                i.putExtra("request", RequestCodes.PATCH_USER);
                getContext().startService(i);
                break;
        }

        // Returns the superclass value even after sending the update.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putString("REAL_NAME", realName.get());
        outState.putString("EMAIL", emailAddress.get());
        super.onSaveInstanceState(outState);
    }

    public void onUserPhotoClick(View v) {
        // The picker is offered only when there is neither a server photo nor a photo cropped this
        // session; otherwise a change/remove menu is shown.
        if (mUserPhotoUrl.equals("") && mResultUri == null) {

            // No photo yet, prompts user with source, either camera or gallery
            if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                // Start picker to get image for cropping and then use the image in cropping activity
                CropImage.startPickImageActivity(getActivity());

            } else {
                // Request camera and storage permissions
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, FragmentRequestCodes.CAMERA_AND_STORAGE_PERMISSIONS);
            }
        } else {
            // A photo exists, offer to change or remove it
            PopupMenu popupMenu = PopupMenuFactory.newUserPhotoMenu(getContext(), v);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_menu_user_photo_gallery:
                // Prompts user with source, either camera or gallery
                if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    // Start picker to get image for cropping and then use the image in cropping activity
                    CropImage.startPickImageActivity(getActivity());

                } else {
                    // Request camera and storage permissions
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, FragmentRequestCodes.CAMERA_AND_STORAGE_PERMISSIONS);
                }
                break;
            case R.id.action_menu_user_photo_remove:
                // Remove user photo
                ((AppCompatImageView) mBinding.getRoot().findViewById(R.id.img_user_account)).setImageResource(android.R.color.transparent);
                mUserPhotoUrl = "";
                mResultUri = null;
                // RESULT_OK, as on the crop path, reports a photo change to the host activity.
                getActivity().setResult(Activity.RESULT_OK);
                Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
                i.putExtra("receiver", mReceiver);
                i.putExtra("selection", new String[]{"remove_image"});
                // remove_image is named in selection and sent as 1.
                i.putExtra("remove_image", 1);
                i.putExtra("request", RequestCodes.PATCH_USER);
                getContext().startService(i);
                break;
            default:
                // Returning false for unknown items lets other handlers process them.
                result = false;
                break;
        }
        return result;
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(getContext(), data);

            // The URI is kept in a field because the permission reply arrives later, in
            // onRequestPermissionsResult under request code 201.
            if (CropImage.isReadExternalStoragePermissionsRequired(getContext(), imageUri)) {
                // Request permissions and handle the result in onRequestPermissionsResult()
                mCropImageUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
            } else {
                // No permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }

        // Handle cropping result, show the image and send it to the server
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked; only RESULT_OK uses it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // Once set, mResultUri makes later photo taps open the change/remove menu.
                mResultUri = result.getUri();

                Picasso.with(getContext()).load(mResultUri).into(mBinding.imgUserAccount);
                getActivity().setResult(Activity.RESULT_OK);

                Intent i = new Intent(Intent.ACTION_SYNC, null, getContext(), DataService.class);
                i.putExtra("receiver", mReceiver);
                i.putExtra("selection", new String[]{"image"});
                i.putExtra("request", RequestCodes.PATCH_USER);
                i.putExtra("image", mResultUri.getPath());
                getContext().startService(i);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 201 /* Read external storage */: {
                // If the request is cancelled then grantResults will be empty, otherwise compare to PERMISSION_GRANTED
                if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Required permissions granted, we can crop now
                    startCropImageActivity(mCropImageUri);
                } else {
                    Toast.makeText(getContext(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case FragmentRequestCodes.CAMERA_AND_STORAGE_PERMISSIONS: {
                boolean allPermisionGranted = grantResults.length > 0;
                // Any single denial stops the loop and shows a toast. An empty grantResults array
                // leaves the flag false, so the picker does not start.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allPermisionGranted = false;
                        Toast.makeText(getContext(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                if (allPermisionGranted) {
                    CropImage.startPickImageActivity(getActivity());
                }
                break;
            }
        }
    }

    /**
     * Starts the crop activity for the chosen image
     * @param imageUri, uri of the image selected from gallery
     */
    private void startCropImageActivity(Uri imageUri) {
        // Gives an oval 1:1 crop of at least 128 by 128 pixels. Starting with this fragment
        // delivers the result to its onActivityResult.
        CropImage.activity(imageUri)
                .setMinCropResultSize(128, 128)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(1,1)
                .start(getContext(), this);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                if (!BundleCodes.showErrorsAndFailures(resultData)) {
                    EpicsUser user = resultData.getParcelable("user");
                    if (user != null) {
                        // The static SettingsActivity.USER is replaced only when the reply carries
                        // a user; otherwise the old value stays.
                        SettingsActivity.USER = user;
                    }
                    // Uses the application context rather than getContext(), which returns null
                    // once the fragment is detached.
                    Toast.makeText(epicsApplication.getInstance().context, R.string.settings_me_success, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
