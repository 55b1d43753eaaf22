/*
 * Decodes a successful HTTP response as UTF-8 and parses it with BannerParser. When the result
 * reports success, its content is compared with the message cached under the "user_message" key,
 * and the fragment's message red dot is shown if the two differ.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import java.nio.charset.Charset;

import com.velviria.base.http.HttpResponse;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;

// 请求最新消息，与缓存的消息比较
final class DrawMenuHttpCallback extends HttpCallback {
    final DrawMenuFragment fragment;
    DrawMenuHttpCallback(DrawMenuFragment drawMenuFragment) {
        this.fragment = drawMenuFragment;
    }
    @Override
    public final void onSuccess(HttpResponse response) {
        String str = new String(response.data, Charset.forName("UTF-8"));
        ApiResult result = BannerParser.parse(str);
        if (result.isSuccess()) {
            String content = result.getContent();
            String cached = ConfigHelper.getString("user_message");// 上次缓存的消息
            // All three conditions must hold. An empty new content or an empty cache never shows
            // the dot, so a first run with nothing cached stays silent. The dot is only made
            // visible here, never hidden, and the cache is not updated.
            if (!StringUtils.isEmpty(content) && !StringUtils.isEmpty(cached) && !cached.equals(content)) {
                // 与缓存的消息不同，提示有新消息
                fragment.messageRedPoint.setVisibility(android.view.View.VISIBLE);
            }
        }
    }
}
