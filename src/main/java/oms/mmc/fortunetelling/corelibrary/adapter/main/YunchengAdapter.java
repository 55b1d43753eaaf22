/*
 * Home card list. Each card's type picks both its title, as an index into lingji_yuncheng_title,
 * and how its body is filled. Every type shares one layout: a title, a text line and a row
 * container. Rows come from cached JSON in ConfigHelper and SpUtils, or from the recent and
 * ranking plugin lists. Each row carries a TargetClick that passes a type and target to the app's
 * plugin provider. Bad or missing JSON is caught and logged, so the card shows fewer rows or none.
 */
package oms.mmc.fortunetelling.corelibrary.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.card.BaseCard;
import oms.mmc.fortunetelling.corelibrary.util.RankingUtils;
import oms.mmc.fortunetelling.corelibrary.util.RecentUsageUtils;
import oms.mmc.fortunetelling.login.activity.UserInfoActivity;

/**
 * The home cards: one row per card, titled from {@code lingji_yuncheng_title} by card type, with
 * the card's entries (modules, ranking, recent and hot modules) as rows that open their target.
 */
public class YunchengAdapter extends RecyclerView.Adapter<YunchengAdapter.CardHolder> {
    /**
     * Module key opened, as type 2, by the prayer card.
     */
    static final String QIFU_KEY = "oms.mmc.fortunetelling.pray.qifutai";

    private final Context context;
    /**
     * Must be non-null; it is kept by reference, and both getItemCount and binding read it.
     */
    private List<BaseCard> cards;
    /**
     * Indexed by card type, so every type must be less than this array's length.
     */
    private final String[] titles;

    public YunchengAdapter(Context context, List<BaseCard> cards) {
        this.context = context;
        this.cards = cards;
        this.titles = context.getResources().getStringArray(R.array.lingji_yuncheng_title);
    }

