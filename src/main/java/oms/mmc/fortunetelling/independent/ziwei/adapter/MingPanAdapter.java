package oms.mmc.fortunetelling.independent.ziwei.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.text.DateFormat;

import oms.mmc.fortunetelling.independent.ziwei.data.GongData;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.view.MingPanView;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

/**
 * Draws a chart as a 4×4 grid: the twelve palaces round the border (cell of each branch from
 * ziwei_plug_mingpan_pos), each with its name, stem and branch and its stars; the person in the
 * centre, with the 三方四正 lines of the focused palace. A chart of a year component (setComponent)
 * has the year's 命宫 focused.
 */
public class MingPanAdapter {
    public MingPanListener listener;
    public Drawable shareLogo;
    public Drawable watermarkLogo;

    final Activity activity;
    final MingPanView view;
    MingPan mingPan;
    private final PersonInfo person;
    MingPanComponent component;
    final int[] cellOfGong;
    private final String[] stems;
    private final String[] branches;
    private final String[] juNames;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable centerBackground;
    private int gongNameBgColor, sanFangSiZhengLineColor, gongFocusBgColor;
    private Integer focusGongNameBgColor;
    /** Background of the year's 四化 marks (setSiHuaBgColor); none are drawn without it. */
    private Integer siHuaBgColor;
    int gongLineColor;
    private int focusPosition;

    public MingPanAdapter(Activity activity, MingPanView view, MingPan mingPan, PersonInfo person) {
        this.activity = activity;
        this.view = view;
        this.mingPan = mingPan;
        this.person = person;
        Resources res = activity.getResources();
        cellOfGong = res.getIntArray(R.array.ziwei_plug_mingpan_pos);
        stems = res.getStringArray(R.array.oms_mmc_tian_gan);
        branches = res.getStringArray(R.array.oms_mmc_di_zhi);
        juNames = res.getStringArray(R.array.ziwei_plug_wuxingju);
        // a chart set later by setComponent (the 流月 page) starts without one
        focusPosition = mingPan == null ? 0 : mingPan.getMingGongIndex();
    }

    /**
     * A chart drawn from the year component set later (setComponent), without the person in the
     * centre; position is the page it is shown on. Its pages set no line colours, so the chart's
     * own are used.
     */
    public MingPanAdapter(Activity activity, MingPanView view, int position) {
        this.activity = activity;
        this.view = view;
        this.person = null;
        Resources res = activity.getResources();
        cellOfGong = res.getIntArray(R.array.ziwei_plug_mingpan_pos);
        stems = res.getStringArray(R.array.oms_mmc_tian_gan);
        branches = res.getStringArray(R.array.oms_mmc_di_zhi);
        juNames = res.getStringArray(R.array.ziwei_plug_wuxingju);
        gongLineColor = res.getColor(R.color.ziwei_plug_gong_line_color);
        sanFangSiZhengLineColor = res.getColor(R.color.ziwei_plug_san_fang_si_zheng_line_color);
    }

    /** Draws the component's chart with its 命宫 focused; null keeps the chart without one. */
    public void setComponent(MingPanComponent component) {
        this.component = component;
        if (component == null) {
            return;
        }
        mingPan = component.mingPan;
        setFocusPosition(component.getMingGongIndex());
    }

    public void setCenterBackground(Drawable drawable) {
        centerBackground = drawable;
    }

    public void setGongNameBgColor(int color) {
        gongNameBgColor = color;
    }

    public void setGongLineColor(int color) {
        gongLineColor = color;
    }

    public void setSanFangSiZhengLineColor(int color) {
        sanFangSiZhengLineColor = color;
    }

    public void setGongFocusBgColor(int color) {
        gongFocusBgColor = color;
    }

    /** Name bar colour of the focused palace (else that of every palace). */
    public void setFocusGongNameBgColor(int color) {
        focusGongNameBgColor = color;
    }

    /** Draws the 四化 of a year component (禄, 权, 科, 忌) after its stars on this colour. */
    public void setSiHuaBgColor(int color) {
        siHuaBgColor = color;
    }

    public void setFocusPosition(int gongIndex) {
        focusPosition = gongIndex;
        view.invalidate();
    }

    static RectF cellRect(int cell, float cw, float ch) {
        float left = cell % 4 * cw;
        float top = cell / 4 * ch;
        return new RectF(left, top, left + cw, top + ch);
    }

