package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi;

import android.content.Intent;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment.EntryFragment;
import oms.mmc.pay.PayIntentParams;

/**
 * 周易预测
 */
public class MainActivity extends FragmentDisplayActivity {

    @Override
    public final BaseFragment getMainFragment() {
        return new EntryFragment();
    }

    /**
     * The pay screen answers request 1022 with 1001 when paid; the module reads RESULT_OK and the
     * bought product as "service_id". Any other answer stays a failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1022) {
            PayIntentParams params = data == null ? null
                    : (PayIntentParams) data.getParcelableExtra("com_velviria_pay_intent_params");
            if (params != null) {
                data.putExtra("service_id", params.productId);
            }
            resultCode = resultCode == 1001 ? RESULT_OK : RESULT_CANCELED;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