    public void setData(List<BaseCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the card type. It only keys recycling, since onCreateViewHolder
        // inflates the same layout for all types.
        return cards.get(position).getType();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context)
                .inflate(R.layout.lingji_yuncheng_listview_item_daily, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        int type = getItemViewType(position);
        holder.title.setText(titles[type]);
        // Holders are recycled across card types, so rows, text visibility and the card click are
        // reset before each case sets its own.
        holder.items.removeAllViews();
        holder.text.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(null);
        switch (type) {
            case BaseCard.TYPE_THEME:
                holder.text.setText(context.getString(R.string.lingji_yuncheng_today,
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
                break;
            case BaseCard.TYPE_QIFU:
                holder.text.setText(R.string.lingji_yuncheng_qifu_text);
                holder.itemView.setOnClickListener(new TargetClick(2, QIFU_KEY));
                break;
            case BaseCard.TYPE_TIP:
                UserInfo user = UserManager.getInstance().getUserInfo();
                // Signed out, the card prompts and a tap opens login. Signed in, it shows the user
                // name and has no tap action, since the reset above cleared it.
                if (user == null) {
                    holder.text.setText(R.string.lingji_yuncheng_tip_login);
                    holder.itemView.setOnClickListener(new LoginClick());
                } else {
                    holder.text.setText(context.getString(R.string.lingji_yuncheng_tip_user, user.getUserName()));
                }
                break;
            case BaseCard.TYPE_MAIN_CONTENT:
                holder.text.setVisibility(View.GONE);
                // The function bar's cached JSON, whose entries carry "type" and "target" keys.
                addConfigItems(holder, ConfigHelper.getString("main_function_bar"), "type", "target");
                break;
            case BaseCard.TYPE_BANGDAN:
                holder.text.setVisibility(View.GONE);
                addBangDan(holder);
                break;
            case BaseCard.TYPE_DAILY_RECOMMEND:
                holder.text.setVisibility(View.GONE);
                addDaily(holder);
                break;
            case BaseCard.TYPE_RECENT:
                addPlugins(holder, RecentUsageUtils.getItems(), R.string.lingji_yuncheng_recent_empty);
                break;
            case BaseCard.TYPE_WEEKLY_HOT:
                addPlugins(holder, RankingUtils.getItems(), R.string.lingji_yuncheng_recent_empty);
                break;
            case BaseCard.TYPE_SIGN_IN:
                holder.text.setText(R.string.lingji_yuncheng_signin_text);
                break;
            case BaseCard.TYPE_BIND_PHONE:
                holder.text.setText(R.string.lingji_yuncheng_bindphone_text);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, UserInfoActivity.class));
                    }
                });
                break;
            default:
                break;
        }
    }

    /** One row per entry of a cached home section ({"data":[{title, typeKey, targetKey}]}). */
    private void addConfigItems(CardHolder holder, String json, String typeKey, String targetKey) {
        // No cached value means no rows, and the text stays hidden, as the case set it.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        try {
            // Rows added before a parse error stay on the card.
            addRows(holder, new JSONObject(json).getJSONArray("data"), typeKey, targetKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRows(CardHolder holder, JSONArray data, String typeKey, String targetKey) throws Exception {
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            // A missing or non-numeric type becomes 2, and a missing target becomes "". For
            // example, {"title":"A","target":"x"} gives TargetClick(2, "x").
            addRow(holder, o.optString("title"), new TargetClick(o.optInt(typeKey, 2), o.optString(targetKey)));
        }
    }

    /** The first category of the cached ranking. */
    private void addBangDan(CardHolder holder) {
        String json = ConfigHelper.getString("main_bangdan");
        if (StringUtils.isEmpty(json)) {
            return;
        }
        try {
            // Only the first category is shown. An empty outer array throws here, before the text
            // is made visible, so the card keeps only its title.
            JSONObject first = new JSONObject(json).getJSONArray("data").getJSONObject(0);
            // Undoes the GONE set by the case, now that there is a category title to show.
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(first.optString("title"));
            addRows(holder, first.getJSONArray("data"), "action_type", "target");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The day's recommendations kept under LINGJI_KEY_DAILY ({"content":{"data":[…]}}). */
    private void addDaily(CardHolder holder) {
        try {
            // With nothing stored, the default "" fails to parse, so the card gets no rows. A
            // stored value that is not a String fails the cast and is caught the same way.
            JSONObject daily = new JSONObject((String) SpUtils.get(context, "LINGJI_KEY_DAILY", ""));
            addRows(holder, daily.getJSONObject("content").getJSONArray("data"), "action_type", "target");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addPlugins(CardHolder holder, List<PlugAppInfo> plugins, int emptyText) {
        // The text line shows the empty message only when there are no plugins; otherwise it is
        // hidden.
        holder.text.setVisibility(plugins.isEmpty() ? View.VISIBLE : View.GONE);
        holder.text.setText(emptyText);
        // Iterates over a copy, so the loop sees the list as it was at bind time.
        for (PlugAppInfo p : new ArrayList<>(plugins)) {
            // Plugin entries always open as type 2, by package name.
            addRow(holder, p.name, new TargetClick(2, p.packageName));
        }
    }

    private void addRow(CardHolder holder, String text, View.OnClickListener click) {
        TextView row = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.lingji_yuncheng_listview_item_dailyitem, holder.items, false);
        row.setText(text);
        row.setOnClickListener(click);
        holder.items.addView(row);
    }

    /**
     * Holds a type and target until the tap, then hands both to the plugin provider.
     */
    static final class TargetClick implements View.OnClickListener {
        final int type;
        final String target;

        TargetClick(int type, String target) {
            this.type = type;
            this.target = target;
        }

        @Override
        public void onClick(View v) {
            BaseLingJiApplication.getApp().getPluginProvider().openByTarget(type, target);
        }
    }

    static final class LoginClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BaseLingJiApplication.getApp().openLogin();
        }
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;
        final LinearLayout items;

        /**
         * The three views are found once per holder and reused on every bind.
         */
        CardHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.lingji_yuncheng_card_title);
            text = (TextView) view.findViewById(R.id.lingji_yuncheng_card_text);
            items = (LinearLayout) view.findViewById(R.id.lingji_yuncheng_card_items);
        }
    }
}
