/*
 * Tests ExtendedButton, BorderedImage and CustomScrollPane directly on a Stage, not inside a game
 * scene. Before each test, a 100 x 100 button sits at the stage origin and records its pre, mid
 * and post actions in order. Touch, act and validate calls then drive it. JUnit runs
 * GameTestCase's setup first, so the stage's ScreenViewport takes the 540 x 960 screen.
 */
package widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import testsupport.GameTestCase;

import widgets.buttons.ExtendedButton;
import widgets.images.BorderedImage;
import widgets.scrollpanes.CustomScrollPane;

/**
 * The widgets: button actions, clickability and pointers, the bordered image and the scroll
 * pane, on a stage of their own (screen and stage coordinates are the same but for y).
 */
public class WidgetsTest extends GameTestCase {

    private Stage stage;
    private ExtendedButton button;
    /**
     * Shows both which actions ran and their order.
     */
    private final List<String> actions = new ArrayList<String>();

    @Before
    public void buttonOnAStage() {
        // The Batch is a mock, so nothing is drawn; the stage is sized from the mocked graphics
        // installed by the superclass setup.
        stage = new Stage(new ScreenViewport(), mock(Batch.class));
        button = new ExtendedButton(new Actor(), new Actor(), 5, new BaseDrawable(), new BaseDrawable(),
                new BaseDrawable(), new BaseDrawable(), 0.1f) {
        };
        button.setBounds(0, 0, 100, 100);
        stage.addActor(button);
        button.setPreAction(() -> actions.add("pre"));
        button.setMidAction(() -> actions.add("mid"));
        button.setPostAction(() -> actions.add("post"));
    }

    private void touch(boolean down, int pointer) {
        if (down) {
            // Screen y 910 becomes stage y 960 - 910 = 50, so the touch lands at the button's
            // centre (50, 50).
            stage.touchDown(50, 910, pointer, 0);
        } else {
            stage.touchUp(50, 910, pointer, 0);
        }
    }

    @Test
    public void buttonRunsPreMidAndPostInOrderAfterTheFreeze() {
        touch(true, 0);
        // The pre action runs on touch down; the others must wait for the release.
        assertEquals(List.of("pre"), actions);
        assertTrue(button.getAnimationBackground().isVisible());
        touch(false, 0);
        // After release, mid runs on the next act, and post follows once the remaining 0.1 seconds
        // have passed.
        stage.act(0.05f);
        assertEquals(List.of("pre", "mid"), actions);
        stage.act(0.1f);
        stage.act(0f);
        assertEquals(List.of("pre", "mid", "post"), actions);
        assertTrue(button.getStaticBackground().isVisible());
    }

    @Test
    public void unclickableButtonRunsNoAction() {
        // With clicking disabled, neither press nor release runs any action, however much time
        // passes.
        button.setClickable(false);
        touch(true, 0);
        touch(false, 0);
        stage.act(1f);
        assertEquals(List.of(), actions);
    }

    @Test
    public void replacedContentShowsOnlyInItsOwnState() {
        Actor pressedContent = new Actor();
        // Content set for a state the button is not in starts hidden: pressed content while
        // released, and static content while pressed.
        button.setContentAnimationObject(pressedContent);
        assertFalse(pressedContent.isVisible());
        touch(true, 0);
        Actor staticContent = new Actor();
        button.setContentObject(staticContent);
        assertFalse(staticContent.isVisible());
    }

    @Test
    public void onlyTheLastPressingPointerReleasesTheButton() {
        // Each pointer that presses runs pre, but the button is released only when the last
        // pressing pointer lifts, and then mid and post run once.
        touch(true, 0);
        touch(true, 1);
        touch(false, 0);
        stage.act(1f);
        assertEquals(List.of("pre", "pre"), actions);
        touch(false, 1);
        stage.act(1f);
        stage.act(0f);
        assertEquals(List.of("pre", "pre", "mid", "post"), actions);
    }

    @Test
    public void borderedImageInsetsTheFillByTheBorder() {
        // A border of 10 on a 100 x 60 image puts the fill at (10, 10) with size 80 x 40. After
        // setBorder(5) it becomes 90 x 50.
        BorderedImage image = new BorderedImage(new BaseDrawable(), new BaseDrawable(), 10);
        image.setSize(100, 60);
        image.validate();
        Actor fill = image.getChildren().get(0);
        assertEquals(10, fill.getX(), 0);
        assertEquals(10, fill.getY(), 0);
        assertEquals(80, fill.getWidth(), 0);
        assertEquals(40, fill.getHeight(), 0);

        image.setBorder(5);
        image.validate();
        assertEquals(90, fill.getWidth(), 0);
        assertEquals(50, fill.getHeight(), 0);
    }

    @Test
    public void scrollPaneScrollsALongWidget() {
        // Loaded first, because building the pane uses the game's assets.
        loadAssets();
        Actor content = new Actor();
        content.setSize(200, 1000);
        CustomScrollPane pane = new CustomScrollPane(content);
        pane.setBounds(0, 0, 200, 200);
        stage.addActor(pane);
        pane.validate();

        // drag upwards
        stage.touchDown(100, 900, 0, 0);
        stage.touchDragged(100, 850, 0);
        stage.touchDragged(100, 800, 0);
        stage.touchUp(100, 800, 0, 0);
        // The drag moves 100 screen pixels down, which is stage y upwards, so scrollY is 100
        // within one pixel, and the maximum is the content height minus the pane height, 1000 -
        // 200 = 800.
        assertEquals(100, pane.getScrollY(), 1);
        assertEquals(800, pane.getMaxY(), 0);
    }
}
