package oms.mmc.fortunetelling.independent.ziwei.score;

/**
 * Scores a palace from the points of its lucky (吉) and unlucky (凶) stars: 60 plus 5 per lucky
 * point minus 5 per unlucky point, kept within 0–100; the level (0 best … 4 worst) is the band of
 * that score and picks the 星象 and the pattern tips.
 */
public final class ScoreCalculator {
    private static final int[] BANDS = {80, 65, 50, 35};

    private ScoreCalculator() {
    }

    /** {score, level}. */
    public static float[] calculateScore(int ji, int xiong) {
        float score = Math.max(0, Math.min(100, 60 + 5 * ji - 5 * xiong));
        return new float[] {score, level(score)};
    }

    public static int getLevelIndex(int ji, int xiong) {
        return (int) calculateScore(ji, xiong)[1];
    }

    private static int level(float score) {
        int i = 0;
        while (i < BANDS.length && score < BANDS[i]) {
            i++;
        }
        return i;
    }
}
