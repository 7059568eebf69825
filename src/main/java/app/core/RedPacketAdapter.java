/*
 * List adapter for active red packets. The constructor copies the cash bonus entries into a
 * private list. Each row shows a styled amount, a hint and an expiry date. Status "101" rows are
 * yellow and enabled, and their button sends the entry to itemClickListener through
 * BankCardItemClickListener. All other rows are gray and disabled, and show the activation
 * condition. Row views are recycled, with a ViewHolder cached in each view's tag.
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

public class RedPacketAdapter extends BaseAdapter {
    /**
     * Package-private so that BankCardItemClickListener can read it when a row's button is
     * clicked.
     */
    OnRedPacketClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Filled once from getCashBonusList in the constructor; later changes to that source list do
     * not reach this copy.
     */
    private List<RedPacketInfo> redPackets = new ArrayList();

    public interface OnRedPacketClickListener {
        void onRedPacketClick(RedPacketInfo redPacketInfo);
    }

    class ViewHolder {
        private Button actionButton;
        private RelativeLayout itemView;
        private TextView moneyText;
        private ImageView typeImage;
        private TextView contextText;
        private TextView dateText;

        ViewHolder() {
        }
    }

    public RedPacketAdapter(Context context, RedPacketInfos redPacketInfos) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.redPackets.addAll(redPacketInfos.getCashBonusList());
    }

    public void setItemClickListener(OnRedPacketClickListener onRedPacketClickListener) {
        this.itemClickListener = onRedPacketClickListener;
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
        // The row position serves as the id, so ids are not stable if the list order changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.item_mc_redpacket, null);
        }
        // A freshly inflated view has no tag yet, so its child views are looked up once here and
        // kept in the holder.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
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
        String status = redPacketInfo.getAwardStatus();
        // getExpireDate is passed to Date(long), so it is read as epoch milliseconds and shown as
        // year.month.day.
        String dateFormat = new SimpleDateFormat("yyyy.MM.dd").format(new Date(redPacketInfo.getExpireDate()));
        String hint = "可立即提现";
        String dateHint = "有效期至";
        String moneyStr = "￥" + StringUtils.formatAmount(awardAmt);
        // The money text is "￥" plus the formatted amount; the span covers from index 0 to the
        // full length.
        holder.moneyText.setText(buildAmountText(0, 1, moneyStr.length(), moneyStr, status));
        // Status "101" marks a red packet that can be withdrawn right away
        if (!"101".equals(status)) {
            hint = redPacketInfo.getActivationCondition();
            dateHint = "激活有效期至";
            holder.itemView.setBackgroundDrawable(loadTiledDrawable(R.drawable.mc_red_packet_bg_gray));
            holder.contextText.setTextColor(this.context.getResources().getColor(R.color.mc_txt_gray_bg));
            view.setEnabled(false);
            holder.actionButton.setEnabled(false);
            holder.typeImage.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundDrawable(loadTiledDrawable(R.drawable.mc_red_packet_bg_yellow));
            holder.contextText.setTextColor(this.context.getResources().getColor(R.color.mc_txt_black_bg));
            view.setEnabled(true);
            holder.actionButton.setEnabled(true);
            // A new listener is bound each time the row is shown, so a recycled button always
            // points at the entry now at this position.
            holder.actionButton.setOnClickListener(new BankCardItemClickListener(this, redPacketInfo));
            holder.typeImage.setVisibility(View.GONE);
        }
        holder.contextText.setText(hint);
        if (!StringUtils.isEmpty(dateFormat)) {
            // Prefix plus date, for example the valid-until prefix followed by 2024.05.31.
            holder.dateText.setText(dateHint + dateFormat);
        }
        return view;
    }

    /**
     * Decodes the resource again on every call and tiles it on both axes, so a background smaller
     * than the row repeats instead of stretching.
     */
    private Drawable loadTiledDrawable(int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), drawableId);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);
        return drawable;
    }

    /**
     * Spans are SPAN_EXCLUSIVE_EXCLUSIVE. The first oneBit characters get the small style
     * and the rest up to length get the big style.
     */
    private SpannableStringBuilder buildAmountText(int start, int oneBit, int length, String text, String status) {
        // Status "101" selects the yellow small and big styles; every other status uses the gray
        // pair, so the amount matches the row color.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!"101".equals(status)) {
            builder.setSpan(new TextAppearanceSpan(this.context, R.style.graySmall), start, start + oneBit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(this.context, R.style.grayBig), start + oneBit, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new TextAppearanceSpan(this.context, R.style.yelloSmall), start, start + oneBit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(this.context, R.style.yelloBig), start + oneBit, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
