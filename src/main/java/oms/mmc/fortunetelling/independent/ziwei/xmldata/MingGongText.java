/*
 * Immutable 命宫 reading that only this package can create, as MingGongReader does: star names
 * joined with 、, and strengths and weaknesses each joined with ；.
 */
package oms.mmc.fortunetelling.independent.ziwei.xmldata;

/**
 * The 命宫 reading: its main stars, their strengths and weaknesses.
 */
public class MingGongText {
    private final String title, advantage, disadvantage;

    MingGongText(String title, String advantage, String disadvantage) {
        this.title = title;
        this.advantage = advantage;
        this.disadvantage = disadvantage;
    }

    public String getTitle() {
        return title;
    }

    public String getAdvantage() {
        return advantage;
    }

    public String getDisadvantage() {
        return disadvantage;
    }
}
