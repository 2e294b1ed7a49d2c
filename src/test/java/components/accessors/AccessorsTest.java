/*
 * Checks the tween accessors for actors and stages. Relative position types read and write a
 * reference point of the actor as a fraction of its parent's size, or of the stage for a stage.
 * The visibility type maps visible to 1 and hidden to 0. Each relative type must read back the
 * fractions it was given.
 */
package components.accessors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import testsupport.GameTestCase;

public class AccessorsTest extends GameTestCase {

    /**
     * The three relative types differ only in which point of the actor they place: left-bottom,
     * centre or right-top.
     */
    private static final int[] RELATIVE = {
        TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY,
        TweenTypes.RELATIVE_POSITION_CENTER_CENTER_POINT_XY,
        TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY
    };

    @Test
    public void relativePositionsOfAParentedActorAreReadBackAsWritten() {
        Group parent = new Group();
        parent.setSize(400, 800);
        Actor actor = new Actor();
        actor.setBounds(150, 300, 100, 200);
        parent.addActor(actor);
        ActorAccesor accessor = new ActorAccesor();

        float[] values = new float[2];
        assertEquals(2, accessor.getValues(actor, TweenTypes.RELATIVE_POSITION_CENTER_CENTER_POINT_XY, values));
        // The centre is at 150 + 50 = 200 of 400 and 300 + 100 = 400 of 800, so both fractions are
        // 0.5.
        assertArrayEquals(new float[] {0.5f, 0.5f}, values, 1e-6f);

        // Putting the right-top at half of 400 × 800 gives right 200 and top 400, so x = 200 − 100
        // = 100 and y = 400 − 200 = 200.
        accessor.setValues(actor, TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY, new float[] {0.5f, 0.5f});
        assertEquals(100, actor.getX(), 1e-4);
        assertEquals(200, actor.getY(), 1e-4);

        for (int type : RELATIVE) {
            accessor.setValues(actor, type, new float[] {0.25f, 0.75f});
            accessor.getValues(actor, type, values);
            assertArrayEquals("type " + type, new float[] {0.25f, 0.75f}, values, 1e-6f);
        }
    }

    @Test
    public void relativePositionsOfAStageAreReadBackAsWritten() {
        // A mocked batch lets the stage be built without a real sprite batch.
        Stage stage = new Stage(new StretchViewport(800, 600), mock(Batch.class));
        StageAccesor accessor = new StageAccesor();

        // Half of each axis for the centre point puts the root back at the origin.
        accessor.setValues(stage, TweenTypes.RELATIVE_POSITION_CENTER_CENTER_POINT_XY, new float[] {0.5f, 0.5f});
        assertEquals(0, stage.getRoot().getX(), 1e-4);
        assertEquals(0, stage.getRoot().getY(), 1e-4);

        float[] values = new float[2];
        for (int type : RELATIVE) {
            // A fraction of 1 puts the point on the far edge of x, and the value must still read
            // back exactly.
            accessor.setValues(stage, type, new float[] {1f, 0.25f});
            accessor.getValues(stage, type, values);
            assertArrayEquals("type " + type, new float[] {1f, 0.25f}, values, 1e-6f);
        }
    }

    @Test
    public void actorIsVisibleOnlyAtExactlyOne() {
        Actor actor = new Actor();
        ActorAccesor accessor = new ActorAccesor();
        float[] values = new float[1];

        // Any value below exactly 1, even 0.99, hides the actor, and reading it back gives 0, not
        // the value written.
        accessor.setValues(actor, TweenTypes.VISIBILITY, new float[] {0.99f});
        assertFalse(actor.isVisible());
        assertEquals(1, accessor.getValues(actor, TweenTypes.VISIBILITY, values));
        assertEquals(0f, values[0], 0f);

        accessor.setValues(actor, TweenTypes.VISIBILITY, new float[] {1f});
        assertTrue(actor.isVisible());
        accessor.getValues(actor, TweenTypes.VISIBILITY, values);
        assertEquals(1f, values[0], 0f);
    }
}
