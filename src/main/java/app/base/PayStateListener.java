package app.base;

/**
 * Marks a page that takes part in purchases (its host passes pay results on to it).
 */
public interface PayStateListener {
}
