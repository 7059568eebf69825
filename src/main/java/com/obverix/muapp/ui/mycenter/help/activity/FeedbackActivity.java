/*
 * Feedback form: a logged-in user picks a question type, writes text and a contact, may attach
 * photos from the camera or the album, and then submits. Photos over MAX_SIZE are compressed in
 * background tasks, and mPendingCompressCount with mSubmitAfterCompress makes a submit pressed
 * mid-compression wait until the last task resumes it. When image paths exist, submission uploads
 * them through FeedbackApi.uploadImages; otherwise it sends the text form directly. mBitmapList
 * drives the grid and starts with a placeholder bitmap, while mImagePaths holds file paths for
 * upload. The static accessors at the end let external listeners and callbacks read and change
 * this state.
 */
package com.obverix.muapp.ui.mycenter.help.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zl.fqbao.R;

import java.io.File;
import java.util.ArrayList;

import app.core.ActionSheetDialog;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BasePopup;
import app.core.BindingUtils;
import app.core.DeviceInfo2;
import app.core.FeedbackApi;
import app.core.FeedbackContentWatcher;
import app.core.FeedbackDismissListener;
import app.core.FeedbackImageItemClickListener;
import app.core.FeedbackImagePickDialogListener;
import app.core.FeedbackImageRemoveListener;
import app.core.FeedbackQuestionPickerConfirm;
import app.core.FeedbackQuestionSelectListener;
import app.core.FeedbackQuestionWheelAdapter;
import app.core.FeedbackSubmitCallback;
import app.core.FeedbackSubmitCallback2;
import app.core.FeedbackSubmitHandler;
import app.core.ImageCompressor2;
import app.core.ImageGridAdapter;
import app.core.LoginActivity;
import app.core.MenuItem2;
import app.core.NamedFile;
import app.core.QuestionItem;
import app.core.SecurityRequests;
import app.core.UriPathResolver;
import app.core.WheelView;

/**
 * Implements the grid adapter's delete callback, so a delete on a thumbnail goes through
 * onDelete's confirmation.
 */
public class FeedbackActivity extends BaseActivity implements ImageGridAdapter.OnImageDeleteListener {
    @Bind
	public EditText mFeedbackContentEdit;
    @Bind
    public Button mSubmitImgBtn;
    @Bind
	EditText mContactWayEdit;
    @Bind
    GridView mFeedbackImgGridView;
    @Bind
    public TextView mQuestionTypeTxt;
    /**
     * Action codes for handleAction: 100 starts submission, and 101 calls
     * SecurityRequests.requestSettings with a FeedbackQuestionSelectListener.
     */
    private final int mRequestSubmit = 100;
    private final int mRequestPickPhoto = 101;
	public Handler mHandler;
	private String mFeedbackContent = "";// 反馈内容
	private String mContactWay = "";// 联系方式
	/**
	 * Read in initViews and sent with every text submission.
	 */
	private String mImei = "";// 手机串号;
	/**
	 * Empty means no type is chosen yet; the content box click checks this, and the picker uses it
	 * to preselect a wheel row.
	 */
	private String mQuestionType = "";// 问题类型
	/**
	 * Starts with the placeholder bitmap; picked images are inserted at mImageIndex, ahead of
	 * whatever is already there.
	 */
	private ArrayList<Bitmap> mBitmapList;
	/**
	 * Upload paths, inserted at the same index as their bitmap; a compressed image's path arrives
	 * only when its task finishes.
	 */
	private ArrayList<String> mImagePaths;
	private boolean mImageChanged = false;
	private ImageGridAdapter mImageAdapter;
	/**
	 * onActivityResult matches requestCode against these two codes to know where the picked image
	 * came from.
	 */
	private final int mRequestAlbum = Activity.RESULT_FIRST_USER;// 相册
	private final int mRequestCamera = Activity.RESULT_FIRST_USER + 1;// 相机
	/**
	 * Insertion position for the next picked image, set through setImageIndex.
	 */
	private int mImageIndex = 0;
	/**
	 * Set through setCameraPath and read back as the source path when the camera result returns.
	 */
	private String mCameraPath = null;
	/**
	 * 512*1024 = 524288 bytes; files longer than this are compressed before upload, and smaller
	 * ones are used as they are.
	 */
	private static int MAX_SIZE = 512*1024;
	/**
	 * Number of compression tasks started but not finished. submitWithImages waits until this is
	 * back to zero: until then it only sets mSubmitAfterCompress, and the last task to finish
	 * submits.
	 */
	private int mPendingCompressCount = 0;
	/**
	 * Set when submit is pressed while compressions are pending; the task that resumes submission
	 * clears it.
	 */
	private boolean mSubmitAfterCompress = false;
	/**
	 * Kept so onDelete shows at most one confirmation dialog at a time.
	 */
	private Dialog mAlertDialog = null;
	/**
	 * Null or empty makes onResume request the options again, and null makes the picker do
	 * nothing.
	 */
	private ArrayList<QuestionItem.QuestionOption> mQuestionTypes;
    private Bitmap mDefaultBitmap;
    private BasePopup mWheelDialog;

