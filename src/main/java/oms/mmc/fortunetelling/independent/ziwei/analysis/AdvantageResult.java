package oms.mmc.fortunetelling.independent.ziwei.analysis;

/**
 * Strengths and weaknesses read from a chart's element counts.
 */
public class AdvantageResult {
    public String advantage;
    public String disadvantage;
}
