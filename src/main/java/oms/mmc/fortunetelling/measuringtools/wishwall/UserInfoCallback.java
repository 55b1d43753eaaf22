/*
 * Fills the UserInfoFragment's profile views from a user-info API reply. When the fragment's
 * resumed flag is false and the status is 1, the reply is parsed into UserInfoData and its
 * UserInfo is stored on the fragment. The callback then hides the progress bar and loads the
 * avatar. It writes QQ, nickname, score, birthday, age, phone, sex, city and horoscope text into
 * the fragment's views through formatted string resources.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.util.LocationUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.util.AppConfig;

final class UserInfoCallback implements oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback {
    final UserInfoFragment fragment;

    UserInfoCallback(UserInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        oms.mmc.fortunetelling.baselibrary.api.model.ApiResult mainResult = (oms.mmc.fortunetelling.baselibrary.api.model.ApiResult) result;
        AppConfig.log(mainResult.toString());
        // A status other than 1, or a parsed UserInfo of null, leaves every view untouched,
        // including the progress bar.
        if (!fragment.resumed && mainResult != null && mainResult.getStatus() == 1) {
            oms.mmc.fortunetelling.corelibrary.data.parser.UserInfoData data = oms.mmc.fortunetelling.corelibrary.data.parser.UserInfoData.parse(mainResult);
            UserInfo userInfo = data.userInfo;
            if (userInfo != null) {
                fragment.userInfo = userInfo;
                fragment.findViewById2(R.id.progressBar1).setVisibility(View.GONE);
                // A null or empty image URL leaves headView as it is, with no load request.
                if (!TextUtils.isEmpty(userInfo.getImagUrl())) {
                    fragment.imageLoader.displayImage(userInfo.getImagUrl(), fragment.headView);
                }
                int showBirhtday = userInfo.getShowBirhtday();
                int showPhone = userInfo.getShowPhone();
                int showQQ = userInfo.getShowQQ();
                String qq;
                // This not-written string is the placeholder for every hidden field, not only QQ.
                String qqText = fragment.getString(R.string.lingji_not_write);
                String birthdayText;
                String phoneText;
                // A show flag of 0 hides the field; any other value shows it. For example, year
                // 1990, month 5 and day 3 give 1990.5.3, with no zero padding.
                if (showBirhtday == 0) {
                    birthdayText = qqText;
                } else {
                    birthdayText = userInfo.getYear() + "." + userInfo.getMonth() + "." + userInfo.getDay();
                }
                if (showPhone == 0) {
                    phoneText = qqText;
                } else {
                    phoneText = userInfo.getMobilePhone();
                }
                if (showQQ == 0) {
                    qq = qqText;
                } else {
                    qq = userInfo.getQq();
                }
                fragment.qqView.setText(fragment.getString(R.string.lingji_custom_qq, new Object[]{qq}));
                fragment.usernameView.setText(fragment.getString(R.string.lingji_custom_nickname, new Object[]{userInfo.getName()}));
                fragment.scoreView.setText(fragment.getString(R.string.lingji_custom_score, new Object[]{userInfo.getSocre()}));
                fragment.birthdayView.setText(fragment.getString(R.string.lingji_custom_birthday, new Object[]{birthdayText}));
                Calendar today = Calendar.getInstance();
                // Age is the difference in calendar years, less one before this year's birthday.
                // It is shown even when the birthday is hidden.
                int age = today.get(Calendar.YEAR) - userInfo.getYear();
                // Calendar.MONTH is zero-based, so adding one matches the one-based month from
                // UserInfo.
                int todayMonth = today.get(Calendar.MONTH) + 1;
                // For a birthday of 1990, month 5, day 3, checked on 2024, month 5, day 2: age
                // starts at 34 and drops to 33 because the day is still before the 3rd.
                if (todayMonth < userInfo.getMonth() || (todayMonth == userInfo.getMonth() && today.get(Calendar.DAY_OF_MONTH) < userInfo.getDay())) {
                    age--;
                }
                fragment.ageView.setText(fragment.getString(R.string.lingji_custom_age, new Object[]{age}));
                fragment.phoneView.setText(fragment.getString(R.string.lingji_custom_phone, new Object[]{phoneText}));
                // If a getter returns null, String.valueOf yields the text "null", which the check
                // below treats as not filled in.
                String country = String.valueOf(userInfo.getCountry());
                String province = String.valueOf(userInfo.getProvince());
                String cc = String.valueOf(userInfo.getCity());
                int sex = userInfo.getSex();
                int result1;
                // Sex 0 maps to the male label; every other value maps to the female label.
                if (sex == 0) {
                    result1 = R.string.lingji_community_rank_male;
                } else {
                    result1 = R.string.lingji_community_rank_famale;
                }
                fragment.sexView.setText(fragment.getString(R.string.lingji_custom_sex, new Object[]{fragment.getString(result1)}));
                Context context = fragment.getActivity();
                String location;
                if (!country.equals("null") && !province.equals("null") && !cc.equals("null")) {
                    // The location table is loaded from the raw resource on every reply that has
                    // all three parts, before the name lookup.
                    LocationUtils.load(context.getResources().openRawResource(oms.mmc.fortunetelling.baselibrary.R.raw.location));
                    location = LocationUtils.getLocationName(country, province, cc);
                } else {
                    location = context.getString(oms.mmc.fortunetelling.baselibrary.R.string.lingji_not_write);
                }
                fragment.cityView.setText(fragment.getString(R.string.lingji_custom_city, new Object[]{location}));
                // getConstellation is used directly as an index into xingzuoNames, so it must lie
                // within that array's bounds or an ArrayIndexOutOfBoundsException is thrown.
                fragment.horoscopeView.setText(fragment.getString(R.string.lingji_custom_horosopce, new Object[]{fragment.xingzuoNames[userInfo.getConstellation()]}));
            }
        }
    }
}
