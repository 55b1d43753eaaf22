package oms.mmc.util;

import java.util.Random;

/** Random numbers for draws and animations. */
public final class RandomUtil {
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /** A number from 0 to n - 1. */
    public static int nextInt(int n) {
        return RANDOM.nextInt(n);
    }

    /** A number from 0 (inclusive) to max (exclusive). */
    public static float random(float max) {
        return RANDOM.nextFloat() * max;
    }
}
