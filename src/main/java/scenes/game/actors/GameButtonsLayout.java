/*
 * Places two answer buttons side by side near the bottom and lets callers toggle or reset both
 * together.
 */
package scenes.game.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;

import widgets.tables.ExtendedTable;

public class GameButtonsLayout extends ExtendedTable {
    public AnswerButton leftButton;
    public AnswerButton rightButton;

    public GameButtonsLayout() {
        leftButton = new AnswerButton();
        rightButton = new AnswerButton();

        Cell leftButtonCell = add(leftButton);
        leftButtonCell.expand();
        // Both cells expand to share the row. Each has a fixed size of 510x250, is anchored to its
        // outer bottom corner, is raised 350 units, and is pushed 20 units past the table edge by
        // negative side padding.
        leftButtonCell.size(510, 250);
        leftButtonCell.left().bottom();
        leftButtonCell.padBottom(350).padLeft(-20f);

        Cell rightButtonCell = add(rightButton);
        rightButtonCell.expand();
        rightButtonCell.size(510, 250);
        rightButtonCell.right().bottom();
        rightButtonCell.padBottom(350).padRight(-20f);
    }

    /**
     * Keeps both buttons in the same clickable state.
     */
    public void setClickabilityOfButtons(boolean clickable) {
        leftButton.setClickable(clickable);
        rightButton.setClickable(clickable);
    }

    public void resetButtons() {
        leftButton.resetButton();
        rightButton.resetButton();
    }

}
