/*
 * Shows the almanac entry (an AlmanacDay) for one date and draws it into either the red or the
 * green view of an AlmanacViewsContainer, depending on isRed(). The day arrives in one of two
 * ways: asynchronously through an AlmanacLoader built in onCreateLoader, or synchronously in
 * setDate through the parent AlmanacFragment's AlmanacManager. Both paths end in showAlmanac,
 * which sets the date and almanacDay fields that the other methods read. As the container's
 * AlmanacListener, it fills a reusable AlmanacDetailDialog for a tapped section in showTab. It
 * also builds share text, toggles the parent's drawer and launches other activities or apps. The
 * date survives recreation as a year, a 1-based month and a day in the saved state.
 */
package oms.mmc.app.almanac.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.app.almanac.TextConverter;
import oms.mmc.app.almanac.view.AlmanacDetailDialog;
import oms.mmc.app.almanac.view.AlmanacListener;
import oms.mmc.app.almanac.view.AlmanacViewsContainer;
import oms.mmc.app.almanac.view.BaseAlmanacView;
import oms.mmc.app.almanac.view.DrawerLayout;
import oms.mmc.app.almanac.view.JiuGongFeiXingView;
import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.ui.LingjiUiController;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;
import oms.mmc.util.AppConfig;
import oms.mmc.util.LanguageUtils;

public class HuangLiFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, AlmanacListener {
    /**
     * Created on the first showTab after a day has loaded and reused afterwards. Each call clears
     * its content and extra layout before filling them again.
     */
    private AlmanacDetailDialog almanacView;

    private AlmanacViewsContainer viewsContainer;
    /**
     * Package-private so that AlmanacFragment.refreshDate can assign it directly.
     */
    Calendar date;
    /**
     * Derived from the class, so every instance uses the same id in its own LoaderManager.
     */
    private int loaderId = HuangLiFragment.class.hashCode();
    /**
     * Stays null until the first day is shown. showTab and share return early while it is null.
     */
    private AlmanacDay almanacDay;

    @Override
    public final Loader<AlmanacDay> onCreateLoader(int id, Bundle args) {
        AlmanacFragment manager = getAlmanacFragment();
        // Returns no loader when this fragment is not hosted by an AlmanacFragment, because the
        // loader needs that parent's manager.
        return manager == null ? null : new AlmanacLoader(getActivity(), manager.getAlmanacManager(), date);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppConfig.DEBUG) {
            StringBuilder b = new StringBuilder();
            b.append("黄历 onCreateView...").append((savedInstanceState == null));
        }