    public void draw(Canvas canvas, int width, int height) {
        if (mingPan == null) {
            return;
        }
        float cw = width / 4f;
        float ch = height / 4f;
        float text = cw / 6f;
        paint.setTextSize(text);
        for (int gong = 0; gong < 12; gong++) {
            RectF r = cellRect(cellOfGong[gong], cw, ch);
            GongData data = mingPan.getGong(gong);
            if (gong == focusPosition) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(gongFocusBgColor);
                canvas.drawRect(r, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gong == focusPosition && focusGongNameBgColor != null ? focusGongNameBgColor : gongNameBgColor);
            canvas.drawRect(r.left, r.bottom - text * 1.5f, r.right, r.bottom, paint);
            paint.setColor(gongLineColor);
            paint.setTextAlign(Paint.Align.LEFT);
            String name = data.name;
            if (gong == mingPan.getShenGongIndex()) {
                name += activity.getString(R.string.ziwei_plug_shen_mark);
            }
            canvas.drawText(name, r.left + text / 3, r.bottom - text / 2, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(stems[data.stem] + branches[gong], r.right - text / 3, r.bottom - text / 2, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            float y = r.top + text * 1.3f;
            for (Star star : data.stars) {
                canvas.drawText(star.name, r.left + text / 3, y, paint);
                drawSiHua(canvas, star, r.left + text / 3 + paint.measureText(star.name) + text / 4, y, text);
                y += text * 1.2f;
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(r, paint);
        }
        RectF center = new RectF(cw, ch, cw * 3, ch * 3);
        if (centerBackground != null) {
            centerBackground.setBounds((int) center.left, (int) center.top, (int) center.right, (int) center.bottom);
            centerBackground.draw(canvas);
        }
        if (watermarkLogo != null) {
            watermarkLogo.setBounds((int) (center.centerX() - text), (int) (center.bottom - text * 3),
                    (int) (center.centerX() + text), (int) (center.bottom - text));
            watermarkLogo.draw(canvas);
        }
        // 三方四正: the focused palace, the one opposite and the two in trine.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(sanFangSiZhengLineColor);
        float[] from = edgePoint(cellRect(cellOfGong[focusPosition], cw, ch), center);
        for (int step : new int[]{4, 6, 8}) {
            float[] to = edgePoint(cellRect(cellOfGong[(focusPosition + step) % 12], cw, ch), center);
            canvas.drawLine(from[0], from[1], to[0], to[1], paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gongLineColor);
        paint.setTextAlign(Paint.Align.CENTER);
        if (person == null) {
            return;
        }
        Lunar lunar = mingPan.lunar;
        String[] lines = {
                person.name + " " + activity.getString(person.sex == 1 ? R.string.ziwei_plug_male : R.string.ziwei_plug_female),
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(mingPan.birthday.getTime()),
                Lunar.getLunarDateString(activity, lunar) + branches[lunar.getLunarTime() % 12]
                        + activity.getString(R.string.ziwei_plug_shi),
                juNames[mingPan.getWuXingJu() - 2]};
        float y = center.top + text * 2;
        for (String line : lines) {
            canvas.drawText(line, center.centerX(), y, paint);
            y += text * 1.6f;
        }
    }

    /** The year's 四化 on the star, as its last character on the 四化 colour. */
    private void drawSiHua(Canvas canvas, Star star, float x, float y, float text) {
        if (siHuaBgColor == null || !(component instanceof MingPanLiuNianComponent)) {
            return;
        }
        Star siHua = ((MingPanLiuNianComponent) component).getSiHuaStar(String.valueOf(star.id));
        if (siHua == null) {
            return;
        }
        paint.setColor(siHuaBgColor);
        canvas.drawRect(x, y - text, x + text * 1.1f, y + text * 0.25f, paint);
        paint.setColor(gongLineColor);
        canvas.drawText(siHua.name.substring(siHua.name.length() - 1), x + text * 0.05f, y, paint);
    }

    /** The point of the centre square nearest to the cell's middle. */
    private static float[] edgePoint(RectF cell, RectF center) {
        return new float[]{Math.max(center.left, Math.min(center.right, cell.centerX())),
                Math.max(center.top, Math.min(center.bottom, cell.centerY()))};
    }

    public void onTap(float x, float y, int width, int height) {
        if (listener == null) {
            return;
        }
        int cell = (int) (y / (height / 4f)) * 4 + (int) (x / (width / 4f));
        for (int gong = 0; gong < 12; gong++) {
            if (cellOfGong[gong] == cell) {
                listener.onGongClick(gong);
                return;
            }
        }
        listener.onGongClick(-1);
    }
}
