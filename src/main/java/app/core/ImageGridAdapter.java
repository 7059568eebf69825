package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zl.fqbao.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    public interface OnImageDeleteListener {
        public void onDelete(int position);
    }

    private LayoutInflater inflater;

    private Context context;

    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    OnImageDeleteListener deleteListener;

    public void setOnImageDeleteListener(OnImageDeleteListener listener) {
        this.deleteListener = listener;
    }

    public ImageGridAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;

        inflater = LayoutInflater.from(context);
        this.bitmaps = bitmaps;
    }

    public int getCount() {
        // with four images only the first three are shown
        if (bitmaps.size() == 4) {
            return 3;
        }
        return bitmaps.size();
    }

    public Object getItem(int arg0) {
        return bitmaps.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View view, ViewGroup viewgroup) {
        if (null == view) {
            view = inflater.inflate(R.layout.feedback_img_view, viewgroup, false);
        }
        ImageViewHolder holder = (ImageViewHolder) view.getTag();
        if (null == holder) {
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.img_view);
            holder.deleteButton = (ImageView) view.findViewById(R.id.del_img);
            view.setTag(holder);
        }

        int count = bitmaps.size();
        if (count == 4 && position == 3) {
            holder.imageView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        } else if (count == 1 || (count - 1 == position && count != 4)) {
            holder.imageView.setImageBitmap(bitmaps.get(position));
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.imageView.setImageBitmap(bitmaps.get(position));
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new DeleteImageClickListener(this, position));
        }

        return view;
    }

    private class ImageViewHolder {
        public ImageView imageView;
        public ImageView deleteButton;
    }
}