	public FeedbackActivity() {
		mHandler = new FeedbackSubmitHandler(this); 
	}

	@Override
	public String getPageName(){
		return "FeedbackActivity";
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a session, the screen opens login with the timeout extra and finishes without
		// calling initViews.
		if (!AppSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("timeout", true);
			startActivity(intent);
			finish();// 销毁当前页面
		} else {
			setTitle(R.string.suggestion);
			initViews();
		}
	}

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_feedback);
        BindingUtils.bind(this);
    }

	@OnClick
	public void onClickView(View view) {
		switch (view.getId()) {
		case R.id.feedback_question_type:
			showQuestionTypePicker();
			break;
		case R.id.feedback_edit:
			// The content box can't be used before a type is chosen: the click shows a toast and
			// hides the keyboard.
			if (mQuestionType.equals("")) {
				showToast("请选择要反馈的问题类型");
				hideSoftInput();
				return;
			}
			break;
		case R.id.feedback_submit_imgbtn:
			mFeedbackContent = mFeedbackContentEdit.getText().toString().trim();
			// Checks trimmed length only from below: " abc " trims to "abc" (3 characters) and is
			// rejected, while "ab c" (4 characters) passes.
			if (!(!TextUtils.isEmpty(mFeedbackContent) && mFeedbackContent.length() >= 4)) {
				showToast("输入意见必须在4--500个文字之间!");
				return;
			}
			mContactWay = mContactWayEdit.getText().toString().trim();
			if (TextUtils.isEmpty(mContactWay)) {
				showToast("请输入联系方式");
				return;
			} else {
				// mFeedbackContent and mContactWay now hold the trimmed values that
				// sendFeedbackText sends.
				handleAction(mRequestSubmit);
			}
			break;
		default:
			break;
		}
	}

	private void handleAction(final int requestCode){
		switch (requestCode){
			case mRequestSubmit:
				submitWithImages();
				break;
			case mRequestPickPhoto:
				SecurityRequests.requestSettings(this, new FeedbackQuestionSelectListener(this));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Each time the screen returns, the content box gets the cursor at its start and the
		// focus, and question types are loaded if none are held yet.
		mFeedbackContentEdit.setSelection(0);
		mFeedbackContentEdit.requestFocus();
		if(null == mQuestionTypes || mQuestionTypes.size() <= 0){
			handleAction(mRequestPickPhoto);
		}
	}

	private void initViews() {// 初始化控件
		mImei = DeviceInfo2.getImei();//手机串号
		mFeedbackContentEdit.addTextChangedListener(new FeedbackContentWatcher(this));
		mImagePaths = new ArrayList<>();
		mDefaultBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ic_feedback_img);// 默认图片
		mBitmapList = new ArrayList<>();
		// The grid begins with only the placeholder item.
		mBitmapList.add(mDefaultBitmap);
		mFeedbackImgGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 点击GridViewItem的时候背景透明
		mImageAdapter = new ImageGridAdapter(this, mBitmapList);
		mImageAdapter.setOnImageDeleteListener(this);
		mFeedbackImgGridView.setAdapter(mImageAdapter);
		mFeedbackImgGridView.setOnItemClickListener(new FeedbackImageItemClickListener(this));
	}
	
	/**
	 * Offers camera or album in an action sheet; FeedbackImagePickDialogListener handles the
	 * choice.
	 */
	private void showPhotoChooser(){
		ArrayList<MenuItem2> menuItems = new ArrayList<>(2);
		menuItems.add(new MenuItem2(MenuItem2.DialogItemType.NORMAL, "拍照"));
		menuItems.add(new MenuItem2(MenuItem2.DialogItemType.NORMAL, "从相册中选择"));
		ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
		builder.setActions(menuItems).setOnClickListener(new FeedbackImagePickDialogListener(this));
		Dialog dialog = builder.build();
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick changes nothing, and the grid is not even refreshed.
		if (resultCode != Activity.RESULT_OK) return;

		try {
			String srcPath = null;
			// Camera results use the path saved before the shot, and album results resolve the
			// returned Uri; any other code leaves srcPath null and only refreshes the grid.
			if (requestCode == mRequestCamera) {
				srcPath = mCameraPath;
			} else if (requestCode == mRequestAlbum) {
				srcPath = UriPathResolver.getPath(this, data.getData());
			}
			if (srcPath != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first decode reads only the dimensions, without loading pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(srcPath, options);
				// Target size is the first grid cell's size, or the placeholder's size when the
				// grid has no children yet.
				int viewWidth = mFeedbackImgGridView.getChildCount() > 0 ? mFeedbackImgGridView.getChildAt(0)
								.getWidth() : mDefaultBitmap.getWidth();
				int viewHeight = mFeedbackImgGridView.getChildCount() > 0 ? mFeedbackImgGridView.getChildAt(0)
								.getHeight() : mDefaultBitmap.getHeight();

				// Takes the larger ratio with integer division: a 4000x3000 photo and a 200x200
				// cell give max(20, 15) = 20, so the decoder shrinks by about that factor.
				options.inSampleSize = Math.max(options.outWidth / viewWidth, options.outHeight / viewHeight);
				options.inJustDecodeBounds = false;// 为true的时候不会真正加载图片，而是得到图片的宽高信息。
				Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);

				// The counter is raised before execute, so a submit made before the task ends
				// waits for it.
				if (new File(srcPath).length() > MAX_SIZE) {
					mPendingCompressCount++;
					new ImageCompressTask(mImageIndex, srcPath).execute(0);
				} else {
					mImagePaths.add(mImageIndex, srcPath);
				}

				// The preview bitmap is inserted at once in both branches, so the grid shows the
				// image while its path may still be pending.
				mBitmapList.add(mImageIndex, bitmap);
			}
			mImageAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void submitWithImages() {
        // Submit is disabled before any of the checks below.
        mSubmitImgBtn.setEnabled(false);
		if(null == mImagePaths) {
			return;
		}
		//检测图片压缩队列
		if (mPendingCompressCount != 0) {
			// Defers the submit: the last ImageCompressTask to finish calls this method again.
			mSubmitAfterCompress = true;
			return;
		}
		// One slot per path; a path whose file no longer exists leaves its slot null.
		NamedFile[] imageFiles = new NamedFile[mImagePaths.size()];
		for (int i = 0; i < mImagePaths.size(); i++) {
			String path = mImagePaths.get(i);
			// A null entry ends this submission without sending anything.
			if(null == path) {
				return;
			}
			if (new File(path).exists()) {
				imageFiles[i] = new NamedFile("images", path);
			}
		}
		// With any paths, the images are uploaded and FeedbackSubmitCallback2 receives the result;
		// with none, only the text form is sent.
		if (mImagePaths.size() > 0){//提交图片
			FeedbackApi.uploadImages(imageFiles,
					new FeedbackSubmitCallback2(this));
		} else{//提交表单
			sendFeedbackText();
		}
	}
	
	/**
	 * Sends the values captured at submit time together with the IMEI and the chosen type;
	 * FeedbackSubmitCallback handles the response.
	 */
	private void sendFeedbackText() {//发送反馈请求
		FeedbackApi.submit(this, mContactWay, mImei,
				mFeedbackContent, mQuestionType,
				new FeedbackSubmitCallback(this));
	}
	
	/**
	 * Resets the visible form and a fresh placeholder grid; mImagePaths and mQuestionType keep
	 * their values.
	 */
	private void clearFormFields(){//重置数据
		mQuestionTypeTxt.setText("");
		mFeedbackContentEdit.setText("");
		mContactWayEdit.setText("");
		mBitmapList.clear();
		Bitmap bitmapImg = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_feedback_img);
		mBitmapList.add(bitmapImg);
		mImageAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Compresses one image file on a worker thread and records the resulting path at the index the
	 * image was picked into.
	 */
	private class ImageCompressTask extends AsyncTask<Integer, Integer, String> {
		int index;
		String imagePath;
		public ImageCompressTask (int _index, String _imagePath) {
			index = _index;
			imagePath = _imagePath;
		}

		@Override
		protected String doInBackground(Integer... params) {
			return compressImage(params);
		}

		/**
		 * AsyncTask runs this on the main thread, so the list and counter updates below run on the
		 * same thread as the click and result handlers.
		 */
		protected void onPostExecute(String result) {
			onImageCompressed(result);
		}

		protected String compressImage(Integer... params){
			return ImageCompressor2.compressImage(imagePath);
		}

		protected void onImageCompressed(String result) {
			// Once the counter reaches zero with a submit requested, the flag is cleared first, so
			// later completions don't submit again.
			mImagePaths.add(index, result);
			mPendingCompressCount--;
			if (mPendingCompressCount == 0 && mSubmitAfterCompress) {
				mSubmitAfterCompress = false;
				submitWithImages();
			}
		}
	}

	@Override
	public void onDelete(int position) {
		if(null == mAlertDialog || !mAlertDialog.isShowing()) {
	       AlertDialog.Builder builder = new AlertDialog.Builder(this);
	       builder.setMessage("确认移除已添加图片吗？");
	       builder.setTitle("提示");
	       builder.setPositiveButton("确认", new FeedbackImageRemoveListener(this, position));
	       builder.setNegativeButton("取消", new FeedbackDismissListener(this));
	       mAlertDialog = builder.create();
	       mAlertDialog.show();
	    }
	}

	private void showQuestionTypePicker(){
		if (null == mQuestionTypes) {
			return;
		}
		// Any open picker is closed and replaced, so only one exists.
		if (mWheelDialog != null && mWheelDialog.isShowing()) {
			mWheelDialog.dismiss();
			mWheelDialog = null;
		}
		hideSoftInput();
		View viewWheel = View.inflate(this, R.layout.mc_wheel_choose_view, null);
		WheelView wheelLeft = (WheelView) viewWheel.findViewById(R.id.wheel_choose_1);
		wheelLeft.setViewAdapter(new FeedbackQuestionWheelAdapter(this, this,R.layout.wheel_text));
		// Preselects the row whose value equals the current type, or row 0 when no type is set; a
		// type matching no option leaves the wheel unset.
		if (!"".equals(mQuestionType)) {
			for (int i = 0; i < mQuestionTypes.size(); i++) {
				if (mQuestionType.equals(mQuestionTypes.get(i).getValue())) {
					wheelLeft.setCurrentItem(i, false);
					break;
				}
			}
		} else {
			wheelLeft.setCurrentItem(0, false);
		}
		wheelLeft.setCyclic(false);
		wheelLeft.setVisibleItems(5);
		mWheelDialog = new BasePopup(this, viewWheel);
		// The confirm handler receives the wheel so it can read the chosen row.
		mWheelDialog.setOnConfirmListener(new FeedbackQuestionPickerConfirm(this, wheelLeft));
		mWheelDialog.show();
	}

	private void hideSoftInput(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A box without a window token is skipped.
		if (mFeedbackContentEdit.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(mFeedbackContentEdit.getWindowToken(), 0);
		}
		if (mContactWayEdit.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(mContactWayEdit.getWindowToken(), 0);
		}
	}

	// Static access for the listeners and callbacks in app.core.

	public static void setCameraPath(FeedbackActivity activity, String path) {
		activity.mCameraPath = path;
	}

	public static String getCameraPath(FeedbackActivity activity) {
		return activity.mCameraPath;
	}

	public static void setImageIndex(FeedbackActivity activity, int index) {
		activity.mImageIndex = index;
	}

	public static ArrayList<Bitmap> getBitmapList(FeedbackActivity activity) {
		return activity.mBitmapList;
	}

	public static ImageGridAdapter getImageAdapter(FeedbackActivity activity) {
		return activity.mImageAdapter;
	}

	public static ArrayList<String> getImagePaths(FeedbackActivity activity) {
		return activity.mImagePaths;
	}

	public static void openPhotoChooser(FeedbackActivity activity) {
		activity.showPhotoChooser();
	}

	public static ArrayList<QuestionItem.QuestionOption> getQuestionTypes(FeedbackActivity activity) {
		return activity.mQuestionTypes;
	}

	public static void setQuestionTypes(FeedbackActivity activity, ArrayList<QuestionItem.QuestionOption> questionTypes) {
		activity.mQuestionTypes = questionTypes;
	}

	public static String getQuestionType(FeedbackActivity activity) {
		return activity.mQuestionType;
	}

	public static void setQuestionType(FeedbackActivity activity, String questionType) {
		activity.mQuestionType = questionType;
	}

	public static boolean isImageChanged(FeedbackActivity activity) {
		return activity.mImageChanged;
	}

	public static void setImageChanged(FeedbackActivity activity, boolean changed) {
		activity.mImageChanged = changed;
	}

	public static void submitFeedback(FeedbackActivity activity) {
		activity.sendFeedbackText();
	}

	public static void hideKeyboard(FeedbackActivity activity) {
		activity.hideSoftInput();
	}

	public static void resetForm(FeedbackActivity activity) {
		activity.clearFormFields();
	}
}
