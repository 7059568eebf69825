/*
 * Runs a photo-capture screen on the legacy android.hardware.Camera API. It opens a camera through
 * CameraHolder, shows the live preview on a SurfaceView and supports tap-to-focus and
 * tap-to-meter. It takes one JPEG, rotates and re-encodes it to a file, and returns that file path
 * to the caller. The preview is started from both onResume and surfaceChanged; each ends in
 * restartPreview and then either posts FIRST_TIME_INIT or calls resumeCameraSetup, depending on
 * orientationEnabled. The focusState field is shared by autoFocus, cancelAutoFocus, doSnap and the
 * camera callbacks, while mCameraPreviewStatus freezes further captures until startPreview runs
 * again.
 */
package app.core;

import com.zl.fqbao.R;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click listener, surface callback and shutter listener, so button, surface and
 * shutter events all arrive in the methods below and run on the main thread.
 */
@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class CameraActivity extends Activity implements
		View.OnClickListener, SurfaceHolder.Callback,
		ShutterButton.ShutterButtonListener { 
	
	private static final String TAG = "CameraActivity";

	/**
	 * Smooth-zoom states used by ZoomListener: START means no chained zoom is pending, CONTINUE
	 * means a further startSmoothZoom toward zoomTarget was issued after a stop.
	 */
	private static final int SMOOTH_ZOOM_START = 0;
	private static final int SMOOTH_ZOOM_CONTINUE = 1;
	/**
	 * Bit flags for applyCameraParameters that can be OR-ed together; UPDATE_PARAM_ALL is -1, so
	 * every bit is set and all three groups are applied.
	 */
	private static final int UPDATE_PARAM_INITIALIZE = 1;
	private static final int UPDATE_PARAM_ZOOM = 1 << 1;
	private static final int UPDATE_PARAM_PREFERENCE = 1 << 2;
	private static final int UPDATE_PARAM_ALL = -1;
	/**
	 * Zoom index written into the parameters by applyZoom and updated by ZoomListener; reset to 0
	 * on resume and on camera switch.
	 */
	private int zoomValue; 
	private int zoomTarget; 
	private int smoothZoomState = SMOOTH_ZOOM_START;
	private int maxZoom;
	/**
	 * Each callback object is created once and handed to every camera instance this activity
	 * opens.
	 */
	private final AutoFocusListener autoFocusCallback = new AutoFocusListener();
	private final ShutterListener shutterCallback = new ShutterListener();

	private final ZoomListener zoomListener = new ZoomListener();

	private final ErrorListener errorCallback = new ErrorListener();

	private OrientationListener orientationListener;
	/**
	 * Last device orientation rounded to a multiple of 90 by OrientationListener; doCapture treats
	 * ORIENTATION_UNKNOWN as zero rotation.
	 */
	private int mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
	private static final int IDLE_DELAY = 1000;// 1 second
	/**
	 * The what codes handled by MessageHandler.handleMessage; LOCK_FOCUS_DELAY below belongs to
	 * the same set.
	 */
	private static final int FIRST_TIME_INIT = 2;
	private static final int RESTART_PREVIEW = 3;
	private static final int CLEAR_SCREEN_DELAY = 4;
	private static final int SET_CAMERA_PARAMETERS_WHEN_IDLE = 5;
	
	private static final int LOCK_FOCUS_DELAY = 6;

	/**
	 * FREEZE is set by requestCapture and blocks further captures, the driver focus cancel and
	 * isCameraIdle until startPreview sets RUNNING again.
	 */
	private static final int CAMERA_PREVIEW_STATUS_RUNNING = 1;
	private static final int CAMERA_PREVIEW_STATUS_FREEZE = 2;
	/**
	 * Sum of the rounded orientation and the display rotation that was last pushed to the buttons;
	 * compared in OrientationListener to skip repeated setDegree calls.
	 */
	private int lastRotation = 0;

	/**
	 * Two minutes in milliseconds (2 * 60 * 1000 = 120000); keepScreenOn posts CLEAR_SCREEN_DELAY
	 * after this long.
	 */
	private static final long SCREEN_DELAY = 2 * 60 * 1000;
	private int mCameraPreviewStatus = CAMERA_PREVIEW_STATUS_RUNNING;
	/**
	 * Timing values in milliseconds: autoFocusTime and jpegCallbackFinishTime are durations, and
	 * the other three hold System.currentTimeMillis timestamps.
	 */
	public long autoFocusTime;
	private long autoFocusStartTime;
	private long autoFocusCallbackTime;
	public long jpegCallbackFinishTime;
	private long jpegCallbackStartTime;

	private Camera camera;
	private SurfaceView mSurfaceView;

	/**
	 * Constructed with the activity, so its messages run on the main looper alongside the UI
	 * callbacks.
	 */
	private final Handler mHandler = new MessageHandler();

	private PreviewFrameLayout frameLayout;
	private ImageView overlayImage;
	/**
	 * Inverse of the driver-to-view matrix from setFocusMatrix; calculateTapArea uses it to map a
	 * tap square from view pixels into the -1000..1000 driver space.
	 */
	private Matrix mMatrix;
	private RelativeLayout previewLayout;
	private RelativeLayout shutterLayout;
	private RotatableImageView switchButton;
	private RotatableImageView cancelButton;

	private RotatableImageView reviewButton;
	private RotatableImageView okImageButton;
	private RotatableImageView shutterCancelButton;
	private TextView reviewText;
	private TextView okText;
	private TextView cancelText;
	private RelativeLayout shutterIconLayout;
	private RelativeLayout shutterTextLayout;
	private LinearLayout controlLayout;
	private LinearLayout switchLayout;
	private ShutterButton shutterButton;

	/**
	 * Set in onPause and cleared in onResume; startPreview, surfaceChanged, shutter clicks,
	 * switchCamera and the picture callback all return early while it is true.
	 */
	private boolean paused;
	private boolean previewRunning;
	/**
	 * Becomes true once startOrientationTracking has run; from then on, resume and surface changes
	 * call resumeCameraSetup instead of posting FIRST_TIME_INIT.
	 */
	private boolean orientationEnabled;

	/**
	 * Only assigned in onCreate; doSnap compares it to the fixed-focus modes to decide whether a
	 * capture can skip waiting for focus.
	 */
	private String focusMode;

	/**
	 * Accumulated UPDATE_PARAM_* bits that wait for the camera to be idle; cleared once they are
	 * applied or when no camera is open.
	 */
	private int pendingFlags;
	private Dialog mDialog;

	/**
	 * Cached parameters, reloaded from the camera in setCameraDisplayOrientation,
	 * applyCameraParameters and configureSizes, and changed by the focus, zoom and capture code
	 * before each setParameters call.
	 */
	private Parameters cameraParameters;
	private ToneGenerator toneGenerator;

	/**
	 * Registered in onCreate for a custom broadcast action and unregistered in onDestroy.
	 */
	BroadcastReceiver closeReceiver = new FinishReceiver(this);
	/**
	 * canAutoFocus only requires this to be positive; resetFocusWindow restores it to a fixed
	 * positive value.
	 */
	private int focusWindow;
	/**
	 * Index into CameraHolder's camera info array, chosen by facing in onCreate and switchCamera.
	 */
	private int cameraId;
	private int cameraCount;

	/**
	 * Single-element lists created on the first tap; later taps overwrite the rectangle of that
	 * one Area in place.
	 */
	private List<Area> focusAreas;
	private List<Area> meteringAreas;
	private GestureDetector gestureDetector;
	/**
	 * Null until surfaceChanged sees a valid surface, and null again after surfaceDestroyed;
	 * onResume uses it to tell whether the surface already exists.
	 */
	private SurfaceHolder surfaceHolder = null;
	/**
	 * Read after the opening thread is joined in onCreate, and before reopening the camera in
	 * onResume.
	 */
	boolean openFailed = false;
	/**
	 * Recreated in every onResume and set to null in onPause.
	 */
	private CaptureHandler captureHandler = null;

	/**
	 * Focus states: FOCUSING_SNAP_ON_FINISH means the shutter was pressed during a focus cycle, so
	 * AutoFocusListener captures as soon as focus ends; SUCCESS and FAIL both allow an immediate
	 * capture.
	 */
	private static final int FOCUS_NOT_STARTED = 0;
	private static final int FOCUSING = 1;
	private static final int FOCUSING_SNAP_ON_FINISH = 2;
	private static final int FOCUS_SUCCESS = 3;
	private static final int FOCUS_FAIL = 4;
	private int focusState = FOCUS_NOT_STARTED;
	private final BroadcastReceiver screenReceiver = new FinishReceiver(this);

	/**
	 * Output file for the JPEG, taken from the image_path extra or generated by newPicturePath,
	 * and returned in the result intent when the user confirms.
	 */
	private String imagePath = null;
	/**
	 * Values outside 1..4 from the camera_type extra are forced to 0.
	 */
	private int cameraType = 0;
	private int resultCode = RESULT_OK;

	/**
	 * Rounds to the nearest multiple of 90 with the halfway point at 45 degrees: 44 gives 0 and 45
	 * gives 90, while 330 gives 375 / 90 = 4, 4 * 90 = 360, and 360 % 360 = 0.
	 */
	public static int roundOrientation(int orientation) {
		return ((orientation + 45) / 90 * 90) % 360;
	}

	/**
	 * Metering is treated as supported when the driver accepts at least one metering area.
	 */
	public static boolean isMeteringSupported(Parameters parameters) {
		return parameters.getMaxNumMeteringAreas() > 0;
	}

	/**
	 * Picks camera/pictures under the external cache directory when external storage is mounted,
	 * and under the internal cache otherwise. It creates the directory if needed and names the
	 * file by the current time in milliseconds. Any existing file with that name is deleted, so
	 * the path returned is free to write.
	 */
	public String newPicturePath() {
		File parent = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			parent = new File(getExternalCacheDir(), "camera/pictures");
		} else {
			parent = new File(getCacheDir(), "camera/pictures");
		}
		if (!parent.exists()) {
			parent.mkdirs();
		}
		File image = new File(parent, System.currentTimeMillis() + ".jpg");
		if (image.exists()) {
			image.delete();
		}
		return image.getAbsolutePath();
	}

	/**
	 * The early return keeps a second listener from being created and enabled. Setting
	 * orientationEnabled here moves later resume and surface events onto the resumeCameraSetup
	 * path.
	 */
	private void startOrientationTracking() {
		if (orientationEnabled) {
			return;
		}
		orientationListener = new OrientationListener(this);
		orientationListener.enable();
		refreshCameraState();
		orientationEnabled = true;
		addIdleCallback();
	}

	/**
	 * Restores the focus window value so that canAutoFocus can pass again.
	 */
	final void refreshCameraState() {
		resetFocusWindow();
	}

	/**
	 * Registers an IdleQueueHandler on the calling thread's message queue; it runs when the looper
	 * has no pending messages.
	 */
	@SuppressLint("NewApi")
	private void addIdleCallback() {
		Looper.myQueue().addIdleHandler(new IdleQueueHandler(this));
	}

	private int resetFocusWindow() {
		focusWindow = 246579200;
		return focusWindow;
	}

	/**
	 * Decodes the captured JPEG, rotates it by 90 degrees, or by -90 for a front-facing camera,
	 * re-encodes it at quality 80 and writes it to path. Any failure during decoding, directory
	 * creation or writing returns false, and handlePicture then restarts the preview and shows a
	 * toast.
	 */
	private boolean saveJpeg(String path, byte[] data) {
		float rotation = CameraHolder.instance().getCameraInfos()[cameraId].facing == CameraInfo.CAMERA_FACING_FRONT ? -90
				: 90;
		Bitmap scaledBitmap = null, bitmap = null;
		BufferedOutputStream out = null;
		try {
			Size pictureSize = cameraParameters.getPictureSize();
			Size previewSize = cameraParameters.getPreviewSize();
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			int sw = display.getWidth();
			int sh = display.getHeight();

			// With inScaled false, the density fields do not resize the decoded bitmap; only
			// inSampleSize changes its size.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inTargetDensity = this.getResources().getDisplayMetrics().densityDpi;
			options.inDensity = DisplayMetrics.DENSITY_HIGH;
			options.inScaled = false;
			// Halves each dimension when the picture has more than twice the preview's pixels: a
			// 4000x3000 picture (12,000,000) against a 1920x1080 preview (2,073,600 * 2 =
			// 4,147,200) decodes at 2000x1500.
			int p1 = pictureSize.height * pictureSize.width;
			int p2 = previewSize.height * previewSize.width * 2;
			if (p1 > p2) {
				options.inSampleSize = 2;
			}

			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);

			Matrix matrix = new Matrix();
			matrix.reset();
			matrix.setRotate(rotation);
			// createBitmap can return its source unchanged, so the original is recycled only when
			// a new bitmap was produced.
			scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (scaledBitmap != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaledBitmap;

			File file = new File(path);
			File parent = file.getParentFile();
			// Gives up without writing when the parent directory is missing and cannot be created.
			if (!parent.exists() && !parent.mkdirs()) {
				return false;
			}
			out = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} catch (Throwable e) {
			return false;
		} finally {
			// Runs on both success and failure, so the stream is closed and the bitmaps are
			// released on every path.
			AppUtils2.closeQuietly(out);
			if (scaledBitmap != null) {
				scaledBitmap.recycle();
			}
			if (bitmap != null && bitmap != scaledBitmap) {
				bitmap.recycle();
			}
		}
		return true;
	}

	/**
	 * Reads the output path and the wanted facing from the intent, selects the first camera with
	 * that facing, and wires the views. It then starts PreviewStarter on a worker thread and waits
	 * for it before returning. If openFailed is set by then, the camera error dialog is shown.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		// hasPermanentMenuKey needs API 14, hence the version check; the result is only logged.
		boolean showMenuKey = true;
		if (showMenuKey && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ViewConfiguration vc = ViewConfiguration.get(this);
			Log.i(TAG, "MenuKey=" + vc.hasPermanentMenuKey());
		}
		 
		setContentView(R.layout.muna_activity_camera);
		
		imagePath = getIntent().getStringExtra("image_path");
		if (imagePath == null) {
			imagePath = newPicturePath();
		}
		
		cameraType = getIntent().getIntExtra("camera_type", 0);
		// Matched against CameraInfo.facing, so 0 asks for a back camera and 1 for a front camera;
		// when no camera matches, cameraId stays 0.
		int realCameraType = getIntent().getIntExtra("default_camera", 0);
		if (cameraType <= 0 || cameraType > 4) {
			cameraType = 0;
		}

		// The receiver stays registered until onDestroy.
		registerReceiver(closeReceiver, new IntentFilter("KIIIYOUSELF"));
		cameraId = 0;
        focusMode = Parameters.FOCUS_MODE_AUTO;
        cameraCount = CameraHolder.instance().getNumberOfCameras();
        if (cameraCount > 0) {
            for (int i = 0; i < cameraCount; i++) {
                if (CameraHolder.instance().getCameraInfos()[i].facing == realCameraType) {
                    cameraId = i;
                    break;
                }
            }
        }
        initViews();
        prepareCamera();
		Thread mCameraOpenThread = new Thread(new PreviewStarter(this));
		mCameraOpenThread.start();
		// SURFACE_TYPE_PUSH_BUFFERS is needed for camera preview surfaces before API 11 and is
		// ignored on later versions.
		SurfaceHolder holder = mSurfaceView.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		try {
            // Blocks the main thread until the worker thread ends, so its work is complete before
            // onCreate returns and before the first onResume.
            mCameraOpenThread.join();
            if (openFailed) {
                showCameraError();
                return;
            }
        } catch (InterruptedException ex) {
            // ignore
        }
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Resets per-session values and creates a fresh CaptureHandler. If onPause released the camera
	 * and opening did not fail, it restarts the preview at once. When the surface already exists,
	 * it also completes setup; otherwise surfaceChanged does that later. The screen is kept on
	 * afterwards.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		BeaconTracker.getInstance().recordPageEvent("CameraActivity", null, null, true, this);
		paused = false;
		jpegCallbackStartTime = 0;
		zoomValue = 0;

		captureHandler = new CaptureHandler();
		// restartPreview has already shown the error dialog when it returns false, so the rest of
		// resume is skipped.
		if (!previewRunning && !openFailed) {
			// if camera is released, do a complete initialization
			prepareCamera();
            if (!restartPreview()) {
                return;
            }
		}

		// surfaceHolder may be null if Back key is pressed before the first
		// onResume. In that case,
		// we do not need start preview here because it will be done in
		// surfaceChanged
		if (surfaceHolder != null) {
			if (!orientationEnabled) {
				mHandler.sendEmptyMessage(FIRST_TIME_INIT);
			} else {
				resumeCameraSetup();
			}
		}
		keepScreenOn();
	}

	private void prepareCamera() {
	}

	/**
	 * Catches any failure from startPreview, including a failed open, shows the error dialog and
	 * returns false instead of throwing.
	 */
	private boolean restartPreview() {
	    try {
	        startPreview();
        } catch (Throwable ex) {
        	showCameraError();
            return false;
        }
	    return true;
    }

	/**
	 * Re-enables the orientation listener disabled in onPause, recreates the tone generator
	 * released there and re-reads maxZoom. It needs cameraParameters, which startPreview sets.
	 */
	private void resumeCameraSetup() {
	    orientationListener.enable();
	    initToneGenerator();
	    initializeZoom();
	    refreshCameraState();
    }

	/**
	 * Removing the pending message first restarts the two-minute countdown instead of queueing a
	 * second one.
	 */
	private void keepScreenOn() {
		mHandler.removeMessages(CLEAR_SCREEN_DELAY);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mHandler.sendEmptyMessageDelayed(CLEAR_SCREEN_DELAY, SCREEN_DELAY);
	}

	/**
	 * Opens the camera if needed and stops any running preview. It then attaches the surface, sets
	 * the display orientation, applies all parameter groups and the error callback, and starts the
	 * preview. On failure it releases the camera and rethrows, which restartPreview catches. On
	 * success it clears the frozen capture state so the shutter works again.
	 */
	final void startPreview() throws CameraOpenException {
		if (paused || isFinishing()) { // Return early if activity is paused
			return;
		}
		openCamera();
		// The preview is stopped before the display and parameters are changed on it.
		if (previewRunning) {
			stopPreview(); 
		}
		// Set preview display if the surface is being created.
		try {
			setPreviewDisplay(surfaceHolder);
			setCameraDisplayOrientation(this, cameraId, camera);
			applyCameraParameters(UPDATE_PARAM_ALL);
			camera.setErrorCallback(errorCallback);

			Log.v(TAG, "startPreview");
			camera.startPreview();
		} catch (Throwable e) {
			releaseCamera();
			throw new RuntimeException("startPreview failed", e);
		}
		previewRunning = true;
		smoothZoomState = SMOOTH_ZOOM_START;
		mCameraPreviewStatus = CAMERA_PREVIEW_STATUS_RUNNING;
	}
	
	private void showCameraError() {
		 showCameraErrorDialog();
    }

	/**
	 * Releases any earlier generator so repeated resumes do not hold two. If creation fails the
	 * field stays null, and AutoFocusListener then skips the beep; 100 is the top of
	 * ToneGenerator's volume range.
	 */
	private void initToneGenerator() {
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
		try {
			toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
		} catch (Throwable e) {
			Log.w(TAG, "Exception caught while creating tone generator: ", e);
			toneGenerator = null;
		}
	}

	/** Zoom-related functions **/

	private void initializeZoom() {
		// Only records maxZoom, and does nothing when the camera reports no zoom support.
		if (!cameraParameters.isZoomSupported()) {
			return;
		}
		maxZoom = cameraParameters.getMaxZoom();
		Log.i(TAG, "initializeZoom");
	}

	/** Camera Hardware: start and release **/

	private void openCamera() throws CameraOpenException {
		// Reuses a camera that is already held; it opens one through CameraHolder only after
		// releaseCamera has cleared the field.
		if (camera == null) {
			camera = CameraHolder.instance().open(cameraId);
		}
	}

	/**
	 * Clears previewRunning and the focus state even when no camera is open, so callers can rely
	 * on it as a reset.
	 */
	private void stopPreview() {
		if (camera != null && previewRunning) {
			Log.v(TAG, "stopPreview");
			camera.stopPreview();
		}
		previewRunning = false;
		resetFocusState();
	}

	/**
	 * Releases the camera on failure, so the next startPreview opens it again.
	 */
	private void setPreviewDisplay(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (Throwable ex) {
			releaseCamera();
			throw new RuntimeException("setPreviewDisplay failed", ex);
		}
	}

	/**
	 * Computes the preview rotation from the sensor mounting angle and the screen rotation. For a
	 * back camera it is (orientation - rotation + 360) % 360, so a sensor at 90 with the screen at
	 * 0 gives 90. For a front camera the sum is mirrored: a sensor at 270 with the screen at 0
	 * gives (360 - 270) % 360 = 90. It also reloads cameraParameters from the camera.
	 */
	@SuppressLint("NewApi")
	private void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = getDisplayRotation(activity);
        int degrees = 0;
        if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = (info.orientation + rotation) % 360;
            degrees = (360 - degrees) % 360;
        } else {
            degrees = (info.orientation - rotation + 360) % 360;
        }
        cameraParameters = this.camera.getParameters();
        cameraParameters.set("orientation", "portrait");
        cameraParameters.set("rotation", 90);
        camera.setDisplayOrientation(degrees);
    }

	/**
	 * Reloads the parameters from the camera and applies the groups selected by updateSet. It then
	 * switches to continuous-picture focus when supported and writes everything back. For example,
	 * UPDATE_PARAM_ZOOM | UPDATE_PARAM_PREFERENCE (2 | 4 = 6) skips the frame-rate step.
	 */
	private void applyCameraParameters(int updateSet) {
		cameraParameters = camera.getParameters();
		if ((updateSet & UPDATE_PARAM_INITIALIZE) != 0) {
			setMaxPreviewFrameRate();
		}
		if ((updateSet & UPDATE_PARAM_ZOOM) != 0) {
			applyZoom();
		}
		if ((updateSet & UPDATE_PARAM_PREFERENCE) != 0) {
			configureSizes();
		}
		try {
			// cancelAutoFocus also resets focusState here, unless a snap is waiting on focus.
			if (listContains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, cameraParameters.getSupportedFocusModes())) {
				cameraParameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				cancelAutoFocus();
			}
		} catch (Exception ex) {
			Logger2.error(TAG, "设置自动对焦失败！", ex);
		}
		camera.setParameters(cameraParameters);
	}

	/**
	 * Releases through CameraHolder and drops the local reference, so openCamera will open again;
	 * it does nothing when no camera is held.
	 */
	private void releaseCamera() {
		if (camera != null) {
			CameraHolder.instance().release();
			camera.setZoomChangeListener(null);
			camera = null;
			previewRunning = false;
		}
	}

	/** End Camera Hardware **/

	private void showCameraErrorDialog() {
		// A dialog with a single button, whose click is handled by FinishClickListener with this
		// activity.
		new MessageDialog.Builder(this)
				.withTitle("相机故障")
				.withMessage("无法打开相机，请检查是否打开了相机权限，或者重启手机后重试。")
				.withPositiveText("确定")
				.withPositiveButton(new FinishClickListener(this)).create().show();
	}

	/**
	 * Returns the focus state to not-started and updates the on-screen indicator to match.
	 */
	private void resetFocusState() {
		focusState = FOCUS_NOT_STARTED;
		updateFocusIndicator();
	}

	/**
	 * Converts the Surface rotation constants to degrees; any other value counts as 0.
	 */
	private int getDisplayRotation(Activity activity) {
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		switch (rotation) {
		case Surface.ROTATION_0: {
			return 0;
		}
		case Surface.ROTATION_90: {
			return 90;
		}
		case Surface.ROTATION_180: {
			return 180;
		}
		case Surface.ROTATION_270: {
			return 270;
		}
		}
		return 0;
	}

	/**
	 * Picks the highest supported preview rate; a null list leaves the rate unchanged.
	 */
	private void setMaxPreviewFrameRate() {
		List<Integer> frameRates = cameraParameters.getSupportedPreviewFrameRates();
		if (frameRates != null) {
			Integer max = Collections.max(frameRates);
			cameraParameters.setPreviewFrameRate(max);
		}
	}

	private void applyZoom() {
		if (cameraParameters.isZoomSupported()) {
			cameraParameters.setZoom(zoomValue);
		}

	}

	/**
	 * Chooses the picture size and grows the top and bottom control bars to fill the space around
	 * a square centred on the screen. It then picks a preview size with the picture's aspect
	 * ratio, sets JPEG quality to 100 and rebuilds the touch matrix from the preview size now in
	 * effect.
	 */
	private void configureSizes() {
		setPictureSizeForDisplay(this, cameraParameters);
		Size size = cameraParameters.getPictureSize();
		Display display = getWindowManager().getDefaultDisplay();
		Point displaySize = new Point();
		display.getSize(displaySize);
		Log.i(TAG, "display size " + displaySize.x + "  " + displaySize.y);
		 
		// Half of the height left over after a square of screen-width side: on a 1080x1920 display
		// this is (1920 - 1080) / 2 = 420. The bars only grow, never shrink below their layout
		// height.
		double h = (displaySize.y  - displaySize.x * 1.0) / 2;
		int top = (int) h;
		if (top > switchLayout.getLayoutParams().height) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) switchLayout.getLayoutParams();
			lp.height = top;
			switchLayout.setLayoutParams(lp);
			lp = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
			lp.height = top;
			controlLayout.setLayoutParams(lp);
		}
		
		List<Size> supported = cameraParameters.getSupportedPreviewSizes();
		for (Size s : supported) {
			Log.i(TAG, "preview size " + s.width + "  " + s.height);
		}
		// The target ratio is width / height of the chosen picture size; for example, 2048x1536
		// gives 1.333.
		Size previewSize = getOptimalPreviewSize(supported, (double) size.width / size.height);
		if (previewSize != null) {
			// The new size is written and the parameters reloaded at once, so later steps see the
			// preview size that the driver accepted.
			if (!cameraParameters.getPreviewSize().equals(previewSize)) {
				cameraParameters.setPreviewSize(previewSize.width,
						previewSize.height);
				camera.setParameters(cameraParameters);
				cameraParameters = camera.getParameters();
			}
		}

		/**
		 * Set Jpeg quality to maximum value.
		 */
		cameraParameters.setJpegQuality(100);

		updateTouchMatrix();
	}

	/**
	 * Maps each focus state to a call on the focus rectangle view, and does nothing before
	 * initViews has found that view.
	 */
	private void updateFocusIndicator() {
		if (focusRectangle == null)
			return;
		if (focusState == FOCUSING || focusState == FOCUSING_SNAP_ON_FINISH) {
			focusRectangle.onEnter();
		} else if (focusState == FOCUS_SUCCESS) {
			focusRectangle.onExit();
		} else if (focusState == FOCUS_FAIL) {
			focusRectangle.onReset();
		} else {
			focusRectangle.clear();
		}

	}

	/**
	 * Returns without a change when the driver lists no picture sizes; otherwise it passes the
	 * current screen size to setBestPictureSize.
	 */
	private void setPictureSizeForDisplay(Context context,
			Camera.Parameters parameters) {

		List<Size> psizes = parameters.getSupportedPictureSizes();
		if (psizes == null) {
			return;
		}
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		setBestPictureSize(size, psizes, parameters);
		Log.e(TAG, "No supported picture size found");
	}
	/**
	 * Divides by the display density and rounds half up: 10 at density 2.0 gives 10 / 2 + 0.5 =
	 * 5.5, truncated to 5.
	 */
	public static int dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue / scale + 0.5f);
	}
	/**
	 * Works in two passes. The first keeps sizes within 0.05 of targetRatio and picks the one
	 * whose height is closest to the shorter screen side. If none fits the ratio, the second picks
	 * the closest height among all sizes. For example, with target 1.333 on a 1080x1920 screen,
	 * 1440x1080 passes and 1920x1080 (ratio 1.778) does not.
	 */
	private Size getOptimalPreviewSize(List<Size> sizes, double targetRatio) {
		final double ASPECT_TOLERANCE = 0.05;
		if (sizes == null)
			return null;

		Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		Display display = getWindowManager().getDefaultDisplay();
		int targetHeight = Math.min(display.getHeight(), display.getWidth());
		// If the first reading is not positive, the display is fetched again through the window
		// service.
		if (targetHeight <= 0) {
			targetHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getHeight();
		}

		// Try to find an size match aspect ratio and size
		for (Size size : sizes) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
				continue;
			if (Math.abs(size.height - targetHeight) < minDiff) {
				optimalSize = size;
				minDiff = Math.abs(size.height - targetHeight);
			}
		}
		if (optimalSize != null) {
			Log.e(TAG, "get previeew size " + optimalSize.width + "  "
					+ optimalSize.height + "ratio=" + targetRatio);
		}

		// Cannot find the one match the aspect ratio, ignore the requirement
		if (optimalSize == null) {
			Log.v(TAG, "No preview size match the aspect ratio");
			minDiff = Double.MAX_VALUE;
			for (Size size : sizes) {
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
		}
		return optimalSize;
	}

	/**
	 * Builds the driver-to-view mapping for the current preview size and stores its inverse in
	 * mMatrix. It is skipped when either preview dimension is zero.
	 */
	private void updateTouchMatrix() {
		if (currentPreviewSize().width == 0 || currentPreviewSize().height == 0)
			return;

		Matrix matrix = new Matrix();
		setFocusMatrix(matrix, false, getDisplayRotation(this),
				currentPreviewSize().width, currentPreviewSize().height);
		matrix.invert(mMatrix);
	}

	/**
	 * Applies whatever getOptimalPictureSize chooses; the return value is always true.
	 */
	@SuppressLint("NewApi")
	private boolean setBestPictureSize(Point canvasSize, List<Size> psizes,
			Camera.Parameters parameters) {
		Log.i(TAG, "set size " + canvasSize.x + "  " + canvasSize.y);
		for (Size s : psizes) {
			Log.i(TAG, "picture size " + s.width + "  " + s.height);
		}
		Size PctSize = getOptimalPictureSize(psizes, canvasSize);
		parameters.setPictureSize(PctSize.width, PctSize.height);
		return true;
	}

	/**
	 * Reads the preview size from the camera on each call, so the camera must be open.
	 */
	public Size currentPreviewSize() {
		Size cur = camera.getParameters().getPreviewSize();
		Display display = getWindowManager().getDefaultDisplay();
		Point displaySize = new Point();
		display.getSize(displaySize);
		return cur;
	}

	/**
	 * Applies an optional horizontal mirror, rotates by the display rotation, scales the 2000-unit
	 * driver range to the view size, then moves the origin to the view centre. For a 1000x2000
	 * view with no rotation, driver point (1000, 1000) becomes (500, 1000), then (1000, 2000).
	 */
	public void setFocusMatrix(Matrix matrix, boolean mirror, int displayRotation,
			int viewWidth, int viewHeight) {
		matrix.setScale(mirror ? -1 : 1, 1);
		matrix.postRotate(displayRotation);
		// Camera driver coordinates range from (-1000, -1000) to (1000, 1000).
		// UI coordinates range from (0, 0) to (width, height).
		matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
		matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
	}

	/**
	 * Keeps only sizes with more pixels than view, then picks the smallest 4:3 size among them, or
	 * else the smallest of the rest. If no size is larger than view, it falls back to the height
	 * closest to the shorter screen side. For example, on 1080x1920 (2,073,600 pixels), 1920x1080
	 * is not larger, and 2048x1536 beats 4000x3000.
	 */
	private Size getOptimalPictureSize(List<Size> sizes, Point view) {
		final double ASPECT_TOLERANCE = 0.05;
		if (sizes == null)
			return null;

		Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		Display display = getWindowManager().getDefaultDisplay();
		int targetHeight = Math.min(display.getHeight(), display.getWidth());
		if (targetHeight <= 0) {
			targetHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getHeight();
		}
		List<Size> lsSize = new ArrayList<Size>();
		for (Size s : sizes) {
			if (s.height * s.width > view.x * view.y) {// 如果分辨率比屏幕的分辨率大
				lsSize.add(s);
			}
		}
		double ratio = (4.0 / 3.0);
		double currentTemp = Double.MAX_VALUE;
		double currentSmallTemp = Double.MAX_VALUE;
		Size optimalSize2 = null;
		for (Size size : lsSize) {
			double sizeRatio = (double) size.width / size.height;
			// A 4:3 match allows a difference of up to 0.05 in width / height.
			if (Math.abs(sizeRatio - ratio) > ASPECT_TOLERANCE) {// 长宽比不是4:3
				if (size.height * size.width < currentSmallTemp) {
					optimalSize2 = size;
					currentSmallTemp = (optimalSize2.width * optimalSize2.height);
				}
				continue;
			}
			if (size.height * size.width < currentTemp) {
				optimalSize = size;
				currentTemp = (optimalSize.height * optimalSize.width);
			}
		}
		if (optimalSize == null) {
			optimalSize = optimalSize2;
		}
		if (optimalSize != null) {
			Log.e(TAG, "get picture size " + optimalSize.width + "  "
					+ optimalSize.height + "ratio=" + ratio);
		}

		// Cannot find the one match the aspect ratio, ignore the requirement
		if (optimalSize == null) {
			Log.v(TAG, "No preview size match the aspect ratio");
			minDiff = Double.MAX_VALUE;
			for (Size size : sizes) {
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
		}
		return optimalSize;
	}

	/**
	 * Stops and releases the camera, lets the screen turn off and stops orientation updates and
	 * the tone generator. It then removes the pending restart and first-init messages, so none of
	 * them runs against a released camera.
	 */
	@Override
	protected void onPause() {
		paused = true;
		stopPreview();
		releaseCamera();

		allowScreenOff();
		if (orientationEnabled) {
			orientationListener.disable();
		}

		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}

		captureHandler = null;
		mHandler.removeMessages(RESTART_PREVIEW);
		mHandler.removeMessages(FIRST_TIME_INIT);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Unregisters the receiver registered in onCreate and records the page-exit event.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeReceiver);
		BeaconTracker.getInstance().recordPageEvent("CameraActivity", null, null, false, this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Back finishes without calling setResult, so the caller receives the default canceled result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Any touch or key press restarts the two-minute keep-screen-on timer.
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		keepScreenOn();
	}

	/**
	 * Events that no view consumed go to gestureDetector when one is set, and only its result is
	 * returned. All other events are reported to BeaconTracker and marked as handled.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent m) {
		if (!super.dispatchTouchEvent(m) && gestureDetector != null) {
			return gestureDetector.onTouchEvent(m);
		}
		BeaconTracker.getInstance().onTouchEvent(m, getWindow().getDecorView(), "CameraActivity");
		return true;
	}

	/**
	 * Cancels the pending timeout and drops the keep-screen-on flag at once.
	 */
	private void allowScreenOff() {
		mHandler.removeMessages(CLEAR_SCREEN_DELAY);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private BlankView focusRectangle;

	/**
	 * Looks up and wires every control. Touches on the overlay image go to FocusTouchListener, and
	 * the result bar shows its text buttons while the icon variant stays hidden.
	 */
	private void initViews() {

		frameLayout = (PreviewFrameLayout) findViewById(R.id.frame_layout);
		mSurfaceView = (SurfaceView) findViewById(R.id.camera_preview);
		focusRectangle = (BlankView) findViewById(R.id.focus_rectangle);

		overlayImage = (ImageView) findViewById(R.id.osd_layout_image);
		mMatrix = new Matrix();
		overlayImage.setOnTouchListener(new FocusTouchListener(this));

		switchLayout = (LinearLayout) findViewById(R.id.camera_switch_layout);
		controlLayout = (LinearLayout) findViewById(R.id.camera_control_layout);
		switchButton = (RotatableImageView) findViewById(R.id.camera_switch_button);
		switchButton.setOnClickListener(this);

		previewLayout = (RelativeLayout) findViewById(R.id.camera_preview_layout);
		cancelButton = (RotatableImageView) findViewById(R.id.camera_preview_cancel_button);
		cancelButton.setOnClickListener(this);
		shutterButton = (ShutterButton) findViewById(R.id.camera_preview_shutter_button);
		shutterButton.setOnShutterButtonListener(this);
		shutterLayout = (RelativeLayout) findViewById(R.id.camera_shutter_layout);

		shutterIconLayout = (RelativeLayout) findViewById(R.id.camera_shutter_icon_btn_layout);
		shutterIconLayout.setVisibility(View.GONE);
		okImageButton = (RotatableImageView) findViewById(R.id.camera_shutter_ok_image);
		okImageButton.setOnClickListener(this);
		reviewButton = (RotatableImageView) findViewById(R.id.camera_shutter_review_button);
		reviewButton.setOnClickListener(this);
		shutterCancelButton = (RotatableImageView) findViewById(R.id.camera_shutter_cancel_button);
		shutterCancelButton.setOnClickListener(this);

		shutterTextLayout = (RelativeLayout) findViewById(R.id.camera_shutter_text_btn_layout);
		shutterTextLayout.setVisibility(View.VISIBLE);
		okText = (TextView) findViewById(R.id.camera_shutter_ok_text);
		okText.setOnClickListener(this);
		reviewText = (TextView) findViewById(R.id.camera_shutter_review_text);
		reviewText.setOnClickListener(this);
		cancelText = (TextView) findViewById(R.id.camera_shutter_cancel_text);
		cancelText.setOnClickListener(this);
		setBlankOverlay();
	}

	/**
	 * Colour value 0 is fully transparent, so the overlay catches touches without covering the
	 * preview.
	 */
	@SuppressWarnings("deprecation")
	private void setBlankOverlay() {
		overlayImage.setImageDrawable(new ColorDrawable(0));
	}

	/**
	 * Rotates every button by the same angle, so the icons follow the device orientation while the
	 * layout stays fixed.
	 */
	private void setButtonDegrees(int degree) {
		switchButton.setDegree(degree);
		reviewButton.setDegree(degree);
		shutterCancelButton.setDegree(degree);
		okImageButton.setDegree(degree);
		cancelButton.setDegree(degree);
		shutterButton.setDegree(degree);
	}

	/**
	 * Switches between the live preview controls and the post-capture result controls; exactly one
	 * of the two layouts is visible.
	 */
	void showPreviewControls() {
		switchButton.setVisibility(View.VISIBLE);
		previewLayout.setVisibility(View.VISIBLE);
		shutterLayout.setVisibility(View.GONE);
	}

	void showShutterControls() {
		switchButton.setVisibility(View.GONE);
		previewLayout.setVisibility(View.GONE);
		shutterLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * OK returns the image path to the caller and finishes. Review and the cancel text go back to
	 * the live preview for another shot. The shutter cancel icon only closes mDialog.
	 */
	@Override
	public void onClick(View v) {

		if (v == cancelButton) {
			finish();
		} else if (v == switchButton) {
			switchCamera();
		} else if (v == okImageButton || v == okText) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent();
				intent.putExtra("image_path", imagePath);
				setResult(RESULT_OK, intent);
				finish();
			}
		} else if (v == reviewButton || v == reviewText || v == cancelText) {
			restartPreview();
			showPreviewControls();
		} else if (v == shutterCancelButton) {
			dismissDialog();
		}
	}

	/**
	 * Dismisses the dialog only when it exists and is currently showing.
	 */
	private void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}

	}

	/**
	 * Starts a focus cycle only when canAutoFocus allows it; the result arrives in
	 * AutoFocusListener.
	 */
	private void autoFocus() {
		if (canAutoFocus()) {
			Log.v(TAG, "Start autofocus.");
			autoFocusStartTime = System.currentTimeMillis();
			focusState = FOCUSING;
			updateFocusIndicator();
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * Skips the driver call while the preview is frozen for a capture. It keeps
	 * FOCUSING_SNAP_ON_FINISH unchanged, so a waiting snap is not lost.
	 */
	private void cancelAutoFocus() {
		if (mCameraPreviewStatus != CAMERA_PREVIEW_STATUS_FREEZE
				&& (focusState == FOCUSING || focusState == FOCUS_SUCCESS || focusState == FOCUS_FAIL)) {
			Log.v(TAG, "Cancel autofocus.");
			camera.cancelAutoFocus();
		}

		if (focusState != FOCUSING_SNAP_ON_FINISH) {
			resetFocusState();
		}
	}

	/**
	 * Also requires a running preview and a positive focus window.
	 */
	private boolean canAutoFocus() {
		return isCameraIdle() && previewRunning && (focusWindow > 0) ;
	}

	/**
	 * A finished focus result (SUCCESS or FAIL) still counts as busy until cancelAutoFocus or the
	 * shutter callback resets the state.
	 */
	private boolean isCameraIdle() {
		return (mCameraPreviewStatus == CAMERA_PREVIEW_STATUS_RUNNING)
				&& (focusState == FOCUS_NOT_STARTED);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	/**
	 * Stores the holder, then returns early when no camera is open or the activity is pausing. A
	 * new surface on a running preview only gets the display swapped; otherwise the preview is
	 * restarted. The first-time or resume setup follows.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		if (holder.getSurface() == null) {
			Log.d(TAG, "holder.getSurface() == null");
			return;
		}
		surfaceHolder = holder;
		if (camera == null) {
			// Camera open failed. Error popped up.
			return;
		}
		
		if (paused || isFinishing()) {
			return;
		}

		// isCreating is true only during the surfaceCreated pass, so a resize of an existing
		// surface takes the restart branch.
		if (previewRunning && holder.isCreating()) {
			// The preview is running, only the new surface has to be set.
			try {
				setPreviewDisplay(holder);
			} catch (Exception ex) {
				showCameraError();
			}

		} else {
			restartPreview();
		}

		if (!orientationEnabled) {
			mHandler.sendEmptyMessage(FIRST_TIME_INIT);
		} else {
			resumeCameraSetup();
		}
	}

	/**
	 * Stops the preview and forgets the holder, so onResume waits for surfaceChanged to supply a
	 * new one.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopPreview();
		surfaceHolder = null;
	}

	/**
	 * Merges the new flags into pendingFlags. If the camera is idle they are all applied and
	 * cleared; otherwise a single retry is scheduled after IDLE_DELAY, and the retry calls back
	 * here with 0. With no camera the flags are dropped. For example, ZOOM (2) and then PREFERENCE
	 * (4) while focusing are stored as 6 and applied together.
	 */
	private void applyPendingFlags(int flags) {
		pendingFlags |= flags;
		if (camera == null) {
			pendingFlags = 0;
			return;
		}
		if (isCameraIdle()) {
			applyCameraParameters(pendingFlags);
			pendingFlags = 0;
		} else {
			if (!mHandler.hasMessages(SET_CAMERA_PARAMETERS_WHEN_IDLE))
				mHandler.sendEmptyMessageDelayed(
						SET_CAMERA_PARAMETERS_WHEN_IDLE, IDLE_DELAY);
		}
	}

	/**
	 * Ignored while paused, while focusing or capturing, or when only one camera was counted. It
	 * picks the first camera facing the opposite way and fully releases the current one before
	 * starting the preview again. If no camera faces the other way, cameraId stays the same and
	 * that camera is reopened.
	 */
	private void switchCamera() {
		if (paused)
			return;
		if (!isCameraIdle()) {
			return;
		}
		if (cameraCount == 1) {
			return;
		}
		cameraCount = CameraHolder.instance().getNumberOfCameras();
		// Facing values are swapped: front becomes back and anything else becomes front.
		int realCameraType = CameraHolder.instance().getCameraInfos()[cameraId].facing==CameraInfo.CAMERA_FACING_FRONT?
				CameraInfo.CAMERA_FACING_BACK: CameraInfo.CAMERA_FACING_FRONT;
        if (cameraCount > 0) {
            for (int i = 0; i < cameraCount; i++) {
                if (CameraHolder.instance().getCameraInfos()[i].facing == realCameraType) {
                    cameraId = i;
                    break;
                }
            }
        }
		stopPreview();
		releaseCamera();
		mHandler.removeMessages(RESTART_PREVIEW);
		jpegCallbackStartTime = 0;
		zoomValue = 0;
		prepareCamera();
		boolean mRestartPreview;
		//restart when open success
        mRestartPreview = restartPreview();
        if (!mRestartPreview) {
            return;
        }
		initializeZoom();
	}

	@Override
	public void onShutterButtonFocus(ShutterButton b, boolean pressed) {
		// do nothing
	}

	/**
	 * Exceptions from the capture path are logged and shown as a failure toast instead of ending
	 * the activity.
	 */
	@Override
	public void onShutterButtonClick(ShutterButton b) {
		Log.i(TAG, "onShutterButtonClick");
		if (paused) {
			return;
		}
		if (b == shutterButton ) {
			try {
				doSnap();
			} catch (Exception ex) {
				Logger2.log(TAG, "拍照失败。" + ex);
				ToastUtils.showFailure(this, "相机异常！");
			}
		}

	}

	/**
	 * Captures at once when the focus mode is fixed, focus has already finished, or no focus was
	 * started. During a running focus it only marks SNAP_ON_FINISH, so AutoFocusListener takes the
	 * picture. A further press in SNAP_ON_FINISH does nothing.
	 */
	private void doSnap() {
		Log.v(TAG, "doSnap: mFocusState=" + focusState);
		if (focusMode.equals(Parameters.FOCUS_MODE_INFINITY)
				|| focusMode.equals(Parameters.FOCUS_MODE_FIXED)
				|| focusMode.equals(Parameters.FOCUS_MODE_EDOF)
				|| focusState == FOCUS_SUCCESS || focusState == FOCUS_FAIL) {
			captureHandler.requestCapture();
		} else if (focusState == FOCUSING) {
			// Capture once the running focus finishes.
			focusState = FOCUSING_SNAP_ON_FINISH;
		} else if (focusState == FOCUS_NOT_STARTED) {
			captureHandler.requestCapture();
		}
	}

	/**
	 * Clears any earlier focus result and recomputes the focus and metering rectangles around the
	 * tap, then pushes them to the camera. It runs autofocus when focus areas are supported.
	 * LOCK_FOCUS_DELAY later calls cancelAutoFocus, after 4 s with autofocus or 3 s without. A tap
	 * is ignored while a snap is waiting on focus.
	 */
	public void focusOnTouch(int x, int y) {
		if (focusState == FOCUSING_SNAP_ON_FINISH) {
			return;
		}
		if (focusState == FOCUSING || focusState == FOCUS_SUCCESS || focusState == FOCUS_FAIL) {
			cancelAutoFocus();
		}
		if (currentPreviewSize().width == 0 || currentPreviewSize().height == 0) {
			return;
		}
		if (isFocusAreaSupported(cameraParameters)) {
			initializeFocusAreas(x, y);
		}
		if (isMeteringSupported(cameraParameters)) {
			initializeMeteringAreas(x, y);
		}
		updateFocusAreas();
		updateMeteringAreas();
		camera.setParameters(cameraParameters);
		// the focus is dropped again after a delay
		if (isFocusAreaSupported(cameraParameters)) {
			autoFocus();
			mHandler.sendEmptyMessageDelayed(LOCK_FOCUS_DELAY, 4000);
		} else {
			mHandler.sendEmptyMessageDelayed(LOCK_FOCUS_DELAY, 3000);
		}
	}

	/**
	 * Needs at least one focus area and the auto focus mode; a null mode list counts as
	 * unsupported.
	 */
	public boolean isFocusAreaSupported(Parameters parameters) {
		return parameters.getMaxNumFocusAreas() > 0
				&& listContains(Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes());
	}

	/**
	 * The focus area has weight 1 and is the base tap size.
	 */
	private void initializeFocusAreas(int x, int y) {
		if (focusAreas == null) {
			focusAreas = new ArrayList<Area>();
			focusAreas.add(new Area(new Rect(), 1));
		}
		calculateTapArea(x, y, 1f, focusAreas.get(0).rect);
	}

	/**
	 * A null list is treated as not containing the value.
	 */
	private static boolean listContains(String value, List<String> list) {
		return list == null ? false : list.indexOf(value) >= 0;
	}

	/**
	 * Centres a square of getAreaSize() * areaMultiple on the tap, clamps it inside the preview
	 * and maps it into driver coordinates. For example, with a 1920x1080 preview the area is 240,
	 * and tap (100, 500) gives left clamp(-20, 0, 1680) = 0 and top clamp(380, 0, 840) = 380.
	 */
	private void calculateTapArea(int x, int y, float areaMultiple, Rect rect) {
		int areaSize = (int) (getAreaSize() * areaMultiple);
		int left = clamp(x - areaSize / 2, 0, currentPreviewSize().width - areaSize);
		int top = clamp(y - areaSize / 2, 0, currentPreviewSize().height - areaSize);
		RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);
		// map view coordinates to camera driver coordinates
		mMatrix.mapRect(rectF);
		rectFToRect(rectF, rect);
	}

	/**
	 * One eighth of the longer preview side: 1920x1080 gives 240.
	 */
	private int getAreaSize() {
		return Math.max(currentPreviewSize().width, currentPreviewSize().height) / 8;
	}

	/**
	 * The upper bound is checked first, so x is returned unchanged only when it lies in [min,
	 * max].
	 */
	public int clamp(int x, int min, int max) {
		if (x > max) {
			return max;
		}
		if (x < min) {
			return min;
		}
		return x;
	}

	/**
	 * Rounds each edge to the nearest integer separately.
	 */
	public void rectFToRect(RectF rectF, Rect rect) {
		rect.left = Math.round(rectF.left);
		rect.top = Math.round(rectF.top);
		rect.right = Math.round(rectF.right);
		rect.bottom = Math.round(rectF.bottom);
	}

	/**
	 * Sent only when focus areas are supported and a tap has created the list.
	 */
	private void updateFocusAreas() {
		if (isFocusAreaSupported(cameraParameters) && focusAreas != null) {
			cameraParameters.setFocusAreas(focusAreas);
		}
	}

	private void updateMeteringAreas() {
		if (isMeteringSupported(cameraParameters)) {
			cameraParameters.setMeteringAreas(meteringAreas);
		}
	}

	/**
	 * The metering area uses the maximum weight of 1000 and is 1.5 times the tap size, e.g. 360
	 * when the base is 240.
	 */
	private void initializeMeteringAreas(int x, int y) {
		if (meteringAreas == null) {
			meteringAreas = new ArrayList<Area>();
			meteringAreas.add(new Area(new Rect(), 1000));
		}
		calculateTapArea(x, y, 1.5f, meteringAreas.get(0).rect);
	}

	/**
	 * Rounds the raw angle, adds the display rotation and rotates the buttons only when that sum
	 * changes; for example, a raw 100 on a rotation-0 screen gives 90.
	 */
	private class OrientationListener extends OrientationEventListener {
		public OrientationListener(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			// We keep the last known orientation. So if the user
			// first orient the camera then point the camera to
			// floor or sky, we still have the correct orientation.
			if (orientation == ORIENTATION_UNKNOWN)
				return;
			// ORIENTATION_UNKNOWN is filtered out above, so the last real value is kept when the
			// device lies flat.
			mOrientation = roundOrientation(orientation);
			int data = mOrientation;
			data = data + getDisplayRotation(CameraActivity.this);
			if (lastRotation != data) {
				lastRotation = data;
				setButtonDegrees(lastRotation);
			}
		}
	}

	/**
	 * Handles the capture request and the JPEG result. requestCapture freezes the preview status,
	 * so repeated requests are ignored until startPreview runs again.
	 */
	private class CaptureHandler {

		/**
		 * On a successful save, the result controls are shown. On failure, the preview restarts
		 * and a toast reports the error.
		 */
		public void handlePicture(byte[] jpegData, Camera camera) {
			if (saveJpeg(imagePath, jpegData)) {
				showShutterControls();
			} else {
				restartPreview();
				showPreviewControls();
				ToastUtils.showMessage(CameraActivity.this, "照片保存失败");
			}
		}

		/**
		 * Also returns when paused or already frozen, so one press yields at most one takePicture.
		 */
		public void requestCapture() {
			if (paused || mCameraPreviewStatus == CAMERA_PREVIEW_STATUS_FREEZE) {
				return;
			}
			mCameraPreviewStatus = CAMERA_PREVIEW_STATUS_FREEZE;
			captureHandler.capture();
		}

		public void capture() {
			if (camera == null)
				return;
			doCapture();
		}

		/**
		 * Derives a rotation from sensor and device orientation: a back sensor at 90 with the
		 * device at 90 gives (90 + 90) % 360 = 180, and a front sensor at 270 gives (270 - 90 +
		 * 360) % 360 = 180. If pushing the cached parameters fails, the error is logged and the
		 * capture still proceeds, with only a JPEG callback.
		 */
		private void doCapture() {
			int rotation = 0;
			Log.i(TAG, "capture Orientation= " + mOrientation);
			if (mOrientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
				Camera.CameraInfo info = CameraHolder.instance()
						.getCameraInfos()[cameraId];
				rotation = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ? (info.orientation
						- mOrientation + 360) % 360 : (info.orientation + mOrientation) % 360;
			}
			Log.i(TAG, "capture rotation= " + rotation);
			try {
				camera.setParameters(cameraParameters);
			} catch (Exception ex) {
				Logger2.error(TAG, ex);
			}

			camera.takePicture(shutterCallback, null, null,
					new PictureListener());

			// takePicture stops the preview on the camera side, so the flag is cleared to match.
			previewRunning = false;
		}
	}

	/**
	 * When a smooth zoom stops, it chains another startSmoothZoom if the target has moved in the
	 * meantime, and otherwise returns to START.
	 */
	private final class ZoomListener implements Camera.OnZoomChangeListener {

		@Override
		public void onZoomChange(int value, boolean stopped, Camera camera) {
			Log.v(TAG, "Zoom changed: value=" + value + ". stopped=" + stopped);
			zoomValue = value;
			cameraParameters.setZoom(value);

			// Nothing is chained when the state is already START.
			if (stopped && smoothZoomState != SMOOTH_ZOOM_START) {
				if (value != zoomTarget) {
					CameraActivity.this.camera.startSmoothZoom(zoomTarget);
					smoothZoomState = SMOOTH_ZOOM_CONTINUE;
				} else {
					smoothZoomState = SMOOTH_ZOOM_START;
				}

			}
		}
	}

	/**
	 * Measures the focus time. If a snap was waiting, it stores the result and captures; during a
	 * normal focus it beeps and stores the result. The indicator is refreshed in both cases.
	 */
	private final class AutoFocusListener implements Camera.AutoFocusCallback {
		@Override
		public void onAutoFocus(boolean focused, Camera camera) {
			autoFocusCallbackTime = System.currentTimeMillis();
			autoFocusTime = autoFocusCallbackTime - autoFocusStartTime;
			Log.v(TAG, "mAutoFocusTime = " + autoFocusTime + "ms");
			if (focusState == FOCUSING_SNAP_ON_FINISH) {
				focusState = focused ? FOCUS_SUCCESS : FOCUS_FAIL;
				captureHandler.requestCapture();
			} else if (focusState == FOCUSING) {
				// Play the AutoFocus sound
				ToneGenerator tg = toneGenerator;
				if (tg != null) {
					tg.startTone(ToneGenerator.TONE_PROP_BEEP);
				}
				focusState = focused ? FOCUS_SUCCESS : FOCUS_FAIL;
			}
			updateFocusIndicator();
		}
	}

	/**
	 * Ignores data that arrives after onPause. Otherwise it stops the preview, saves through
	 * handlePicture and restores the focus window, so focusing works after the next preview
	 * restart.
	 */
	private final class PictureListener implements Camera.PictureCallback {
		public PictureListener() {
		}

		@Override
		public void onPictureTaken(final byte[] jpegData,
				final Camera camera) {
			if (paused) {
				return;
			}
			jpegCallbackStartTime = System.currentTimeMillis();
			CameraActivity.this.camera.stopPreview();
			captureHandler.handlePicture(jpegData, camera);

			resetFocusWindow();
		}
	}

	/**
	 * Resets the focus state at the moment of exposure, so the indicator clears and later taps
	 * start fresh.
	 */
	private final class ShutterListener implements Camera.ShutterCallback {
		@Override
		public void onShutter() {
			resetFocusState();
		}
	}

	/**
	 * Any Throwable raised while handling a message shows the camera error dialog instead of
	 * crashing the main thread.
	 */
	@SuppressLint("HandlerLeak")
	private class MessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case FIRST_TIME_INIT: {
					startOrientationTracking();
					break;
				}
				case SET_CAMERA_PARAMETERS_WHEN_IDLE: {
					applyPendingFlags(0);
					break;
				}

				case CLEAR_SCREEN_DELAY: {
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					break;
				}
				case LOCK_FOCUS_DELAY: {
					cancelAutoFocus();
					break;
				}
				case RESTART_PREVIEW: {
					restartPreview();
					// Measured only when a picture callback set the start time, and then reset so
					// the next restart does not report it again.
					if (jpegCallbackStartTime != 0) {
						long diff = System.currentTimeMillis()
								- jpegCallbackStartTime;
						jpegCallbackFinishTime = diff;
						Log.v(TAG, "mJpegCallbackFinishTime = "
								+ jpegCallbackFinishTime + "ms");
						jpegCallbackStartTime = 0;
					}
					break;
				}
				}
			} catch (Throwable ex) {
				showCameraError();
			}
		}
	}

	/**
	 * Only logs the media server dying; the camera reference is left as it is.
	 */
	private static final class ErrorListener implements Camera.ErrorCallback {
		@Override
		public void onError(int error, Camera camera) {
			if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
				Log.v(TAG, "media server died");
			}
		}
	}
}
