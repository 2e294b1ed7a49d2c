/*
 * Shows two letters in equally wide halves of a row, upper-cased when they are set.
 */
package scenes.game.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import widgets.labels.ShaderLabel;

public class LettersContainer extends Table {

    /**
     * Declared before the labels so that 10f is already set when their initializers run in
     * declaration order.
     */
    private float fontSize = 10f;

    public ShaderLabel letterLeft = new ShaderLabel("", Color.BLACK, fontSize, 0.5f);
    public ShaderLabel letterRight = new ShaderLabel("", Color.BLACK, fontSize, 0.5f);

    public LettersContainer() {
        Cell leftLettersCell = add(letterLeft);
        // uniformX with expandX on both cells gives the two columns equal width, centering each
        // letter in its half.
        leftLettersCell.uniformX().expandX();

        Cell rightLetterCell = add(letterRight);
        rightLetterCell.uniformX().expandX();
    }

    /**
     * letter must be non-null. toUpperCase uses the default locale.
     */
    public void setLetterLeft(String letter) {
        letterLeft.setText(letter.toUpperCase());
    }

    public void setLetterRight(String letter) {
        letterRight.setText(letter.toUpperCase());
    }

}
