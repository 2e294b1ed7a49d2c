/*
 * Checks how PostGameLayout shows the final score and the best score after setPostGameScores. It
 * looks at the high-score alert and at the label inside each score container. Assets are loaded
 * first, and the layout is built on the headless game set up by GameTestCase.
 */
package scenes.game.actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import testsupport.GameTestCase;

public class PostGameLayoutTest extends GameTestCase {

    /**
     * The score value is the Label wrapped in the second child of the score container.
     */
    private static Label number(Group scoreContainer) {
        return (Label) ((Container<?>) scoreContainer.getChildren().get(1)).getActor();
    }

    @Test
    public void alertShowsOnlyWhenTheScoreBeatsTheBest() {
        loadAssets();
        PostGameLayout layout = new PostGameLayout();
        layout.setPostGameScores(5, 4);
        assertTrue(layout.newHighscoreAlert.isVisible());
        // The alert needs a score strictly greater than the best, so a tie hides it just like a
        // lower score does.
        layout.setPostGameScores(4, 4);
        assertFalse(layout.newHighscoreAlert.isVisible());
        layout.setPostGameScores(3, 4);
        assertFalse(layout.newHighscoreAlert.isVisible());
    }

    @Test
    public void bothScoresShareTheSmallerFontSize() {
        loadAssets();
        PostGameLayout layout = new PostGameLayout();
        layout.setPostGameScores(5, 100000);
        // 450 / 90 gives the scale of 5 used for short numbers, and the six-digit best score
        // divides that by 1.5, giving about 3.333. The shorter final score gets this same scale
        // too.
        float sixDigits = 450f / 90f / 1.5f;
        assertEquals(sixDigits, number(layout.finalScoreContainer).getFontScaleX(), 1e-4);
        assertEquals(sixDigits, number(layout.highscoreContainer).getFontScaleX(), 1e-4);

        // The scale is worked out again on each call: with two one-digit scores it goes back to 5,
        // and the texts are replaced.
        layout.setPostGameScores(7, 8);
        assertEquals(5f, number(layout.finalScoreContainer).getFontScaleX(), 1e-4);
        assertTrue(number(layout.finalScoreContainer).textEquals("7"));
        assertTrue(number(layout.highscoreContainer).textEquals("8"));
    }
}
