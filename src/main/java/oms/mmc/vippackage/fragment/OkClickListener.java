/*
 * Validates the name and birth date on the user form, then either uses up a free gift or starts a
 * payment for the VIP package. The checks run in this order: both fields non-empty, a date picked
 * in the picker, the name rule, and a birth time not in the future. Each failure shows its own
 * toast and stops. On success it builds the PersonMap kept in the fragment's person field, which
 * openVipPackage reads directly or, after payment, through onPaySuccess.
 */
package oms.mmc.vippackage.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;
import java.util.regex.Pattern;

import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;
import oms.mmc.vippackage.model.PersonItem;

final class OkClickListener implements View.OnClickListener {
    final UserManagerFragment fragment;

    OkClickListener(UserManagerFragment userManagerFragment) {
        fragment = userManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        // 名字、日期不能为空
        if (!fragment.nameEdit.getText().toString().equals("") && !fragment.birthdayText.getText().toString().equals("")) {
            // 提示修改生辰时间
            if (!fragment.birthTimeChosen) {
                // birthTimeChosen becomes true only in LunarDateListener, which sets birthCalendar
                // in the same call, so the else branch reads a calendar the picker has filled.
                Toast.makeText(fragment.getActivity(), R.string.lingji_user_modify_birthtime_choose, Toast.LENGTH_LONG).show();

            } else {
                String name = fragment.nameEdit.getText().toString();
                String birthday = fragment.birthdayText.getText().toString();
                // birthMillis is taken before validation and is the birth time saved into the
                // PersonMap.
                long birthMillis = fragment.birthCalendar.getTimeInMillis();
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(birthday)) {
                    // 去掉标点后，名字至少两个字，且每个字都属于中文字符或中文标点的区块
                    String cleanName = Pattern.compile("[?,-.。；，;？~！：‘“”’【】（）\'\\[\\]{}~!@#$%^&*()_+|\\-\\\\~！@#￥%……&*（）——+|、]")
                            .matcher(name).replaceAll("").trim();
                    // Punctuation is stripped and the result trimmed before the check; for example
                    // "张，三" becomes "张三", which has length 2 and passes if both characters fall in
                    // the allowed blocks.
                    char[] chars = cleanName.toCharArray();
                    boolean nameValid = false;
                    // A name shorter than two characters after cleaning stays invalid, and a
                    // single character from any other block fails the loop, so "Li" is rejected
                    // because of its Basic Latin letters.
                    if (cleanName.length() >= 2) {
                        nameValid = true;
                        for (int k = 0; k < cleanName.length(); k++) {
                            Character.UnicodeBlock block = Character.UnicodeBlock.of(chars[k]);
                            if (block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                                    && block != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                                    && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                                    && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                                    && block != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                                    && block != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                                    && block != Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                                nameValid = false;
                                break;
                            }
                        }
                    }
                    // 如果名字、生日都合法，继续支付。
                    if (nameValid) {
                        // 判断生日
                        Calendar now = Calendar.getInstance();
                        if (fragment.birthCalendar.getTimeInMillis() > now.getTimeInMillis()) {
                            Toast.makeText(fragment.getActivity(), R.string.lingji_user_modify_birthtime_out,
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // 合法切不超过当前时间
                            fragment.person = PersonMap.newInstance(name, fragment.gender, birthMillis,
                                    fragment.lunarFlag, "viplibao");
                            // A free gift skips payment: starting from freeGiftCount 2, the first
                            // two successful confirmations open the package at once and the third
                            // starts a payment.
                            if (fragment.freeGiftCount > 0) {
                                fragment.freeGiftCount--;
                                fragment.openVipPackage();

                            } else {
                                // 提交支付
                                FragmentActivity activity = fragment.getActivity();
                                // The person stored in fragment.person above is the one
                                // onPaySuccess later saves through openVipPackage.
                                PersonMap payPerson = new PersonItem(fragment.person).person;
                                PayHelper.startPay(activity, "lingji_viplibao",
                                        "灵机vip大礼包", "灵机vip大礼包",
                                        payPerson.getName(), payPerson.getGender(), payPerson.getDateTime());
                            }
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.lingji_vip_tips_text1, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.lingji_vip_tips_text2, Toast.LENGTH_LONG).show();
                }
            }

        } else {
            // An empty name or birthday shows a general input prompt; the duration 0 equals
            // Toast.LENGTH_SHORT.
            String inputErrorMessage = fragment.getActivity().getResources()
                    .getString(R.string.eightcharacters_tishi_input_message);
            Toast toast = Toast.makeText(fragment.getActivity(), inputErrorMessage, 0);
            toast.show();
        }
    }
}