        viewsContainer = new AlmanacViewsContainer(getActivity());
        // Registers this fragment as the listener, so taps in the container reach showTab, share,
        // toggleDrawer and the other callbacks.
        viewsContainer.setOnAlmanacListener(this);
        return viewsContainer;
    }

    @Override
    public final void showTab(int position) {
        if (almanacDay == null)
            return;

        if (almanacView == null) {
            almanacView = new AlmanacDetailDialog(getActivity());
        }

        int color = almanacView.context.getResources()
                .getColor(almanacDay.isRed() ? R.color.almanac_red : R.color.almanac_green);
        almanacView.titleView.setTextColor(color);
        almanacView.contentView.setTextColor(color);
        // The dialog is reused across tabs, so text and extra views left from the previous section
        // are removed first.
        almanacView.contentView.setText("");
        almanacView.extraLayout.removeAllViews();
        // Each position from 0 to 11 fills one section. Any other value only resets the colours
        // and content before the dialog is shown, and the title keeps its previous text.
        if (position == 0) {
            almanacView.showYiJi(almanacView.contentView, TextConverter.convert(almanacDay.getYi()));
            almanacView.titleView.setText(R.string.almanac_huangli_yi_title);
        } else if (position == 1) {
            almanacView.showYiJi(almanacView.contentView, TextConverter.convert(almanacDay.getJi()));
            almanacView.titleView.setText(R.string.almanac_huangli_ji_title);
        } else if (position == 2) {
            TextView content = almanacView.contentView;
            // one entry per shichen, -1 marks an inauspicious hour
            int[] hourLuck = almanacDay.hourLuck;
            if (hourLuck != null && hourLuck.length > 0) {
                // Converting the current moment gives the lunar hour index that marks the current
                // row; it is used only when the shown day is today.
                Lunar lunar = LunarUtils.solarToLunar(Calendar.getInstance());
                int year = almanacDay.getYear();
                int month = almanacDay.getMonth();
                int day = almanacDay.getDay();
                Calendar now = Calendar.getInstance();
                int nowYear = now.get(Calendar.YEAR);
                int nowMonth = now.get(Calendar.MONTH) + 1;
                int nowDay = now.get(Calendar.DAY_OF_MONTH);
                int lunarTime = lunar.getLunarTime();
                // AlmanacDay's month is 1-based, which is why nowMonth adds 1 before the
                // comparison.
                boolean isToday = year == nowYear && month == nowMonth && day == nowDay;
                Resources resources = almanacView.context.getResources();
                String xiong = resources.getString(R.string.almanac_xiong);
                String ji = resources.getString(R.string.almanac_ji);
                Calendar hourCalendar = Calendar.getInstance();
                // Thirteen cyclical names are built from hour 0 for index 0, even hours 2 to 22
                // for indices 1 to 11, and hour 23 for index 12. Each one is taken at minute 18 of
                // the shown day; for example, index 5 converts 10:18.
                String[] cyclicals = new String[13];
                for (int i = 0; i < 13; i++) {
                    int hour = i * 2;
                    if (i == 12) {
                        hour = 23;
                    }
                    // The month is reduced by 1 because Calendar months are 0-based while
                    // AlmanacDay's are 1-based.
                    hourCalendar.set(year, month - 1, day, hour, 18);
                    Lunar hourLunar = LunarUtils.solarToLunar(hourCalendar);
                    cyclicals[i] = Lunar.getCyclicalString(almanacView.context, hourLunar.getCyclicalTime());
                }
                for (int i = 0; i < 13; i++) {
                    int startHour;
                    int endHour;
                    String suffix;
                    // Row ranges: index 0 is 00:00~00:59 with the zaozi suffix, and index 12 is
                    // 23:00~23:59 with the wanzi suffix. Every other row runs from an odd hour to
                    // the next even hour; for example, i=3 gives startHour 5 and endHour 6, shown
                    // as 05:00~06:59.
                    if (i == 0) {
                        suffix = resources.getString(R.string.almanac_zaozi);
                        startHour = 0;
                        endHour = 0;
                    } else if (i == 12) {
                        suffix = resources.getString(R.string.almanac_wanzi);
                        startHour = 23;
                        endHour = 23;
                    } else {
                        endHour = i * 2;
                        startHour = endHour - 1;
                        suffix = "";
                    }
                    String start;
                    // Hours below 10 get a leading zero, so 5 becomes 05.
                    if (startHour < 10) {
                        start = "0" + startHour;
                    } else {
                        start = String.valueOf(startHour);
                    }
                    String end;
                    if (endHour < 10) {
                        end = "0" + endHour;
                    } else {
                        end = String.valueOf(endHour);
                    }
                    // The current-time marker goes only on today's row whose index equals the
                    // lunar hour.
                    if (isToday && i == lunarTime) {
                        suffix = suffix + resources.getString(R.string.almanac_current_time);
                    }
                    // Reads hourLuck[0] to hourLuck[12], so the array needs at least 13 entries. A
                    // value of -1 gets the xiong label and any other value gets the ji label.
                    String text = hourLuck[i] == -1
                            ? String.format("%s(%s:00~%s:59) : %s%s", cyclicals[i], start, end, xiong, suffix)
                            : String.format("%s(%s:00~%s:59) : %s%s", cyclicals[i], start, end, ji, suffix);
                    SpannableString span = new SpannableString(text);
                    // The current-hour colour takes precedence over the xiong colour. Ji rows that
                    // are not current keep the day colour already set on contentView.
                    if (isToday && i == lunarTime) {
                        span.setSpan(new ForegroundColorSpan(-16776961), 0, span.length(), 33);
                    } else if (hourLuck[i] == -1) {
                        span.setSpan(new ForegroundColorSpan(-16777216), 0, span.length(), 33);
                    }
                    content.append(span);
                    content.append("\n");
                }
            }
            almanacView.titleView.setText(R.string.almanac_huangli_shichen);
        } else if (position == 3) {
            almanacView.showJiShen(almanacView.contentView, TextConverter.convert(almanacDay.getJiShen()));
            almanacView.titleView.setText(R.string.almanac_huangli_jishen);
        } else if (position == 4) {
            almanacView.showTaiShen(almanacView.contentView, almanacDay);
            almanacView.titleView.setText(R.string.almanac_huangli_taishen);
        } else if (position == 5) {
            TextView content = almanacView.contentView;
            // Both indices are turned by Lunar into an animal name and a DiZhi string, and the
            // four results are formatted into a single resource string.
            int dayZhi = almanacDay.getDayZhi();
            int chongZhi = almanacDay.getChongZhi();
            String animal = Lunar.getAnimal(almanacView.context, dayZhi);
            String chongAnimal = Lunar.getAnimal(almanacView.context, chongZhi);
            String diZhi = Lunar.getDiZhiString(almanacView.context, dayZhi);
            String chongDiZhi = Lunar.getDiZhiString(almanacView.context, chongZhi);
            content.setText(almanacView.resources.getString(R.string.almanac_zhengchong_analysis, animal, chongAnimal,
                    diZhi, chongDiZhi));
            almanacView.titleView.setText(R.string.almanac_huangli_zhengchong);
        } else if (position == 6) {
            almanacView.showXiongSha(almanacView.contentView, TextConverter.convert(almanacDay.getXiongSha()));
            almanacView.titleView.setText(R.string.almanac_huangli_xiongshayiji);
        } else if (position == 7) {
            almanacView.titleView.setText(R.string.almanac_huangli_zhirixingchen);
            almanacView.showZhiRiXingChen(almanacView.contentView, almanacDay);
        } else if (position == 8) {
            almanacView.titleView.setText(R.string.almanac_wuxingjianchu_title);
            almanacView.showWuXingJianChu(almanacView.contentView, almanacDay);
        } else if (position == 9) {
            almanacView.titleView.setText(R.string.almanac_jiugongfeixing_title);
            TextView content = almanacView.contentView;
            Resources resources = almanacView.context.getResources();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(resources.getString(R.string.almanac_jiugongfeixing_analysis));
            builder.append("\n");
            // The chart is half as tall as it is wide; for example, a width of 600 gives 300 px.
            // It goes into extraLayout, while both analysis texts go into contentView.
            int height = (int) (almanacView.width * 0.5);
            JiuGongFeiXingView view = new JiuGongFeiXingView(almanacView.context);
            view.setLayoutParams(new ViewGroup.LayoutParams(almanacView.width, height));
            view.setAlmanacData(almanacDay);
            almanacView.extraLayout.addView(view);
            builder.append(Html.fromHtml(resources.getString(R.string.almanac_jiugongfeixing_analysis2)));
            content.setText(builder);
        } else if (position == 10) {
            almanacView.titleView.setText(R.string.almanac_jishenfanwei_title);
            TextView content = almanacView.contentView;
            // The format reads labels[0] to labels[3], so the array needs at least four entries.
            String[] labels = almanacView.resources.getStringArray(R.array.almanac_fanwei_analysis);
            content.setText(Html.fromHtml(TextConverter.convert(almanacView.resources.getString(
                    R.string.almanac_jishenfanwei_analysis, almanacDay.fanWeiFirst, labels[0],
                    almanacDay.fanWeiSecond, labels[1], almanacDay.fanWeiThird, labels[2],
                    almanacDay.fanWeiFourth, labels[3]))));
        } else if (position == 11) {
            almanacView.titleView.setText(R.string.almanac_huangli_jinribazi);
            almanacView.contentView.setText(TextConverter.convert(almanacView.resources.getString(
                    R.string.almanac_bazi_analysis, almanacDay.baziYear, almanacDay.baziMonth, almanacDay.baziDay,
                    almanacDay.baziHour)));
        }
        // The dialog is shown only if AlmanacDetailDialog built one.
        if (almanacView.dialog != null) {
            almanacView.dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.DEBUG) {
            StringBuilder b = new StringBuilder();
            b.append("黄历 oncreate...").append((savedInstanceState == null));
        }

        // Defaults to now. When restoring, the saved 1-based month is reduced by 1, so a saved 3
        // becomes Calendar month 2.
        date = Calendar.getInstance();

        if (savedInstanceState != null) {
            int year = savedInstanceState.getInt("year");
            int monthOfYear = savedInstanceState.getInt("monthOfYear") - 1;
            int day = savedInstanceState.getInt("day");
            date.set(year, monthOfYear, day);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        // A load is needed only when no day is cached or the cached day differs from date. When
        // the view is recreated for the same date, the cached day is drawn without loading.
        boolean mFetchData = almanacDay == null || almanacDay.getYear() != year
                || almanacDay.getMonth() != month || almanacDay.getDay() != day;
        if (mFetchData) {
            // initLoader reuses a live loader with this id if one exists; otherwise onCreateLoader
            // builds one for the current date.
            getLoaderManager().initLoader(loaderId, null, this);
        } else {
            showAlmanac(date, almanacDay);
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        AlmanacDay ad = (AlmanacDay) obj;
        // The result is drawn for the current date before loaderId is passed to destroyLoader.
        showAlmanac(date, ad);
        // Destroying the loader makes the next initLoader build a new loader from the date at that
        // time, instead of redelivering this result.
        getLoaderManager().destroyLoader(loaderId);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    /**
     * ad must not be null because isRed() is called on it. The unused colour view is set to
     * INVISIBLE, so it still keeps its layout space.
     */
    private void showAlmanac(Calendar date, AlmanacDay ad) {
        this.date = date;
        this.almanacDay = ad;

        BaseAlmanacView view;
        if (this.almanacDay.isRed()) {
            view = viewsContainer.getRedAlmanacView();
            viewsContainer.getGreenAlmanacView().setVisibility(View.INVISIBLE);
        } else {
            view = viewsContainer.getGreenAlmanacView();
            viewsContainer.getRedAlmanacView().setVisibility(View.INVISIBLE);
        }
        view.setVisibility(View.VISIBLE);
        view.setHuangLi(almanacDay);
    }

    /**
     * 设置时间
     */
    public final void setDate(Calendar date) {
        AlmanacFragment fragment = getAlmanacFragment();
        // Synchronous path that needs a parent AlmanacFragment; unlike onCreateLoader, it does not
        // check for null.
        AlmanacDay ad = fragment.getAlmanacManager().getAlmanacDay(date);
        showAlmanac(date, ad);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The month is saved 1-based to match the restore in onCreate(Bundle), e.g. March is saved as 3.
        outState.putInt("year", date.get(Calendar.YEAR));
        outState.putInt("monthOfYear", date.get(Calendar.MONTH) + 1);
        outState.putInt("day", date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final String getPageName() {
        return null;
    }

    private AlmanacFragment getAlmanacFragment() {
        Fragment f = getParentFragment();
        AlmanacFragment manager = null;
        // instanceof is already false for null, so any parent that is absent or of another type
        // yields null.
        if (f != null && f instanceof AlmanacFragment) {
            manager = (AlmanacFragment) f;
        }
        return manager;
    }

    @Override
    public final void openPersonManager() {
        try {
            // The activity class is looked up by name at runtime. If it cannot be found, the stack
            // trace is printed and nothing is opened.
            final Class<?> activity = Class.forName("oms.mmc.fortunetelling.PersonManagerActivity");
            Intent intent = new Intent(getActivity(), activity);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void share() {
        if (almanacDay == null)
            return;

        // The text is the date header with dateText, a comma, the yi text, a comma, the ji text,
        // and then the default link appended without a separator.
        StringBuilder shareContent = new StringBuilder();
        shareContent.append(getString(R.string.almanac_share_content, almanacDay.getYear(), almanacDay.getMonth(),
                almanacDay.getDay(), almanacDay.dateText)).append(",");
        String content = getString(R.string.almanac_share_yi, TextConverter.convert(almanacDay.getYi()));
        shareContent.append(content);

        shareContent.append(",");
        String content2 = getString(R.string.almanac_share_ji, TextConverter.convert(almanacDay.getJi()));
        shareContent.append(content2);

        String url = getString(R.string.lingji_share_default_load_url);
        shareContent.append(url);

        View view = getView();
        // Nothing is shared while the view is null.
        if (view != null) {
            LingjiUiController.shareContent(getActivity(), null, shareContent.toString(), null, null, view, 0);
        }
    }

    @Override
    public final void toggleDrawer() {
        AlmanacFragment fragment = getAlmanacFragment();
        if (fragment != null) {
            // If c() is true, b() is called. Otherwise the view at BOTTOM gravity, resolved for
            // the drawer's layout direction, is looked up with a() and passed to d(). An exception
            // is thrown when no such view exists.
            if (fragment.drawerLayout.c()) {
                fragment.drawerLayout.b();
            } else {
                DrawerLayout drawer = fragment.drawerLayout;
                int gravity = GravityCompat.getAbsoluteGravity(Gravity.BOTTOM, ViewCompat.getLayoutDirection(drawer));
                View drawerView = drawer.a(gravity);
                if (drawerView == null) {
                    throw new IllegalArgumentException("No drawer view found with absolute gravity "
                            + DrawerLayout.b(gravity));
                }
                drawer.d(drawerView);
            }
        }
    }

    @Override
    public final void openAppLink() {
        // The host app's package name decides which app is launched. If that app cannot be
        // launched, the market page or a browser page is opened instead.
        if ("oms.mmc.independent_pay3.fate.zhouyibazi".equals(getActivity().getPackageName())) {
            String packageName = "oms.mmc.fortunetelling.gmpay.almanac2";
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                LanguageUtils.openMarket(getActivity(), packageName);
            } else {
                getActivity().startActivity(intent);
            }
        } else {
            Intent inte = getActivity().getPackageManager().getLaunchIntentForPackage("oms.mmc.app.almanac_inland");
            if (inte == null) {
                String url = "http://a.app.qq.com/o/simple.jsp?pkgname=oms.mmc.app.almanac_inland&g_f=991653";
                LanguageUtils.openBrowser(getActivity(), url);
            } else {
                getActivity().startActivity(inte);
            }
        }
    }
}
