/*
 * Runs the camera screen for one bundle, taken from the launching intent's BUNDLE extra. onCreate
 * parses the bundle's index.json into the shared filter-package array, then binds the layout only
 * once camera and storage permissions are granted. setupBinding and the bundle menu ask
 * DataService to use a bundle, and the USE_BUNDLE reply to onReceiveResult fills the filter pager.
 * Each resume reloads the user's bundles, then keeps only those whose ids DataService reports.
 * Accelerometer and magnetometer readings set the device rotation and pass it to the camera view.
 */
package com.belmeria.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.belmeria.app.activity.IntentFactory;
import com.belmeria.app.databinding.ActivityCameraBinding;
import com.belmeria.app.databinding.ItemClickSupport;
import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.graphics.Rotation;
import com.belmeria.app.graphics.StickerCanvas;
import com.belmeria.app.graphics.SurfaceRenderer;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.model.FilterPackage;
import com.belmeria.app.ui.camera.FilterPackagesAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.tatarka.bindingcollectionadapter.ItemView;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends AppCompatActivity
		implements DataReceiver.Receiver, SensorEventListener {
	/**
	 * Filter packages parsed from the current bundle's index.json, in file order; a pager page
	 * position indexes this array. Public and static, so it is shared across the process;
	 * onDestroy resets it to null and sActiveBundleID to 0.
	 */
	public static FilterPackage[] sFilterPackages = null;
	/**
	 * Current bundle: set from the intent in onCreate and replaced when a bundle is picked in the
	 * menu.
	 */
	public static EpicsBundle mBundle;
	public static int sActiveBundleID = 0;

	/**
	 * Full wake lock taken in onCreate; onPause and onDestroy release it only if held, and
	 * onResume takes it again only if not held.
	 */
	private PowerManager.WakeLock mWL;
	/**
	 * Null until setupBinding runs after permissions are granted, and null again after onDestroy;
	 * lifecycle and sensor code checks it before use.
	 */
	private ActivityCameraBinding mBinding;

	/**
	 * Set by setupBinding and kept across recreation; while dontFinish is false it makes onPause
	 * finish the activity.
	 */
	private boolean askedForPermissions = false;
	private boolean dontFinish = false;

	public final ObservableBoolean bundlesVisible = new ObservableBoolean(false);
	public final ObservableArrayList<EpicsBundle> bundles = new ObservableArrayList<>();
	/**
	 * Binds each EpicsBundle in the menu list to the epicsBundle layout variable of the list item.
	 */
	public final ItemView bundleView = ItemView.of(BR.epicsBundle,
			R.layout.list_item_selection_bundle_camera);
	/**
	 * Device rotation in degrees, one of 0, 90, 180 or 270, set by onSensorChanged.
	 */
	public final ObservableInt deviceOrientation = new ObservableInt(0);
	/**
	 * Makes the picked bundle current and rebinds at once, then asks DataService to use it; the
	 * reply reaches onReceiveResult through mReceiver.
	 */
	public final ItemClickSupport.OnItemClickListener onBundleClick = new ItemClickSupport.OnItemClickListener() {
		@Override
		public void onItemClicked(RecyclerView recyclerView, int position, View v) {
			Intent useBundle = new Intent(Intent.ACTION_SYNC, null, CameraActivity.this,
					DataService.class);
			useBundle.putExtra("bundle", bundles.get(position));

			CameraActivity.mBundle = bundles.get(position);
			mBinding.setBundle(bundles.get(position));
			mBinding.executePendingBindings();

			useBundle.putExtra("receiver", mReceiver);
			useBundle.putExtra("request", RequestCodes.USE_BUNDLE);
			startService(useBundle);
		}
	};

	private final DataReceiver mReceiver = new DataReceiver(new Handler());

	private Sensor accelerometer;
	private Sensor magnetometer;
	private SensorManager mSensorManager;

	/**
	 * Latest readings from each sensor; orientation holds azimuth, pitch and roll in radians.
	 */
	float[] mGravity;
	float[] mGeomagnetic;
	float orientation[] = new float[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Looked up once here; onResume registers both at UI rate and onPause unregisters them.
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		Intent i = getIntent();
		// The launching intent must carry extras with a BUNDLE parcelable.
		mBundle = i.getExtras().getParcelable("BUNDLE");

		mReceiver.setReceiver(this);

		// Window features must be requested before setContentView, which only runs later in
		// setupBinding.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		PowerManager powerManager = (PowerManager) getSystemService(Activity.POWER_SERVICE);
		mWL = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
		mWL.acquire();

		// If the index cannot be read, the activity finishes before any permission request.
		String indexPath = FileManager.buildBundleFilePath(String.valueOf(mBundle.id),
				"index.json");
		String indexString = "";

		try {
			indexString = FileManager.getStringFromFile(indexPath);
		} catch (Exception e) {
			finish();
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(indexString);

			// Each object in the filters array becomes one FilterPackage carrying the bundle's id,
			// resolution and watermark; three objects give pages 0 to 2.
			FilterPackage[] packages = new FilterPackage[jsonObject.getJSONArray("filters").length()];

			for (int packageIndex = 0; packageIndex < packages.length; packageIndex++) {
				packages[packageIndex] = new FilterPackage(jsonObject.getJSONArray("filters").getJSONObject(packageIndex),
						mBundle.id, mBundle.resolution, mBundle.watermark);
			}

			// Assigned only after every entry parsed, so a JSONException leaves the previous value
			// in place.
			sFilterPackages = packages;
		} catch (JSONException e) {
			finish();
			return;
		}

		// With both permissions already granted the layout binds now; otherwise request code 1001
		// routes the answer to onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				== PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED) {
			setupBinding();
		} else {
			ActivityCompat.requestPermissions(
					this,
					new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
					1001
			);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		switch (requestCode) {
			case 1001: {
				// One denied result finishes the activity; an empty result array, as from a
				// cancelled request, finishes it too.
				if (grantResults.length == 0) {
					finish();
					return;
				}

				for (int permission : grantResults) {
					if (permission ==
							PackageManager.PERMISSION_DENIED) {
						Toast.makeText(this, "Camera and Storage permissions are required for this feature!",
								Toast.LENGTH_SHORT).show();
						finish();
						return;
					}
				}

				// Binding runs only after every result is granted.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setupBinding();
					}
				});
			}
			break;
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	/**
	 * Opens the bundle list; Back closes it, and so does a USE_BUNDLE reply.
	 */
	public void showBundlesMenu() {
		bundlesVisible.set(true);
	}

	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(this);

		if (mWL.isHeld()) {
			mWL.release();
		}

		if (mBinding != null) {
			mBinding.cameraView.onPause();
		}

		// The permission dialog does not end the screen, because askedForPermissions is still
		// false then; once bound, leaving the screen finishes it unless the gallery chooser is
		// open.
		if (askedForPermissions && !dontFinish) {
			finish();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		mSensorManager
				.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
		if (mBinding != null) {
			mBinding.cameraView.onResume();
		}

		if (!mWL.isHeld()) {
			mWL.acquire();
		}

		// The list is rebuilt on each resume: USER_BUNDLES fills it, then DISCOVER_PACKAGES prunes
		// it.
		bundles.clear();

		IntentFactory.userBundles(this, mReceiver);
	}

	@Override
	protected void onDestroy() {
		if (mBinding != null) {
			mBinding.cameraView.release();
		}

		mBinding = null;

		sActiveBundleID = 0;
		sFilterPackages = null;

		if (mWL.isHeld()) {
			mWL.release();
		}

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("ASKED_FOR_PERMISSIONS", askedForPermissions);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Read before super so the flag is in place before the restore in super runs.
		askedForPermissions = savedInstanceState.getBoolean("ASKED_FOR_PERMISSIONS");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		if (bundlesVisible.get()) {
			bundlesVisible.set(false);
		} else {
			super.onBackPressed();
		}
	}

	private void setupBinding() {
		askedForPermissions = true;

		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera);
		mBinding.setActivity(this);
		mBinding.setView(mBinding.cameraView);
		mBinding.setBundle(mBundle);
		// The flip-camera control is hidden, and the flash toggle is hidden too when the device
		// has no flash.
		mBinding.imgFlipCamera.setVisibility(View.INVISIBLE);

		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			mBinding.imgToggleFlash.setVisibility(View.INVISIBLE);
		}

		// Renderer and sticker canvas are attached to the camera view before the first filter
		// package is loaded.
		SurfaceRenderer renderer = new SurfaceRenderer(mBinding.cameraView);
		mBinding.cameraView.configureRenderer(renderer);
		mBinding.cameraView.canvas = new StickerCanvas(this, mBinding.canvasContainer);
		mBinding.canvasContainer.addView(new View(this));

		// A second receiver bound to this activity carries the reply to this USE_BUNDLE request.
		DataReceiver receiver = new DataReceiver(new Handler());
		receiver.setReceiver(this);

		Intent useBundle = new Intent(Intent.ACTION_SYNC, null, this, DataService.class);
		useBundle.putExtra("bundle", mBundle);
		useBundle.putExtra("receiver", receiver);
		useBundle.putExtra("request", RequestCodes.USE_BUNDLE);
		startService(useBundle);
	}

	public void onPickGalleryClick() {
		dontFinish = true;
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// dontFinish keeps onPause from finishing while the chooser covers this screen; any
		// result, cancelled included, clears it.
		startActivityForResult(Intent.createChooser(intent, "Choose Picture"), 10000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		dontFinish = false;

		// Only RESULT_OK with data loads the picked image and hands it to the camera view as a
		// taken picture; an IOException is only printed.
		if (resultCode != RESULT_CANCELED) {
			if (resultCode == RESULT_OK && data != null) {
				Uri selectedimg = data.getData();

				try {
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedimg);
					mBinding.cameraView.onPictureTaken(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onReceiveResult(int statusCode, Bundle bundle) {
		switch (statusCode) {
			case DataService.STATUS_FINISHED: {
				// When the helper returns true, nothing else in this reply is handled.
				if (BundleCodes.showErrorsAndFailures(bundle)) {
					break;
				}

				// The first package is shown before any swipe; the canvas height follows its
				// ratio, e.g. width 1080 with multiplier 1.25 gives Math.round(1350.0) = 1350.
				if (bundle.getSerializable("response") == RequestCodes.USE_BUNDLE) {
					FilterPackage pack = sFilterPackages[0];
					mBinding.filterPager.setAdapter(new FilterPackagesAdapter());
					mBinding.tabs.setupWithViewPager(mBinding.filterPager);
					mBinding.cameraView.loadFilterPackage(pack);
					mBinding.canvasContainer.getLayoutParams().height =
							Math.round(mBinding.canvasContainer.getWidth() * pack.ratio.multiplier());

					ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset,
												   int positionOffsetPixels) {

						}

						@Override
						public void onPageSelected(int position) {
							// The page position matches the index of the package in
							// sFilterPackages.
							FilterPackage pack = sFilterPackages[position];

							mBinding.cameraView.loadFilterPackage(pack);
						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					};

					mBinding.filterPager.addOnPageChangeListener(pageChangeListener);

					// Re-evaluates every binding expression so views pick up the new bundle state.
					mBinding.invalidateAll();

					bundlesVisible.set(false);
				}

				if (bundle.getSerializable("response") ==
						RequestCodes.USER_BUNDLES) {
					// Package discovery starts only after a non-null bundle array has been added.
					EpicsBundle[] bundles = (EpicsBundle[])
							bundle.getParcelableArray("bundles");

					if (bundles != null) {
						this.bundles.addAll(Arrays.asList(bundles));
						IntentFactory.discoverPackages(this, mReceiver);
					}
				}

				if (bundle.getSerializable("response") ==
						RequestCodes.DISCOVER_PACKAGES) {
					ArrayList<Integer> packages = bundle.getIntegerArrayList(
							"packages");

					if (packages != null) {
						// Drop bundles whose packages are not installed
						for (int i = this.bundles.size() - 1; i >= 0; i--) {
							// Walking from the end keeps indices of unvisited entries valid after
							// a removal; ids 3, 5, 8 with packages [5] remove 8 then 3, leaving 5.
							if (!packages.contains(this.bundles.get(i).id)) {
								this.bundles.remove(this.bundles.get(i));
							}
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each event refreshes only its own sensor's array; orientation is computed once both have
		// a reading.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			mGravity = event.values;
		}

		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			mGeomagnetic = event.values;
		}

		if (mGravity != null && mGeomagnetic != null) {
			float R[] = new float[9];
			float I[] = new float[9];

			// A false result from getRotationMatrix skips this event and leaves the last rotation
			// in place.
			boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
			if (success && mBinding != null) {
				SensorManager.getOrientation(R, orientation);

				// Map pitch and roll to one of the four device rotations
				if (orientation[1] > -Math.PI / 4 && orientation[1] < Math.PI / 4) {
					// With pitch within ±45°, roll from 45° to 135° gives 270 and roll from -45°
					// to -135° gives 90; any other roll keeps the last value. E.g. pitch 0.1 and
					// roll 1.2 rad give 270.
					if (orientation[2] > Math.PI / 4 && orientation[2] < Math.PI * 3 / 4) {
						deviceOrientation.set(270);
						mBinding.cameraView.changeRotation(Rotation.DEGREE_270);
					}

					if (orientation[2] < -Math.PI / 4 && orientation[2] > -Math.PI * 3 / 4) {
						deviceOrientation.set(90);
						mBinding.cameraView.changeRotation(Rotation.DEGREE_90);
					}
				} else if (orientation[1] > Math.PI / 4) {
					// Pitch of 45° or more gives 180.
					deviceOrientation.set(180);
					mBinding.cameraView.changeRotation(Rotation.DEGREE_180);
				} else {
					// Pitch of -45° or less gives 0.
					deviceOrientation.set(0);
					mBinding.cameraView.changeRotation(Rotation.DEGREE_0);
				}
			}
		}
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
