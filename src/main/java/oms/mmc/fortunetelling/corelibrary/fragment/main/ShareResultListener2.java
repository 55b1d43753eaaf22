/*
 * Reports share results for LingHitJsBridge.share. It re-parses the stored share JSON to choose a
 * toast by platformType, and on success it loads the page's JavaScript callback. Content whose
 * type is "yiqiwen" gets no toast. onShareSuccess and onShareFinished choose toasts the same way,
 * and only onShareSuccess runs the callback.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.velviria.core.log.LogUtil;
import com.velviria.core.share.callback.ShareCallback;

import org.json.JSONObject;

final class ShareResultListener2 implements ShareCallback {
    final LingHitJsBridge bridge;
    final String shareJson;
    final String callbackName;

    ShareResultListener2(LingHitJsBridge lingHitJsBridge, String json, String method) {
        this.bridge = lingHitJsBridge;
        this.shareJson = json;
        this.callbackName = method;
    }

    // 分享成功回调
    @Override
    public final void onShareSuccess(Platform platform) {
        // A JSON parse failure is logged and skips the toast, but the callback below still runs
        // because it sits after the try block.
        try {
            JSONObject object = new JSONObject(shareJson);
            String type = object.optString("type", "");// 分享内容类型
            // platformType values 1 to 5 each select their own message. Any other value, including
            // the default -1 when the key is missing, shows the generic message.
            int anInt = object.optInt("platformType", -1);// 具体哪个渠道
            // With the "" default, type is never null; an empty or any other type goes to the
            // toast branch.
            if (!type.isEmpty() && type.equals("yiqiwen")) {
            } else {
                if (anInt == 1) {
                    Toast.makeText(bridge.fragment.getActivity(), "微信分享成功", Toast.LENGTH_SHORT).show();
                } else if (anInt == 2) {
                    Toast.makeText(bridge.fragment.getActivity(), "微信朋友圈分享成功", Toast.LENGTH_SHORT).show();
                } else if (anInt == 4) {
                    Toast.makeText(bridge.fragment.getActivity(), "QQ分享成功", Toast.LENGTH_SHORT).show();
                } else if (anInt == 5) {
                    Toast.makeText(bridge.fragment.getActivity(), "QQ空间分享成功", Toast.LENGTH_SHORT).show();
                } else if (anInt == 3) {
                    Toast.makeText(bridge.fragment.getActivity(), "新浪分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(bridge.fragment.getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
        // The callback is loaded after any toast, even when parsing failed, and it goes through
        // the fragment's webView.
        bridge.fragment.webView.loadUrl("javascript:" + callbackName + "()");
        // platform.getName() is compared by exact string; a match then calls
        // LingHitFragment.doNothing after the callback.
        if (platform.getName().equals("Wechat")) {
            LingHitFragment.doNothing();
        }
    }

    @Override
    public final void onShareFinished() {
        try {
            // Same parsing and toast choice as onShareSuccess, but no JavaScript callback follows,
            // and a parse failure is only logged.
            JSONObject object = new JSONObject(shareJson);
            String type = object.optString("type", "");
            int anInt = object.optInt("platformType", -1);
            if (!type.isEmpty() && type.equals("yiqiwen")) {
            } else {
                if (anInt == 1) {
                    Toast.makeText(bridge.fragment.getActivity(), "微信分享成功", Toast.LENGTH_SHORT).show();
                } else if (anInt == 2) {
                    Toast.makeText(bridge.fragment.getActivity(), "微信朋友圈分享成功", Toast.LENGTH_SHORT).show();
                } else if (anInt == 4) {
                    Toast.makeText(bridge.fragment.getActivity(), "QQ分享成功", Toast.LENGTH_SHORT).show();
                } else if (anInt == 5) {
                    Toast.makeText(bridge.fragment.getActivity(), "QQ空间分享成功", Toast.LENGTH_SHORT).show();
                } else if (anInt == 3) {
                    Toast.makeText(bridge.fragment.getActivity(), "新浪分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(bridge.fragment.getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }

}
