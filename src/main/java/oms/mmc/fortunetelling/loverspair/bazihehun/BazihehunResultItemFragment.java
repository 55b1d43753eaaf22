/*
 * Shows one page of a couple's compatibility result: newInstance packs an AnalysisResult into the
 * fragment arguments, onCreate copies them into fields, and onViewCreated binds title, score text
 * and body text to the inflated layout. The lock flag decides whether the payment panel or the
 * content panel is visible. Tapping the buy button looks up the saved record by id and asks the
 * parent BazihehunResultFragment's serviceHelper to start payment for it.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.RecordMap;
import oms.mmc.user.UserDataHelper;

public class BazihehunResultItemFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * After onViewCreated exactly one of these two panels is visible, chosen by lock.
     */
    private LinearLayout payLayout;
    private LinearLayout contentLayout;

    /**
     * Copied from the arguments in onCreate so that onViewCreated can bind them; they carry the
     * same values as the AnalysisResult given to newInstance.
     */
    CharSequence topContent;
    CharSequence bottomContent;
    String title;
    String recordId;
    boolean lock;

    /**
     * The values go into arguments rather than constructor fields so they come back when the
     * framework recreates the fragment from its arguments.
     */
    public static BazihehunResultItemFragment newInstance(AnalysisResult result) {
        Bundle bundle = new Bundle();
        bundle.putString("record_id", result.recordId);
        bundle.putString("title", result.title);
        bundle.putCharSequence("top_content", result.topContent);
        bundle.putCharSequence("bottom_content", result.bottomContent);
        bundle.putBoolean("lock", result.locked);

        BazihehunResultItemFragment fragment = new BazihehunResultItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup viewgroup, Bundle bundle) {
        // Inflated without a parent, so the root's layout params from the XML are not resolved
        // against the container.
        View view = inflater.inflate(
                R.layout.bazihehun_activity_couples_result, null);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = this.getArguments();
        recordId = b.getString("record_id");
        title = b.getString("title");
        bottomContent = b.getCharSequence("bottom_content");
        topContent = b.getCharSequence("top_content");
        lock = b.getBoolean("lock");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        payLayout = (LinearLayout) view.findViewById(R.id.pay_layout);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);

        TextView tvScore = (TextView) view.findViewById(R.id.item_scores);
        TextView tvContent = (TextView) view.findViewById(R.id.item_content);
        // Lets link spans inside bottomContent react to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.buy_btn).setOnClickListener(this);

        // When topContent is null the divider is hidden and the score view keeps whatever text the
        // layout gives it.
        if (topContent != null) {
            tvScore.setText(topContent);
            view.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.divider_line).setVisibility(View.GONE);
        }
        tvContent.setText(bottomContent);

        TextView tv = (TextView) view.findViewById(R.id.item_title);
        tv.setText(title);

        // A locked page hides its content and shows the pay panel instead, so the text is bound
        // but not visible until lock is false.
        if (lock) {
            payLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            payLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast requires this fragment to be nested inside a BazihehunResultFragment, otherwise
        // a ClassCastException is thrown.
        BazihehunResultFragment resultFragment = (BazihehunResultFragment) getParentFragment();
        // The record is read again by id at click time; if none is found the click does nothing.
        // savedRecord is set on the parent before payment starts, and payment starts only when the
        // parent's serviceHelper exists.
        RecordMap recordMap = UserDataHelper.queryRecord(BaseLingJiApplication.getApp(), recordId);
        if (recordMap != null) {
            resultFragment.savedRecord = recordMap;
            if (resultFragment.serviceHelper != null) {
                resultFragment.serviceHelper.startPay(
                        resultFragment.getActivity(),
                        recordMap);
            }
        }
    }
}
