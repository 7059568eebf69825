/*
 * Drives the header or footer indicator of a pull-to-refresh layout, chosen by the mode given at
 * construction. While the user pulls, the arrow drawable's trim grows with the pull distance. When
 * refreshing starts, the arrow is stopped and hidden, and the circular spinner is shown and
 * restarted; when refreshing stops, the spinner is stopped and removed and the arrow is shown
 * again. The casts assume arrow views hold a PullUpProgressDrawable and spinner views hold a
 * CircleProgressDrawable.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.PullToRefreshView.RefreshMode;

import com.obverix.muapp.widget.pulltorefresh.CircleProgressDrawable;
import com.obverix.muapp.widget.pulltorefresh.PullUpProgressDrawable;

/**
 * 下拉刷新时的UI动画显示
 */
@SuppressLint("ViewConstructor")
public class PullRefreshIndicator extends LoadingLayout {

	public PullRefreshIndicator(Context context,RefreshMode mode, TypedArray attrs) {
		super(context, mode, attrs);
	}

	@Override
	protected void setIndicatorDrawable(Drawable drawable) {
		// A null drawable leaves the views unchanged.
		if (null != drawable) {
			int drawableHeight = drawable.getIntrinsicHeight();
			int drawableWidth = drawable.getIntrinsicWidth();
			
			if (mode == RefreshMode.PULL_FROM_START) {
				ViewGroup.LayoutParams params = headerArrowView.getLayoutParams();
				// The arrow view becomes a square sized to the drawable's larger side, so a 40x30
				// drawable gets a 40x40 view.
				params.width = params.height = Math.max(drawableHeight, drawableWidth);
				headerArrowView.requestLayout();
				
				headerArrowView.setScaleType(ImageView.ScaleType.MATRIX);
		        Matrix matrix = new Matrix();
		        // With the MATRIX scale type the drawable is drawn unscaled, and this translation
		        // centres it in the square: for 40x30 the offset is (0, 5).
		        matrix.postTranslate((params.width - drawableWidth) / 2f,  (params.height - drawableHeight) / 2f);
		        headerArrowView.setImageMatrix(matrix);
				
			}else if (mode == RefreshMode.PULL_FROM_END) {
				
				ViewGroup.LayoutParams params = footerArrowView.getLayoutParams();
				// The footer arrow gets the same square sizing and centring as the header branch.
				params.width = params.height = Math.max(drawableHeight, drawableWidth);
				footerArrowView.requestLayout();
				
				footerArrowView.setScaleType(ImageView.ScaleType.MATRIX);
		        Matrix matrix = new Matrix();
		        matrix.postTranslate((params.width - drawableWidth) / 2f,  (params.height - drawableHeight) / 2f);
		        footerArrowView.setImageMatrix(matrix);
			}
		}
	}

	@Override
	protected void onPull(float scaleOfLayout) {
		// The trim end follows scaleOfLayout directly, so the arrow's visible arc grows from 0 as
		// the pull lengthens; any other mode does nothing.
		if (mode == RefreshMode.PULL_FROM_START) {
			PullUpProgressDrawable arrowDrawable = (PullUpProgressDrawable)headerArrowView.getDrawable();
			PullUpProgressDrawable spinnerDrawable = (PullUpProgressDrawable)headerArrowView.getDrawable();
			spinnerDrawable.setFlipArrow(true);
			arrowDrawable.setStartEndTrim(0, scaleOfLayout);
		}else if (mode == RefreshMode.PULL_FROM_END) {
			PullUpProgressDrawable arrowDrawable = (PullUpProgressDrawable)footerArrowView.getDrawable();
			PullUpProgressDrawable spinnerDrawable = (PullUpProgressDrawable)footerArrowView.getDrawable();
			spinnerDrawable.setFlipArrow(true);
			arrowDrawable.setStartEndTrim(0, scaleOfLayout);
		}
	}

	@Override
	protected void onPullComplete() {
	}

	@Override
	protected void startRefreshing() {
		switch(mode){
		case PULL_FROM_START:
			((PullUpProgressDrawable) headerArrowView.getDrawable()).stop();
			headerArrowView.clearAnimation();
			headerArrowView.setVisibility(View.INVISIBLE);
			// The spinner is stopped before it is started, so each refresh calls start on a
			// stopped spinner.
			headerSpinnerView.setVisibility(View.VISIBLE);
			((CircleProgressDrawable) headerSpinnerView.getDrawable()).stop();
			((CircleProgressDrawable) headerSpinnerView.getDrawable()).start();
			break;
		case PULL_FROM_END:
			((PullUpProgressDrawable) footerArrowView.getDrawable()).stop();
			footerArrowView.clearAnimation();
			footerArrowView.setVisibility(View.INVISIBLE);
			footerSpinnerView.setVisibility(View.VISIBLE);
			((CircleProgressDrawable)footerSpinnerView.getDrawable()).stop();
			((CircleProgressDrawable)footerSpinnerView.getDrawable()).start();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPullCancel() {
	}

	@Override
	protected void stopRefreshing() {
		switch(mode){
		case PULL_FROM_START:
			((PullUpProgressDrawable)headerArrowView.getDrawable()).stop();
			((CircleProgressDrawable)headerSpinnerView.getDrawable()).stop();
			headerArrowView.clearAnimation();
			headerSpinnerView.clearAnimation();
			// GONE takes the spinner out of layout, while startRefreshing only makes the arrow
			// INVISIBLE, so the arrow keeps its space.
			headerSpinnerView.setVisibility(View.GONE);
			headerArrowView.setVisibility(View.VISIBLE);
			break;
		case PULL_FROM_END:
			((PullUpProgressDrawable)footerArrowView.getDrawable()).stop();
			((CircleProgressDrawable)footerSpinnerView.getDrawable()).stop();
			footerArrowView.clearAnimation();
			footerSpinnerView.clearAnimation();
			footerSpinnerView.setVisibility(View.GONE);
			footerArrowView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}
