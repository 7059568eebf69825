/*
 * Runs a face liveness check with the front camera and returns the outcome to the caller as a
 * LivenessResult. onCreate builds the views, the camera and a VerificationController. onResume
 * feeds preview frames to that controller on a dedicated handler thread, and the controller
 * answers through the ViewUpdateEventHandlerIf callbacks, which update the hint, countdown, audio
 * and frame rate. A success or failure sets finished and posts a delayed task that calls
 * finishWithImage or finishWithError; ActionAudioTask and the back key also read that flag. onStop
 * releases and nulls the camera, audio, thread and controller.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.camerasdk.PhotoModule;
import com.cytalin.camerasdk.utils.CameraUtil;
import com.cytalin.face.livenessdetectionviewsdk.event_interface.ViewUpdateEventHandlerIf;
import com.cytalin.face.livenessdetectionviewsdk.uicomponents.CircleImageView;
import com.cytalin.face.livenessdetectionviewsdk.uicomponents.CircularCountDownProgressBar;
import com.cytalin.face.livenessdetectionviewsdk.utils.AudioModule;
import com.cytalin.face.livenessdetectionviewsdk.verification_controller.VerificationController;
import com.cytalin.face.livenessdetectorsdk.datatype.AccessInfo;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.FacialActionType;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.ImageProcessParameter;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectorConfig;
import com.cytalin.face.livenessdetectorsdk.prestartvalidator.datatype.PrestartDetectionFrame;
import com.cytalin.face.livenessdetectorsdk.utilities.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;


public class BioDetectorActivity extends Activity
		implements ViewUpdateEventHandlerIf {

	private static final String TAG = "BioDetectorActivity";
	/**
	 * Package used for every getIdentifier lookup of layouts, views and strings, so it must be set
	 * before initViews runs.
	 */
	String mPackageName;

	private ImageView resultIcon;
	private TextView resultText;
	TextView startButton;
    TextView countDownText;

    private TextView mCancelButton;

	private PhotoModule photoModule;

	private RelativeLayout stepHintLayout;
	private CircleImageView stepHintImage;
	TextView stepHintText;
	private RelativeLayout stepHintContainer;

	private TextView frameRateText;
	private long lastFrameTime = System.currentTimeMillis();
	private int frameCount = 0;

	private ImageProcessParameter imageProcessParam;
	private LivenessDetectorConfig livenessDetectorConfig;

	private VerificationController verificationController;

	private HandlerThread cameraThread;
	private Handler cameraHandler;

	private CircularCountDownProgressBar countDownProgressBar;

	// 自定义音频读取器
	AudioModule audioModule;

    /**
     * Set on every finishing path. ActionAudioTask and onKeyDown read it, so no prompt plays and
     * the back key does not finish a second time once a result is pending.
     */
    boolean finished = false;

    int resultCode;

	/**
	 * Destination for the face image, taken from the scan_image_path extra. When it is empty,
	 * nothing is written and success is reported with this same value.
	 */
	String scanImagePath;
	/**
	 * Created in onCreate on the main thread, so the delayed finishing tasks run on the main
	 * looper.
	 */
	Handler mHandler;
	
	
	/**
	 * Shared count of live instances: it goes up in onCreate and down in finalize.
	 * checkInstanceLimit logs when it is not below 10.
	 */
	private static int classObjectCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Counted before the permission check, so an instance that finishes straight away still
		// adds to the count.
		checkInstanceLimit();
		Log.i(TAG, "[BEGIN] BioDetectorActivity::onCreate()");
		super.onCreate(savedInstanceState);
		// Without camera permission the activity finishes before any view, camera or controller
		// exists.
		if (!AppUtils2.hasPermission(this, Manifest.permission.CAMERA)) {
			finish();
			return;
		}
		scanImagePath = getIntent().getStringExtra("scan_image_path");
		mPackageName = getPackageName();
		mHandler = new Handler();

		// The views must come first, because initCamera looks up the preview view inside the
		// layout set here.
		initViews();

		// A camera failure shows the dialog but still goes on to build the controller.
		try {
			initCamera();
		} catch (Exception e) {
			Logger2.error(TAG, "start camera error!", e);
			showInitFailDialog();
		}
		initVerification();
		Log.i(TAG, "[END] BioDetectorActivity::onCreate()");
	}

	@Override
	protected void onResume() {
		Log.i(TAG, "[BEGIN] BioDetectorActivity::onResume()");
		super.onResume();
		// photoModule is null after onStop has nulled it, or when initCamera failed before
		// creating it. Returning to the activity in that state ends it with error code 1.
		if (photoModule != null) {
			photoModule.onResume();
		} else {
            finishWithError(
                1,
                            "您取消了检测!");
		}
		// Preview frames go to the controller on cameraHandler, the looper of the camera thread. A
		// missing module is only logged here.
		try {
			photoModule.setPreviewDataCallback(verificationController,
					cameraHandler);
		} catch (NullPointerException e) {
			Log.e(TAG, "PhotoModule set callback failed", e);
		}
		Log.i(TAG, "[END] BioDetectorActivity::onResume()");
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "[BEGIN] BioDetectorActivity::onPause()");
		super.onPause();
		if (photoModule != null) {
			photoModule.onPause();
		}
		Log.i(TAG, "[END] BioDetectorActivity::onPause()");
	}

	@Override
	protected void onStop() {
		Log.i(TAG, "[BEGIN] BioDetectorActivity::onStop()");
		super.onStop();
		if (photoModule != null) {
			photoModule.onStop();
		}
		CameraUtil.sContext = null;
		// Nulling the module here is what makes a later onResume end the activity.
		photoModule = null;
		if (audioModule != null) {
			audioModule.release();
			audioModule = null;
		}
		if (stepHintImage != null) {
			stepHintImage.stop();
		}
		stepHintImage = null;

		// quit followed by join waits until the camera thread has stopped, and only then is the
		// controller it feeds torn down.
		if (cameraThread != null) {
			try {
				cameraThread.quit();
				cameraThread.join();
			} catch (InterruptedException e) {
				LogUtil.e(TAG, "Fail to join CameraHandlerThread", e);
			}
		}
		cameraThread = null;

		if (verificationController != null) {
			verificationController.uninit();
		}
		verificationController = null;

		if (countDownProgressBar != null) {
			countDownProgressBar.destory();
		}
		countDownProgressBar = null;

		Log.i(TAG, "[END] BioDetectorActivity::onStop()");
	}

	@SuppressWarnings("deprecation")
	private void initCamera() {
		LogUtil.i(TAG, "[BEGIN] initCamera");
		int cameraId;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int numberOfCameras = Camera.getNumberOfCameras();
		// The loop does not stop at a match, so with several front cameras the last one is used.
		// With no front camera, no extras are written.
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			LogUtil.i(TAG, "camera id: " + i + ", facing: " + cameraInfo.facing
					+ ", expect facing: " + Camera.CameraInfo.CAMERA_FACING_FRONT);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				cameraId = i;
				// The extras go on this activity's own Intent before photoModule.init receives the
				// activity.
				getIntent().putExtra("android.intent.extras.CAMERA_FACING", cameraId);
				getIntent().putExtra("max-preview-width", 961);
				getIntent().putExtra("target-preview-ratio",
						1.3333334F);
			}
		}

		photoModule = new PhotoModule();

		View previewView = this.findViewById(getResources()
				.getIdentifier("cameraPreviewView", "id", this.mPackageName));

		photoModule.init(this, previewView);

		photoModule.setPlaneMode(false, false);

		photoModule.onStart();

		// Preview callbacks registered in onResume run on this thread rather than on the UI
		// thread.
		cameraThread = new HandlerThread("CameraHandlerThread");
		cameraThread.start();

		cameraHandler = new Handler(cameraThread.getLooper());
		LogUtil.i(TAG, "[END] initCamera");
	}

	private void initViews() {
		// Only older releases get the fullscreen window flag here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(getResources().getIdentifier(
				"cytalin_activity_liveness_detection_main", "layout",
				this.mPackageName));

		this.stepHintLayout = ((RelativeLayout) findViewById(getResources()
				.getIdentifier("cytalin_step_hint_layout", "id",
						this.mPackageName)));

		this.stepHintImage = ((CircleImageView) findViewById(getResources()
				.getIdentifier("cytalin_step_hint_image", "id",
						this.mPackageName)));
		// The hint animation starts now and is stopped in onStop.
		this.stepHintImage.start();

		this.stepHintText = ((TextView) findViewById(getResources()
				.getIdentifier("cytalin_step_hint_text", "id",
						this.mPackageName)));

		this.countDownProgressBar = ((CircularCountDownProgressBar) findViewById(getResources()
				.getIdentifier("cytalin_step_countdown_progressbar", "id",
						this.mPackageName)));

		// The countdown stays hidden until onPrestartSuccess shows it.
		this.countDownProgressBar.setVisibility(View.INVISIBLE);

		this.stepHintContainer = ((RelativeLayout) findViewById(getResources()
				.getIdentifier("cytalin_step_hint_layout", "id",
						this.mPackageName)));

		this.resultIcon = ((ImageView) findViewById(getResources()
				.getIdentifier("cytalin_result_icon", "id", this.mPackageName)));
		this.resultText = ((TextView) findViewById(getResources()
				.getIdentifier("cytalin_result_text", "id", this.mPackageName)));
		this.startButton = ((TextView) findViewById(getResources()
				.getIdentifier("cytalin_start_button", "id",
						this.mPackageName)));
		mCancelButton = (TextView) findViewById(getResources()
				.getIdentifier("cytalin_cancel_button", "id",
						this.mPackageName));

        this.countDownText = ((TextView) findViewById(getResources()
				.getIdentifier("cytalin_count_down_text", "id",
						this.mPackageName)));
        this.countDownText.setVisibility(View.GONE);
		// One listener serves both the start button and the hint text. The button stays hidden,
		// and the text stays disabled until onInitializeSucc enables it.
		StartClickListener startListener = new StartClickListener(this);
		this.startButton.setOnClickListener(startListener);
		this.startButton.setVisibility(View.GONE);

		this.stepHintText.setOnClickListener(startListener);
		this.stepHintText.setEnabled(false);
		
		mCancelButton.setOnClickListener(new CancelClickListener4(this));
		
		// Created here so that onStop can release it; ActionAudioTask and the liveness callbacks
		// play through it.
		this.audioModule = new AudioModule();
		
		this.frameRateText = ((TextView) findViewById(getResources().getIdentifier("cytalin_frame_rate_text", "id",
						this.mPackageName)));
	}

	private void setupDetectorConfig() {

		imageProcessParam = new ImageProcessParameter(false, 1.0f, 0f, 90);

		livenessDetectorConfig = new LivenessDetectorConfig();
		int difficulty = 0;
		// Difficulty 0 selects one of the library's predefined configurations, which validate then
		// checks.
		livenessDetectorConfig.usePredefinedConfig(difficulty);

		if (livenessDetectorConfig != null) { livenessDetectorConfig.validate(); }
	}

	private void initVerification() {

		try {
			setupDetectorConfig();
		} catch (Exception e) {
			LogUtil.e(TAG, "Failed to set parameter...", e);
		}

		verificationController = new VerificationController(
            AccessInfo.getInstance(), this, imageProcessParam,
            livenessDetectorConfig, this,
						new Handler(Looper.getMainLooper()));
		
	}

	/**
	 * Advances only from step 0, so extra taps after the check has begun do not skip steps.
	 * Errors, including a null controller, are only logged.
	 */
	public void startVerificationStep() {
		try {
			if (verificationController.getCurrentStep() == 0) {
                verificationController.nextVerificationStep();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "无法开始活体检测...", e);
		}
	}

	@Override
	public void onInitializeSucc() {
		// Enabling the hint text lets a tap on it start the check through the shared start
		// listener.
		this.startButton.setVisibility(View.GONE);
		this.stepHintText.setEnabled(true);
	}

	@Override
	public void onInitializeFail(Throwable e) {

		// runOnUiThread puts the dialog on the UI thread whichever thread delivers this callback.
		runOnUiThread(new InitFailTask(this));

	}

	@Override
	public void onActionChanged(int previous, int result, int action, int currentActionIndex) {
		LogUtil.i(TAG, "[BEGIN] onActionChanged, current action index: "
				+ currentActionIndex + " , " + previous + " -> " + action
				+ ", result: " + result);
		String hintText = getString(getResources()
				.getIdentifier("cytalin_step_hint_normal", "string",
						this.mPackageName));
		// Picks the hint string resource by name for each action code: 1 mouthopen, 3 eyeclose, 60
		// headshake, 51 headleft, 52 headright, 53 headup. Code 0 and any unknown code fall back
		// to the normal hint.
		switch (action) {
        case 0:
			hintText = getString(getResources()
			.getIdentifier("cytalin_step_hint_normal", "string", this.mPackageName));;
			break;
        case 1:
			hintText = getString(getResources()
					.getIdentifier("cytalin_step_hint_mouthopen", "string", this.mPackageName));
			break;

        case 3:
			hintText = getString(getResources()
					.getIdentifier("cytalin_step_hint_eyeclose", "string", this.mPackageName));
			break;

        case 60:
			hintText = getString(getResources()
					.getIdentifier("cytalin_step_hint_headshake", "string", this.mPackageName));
			break;

        case 51:
			hintText = getString(getResources()
					.getIdentifier("cytalin_step_hint_headleft", "string", this.mPackageName));
			break;

        case 52:
			hintText = getString(getResources()
					.getIdentifier("cytalin_step_hint_headright", "string", this.mPackageName));
			break;
		
        case 53:
			hintText = getString(getResources()
					.getIdentifier("cytalin_step_hint_headup", "string", this.mPackageName));
			break;
			
		default:
			hintText = getString(getResources()
                    .getIdentifier("cytalin_step_hint_normal", "string",
                                   this.mPackageName));
			break;
		}
		this.stepHintText.setText(hintText);
		// Each new action restarts the countdown at its full 10000 of 10000 ms.
		this.countDownProgressBar.setRemainTimeSecond(10000, 10000);
		this.stepHintImage.updateAnimation(
				FacialActionType.getStepHintAnimationList(action), 1000);
		// The prompt plays one second after the animation starts. new Handler() posts to the
		// looper of the calling thread, and ActionAudioTask stays silent if a result arrives in
		// the meantime.
		new Handler().postDelayed(new ActionAudioTask(this, action), 1000L);
		LogUtil.i(TAG, "[END] onActionChanged");
	}

	@Override
	public void onFrameDetected(int remainingActionCount, int currentActionStateIndex, int frameCountDetected, int milliSeconds) {
		LogUtil.i(TAG, "[BEGIN] onFrameDetected");
        LogUtil.i(TAG, "[BEGIN] onFrameDetected " + milliSeconds);
        // 显示动作开始检测后剩余的时限
        this.countDownProgressBar.setRemainTimeSecond(milliSeconds, 10 * 1000);

        // 显示帧率
		++frameCount;
		// Counts frames, and once more than 1000 ms have passed since the last update, shows the
		// count and resets it; 25 frames over 1020 ms shows "FrameRate: 25 FPS". The first window
		// starts when the activity object is constructed.
		long time = System.currentTimeMillis();
		if (time - lastFrameTime > 1000) {
			lastFrameTime = time;
			frameRateText.setText("FrameRate: " + frameCount + " FPS");
			frameCount = 0;
		}
		LogUtil.i(TAG, "[END] onFrameDetected");
	}

	@Override
	public void onLivenessSuccess(LivenessDetectionFrames data) {
        Logger2.debug(TAG, "onLivenessSuccess");
		try {
			this.mCancelButton.setVisibility(View.GONE);
			// An empty scanImagePath skips saving and counts as saved, so success is then reported
			// with that empty path.
			boolean isSaved = true;
			if (!TextUtils.isEmpty(this.scanImagePath)) {
				isSaved = saveImage(data.verificationPackageFull, this.scanImagePath);
			}
			if (isSaved) {
				// Both outcomes finish 1.5 s later through mHandler, which leaves time for the
				// pass prompt below.
				this.mHandler.postDelayed(new SaveImageSuccessTask(this), 1500L);
            }
            else {
				this.mHandler.postDelayed(new FaceSaveFailTask(this), 1500L);
            }
            // Set after posting, so a pending ActionAudioTask stays silent and the back key no
            // longer finishes the activity.
            finished = true;
			this.audioModule.playAudio(this, "cytalin_step_hint_verificationpass");
        } catch (Exception e) {
			LogUtil.e(TAG, "TODO", e);
			// If the exception came before finished was set, a save-failure finish is posted. If
			// it came from the audio call, the success task is already pending and nothing more is
			// posted.
			if (!finished) {
				this.mHandler.postDelayed(new FaceSaveFailTask(this), 1500L);
				finished = true;
			}
		}
	}

    @Override
    public void onLivenessFail(int error, LivenessDetectionFrames data) {
		try {
			this.mCancelButton.setVisibility(View.GONE);
            String msg = "";
        // Every liveness failure ends with error code 4 three seconds later, whatever the error
        // value; only the audio differs.
        this.mHandler.postDelayed(new ActionIncompleteTask(this), 3000L);

            finished = true;
            // Error 3 plays the failure prompt and error 4 the timeout prompt; any other value
            // plays nothing.
            if (3 == error) {
                msg = "cytalin_step_hint_verificationfail";
                this.audioModule.playAudio(this,
						msg);
            }
            else if (4 == error) {
                msg = "cytalin_step_hint_timeout";
				this.audioModule.playAudio(this,
                        msg);
            }

        } catch (Exception e) {
			LogUtil.e(TAG, "TODO", e);
		}
	}

	@Override
	public void onPrestartFrameDetected(PrestartDetectionFrame frame,
			int errorCode) {
		LogUtil.i(TAG, "[BEGIN] onPrestartFrameDetected");
		LogUtil.i(TAG, "[END] onPrestartFrameDetected");
	}

	@Override
	public void onPrestartSuccess(LivenessDetectionFrames prestartInfo) {
		LogUtil.i(TAG, "[BEGIN] onPrestartSuccess");
		// Once prestart passes, the countdown is shown at its full 10 s, and onFrameDetected
		// counts it down from there.
		countDownProgressBar.setRemainTimeSecond(10 * 1000, 10 * 1000);
		countDownProgressBar.setVisibility(View.VISIBLE);
		LogUtil.i(TAG, "[END] onPrestartSuccess");
	}

	@Override
	public void onPrestartFail(int failCode) {
		LogUtil.wtf(TAG, "[END] onPrestartFail");
	}

	/**
	 * At the tenth live instance a GC is requested. Finalizers run later, if at all, so a count
	 * still at 10 or more is only logged.
	 */
	private void checkInstanceLimit(){
		synchronized (BioDetectorActivity.class) {
		classObjectCount++;
		Log.i(TAG, "BioDetectorActivity classObjectCount onCreate: "+classObjectCount);
		if (classObjectCount == 10)
			System.gc();
		if (classObjectCount >= 10)
			Log.w(TAG, "BioDetectorActivity classObjectCount not below 10: "+classObjectCount);
		}
	}
	
	@Override
	public void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
			LogUtil.e(TAG, "无法完成finalize...", e);
		}
		// The decrement takes the same class lock as checkInstanceLimit, so the finalizer thread
		// and the main thread never update the shared count at the same time.
		synchronized (BioDetectorActivity.class) {
		classObjectCount--;
		Log.i(TAG, "BioDetectorActivity classObjectCount finalize: "+classObjectCount);
		}
	}
	
	/**
	 * Writes the bytes to destFilePath, creating any missing parent folders. It returns false if
	 * the folders cannot be made or the write throws, and a failed close after a good write still
	 * returns true.
	 */
	private boolean saveImage(byte[] data, String destFilePath){
		File filePath = new File(destFilePath);
		if (!filePath.getParentFile().exists()){
			if (!filePath.getParentFile().mkdirs()){
				return false;
			}
		}
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(filePath));
			bos.write(data);
			bos.flush();
			return true;
		} catch (IOException e) {
		} finally {
			if (bos != null){
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
		}
		return false;
	}
	
	/**
	 * The success path uses result code RESULT_FIRST_USER and puts the image path in a
	 * LivenessResult; ActivityResultHandler2 passes that code on to plugin.handleResult.
	 */
	final void finishWithImage(String imagePath) {
        finished = true;
        Intent result = new Intent();
        LivenessResult liveResult = new LivenessResult();
        liveResult.setImagePath(imagePath);
        result.putExtra("live_detection_result", liveResult);
		setResult(Activity.RESULT_FIRST_USER, result);
		finish();
	}

	/**
	 * The failure path uses result code 2 and replaces an empty message with a default. Code 1
	 * comes from the back key and onResume, 2 from the start-failure dialog, 3 from
	 * FaceSaveFailTask and 4 from ActionIncompleteTask.
	 */
	final void finishWithError( int errorCode, String errString) {
        finished = true;
        errString = TextUtils.isEmpty(errString) ? "检测失败" : errString;
        Intent result = new Intent();
        LivenessResult liveResult = new LivenessResult();
        liveResult.setErrorMessage(errString);
        liveResult.setErrorCode(errorCode);
		result.putExtra("live_detection_result", liveResult);
		setResult(2, result);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed. Before a result it finishes with code 1; after a result
		// it is ignored, so the posted finishing task still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!finished) {
                finishWithError(
                        1,
                		"您取消了检测!"
                        );
            }
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The positive button finishes the activity with code 2 through StartFailDialogListener.
	 */
	final void showInitFailDialog() {
		MessageDialog.Builder builder = new MessageDialog.Builder(this).withTitle("抱歉，启动活体检测失败")
				.withMessage("请检查是否打开了相机和存储空间权限，或确认设备的摄像头是否正常!")
				.withPositiveText("知道了")
				.withPositiveButton(new StartFailDialogListener(this));
		builder.create().show();
	}
}
