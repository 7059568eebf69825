/*
 * Screen where the user checks a scanned bank card number and corrects it before sending it back.
 * onCreate reads a ScanInfo from the extra_bankcard_scan_info intent extra and, when present,
 * shows its image and splits its number across five four-character boxes. The confirm button joins
 * the boxes back together, stores the text in the ScanInfo, creating one if none came in, and
 * returns it under the same extra with result code 1000.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zl.fqbao.R;

public class CheckBankCardIdActivity extends BaseActivity {

    private ImageView cardImage;
    private EditText[] editTexts;
    private Button mConfirmButton;

    private ScanInfo scanInfo;

    @Override
    public String getPageName() {
        return "CheckBankCardIdActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanInfo = (ScanInfo) getIntent().getSerializableExtra("extra_bankcard_scan_info");
        // showCardInfo reads cardImage and editTexts, which initViews sets, so the views must
        // exist before this call.
        if (scanInfo != null) {
            showCardInfo();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_check_bank_card_id);
        setTitle("核对卡号");
        initViews();
    }

    private void initViews() {
        cardImage = (ImageView) findViewById(R.id.check_bankcard_card_image);
        mConfirmButton = (Button) findViewById(R.id.check_bankcard_id_confirm_button);

        // Five boxes of four characters show at most 20 characters; anything past index 20 is not
        // displayed.
        editTexts = new EditText[5];
        editTexts[0] = (EditText) findViewById(R.id.check_bankcard_id_edit_0);
        editTexts[1] = (EditText) findViewById(R.id.check_bankcard_id_edit_1);
        editTexts[2] = (EditText) findViewById(R.id.check_bankcard_id_edit_2);
        editTexts[3] = (EditText) findViewById(R.id.check_bankcard_id_edit_3);
        editTexts[4] = (EditText) findViewById(R.id.check_bankcard_id_edit_4);

        // The activity itself is the click listener, so the confirm tap arrives in onClick below.
        mConfirmButton.setOnClickListener(this);
    }

    private void showCardInfo() {
        cardImage.setImageURI(Uri.parse(scanInfo.getImagePath()));
        String cardId = scanInfo.getNumber();
        if (StringUtils.isEmpty(cardId)) {
            return;
        }
        // A 16-digit number fills boxes 0 to 3 with slices 0-4, 4-8, 8-12 and 12-16; box 4 starts
        // at 16, equal to the length, so the method returns and box 4 stays as it was.
        for (int i = 0; i < editTexts.length; i++) {
            int start = i * 4;
            int end = start + 4;
            if (start >= cardId.length()) {
                return;
            }
            // Clamps the last slice: a 19-digit number puts its final three digits, 16 to 19, into
            // box 4.
            if (end > cardId.length()) {
                end = cardId.length();
            }
            editTexts[i].setText(scanInfo.getNumber().substring(start, end));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.check_bankcard_id_confirm_button:
                Intent data = new Intent();
                StringBuilder sb = new StringBuilder();
                // Boxes are joined in order with no separator, so an edit in any box changes the
                // returned number.
                for (EditText idPart : editTexts) {
                    sb.append(idPart.getText().toString());
                }
                if (scanInfo == null) {
                    // With no scan passed in, a fresh ScanInfo carries only the typed number.
                    scanInfo = new ScanInfo();
                }
                scanInfo.setNumber(sb.toString());
                data.putExtra("extra_bankcard_scan_info", scanInfo);
                // The screen that started this one must check result code 1000 and the same extra
                // key to read the number.
                setResult(1000, data);
                finish();
                break;
        }
    }

}
