/*
 * Checks two game-rule singletons directly, without a running game. RoundTime.roundTime maps a
 * count to a float that stays flat or falls linearly between waypoints, and Randomizer draws
 * lowercase letters and gives each letter its alphabet index.
 */
package scenes.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameRulesTest {

    @Test
    public void roundTimeKeepsTheWaypointBounds() {
        RoundTime roundTime = RoundTime.getInstance();
        // Each pair checks both ends of a flat stretch: 3 up to 5, 1.5 from 40 to 60, and 0.75
        // from 250 on, however large the count.
        assertEquals(3f, roundTime.roundTime(0), 1e-6);
        assertEquals(3f, roundTime.roundTime(5), 1e-6);
        assertEquals(1.5f, roundTime.roundTime(40), 1e-6);
        assertEquals(1.5f, roundTime.roundTime(60), 1e-6);
        assertEquals(1f, roundTime.roundTime(100), 1e-6);
        assertEquals(0.75f, roundTime.roundTime(250), 1e-6);
        assertEquals(0.75f, roundTime.roundTime(10000), 1e-6);
    }

    @Test
    public void roundTimeInterpolatesInsideARange() {
        // Between 5 and 40 the value falls linearly from 3 to 1.5, and 20 is 15 of those 35 steps
        // in, so 3 - 0.643 ≈ 2.357.
        assertEquals(3f - 1.5f * 15 / 35, RoundTime.getInstance().roundTime(20), 1e-5);
        // Between 60 and 100 the value falls from 1.5 to 1, and 80 is halfway, so the result is
        // 1.25.
        assertEquals(1.5f - 0.5f * 20 / 40, RoundTime.getInstance().roundTime(80), 1e-5);
    }

    @Test
    public void randomizerNeverDrawsTheAvoidedLetter() {
        Randomizer randomizer = Randomizer.getInstance();
        // With 2000 draws, a failure to exclude "m" would very likely show up, and each draw must
        // also be exactly one letter from a to z.
        for (int i = 0; i < 2000; i++) {
            String letter = randomizer.randomizeLetter("m");
            assertNotEquals("m", letter);
            assertTrue(letter.matches("[a-z]"));
        }
    }

    @Test
    public void lettersAreOrderedAlphabetically() {
        Randomizer randomizer = Randomizer.getInstance();
        assertEquals(0, randomizer.getLetterIndex("a"));
        assertTrue(randomizer.getLetterIndex("b") < randomizer.getLetterIndex("q"));
        assertEquals(25, randomizer.getLetterIndex("z"));
    }
}
