/*
 * Error screen of the safe-boot flow: a button resumes the app at SafeBootManager's target class,
 * and a long press on the QR code image starts the image-saving flow through
 * WritePermissionLongClickListener.
 */
package app.core;

import com.zl.fqbao.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class SafeBootErrorFragment extends Fragment implements View.OnClickListener {

    private TextView useAppButton;
    private ImageView qrCodeView;


    /**
     * 关键步骤：创建界面
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_safe_boot_error, container, false);
    }


    /**
     * 关键步骤,界面加载完成后操作
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The views are looked up in onViewCreated, so they exist only once the layout inflated by
        // onCreateView is attached.
        useAppButton = (TextView) view.findViewById(R.id.use_app_button);
        qrCodeView = (ImageView) view.findViewById(R.id.qr_code);

        useAppButton.setOnClickListener(this);
        qrCodeView.setOnLongClickListener(new WritePermissionLongClickListener(this));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.use_app_button) {
            Class targetClass = SafeBootManager.getInstance().getTargetClass(); // 关键步骤：跳转到目标界面
            // Returns without doing anything when no target class is set or the fragment is
            // detached from its activity.
            if (targetClass == null || getActivity() == null) {
                return;
            }

            // SafeBootManager gets startCountdown and then complete before the target activity
            // launches.
            SafeBootManager.getInstance().startCountdown(); // 关键步骤
            SafeBootManager.getInstance().complete();
            Intent intent = new Intent(getActivity(), targetClass);
            // Marks the launch with an extra that the target activity can read.
            intent.putExtra("SafeBootManager", "clearSuccess");
            // CLEAR_TOP removes any activities above an existing instance of the target, and the
            // finish below closes the safe-boot activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

}
