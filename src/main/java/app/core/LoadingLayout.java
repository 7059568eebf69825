package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obverix.muapp.widget.pulltorefresh.CircleProgressDrawable;
import com.obverix.muapp.widget.pulltorefresh.PullUpProgressDrawable;

/**
 * Indicator shown above (PULL_FROM_START) or below (PULL_FROM_END) a PullToRefreshView: an arrow
 * ring that grows while pulling and a spinner shown while refreshing. Only the pair for its own
 * mode is created; the other pair stays null.
 */
public abstract class LoadingLayout extends FrameLayout {

	protected final PullToRefreshView.RefreshMode mode;
	protected ImageView headerArrowView;
	protected ImageView headerSpinnerView;
	protected ImageView footerArrowView;
	protected ImageView footerSpinnerView;

	public LoadingLayout(Context context, PullToRefreshView.RefreshMode mode, TypedArray attrs) {
		super(context);
		this.mode = mode;
		int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);

		ImageView arrowView = new ImageView(context);
		ImageView spinnerView = new ImageView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		addView(arrowView, lp);
		addView(spinnerView, new LayoutParams(lp));
		spinnerView.setVisibility(View.GONE);

		Drawable arrowDrawable = new PullUpProgressDrawable(context, arrowView);
		arrowView.setImageDrawable(arrowDrawable);
		spinnerView.setImageDrawable(new CircleProgressDrawable(context, spinnerView));

		if (mode == PullToRefreshView.RefreshMode.PULL_FROM_END) {
			footerArrowView = arrowView;
			footerSpinnerView = spinnerView;
		} else {
			headerArrowView = arrowView;
			headerSpinnerView = spinnerView;
		}
		setIndicatorDrawable(arrowDrawable);
	}

	/** Called once with the arrow drawable, after the views exist. */
	protected abstract void setIndicatorDrawable(Drawable drawable);

	/** scaleOfLayout is the pulled distance over this layout's height. */
	protected abstract void onPull(float scaleOfLayout);

	/** The pull went back under the layout's height. */
	protected abstract void onPullCancel();

	/** The pull passed the layout's height: releasing now refreshes. */
	protected abstract void onPullComplete();

	protected abstract void startRefreshing();

	protected abstract void stopRefreshing();
}
