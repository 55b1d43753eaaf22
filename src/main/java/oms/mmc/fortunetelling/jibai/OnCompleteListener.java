/*
 * A callback with no arguments, signalling that an operation has finished.
 */
package oms.mmc.fortunetelling.jibai;

public interface OnCompleteListener {
    void onComplete();
}
