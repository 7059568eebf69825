/*
 * Shows a white loading screen with a title bar, a centred logo and tip text, then on resume turns
 * its arguments into a URL for the hosting SdkActivity. If ZhimaSdkRequest.sharedSignRequest has a
 * signer, resolveUrlAndProceed builds the URL either through an ApiRequestBase class named in the
 * arguments or from a ready parameter bundle. It writes the URL back into the arguments and hands
 * them, with this fragment, to the activity's helper. Failure ends the activity with an error
 * code; without a signer, a FinishTask is posted after three seconds.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class LoadingFragment extends Fragment{

	TextView tipView;
	private ZhimaSdkRequest coderHolder=null;

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout rootLayout=new RelativeLayout(getActivity());
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rootLayout.setBackgroundColor(Color.WHITE);
		//add title widget
		rootLayout.addView(new TitleBar2(getActivity(),null));  //title bar
		
		// The logo size of 66.3 x 79 dp is converted to pixels for the current display.
		int sp_logo_h=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 79,getResources().getDisplayMetrics());
		int sp_logo_w=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66.3f,getResources().getDisplayMetrics());
		
        ImageView logoView=new ImageView(getActivity());
        LayoutParams img_lp=new LayoutParams(sp_logo_w,sp_logo_h);
        img_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        logoView.setLayoutParams(img_lp);
        // The tip text's BELOW rule refers to this id, so the two must match.
        logoView.setId(2015);
        logoView.setImageDrawable(AssetUtil.loadDrawable(getActivity(),"image/"+"logo.png"));
        rootLayout.addView(logoView);
        
        //dp 提示文字距离图片的距离
        int sp_top=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,getResources().getDisplayMetrics());
        
        tipView= new TextView(getActivity());
        LayoutParams layout_lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layout_lp.addRule(RelativeLayout.BELOW,2015); //在imageview 的下端
        layout_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout_lp.topMargin = sp_top;
        tipView.setLayoutParams(layout_lp);
        tipView.setTextColor(Color.parseColor("#cccccc"));
        
        Bundle loadParams = getArguments();
        // getArguments must be non-null; a missing or empty loading_tips value falls back to the
        // default text.
        String text=loadParams.containsKey("loading_tips")?loadParams.getString("loading_tips"):"正在加载...";
        tipView.setText(TextUtils.isEmpty(text)?"正在加载...":text);
        rootLayout.addView(tipView);
        
        return rootLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger2.info("demo_user", "loading destroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger2.info("demo_user","loading pause");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.info("demo_user", "loading resume");
		// The signer is checked on every resume, so returning to the fragment retries the URL
		// resolution.
		if(ZhimaSdkRequest.sharedSignRequest.signer!=null){
			resolveUrlAndProceed();
		}else {
			// The Handler uses the looper of the thread running onResume; FinishTask runs 3000 ms
			// later.
			new Handler().postDelayed(new FinishTask(this), 3*1000);
		}
	}

	final void resolveUrlAndProceed(){
		Bundle args=getArguments();
		Boolean isError=false;
		//参数中包含"coder_name"时，由该类根据"coder_params"生成url参数
		if(args.containsKey("coder_name")){
			String coder_name=args.getString("coder_name");
			Bundle coderParams=args.getBundle("coder_params");
			try {
				// The named class must extend ApiRequestBase and have a public no-argument
				// constructor. Any exception in this block, including from buildParams or
				// buildUrl, marks the load as an error.
				@SuppressWarnings("unchecked")
				Class<? extends ApiRequestBase> javaClazz = (Class<? extends ApiRequestBase>) Class.forName(coder_name);
				ApiRequestBase coder=javaClazz.newInstance();
				Bundle params = coder.buildParams(coderParams);
				String url_params = ZhimaSdkRequest.buildUrl(params);
				args.putString("url", url_params);
			} catch (Exception e) {
				Logger2.error("LoadingFragment",e.getMessage());
				isError = true;
			}
		}else if(args.containsKey("url_params")){
			String url = ZhimaSdkRequest.buildUrl(args.getBundle("url_params"));
			args.putString("url", url);
		}else {
			isError=true;
		}
		
		//进行页面跳转
		if(isAdded()){
			if(isError){
				Logger2.info("demo_user", "loading error");
				Intent intent = new Intent();
		        Bundle bundle = new Bundle();
		        // The error is reported as RESULT_OK with an errorCode extra, so the caller has to
		        // inspect the extra rather than the result code.
		        bundle.putString("errorCode","008000");
		        intent.putExtras(bundle);
		        getActivity().setResult(Activity.RESULT_OK, intent);
		        getActivity().finish();
			}else {
				Logger2.debug("ZHIMA_loading","url is "+args.getString("url"));
				// The arguments passed on still hold the url entry written above. The host
				// activity must be an SdkActivity, or the casts below throw.
				args.remove("coder_name");
				((SdkActivity) getActivity()).getHelper().setParams(args);
				((SdkActivity) getActivity()).getHelper().setFragment(this);
			}
		}
	}


}
