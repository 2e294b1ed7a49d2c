/*
 * Checks Navigation's history: incognito scenes are skipped on back, a back press during a
 * transition is replayed afterwards, and an entry-point scene clears everything before it. Before
 * each test the game is started and the Navigation singleton replaced. Its history then begins
 * with a plain TestScene reached without animation. TestScene records whether manualDispose ran,
 * which shows which scenes the history dropped.
 */
package components.navigation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;

import components.scene.Scene;

import scenes.ask_for_sound.AskForSoundScene;

import testsupport.GameTestCase;

public class NavigationTest extends GameTestCase {

    private static class TestScene extends Scene {
        boolean disposed;

        /**
         * An entry-point scene makes Navigation drop the earlier history when it is shown.
         */
        TestScene(boolean entryPoint) {
            setEntryPoint(entryPoint);
        }

        @Override
        public void manualDispose() {
            disposed = true;
            super.manualDispose();
        }
    }

    private Navigation navigation;
    private TestScene first;

    @Before
    public void firstScene() {
        startGame();
        waitForScene(AskForSoundScene.class);
        // The fresh instance has no history behind the first test scene, so backing out of it
        // exits the app.
        Navigation.disposeInstance();
        navigation = Navigation.getInstance();
        first = new TestScene(false);
        navigation.navigate(first, AnimationType.NONE, false);
    }

    private void settle() {
        // Waits for the transition flag to clear, then one more second of frames so the scene's
        // animations also finish.
        waitFor("the navigation", () -> !navigation.isNavigationInProgress());
        frames(1f);
    }

    @Test
    public void incognitoScenesAreSkippedOnBack() {
        TestScene incognito = new TestScene(false);
        TestScene last = new TestScene(false);
        navigation.navigate(incognito, AnimationType.SLIDE_LEFT_RIGHT, true);
        settle();
        navigation.navigate(last, AnimationType.FADE, false);
        settle();
        // One back press from last skips the incognito scene and lands on first, disposing both
        // scenes it passed.
        key(Keys.ESCAPE);
        settle();
        assertSame(first, game.getScreen());
        assertTrue(incognito.disposed);
        assertTrue(last.disposed);
        assertFalse(first.disposed);
    }

    @Test
    public void backPressDuringATransitionIsReplayedAfterIt() {
        TestScene next = new TestScene(false);
        navigation.navigate(next, AnimationType.SLIDE_DOWN_TOP, false);
        // One frame in, the slide is still running when BACK arrives.
        frame(FRAME);
        key(Keys.BACK);
        // The back press is not handled at once; the screen only returns to first after the
        // transition ends.
        assertNotSame(first, game.getScreen());
        waitFor("the replayed back press", () -> game.getScreen() == first && !navigation.isNavigationInProgress());
        assertTrue(next.disposed);
    }

    @Test
    public void entryPointSceneClearsTheHistory() {
        // Both the animated path and the instant path are checked to clear the history.
        assertEntryPointClearsTheHistory(AnimationType.SLIDE_TOP_DOWN_OVERLAP);
    }

    @Test
    public void entryPointSceneWithoutAnimationClearsTheHistory() {
        assertEntryPointClearsTheHistory(AnimationType.NONE);
    }

    private void assertEntryPointClearsTheHistory(AnimationType animationType) {
        navigation.navigate(new TestScene(true), animationType, false);
        settle();
        // The earlier scene is disposed as soon as the entry point is shown.
        assertTrue(first.disposed);
        key(Keys.ESCAPE);
        frame(FRAME);
        // With no history left, back exits the application.
        assertFalse(app.isRunning());
    }
}
