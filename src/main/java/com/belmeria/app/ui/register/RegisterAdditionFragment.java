/*
 * Second registration step, where the user picks and crops a profile photo and submits name, email
 * and photo through RegisterAdditionDialog. It binds to the RegisterModel that RegisterFragment
 * added by tag to the activity's fragment manager; without it the screen pops itself off the back
 * stack. A tap on the photo, or the gallery menu item, checks the camera and storage permissions
 * and opens the image picker. The picked image is cropped to a square oval, shown with Picasso and
 * written to the model's photoFilename. onDoneClick passes the cropped file's path, or "" when
 * there is none.
 */
package com.belmeria.app.ui.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belmeria.app.R;
import com.belmeria.app.databinding.FragmentRegisterAdditionBinding;
import com.belmeria.app.fragment.FragmentRequestCodes;
import com.belmeria.app.global.FragmentTitles;
import com.belmeria.app.ui.PopupMenuFactory;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class RegisterAdditionFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {
    private FragmentRegisterAdditionBinding mBinding;
    @Nullable
    private RegisterModel mModel;
    /**
     * Picked image held while READ_EXTERNAL_STORAGE is requested under code 201, and used when
     * that grant arrives.
     */
    private Uri mCropImageUri;
    /**
     * Cropped image. null means none was chosen this session or it was removed.
     */
    private Uri mResultUri;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentRegisterAdditionBinding.inflate(inflater, container, false);
        // Looked up in the activity's manager, not this fragment's, so the values typed on the
        // first step are shared here.
        mModel = (RegisterModel) getActivity().getSupportFragmentManager().findFragmentByTag(FragmentTitles.REGISTER.viewmodel);
        if (mModel == null)
            getActivity().getSupportFragmentManager().popBackStack();
        else
            mBinding.setModel(mModel);
        mBinding.setFragment(this);

        return mBinding.getRoot();
    }

    public void onDoneClick() {
        // Only the name is trimmed. "" tells RegisterAdditionDialog to send no image.
        RegisterAdditionDialog d = RegisterAdditionDialog.newInstance(mModel.name.get().trim(),
                mModel.email.get(), mResultUri == null ? "" : mResultUri.getPath());
        d.setTargetFragment(this, FragmentRequestCodes.REGISTER_ADDITION);
        d.show(getActivity().getSupportFragmentManager(), "REGISTER_ADDITION_DIALOG");
    }

    public void onUserPhotoClick(View v) {
        // The menu appears when a photo exists, either from the model or cropped this session.
        // Otherwise the picker opens directly.
        if (!mModel.photoFilename.get().equals("") || mResultUri != null) {
            PopupMenu popupMenu = PopupMenuFactory.newUserPhotoMenu(getContext(), v);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            CropImage.startPickImageActivity(getActivity());
        } else {
            // The request is answered in onRequestPermissionsResult, which opens the picker only
            // if no permission was denied.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, FragmentRequestCodes.CAMERA_AND_STORAGE_PERMISSIONS);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_user_photo_gallery:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    CropImage.startPickImageActivity(getActivity());
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, FragmentRequestCodes.CAMERA_AND_STORAGE_PERMISSIONS);
                }
                return true;
            case R.id.action_menu_user_photo_remove:
                // Clearing both the model filename and mResultUri makes the next photo tap skip
                // the menu and go straight to the picker.
                mBinding.imgUserAccount.setImageResource(android.R.color.transparent);
                mModel.photoFilename.set("");
                mResultUri = null;
                return true;
            default:
                break;
        }

        // false reports the item as not handled.
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(getContext(), data);

            // Some picked URIs can only be read with READ_EXTERNAL_STORAGE, so cropping waits for
            // that grant.
            if (CropImage.isReadExternalStoragePermissionsRequired(getContext(), imageUri)) {
                mCropImageUri = imageUri;
                // This fragment's requestPermissions delivers the answer to
                // onRequestPermissionsResult here under 201.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
            } else {
                startCropImageActivity(imageUri);
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked but used only on RESULT_OK.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                mResultUri = result.getUri();
                Picasso.with(getContext()).load(mResultUri).into(mBinding.imgUserAccount);
                // Storing the URI string makes photoFilename non-empty, so the next photo tap
                // shows the menu.
                mModel.photoFilename.set(mResultUri.toString());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Cropping needs both a remembered URI and a first grant.
                if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCropImageActivity(mCropImageUri);
                } else {
                    Toast.makeText(getContext(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
                }
                break;
            case FragmentRequestCodes.CAMERA_AND_STORAGE_PERMISSIONS:
                // Any denied permission in the result stops with a toast and opens no picker.
                for (int perm : grantResults) {
                    if (perm != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // An empty result, as from a cancelled request, starts no picker.
                if (grantResults.length > 0) {
                    CropImage.startPickImageActivity(getActivity());
                }
            default:
                break;
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        // Crops to at least 128 by 128 pixels at a 1:1 ratio. Passing this fragment makes the crop
        // result reach onActivityResult here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).setMinCropResultSize(128, 128).setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(1, 1).start(getContext(), this);
    }
}
