/*
 * Pager adapter with one image-preview page per URL. instantiateItem inflates a PreviewImageView,
 * loads the URI and adds the view to the pager. It returns the view itself as the page key, which
 * isViewFromObject matches by identity and destroyItem removes.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zl.fqbao.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Context mContext;
    private OnTapListener tapListener;

    /**
     * The list reference is stored as given, so later changes to that list change what getCount
     * reports.
     */
    public ImagePagerAdapter(Context context, @NonNull List<String> urls) {
        imageUrls = urls;
        mContext = context;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = imageUrls.get(position);
        PreviewImageView photoView1 = (PreviewImageView) LayoutInflater.from(mContext).inflate(R.layout.activity_image_preview_item, null);
        photoView1.setPhotoUri(Uri.parse(url));
        container.addView(photoView1);

        // The listener is attached only while a page is created; pages built before setTapListener
        // was called keep no tap listener.
        if(tapListener!=null){
            photoView1.setOnViewTapListener(tapListener);
        }

        return photoView1;
    }

    /**
     * 点击监听器
     */
    public void setTapListener(OnTapListener listener)
    {
        tapListener = listener;
    }
}
