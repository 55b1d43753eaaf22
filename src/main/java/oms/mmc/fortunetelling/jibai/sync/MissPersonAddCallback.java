package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;

import org.json.JSONException;
import org.json.JSONObject;

public final class MissPersonAddCallback extends HttpCallback {

    final TaoCanSync manager;
    final String name;
    final ResultCallback callback;

    public MissPersonAddCallback(TaoCanSync manager, String name, ResultCallback callback) {
        this.manager = manager;
        this.name = name;
        this.callback = callback;
    }

    /**
     * On success, stores a local miss person with the server's missid, the given name, package 0
     * and zero remaining time, then calls onFailure(null). A refusal passes its message to onSuccess. If
     * missid is missing, getInt throws, so nothing is saved and the exception is passed to onSuccess.
     */
    @Override
    public void onSuccess(String json) {
        try {
            ApiResult data = BannerParser.parse(json);
            if (data.isSuccess()) {
                String content = data.getContent();
                int missid = new JSONObject(content).getInt("missid");
                JiBaiMissPerson missPerson = new JiBaiMissPerson();
                missPerson.setName(name);
                missPerson.setMissid(missid);
                missPerson.setPackageid(0);
                missPerson.setSurplustime(0L);
                JiBaiDao.saveMissPerson(missPerson);
                callback.onFailure(null);
            } else {
                callback.onSuccess(data.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onSuccess(String.valueOf(e));
        }
    }

    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        callback.onSuccess(String.valueOf(error.cause));
    }
}
