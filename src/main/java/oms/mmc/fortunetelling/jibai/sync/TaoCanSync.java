/*
 * Holds the package version shared by the download and load tasks, and parses the server's
 * status/content replies into ApiResult. version starts at 1.0. Only parseTaoCanResponse with
 * isUpdate true overwrites it, and TaoCanSaveTask and TaoCanLoadTask read it to decide whether to
 * save and load. A parse failure sets status -50. parseListResponse also calls the given
 * callback's onSuccess(null) on such a failure.
 */
package oms.mmc.fortunetelling.jibai.sync;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.jibai.util.CommonUtil;

/**
 * Parses jibai server responses and loads the cached package data.
 */
public class TaoCanSync {

    /**
     * A reply without content.version sets this to 0.99 during an update parse.
     */
    float version = 1.0f;
    private static TaoCanSync instance = null;
    private final JiBaiDao database;
    public final HttpApi cache;

    private TaoCanSync(HttpApi cache, JiBaiDao database) {
        this.cache = CommonUtil.requireNonNull(cache);
        this.database = CommonUtil.requireNonNull(database);
    }


    /**
     * 更新
     */
    public final void refresh() {
        new Thread(new TaoCanLoadTask(this)).start();
    }

    ApiResult parseTaoCanResponse(final String json, boolean isUpdate) {
        ApiResult apiResult = new ApiResult();
        try {
            // Encodes the string's bytes in the platform charset and decodes them as UTF-8 before
            // parsing.
            JSONObject jsonObject = new JSONObject(new String(json.getBytes(), Charset.forName("UTF-8")));
            // A missing status gives "", and parseInt then throws NumberFormatException, caught
            // below as status -50.
            int status = Integer.parseInt(jsonObject.optString("status"));// 获取状态
            JSONObject content = jsonObject.getJSONObject("content");
            // For example, content {"version":"1.2","data":[...]} sets version to 1.2. The value
            // is already changed if a later step throws.
            if (isUpdate) version = Float.parseFloat(content.optString("version", "0.99"));
            // Content
            apiResult.setContent(content.getJSONArray("data").toString());
            apiResult.setStatus(status);
        } catch (JSONException | NumberFormatException e) {
            apiResult.setStatus(-50);
            e.printStackTrace();
        }
        return apiResult;
    }


    /**
     * 解析List结果
     */
    static ApiResult parseListResponse(ResultCallback resultCallback, final String json) {

        ApiResult apiResult = new ApiResult();
        try {
            JSONObject jsonObject = new JSONObject(new String(json.getBytes(), Charset.forName("UTF-8")));
            int status = Integer.parseInt(jsonObject.optString("status"));// 获取状态
            // Content
            apiResult.setContent(jsonObject.getJSONArray("content").toString());
            apiResult.setStatus(status);
        } catch (JSONException | NumberFormatException e) {
            apiResult.setStatus(-50);
            resultCallback.onSuccess(null);
            e.printStackTrace();
        }
        return apiResult;
    }

    /**
     * Creates the single instance on the first call. Later calls return it and ignore their
     * arguments.
     */
    public static TaoCanSync getInstance(HttpApi cache, JiBaiDao database) {
        synchronized (TaoCanSync.class) {
            if (instance == null) {
                instance = new TaoCanSync(cache, database);
            }
            return instance;
        }
    }


}
