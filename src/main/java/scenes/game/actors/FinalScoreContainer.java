/*
 * Stacks a fixed "YOUR SCORE" caption above a number label whose font size is chosen by the
 * caller.
 */
package scenes.game.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

import widgets.labels.ShaderLabel;

public class FinalScoreContainer extends VerticalGroup {
    /**
     * Starts at 0 and pairs with a null numberLabel, so the first setValue always builds a label.
     */
    private float fontSize;
    private ShaderLabel numberLabel;

    public ShaderLabel yourScoreLabel = new ShaderLabel("YOUR SCORE", Color.BLACK, 2f, 0.5f);

    private Container numberContainer = new Container();

    public FinalScoreContainer() {
        this.addActor(this.yourScoreLabel);
        this.addActor(numberContainer);
    }

    public void setValue(int score, float fontSize) {
        // When the size has not changed, only the text is updated and the existing label is
        // reused.
        if (fontSize == this.fontSize && numberLabel != null) {
            this.numberLabel.setText("" + score);
        } else {
            this.fontSize = fontSize;
            // The font size is fixed when a ShaderLabel is constructed, so a new size needs a new
            // label. setActor swaps it into the container.
            this.numberLabel = new ShaderLabel("" + score, Color.BLACK, fontSize, 0.5f);
            numberContainer.setActor(this.numberLabel);
        }
    }
}
