/*
 * Drives the once-per-second countdown on BindPhoneActivity's send-code button, and the remaining
 * seconds live only in the button's text. Each 0x210 message reads that number. While it is above
 * zero, the code writes it back one lower and reposts 0x210 after 1000 ms. At zero it restores the
 * label and makes the button clickable again.
 */
package oms.mmc.fortunetelling.login.activity;

import android.os.Handler;
import android.os.Message;

import oms.mmc.fortunetelling.corelibrary.R;

final class CountdownHandlerCallback implements Handler.Callback {
        final BindPhoneActivity activity;

        CountdownHandlerCallback(BindPhoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x210:
                    try {
                        // Text that is not a number makes Integer.valueOf throw. The catch only
                        // prints the trace and posts nothing further, so the countdown stops
                        // there.
                        int countNum = Integer.valueOf(activity.sendCodeButton
                                .getText().toString().trim());
                        // Starting from "60", each message lowers it by one. The message that
                        // finally reads "0" resets the button, about 60 seconds after the first
                        // one.
                        if (countNum > 0) {
                            countNum--;
                            activity.sendCodeButton.setText(countNum + "");
                            activity.handler.sendEmptyMessageDelayed(0x210, 1000);
                        } else {
                            activity.sendCodeButton
                                    .setText(R.string.lingji_regis_phone_authcode);
                            activity.sendCodeButton.setClickable(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // Returning true marks every message as handled, including those with other codes.
            return true;
        }
    }
