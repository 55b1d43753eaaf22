/*
 * Handles the server's reply to a registration request from RegisterActivity, turning the result
 * code into analytics events, toasts, error views or a closed screen. Codes 1 and 2 both count as
 * success: each saves the account, returns RESULT_OK with the user name and password as extras,
 * and closes the screen. Code 2 also sends a "lj_new_action_tecent_login" local broadcast. Codes
 * -11, -12, -138 and -201 show specific feedback, and any other code only dismisses the loading
 * view.
 */
package oms.mmc.fortunetelling.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velviria.base.http.error.HttpError;
import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.pay.AccountHelper;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.corelibrary.R;

final class RegisterCallback extends HttpCallback {

		final RegisterActivity activity;
		String userName;
		String password;

		public RegisterCallback(RegisterActivity activity, String userName,
				String password) {
			this.activity = activity;
			this.userName = userName;
			// The password is encoded once here, so saveAccount and the "user_password" extra both
			// receive the encoded form, never the raw input.
			this.password = AccountHelper.encodePassword(password);
		}

		@Override
		public final void onError(HttpError error) {
			Toast.makeText(activity, R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
			activity.loadingView.dismiss();
		}

		@Override
		public final void onSuccess(String content) {
			ApiResult result = BannerParser.parseResult(content);

			// When the activity is already finishing, the method returns before dismissing the
			// loading view or acting on the code.
			if (activity.isFinishing()) {
				Toast.makeText(activity, "结束了", Toast.LENGTH_LONG).show();
				return;
			}

			activity.loadingView.dismiss();
			if (result.getCode() == 1) {
				// The launching intent's action is copied onto the activity. Only the action
				// "yunshi" adds the fortune-page analytics event.
				activity.action = activity.getIntent().getAction();
				if (activity.action != null
						&& activity.action.equals("yunshi")) {
					MobclickAgent.onEvent(activity, "fortunetelling_myfortune",
							"点击后成功注册人数");
				}
				// Umeng统计注册按钮点击率
				if (activity.registerType == 1) {
					// Register type 1 is logged as phone and type 2 as email. Any other type logs
					// no register event, and the code 2 branch never logs one.
					MobclickAgent.onEvent(activity,
							EventKeys.EVENT_REGISTER,
							EventKeys.REGISTER_TYPE_PHONE);
				} else if (activity.registerType == 2) {
					MobclickAgent.onEvent(activity,
							EventKeys.EVENT_REGISTER,
							EventKeys.REGISTER_TYPE_EMAIL);
				}

				activity.showToast(R.string.lingji_regis_success);
				activity.saveAccount(userName, password);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("user_name", userName);
				bundle.putString("user_password", password);
				intent.putExtras(bundle);
				// -1 is Activity.RESULT_OK, which the caller receives together with the
				// credentials bundle.
				activity.setResult(-1, intent);
				activity.finish();
			} else if (result.getCode() == -11) {
				activity.showToast(R.string.lingji_regis_is_exist);
				activity.userExistsView.setVisibility(View.VISIBLE);
			}
			else if (result.getCode() == -12) {
				// -12 reveals the same user-exists view as -11, but without a toast.
				activity.userExistsView.setVisibility(View.VISIBLE);
			} else if (result.getCode() == 2) {
				activity.action = activity.getIntent().getAction();
				if (activity.action != null
						&& activity.action.equals("yunshi")) {
					MobclickAgent.onEvent(activity, "fortunetelling_myfortune",
							"点击后成功注册人数");
				}

				activity.showToast(R.string.lingji_regis_success);
				activity.saveAccount(userName, password);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("user_name", userName);
				bundle.putString("user_password", password);
				intent.putExtras(bundle);
				activity.setResult(-1, intent);
				LocalBroadcastHelper.sendBroadcast(activity,
						"lj_new_action_tecent_login");
				activity.finish();
			} else if (result.getCode() == -138) {
				activity.showToast(R.string.lingji_regis_phone_authcode_error1);
			} else if (result.getCode() == -201) {
				activity.showToast(R.string.lingji_regis_phone_is_exist);
				// For codes -138 and -201 the activity stays open so the user can correct the
				// input.
				activity.phoneExistsView.setVisibility(View.VISIBLE);
			}

		}
	}
