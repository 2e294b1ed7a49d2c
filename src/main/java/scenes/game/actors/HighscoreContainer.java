/*
 * Stacks a fixed "HIGHSCORE" caption above a number label whose font size is chosen by the caller.
 */
package scenes.game.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

import widgets.labels.ShaderLabel;

public class HighscoreContainer extends VerticalGroup {
    /**
     * Starts at 0 and pairs with a null numberLabel, so the first setValue always builds a label.
     */
    private float fontSize;
    private ShaderLabel numberLabel;

    public ShaderLabel highscoreLabel = new ShaderLabel("HIGHSCORE", Color.BLACK, 2f, 0.5f);

    private Container highscoreContainer = new Container();

    public HighscoreContainer() {
        this.addActor(this.highscoreLabel);
        this.addActor(highscoreContainer);
    }

    public void setValue(int score, float fontSize) {
        // When the size has not changed, only the text is updated and the existing label is
        // reused.
        if (fontSize == this.fontSize && numberLabel != null) {
            this.numberLabel.setText("" + score);
        } else {
            this.fontSize = fontSize;
            // The font size is fixed when a ShaderLabel is constructed, so a new size needs a new
            // label. setActor places it in the container.
            this.numberLabel = new ShaderLabel("" + score, Color.BLACK, fontSize, 0.5f);
            highscoreContainer.setActor(this.numberLabel);
        }
    }
}
