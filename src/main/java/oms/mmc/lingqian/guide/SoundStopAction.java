package oms.mmc.lingqian.guide;

/**
 * Sent by the shake scene to its host scene once a stick has flown out and the sticks have
 * settled: the shaking (and its sound) is over.
 */
public final class SoundStopAction {
}
