package oms.mmc.vippackage.fragment.ziwei;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.LoadFragment;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

/**
 * A page of the VIP 紫微 reading: the chart of the person of the host's extra "personid" (and its
 * 流年 for this lunar year), read palace by palace (position 0 命宫 … 11 父母).
 */
abstract class ZiWeiPageFragment extends LoadFragment {
    static final int FUQI = 2, CAIBO = 4, GUANLU = 8, TIANZHAI = 9;

    MingPan mingPan;
    MingPanLiuNianComponent liuNian;

    @Override
    protected final void loadData() {
        PersonMap person = PersonManager.getPerson(getHostActivity().getApplicationContext(),
                getHostActivity().getIntent().getStringExtra("personid"));
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(person.getDateTime());
        MingGongFactory factory = MingGongFactory.getInstance(getHostActivity());
        mingPan = factory.createMingPan(birthday, person.getGender());
        liuNian = factory.getLiuNianComponent(mingPan, LunarUtils.solarToLunar(Calendar.getInstance()).getLunarYear());
        showReading();
    }

    abstract void showReading();

    /** The branch of a palace of the natal chart. */
    final int natal(int position) {
        return MingGongFactory.normalizeIndex(mingPan.getMingGongIndex() - position);
    }

    /** The branch of a palace of this year's chart. */
    final int year(int position) {
        return MingGongFactory.normalizeIndex(liuNian.getMingGongIndex() - position);
    }

    /** The main stars of the palace of a branch; an empty palace borrows those of the opposite one. */
    final List<Star> stars(int branch) {
        return mingPan.getMainStars(branch);
    }

    /** "财帛宫坐午，主星武曲、天府。" for the palace at {@code position} of the chart that puts it at {@code branch}. */
    final String palace(int position, int branch) {
        StringBuilder names = new StringBuilder();
        for (Star star : stars(branch)) {
            names.append(names.length() == 0 ? "" : "、").append(star.getName());
        }
        String name = getResources().getStringArray(R.array.ziwei_plug_gongname)[position];
        return getString(mingPan.getGong(branch).getStars().isEmpty() ? R.string.lingji_vip_ziwei_palace_borrowed
                : R.string.lingji_vip_ziwei_palace, name, Lunar.getDiZhiString(getHostActivity(), branch), names);
    }

    /** The texts of {@code arrayId} (by star id) of the palace's stars, joined by {@code separator}. */
    final String texts(int arrayId, int branch, String separator) {
        String[] texts = getResources().getStringArray(arrayId);
        StringBuilder sb = new StringBuilder();
        for (Star star : stars(branch)) {
            sb.append(sb.length() == 0 ? "" : separator).append(texts[star.getId()]);
        }
        return sb.toString();
    }

    /**
     * This year's palace at {@code position}, then the note of {@code arrayId} for the first of its
     * stars the year's 四化 falls on (化禄, 化权, 化科, 化忌), or its last item when none does.
     */
    final String yearReading(int position, int arrayId) {
        String[] notes = getResources().getStringArray(arrayId);
        List<String> siHua = Arrays.asList(getResources().getStringArray(R.array.lingji_vip_ziwei_sihua));
        String note = notes[notes.length - 1];
        for (Star star : stars(year(position))) {
            Star hua = liuNian.getSiHuaStar(String.valueOf(star.getId()));
            if (hua != null) {
                note = String.format(notes[siHua.indexOf(hua.getName())], star.getName());
                break;
            }
        }
        return getString(R.string.lingji_vip_ziwei_liunian, liuNian.lunarYear) + palace(position, year(position)) + note;
    }
}
