package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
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

/**
 * Adapter for finished red packets. Every row is gray and disabled, with a stamp image chosen by
 * status.
 */
public class RedPacketExpiredAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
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

    public RedPacketExpiredAdapter(Context context2, RedPacketInfos redPacketInfos) {
        this.context = context2;
        this.inflater = LayoutInflater.from(this.context);
        // A one-time copy. getCashBonusList must not be null.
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
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = convertView;
        ExpiredViewHolder expiredViewHolder;
        if (convertView == null) {
            inflate = this.inflater.inflate(R.layout.item_mc_redpacket, (ViewGroup) null);
        }
        ExpiredViewHolder holder = (ExpiredViewHolder) inflate.getTag();
        if (holder == null) {
            ExpiredViewHolder expiredViewHolder2 = new ExpiredViewHolder();
            expiredViewHolder2.itemView = (RelativeLayout) inflate.findViewById(R.id.red_packet_item_view);
            expiredViewHolder2.typeImage = (ImageView) inflate.findViewById(R.id.red_packet_img_type);
            expiredViewHolder2.moneyText = (TextView) inflate.findViewById(R.id.red_packet_money);
            expiredViewHolder2.contextText = (TextView) inflate.findViewById(R.id.red_packet_context);
            expiredViewHolder2.dateText = (TextView) inflate.findViewById(R.id.red_packet_date);
            expiredViewHolder2.actionButton = (Button) inflate.findViewById(R.id.red_packet_btn);
            inflate.setTag(expiredViewHolder2);
            expiredViewHolder = expiredViewHolder2;
        } else {
            expiredViewHolder = holder;
        }
        RedPacketInfo redPacketInfo = this.redPackets.get(position);
        double awardAmt = redPacketInfo.getAwardAmt();
        // Reads getStatus, not getAwardStatus as the active list does, to pick the stamp.
        String status2 = redPacketInfo.getStatus();
        String memo = redPacketInfo.getAwardMemo();
        if (!StringUtils.isEmpty(memo)) {
            expiredViewHolder.contextText.setText(memo);
        } else {
            expiredViewHolder.contextText.setText("");
        }
        // The expire date is taken as epoch milliseconds in the default time zone, as in
        // RedPacketAdapter.
        String dateFormat = new SimpleDateFormat("yyyy.MM.dd").format(new Date(redPacketInfo.getExpireDate()));
        if (!StringUtils.isEmpty(dateFormat)) {
            expiredViewHolder.dateText.setText("有效期至" + dateFormat);
        }
        String moneyStr = "￥" + StringUtils.formatAmount(awardAmt);
        // Same layout as the active list: the currency sign in [0,1), the amount after it.
        expiredViewHolder.moneyText.setText(buildAmountText(0, 1, moneyStr.length(), moneyStr));
        // These are set on every bind because no row here is ever active.
        expiredViewHolder.itemView.setBackgroundDrawable(loadTiledDrawable(R.drawable.mc_red_packet_bg_gray));
        expiredViewHolder.actionButton.setEnabled(false);
        inflate.setEnabled(false);
        expiredViewHolder.typeImage.setVisibility(View.VISIBLE);
        // "Y" means the red packet was withdrawn, otherwise it expired
        if ("Y".equals(status2)) {
            expiredViewHolder.typeImage.setImageResource(R.drawable.mc_red_packet_withdraw);
        } else {
            expiredViewHolder.typeImage.setImageResource(R.drawable.mc_red_packet_expired);
        }
        return inflate;
    }

    private Drawable loadTiledDrawable(int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), drawableId);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);
        return drawable;
    }

    /**
     * Always gray. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private SpannableStringBuilder buildAmountText(int start, int oneBit, int length, String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        builder.setSpan(new TextAppearanceSpan(this.context, R.style.graySmall), start, start + oneBit, 33);
        builder.setSpan(new TextAppearanceSpan(this.context, R.style.grayBig), start + oneBit, length, 33);
        return builder;
    }
}
