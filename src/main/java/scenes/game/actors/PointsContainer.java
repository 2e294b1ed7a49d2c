/*
 * A vertical "POINTS" caption above a large score number, which setValue updates in place.
 */
package scenes.game.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

import widgets.labels.ShaderLabel;

public class PointsContainer extends VerticalGroup {
    ShaderLabel pointsLabel;
    ShaderLabel pointsValue;

    public PointsContainer(int score) {
        pointsLabel = new ShaderLabel("POINTS", Color.BLACK, 1.4f, 0.5f);
        pointsValue = new ShaderLabel("" + score, Color.BLACK, 3.6f, 0.5f);

        addActor(pointsLabel);
        addActor(pointsValue);
        // Negative spacing overlaps the two labels to tighten the gap.
        space(-30);
    }

    public void setValue(int score) {
        pointsValue.setText("" + score);
    }

    public void reset() {
        setValue(0);
    }
}
