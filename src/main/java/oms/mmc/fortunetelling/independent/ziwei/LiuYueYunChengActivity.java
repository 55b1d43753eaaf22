/*
 * Shows one lunar month's reading for a person behind a pay check. onCreate converts the requested
 * solar date to lunar, builds the month text with readMonth and sets up the LiuyueDetailLauncher
 * that the three pay buttons call; refresh then shows either the text or the pay panel from the
 * stored paid ranges, and runs again when the pay flow returns with PayHelper.REQUEST_PERSON.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.fortunetelling.independent.ziwei.data.GongData;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.fortunetelling.independent.ziwei.payment.LiuyueDetailData;
import oms.mmc.fortunetelling.independent.ziwei.payment.PaidRecordQuery;
import oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueDetailLauncher;
import oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * A lunar month's 流月运程 of a person: the month's 命宫 and the natal palace it falls in, read from
 * that palace's main stars (or the opposite palace's, when it has none). Open while a bought range (PaidRecordQuery) covers the date, else the
 * pay panel offers one, three or six months (LiuyueDetailLauncher).
 */
public class LiuYueYunChengActivity extends Activity implements View.OnClickListener {
    public static final String KEY_PERSON_ID = "person_id_key";
    public static final String KEY_DATE = "liuyue_date";

    private PersonInfo person;
    private Calendar date;
    private LiuyueDetailLauncher launcher;

    public static Bundle createArgs(String personId, Calendar date) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PERSON_ID, personId);
        // The date travels as epoch milliseconds.
        bundle.putLong(KEY_DATE, date.getTimeInMillis());
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        person = PersonRepository.getPerson(this, getIntent().getStringExtra(KEY_PERSON_ID));
        date = Calendar.getInstance();
        // Without a date extra the default is the current time, which date already holds.
        date.setTimeInMillis(getIntent().getLongExtra(KEY_DATE, date.getTimeInMillis()));
        Lunar lunar = LunarUtils.solarToLunar(date);
        launcher = new LiuyueDetailLauncher(new LiuyueOwner(this, null), lunar, this, 6f,
                getString(R.string.ziwei_plug_liuyue_pay_title), getString(R.string.ziwei_plug_liuyue_pay_content),
                person, 15f, 28f);
        setContentView(R.layout.ziwei_plug_activity_liuyue_yuncheng);
        ((TextView) findViewById(R.id.liuyue_yuncheng_title)).setText(
                lunar.getLunarYear() + "年" + getString(R.string.ziwei_plug_liuyue_yuncheng, lunar.getLunarMonth()));
        ((TextView) findViewById(R.id.liuyue_yuncheng_content)).setText(readMonth(lunar));
        // The title is the lunar year, 年, then the month string formatted with the lunar month
        // number.
        findViewById(R.id.liuyue_pay_one).setOnClickListener(this);
        findViewById(R.id.liuyue_pay_three).setOnClickListener(this);
        findViewById(R.id.liuyue_pay_six).setOnClickListener(this);
        // Called last, after the views exist, since it toggles their visibility.
        refresh();
    }

    /**
     * The month's 命宫, the natal palace it falls in and that palace's main stars (an empty palace's
     * borrowed from the opposite one) with their month texts.
     */
    private String readMonth(Lunar lunar) {
        MingGongFactory factory = MingGongFactory.getInstance(this);
        MingPan mingPan = factory.createMingPan(person.birthday, person.sex);
        // The month component comes from the year component of the same lunar year, which comes
        // from the natal chart.
        MingPanComponent month = factory.getLiuYueComponent(factory.getLiuNianComponent(mingPan, lunar.getLunarYear()), lunar);
        // The month's 命宫 index is looked up in the natal chart, so the heading names the natal
        // palace it lands on.
        GongData natal = mingPan.getGong(month.getMingGongIndex());
        String[] starTexts = getResources().getStringArray(R.array.ziwei_plug_liuyue_star_text);
        StringBuilder text = new StringBuilder(getString(R.string.ziwei_plug_liuyue_minggong, natal.name));
        for (Star star : mingPan.getMainStars(month.getMingGongIndex())) {
            // Each star adds a line of its name, a full-width colon and the text at its id in
            // ziwei_plug_liuyue_star_text.
            text.append('\n').append(star.name).append("：").append(starTexts[star.id]);
        }
        return text.toString();
    }

    private void refresh() {
        boolean paid = false;
        for (LiuyueDetailData record : PaidRecordQuery.getMonthPaidRecords(person)) {
            // A record covers the date when payTime1 ≤ date < payTime2: for a range 1000 to 2000,
            // 1999 is paid and 2000 is not. All records are checked, and any one covering the date
            // is enough.
            paid |= record.payTime1 <= date.getTimeInMillis() && date.getTimeInMillis() < record.payTime2;
        }
        // The text was built in onCreate either way and is only hidden until paid.
        findViewById(R.id.liuyue_pay_layout).setVisibility(paid ? View.GONE : View.VISIBLE);
        findViewById(R.id.liuyue_yuncheng_content).setVisibility(paid ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.liuyue_pay_one) {
            launcher.launchOneMonth();
        } else if (id == R.id.liuyue_pay_three) {
            launcher.launchThreeMonths();
        } else if (id == R.id.liuyue_pay_six) {
            launcher.launchSixMonths();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks on every return of the pay flow, whatever resultCode says.
        if (requestCode == PayHelper.REQUEST_PERSON) {
            refresh();
        }
    }
}
