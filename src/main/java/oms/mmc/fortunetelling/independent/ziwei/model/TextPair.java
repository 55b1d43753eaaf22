package oms.mmc.fortunetelling.independent.ziwei.model;

/**
 * Two texts shown together: the palace's own stars (first) and the stars around it (second).
 */
public class TextPair {
    public final CharSequence first;
    public final CharSequence second;

    public TextPair(CharSequence first, CharSequence second) {
        this.first = first;
        this.second = second;
    }
}
