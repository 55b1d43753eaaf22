package oms.mmc.fortunetelling.loverspair.bazihehun;

/**
 * One page of the match result: title, the score lines above the divider, the text below it, and
 * whether the page waits for payment.
 */
final class AnalysisResult {
    String title;
    String recordId;
    boolean locked;
    CharSequence topContent;
    CharSequence bottomContent;
}
