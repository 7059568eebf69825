/*
 * List adapter for red packets that can no longer be used. Every row is gray, disabled and shows a
 * badge; the badge is the withdrawn image when getStatus is "Y" and the expired image otherwise.
 * Unlike RedPacketAdapter, it reads getStatus rather than getAwardStatus, shows the award memo as
 * the text, and binds no click listener. It uses the same row layout, holder-in-tag recycling and
 * two-style amount text.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.RedPacketInfo;
import com.obverix.muapp.model.mycenter.RedPacketInfos;
import com.zl.fqbao.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedPacketExpiredAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Copied from getCashBonusList once, in the constructor.
     */
    private List<RedPacketInfo> redPackets = new ArrayList();

    class ExpiredViewHolder {
        private Button actionButton;
        private RelativeLayout itemView;
        private TextView moneyText;
        private ImageView typeImage;
        private TextView contextText;
        private TextView dateText;

        ExpiredViewHolder() {
        }
    }

    public RedPacketExpiredAdapter(Context context, RedPacketInfos redPacketInfos) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.redPackets.addAll(redPacketInfos.getCashBonusList());
    }

    @Override
    public int getCount() {
        return this.redPackets.size();
    }

    @Override
    public Object getItem(int position) {
        return this.redPackets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, as in RedPacketAdapter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.item_mc_redpacket, null);
        }
        // The holder is created and stored in the tag only the first time a view is inflated;
        // recycled views reuse it.
        ExpiredViewHolder holder = (ExpiredViewHolder) view.getTag();
        if (holder == null) {
            holder = new ExpiredViewHolder();
            holder.itemView = (RelativeLayout) view.findViewById(R.id.red_packet_item_view);
            holder.typeImage = (ImageView) view.findViewById(R.id.red_packet_img_type);
            holder.moneyText = (TextView) view.findViewById(R.id.red_packet_money);
            holder.contextText = (TextView) view.findViewById(R.id.red_packet_context);
            holder.dateText = (TextView) view.findViewById(R.id.red_packet_date);
            holder.actionButton = (Button) view.findViewById(R.id.red_packet_btn);
            view.setTag(holder);
        }
        RedPacketInfo redPacketInfo = this.redPackets.get(position);
        double awardAmt = redPacketInfo.getAwardAmt();
        String status = redPacketInfo.getStatus();
        String memo = redPacketInfo.getAwardMemo();
        if (!StringUtils.isEmpty(memo)) {
            holder.contextText.setText(memo);
        } else {
            // Explicitly cleared so that a recycled view does not keep the previous row's memo.
            holder.contextText.setText("");
        }
        // The expiry value is treated as epoch milliseconds and formatted as year.month.day.
        String dateFormat = new SimpleDateFormat("yyyy.MM.dd").format(new Date(redPacketInfo.getExpireDate()));
        if (!StringUtils.isEmpty(dateFormat)) {
            holder.dateText.setText("有效期至" + dateFormat);
        }
        String moneyStr = "￥" + StringUtils.formatAmount(awardAmt);
        // With "￥12.50" (length 6), index 0 gets graySmall and indices 1 to 6 get grayBig.
        holder.moneyText.setText(buildAmountText(0, 1, moneyStr.length(), moneyStr));
        // Every row gets the same gray, disabled look, so recycling leaves no state from an
        // earlier row.
        holder.itemView.setBackgroundDrawable(loadTiledDrawable(R.drawable.mc_red_packet_bg_gray));
        holder.actionButton.setEnabled(false);
        view.setEnabled(false);
        holder.typeImage.setVisibility(View.VISIBLE);
        // "Y" means the red packet was withdrawn, otherwise it expired
        if ("Y".equals(status)) {
            holder.typeImage.setImageResource(R.drawable.mc_red_packet_withdraw);
        } else {
            holder.typeImage.setImageResource(R.drawable.mc_red_packet_expired);
        }
        return view;
    }

    /**
     * The background is decoded on each getView call and tiled on both axes.
     */
    private Drawable loadTiledDrawable(int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), drawableId);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);
        return drawable;
    }

    /**
     * Always gray.
     */
    private SpannableStringBuilder buildAmountText(int start, int oneBit, int length, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new TextAppearanceSpan(this.context, R.style.graySmall), start, start + oneBit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextAppearanceSpan(this.context, R.style.grayBig), start + oneBit, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
