package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import java.util.List;

import oms.mmc.fortunetelling.jibai.ValueCallback;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;

//View
public interface QingSuView extends ValueCallback<QingSuPresenter> {
    // 刷新清诉主题列表
    void showQingSuList(final List<JiBaiQingSu> list);

    // 显示删除成功
    void showDeleteSuccess();

    // 显示出错信息
    void showError(final String msg);
}
