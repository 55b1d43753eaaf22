package oms.mmc.fortunetelling.login.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import oms.mmc.fortunetelling.corelibrary.R;

/**
 * The send-code countdown on message 0x210 for screens other than BindPhoneActivity (which has
 * CountdownHandlerCallback): the button label is the counter, lowered once a second; at 0 the
 * label comes back and the button can be pressed again.
 */
final class CodeCountdown implements Handler.Callback {
    final Button button;
    final Handler handler;

    CodeCountdown(Button button) {
        this.button = button;
        this.handler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0x210) {
            return false;
        }
        int count;
        try {
            count = Integer.parseInt(button.getText().toString().trim());
        } catch (NumberFormatException e) {
            return true;
        }
        if (count > 0) {
            button.setText(String.valueOf(count - 1));
            handler.sendEmptyMessageDelayed(0x210, 1000);
        } else {
            button.setText(R.string.lingji_regis_phone_authcode);
            button.setClickable(true);
        }
        return true;
    }
}
