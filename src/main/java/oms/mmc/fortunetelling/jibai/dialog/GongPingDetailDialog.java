/*
 * Shows a package's name, its introduction and its offerings in a four-column grid. The
 * constructor only keeps the context; the layout is inflated and the views are found inside
 * showDetail. So setConfirmListener, setConfirmText and setIntroText work only after showDetail
 * has run, and before that they hit null fields. Each showDetail call inflates the layout again
 * and builds a new adapter.
 */
package oms.mmc.fortunetelling.jibai.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.jibai.adapter.GongPingListAdapter;
import oms.mmc.fortunetelling.jibai.dao.JiBaiGongPing;
import oms.mmc.fortunetelling.jibai.dao.JiBaiTaoCan;
import oms.mmc.fortunetelling.pray.qifutai.util.JsonUtil;
import oms.mmc.lingji.plug.R;

public final class GongPingDetailDialog extends CommonDialog {
    private Context context;
    private TextView introText;
    private Button confirmButton;
    private RecyclerView recyclerView;
    private JiBaiTaoCan taoCan;
    private TextView titleText;
    private GongPingListAdapter adapter;

    public GongPingDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public final void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public final void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public final void showDetail(JiBaiTaoCan taoCan) {
        this.taoCan = taoCan;
        setContentView(R.layout.jibai_gongping_detail_dialog);
        initWindow();
        introText = (TextView) findViewById(R.id.jibai_taocan_introduction_tv);
        confirmButton = (Button) findViewById(R.id.jibai_taocan_detail_confirm);
        recyclerView = (RecyclerView) findViewById(R.id.jibai_taocan_detail_recyclerView);
        titleText = (TextView) findViewById(R.id.jibai_taocan_detail_title);
        getWindow().setGravity(Gravity.CENTER);
        // Parsing the package's JSON data can fail. Any exception is logged and leaves the dialog
        // with whatever was set before it, for example the title with an empty grid.
        try {
            titleText.setText(this.taoCan.getPackagename());
            String data = this.taoCan.getData();
            List<JiBaiGongPing> taoCans = JsonUtil.getIns().parseList(JiBaiGongPing.class, data);
            // Four columns per row, so a package of 10 offerings fills rows of 4, 4 and 2.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(layoutManager);
            // Fixed size tells the list that adapter changes never alter its own bounds, so it can
            // skip re-measuring itself on updates.
            recyclerView.setHasFixedSize(true);
            adapter = new GongPingListAdapter(context, taoCans);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } catch (Exception e) {
            Log.e("GongPingDetailDialog", "Failed to show package offerings", e);
        }
    }

    public final void setIntroText(String desc) {
        introText.setText(desc);
    }
}
