/*
 * Computes a round duration from the current score by linear interpolation over a fixed table of
 * score ranges, kept in one lazily created shared instance. getTimeWaypoint finds the range that
 * contains the score, and roundTime blends between that range's start and end times.
 */
package scenes.game;

import java.util.ArrayList;
import java.util.List;

public class RoundTime {
    private static RoundTime instance;

    /**
     * Ranges are checked in insertion order. Each one covers [thresholdStart, thresholdEnd), and
     * together they run from 0 with no gaps.
     */
    private List<RoundTimeWaypoint> roundTimeWaypoints = new ArrayList<RoundTimeWaypoint>();

    private class RoundTimeWaypoint {
        float startValue;
        float endValue;
        int thresholdStart;
        int thresholdEnd;

        public RoundTimeWaypoint(float startValue, float endValue, int thresholdStart, int thresholdEnd) {
            this.startValue = startValue;
            this.endValue = endValue;
            this.thresholdStart = thresholdStart;
            this.thresholdEnd = thresholdEnd;
        }
    }

    public static RoundTime getInstance() {
        if (instance == null) {
            instance = new RoundTime();
        }

        return instance;
    }

    public RoundTime() {
        roundTimeWaypoints.add(new RoundTimeWaypoint(3, 3, 0, 5));
        roundTimeWaypoints.add(new RoundTimeWaypoint(3, 1.5f, 5, 40));
        roundTimeWaypoints.add(new RoundTimeWaypoint(1.5f, 1.5f, 40, 60));
        roundTimeWaypoints.add(new RoundTimeWaypoint(1.5f, 1f, 60, 100));
        roundTimeWaypoints.add(new RoundTimeWaypoint(1f, 0.75f, 100, 250));
        // A thresholdEnd of -1 marks the last range as open-ended, so any score of 250 or more
        // lands here.
        roundTimeWaypoints.add(new RoundTimeWaypoint(0.75f, 0.75f, 250, -1));
    }

    private RoundTimeWaypoint getTimeWaypoint(int score) {
        for (int i = 0; i < roundTimeWaypoints.size(); i++) {
            // A boundary score goes to the range that starts there. Score 5 picks the second
            // range, with progress 0, so the time is 3.
            if (score >= roundTimeWaypoints.get(i).thresholdStart && (score < roundTimeWaypoints.get(i).thresholdEnd || roundTimeWaypoints.get(i).thresholdEnd == -1)) {
                return roundTimeWaypoints.get(i);
            }
        }

        // Reached only for a score below 0, which no range covers. roundTime needs a non-negative
        // score.
        return null;
    }

    public float roundTime(int score) {
        RoundTimeWaypoint currentWaypoint = getTimeWaypoint(score);

        // For example, score 20 in range (3, 1.5, 5, 40) gives progress (20-5)/(40-5) ≈ 0.4286.
        float progress = ((float) score - currentWaypoint.thresholdStart) / ((float) currentWaypoint.thresholdEnd - currentWaypoint.thresholdStart);

        // Flat ranges and the open-ended range use their end value directly, because the division
        // above is meaningless when the end is -1.
        if (((currentWaypoint.startValue - currentWaypoint.endValue) == 0) || (currentWaypoint.thresholdEnd == -1)) {
            progress = 1;
        }

        // Continuing the example, 3 - (3-1.5)*0.4286 ≈ 2.357 seconds.
        float time = currentWaypoint.startValue - ((currentWaypoint.startValue - currentWaypoint.endValue) * progress);

        return time;
    }
}
