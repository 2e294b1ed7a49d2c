/*
 * A full-screen table that stacks the in-game interface: a time bar across the top, then the
 * points display and sound button, then the letter pair, then the answer buttons filling the rest.
 * The children are public so game logic can update them directly.
 */
package scenes.game.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

import widgets.tables.ExtendedTable;

public class GameLayout extends ExtendedTable {

    public TimeBar timeBar;
    public GameSoundButton gameSoundButton;
    public PointsContainer pointsContainer;
    public LettersContainer lettersContainer;
    public GameButtonsLayout gameButtonsLayout;

    public GameLayout() {
        this.timeBar = new TimeBar();
        this.gameSoundButton = new GameSoundButton();
        this.pointsContainer = new PointsContainer(0);
        this.lettersContainer = new LettersContainer();
        this.gameButtonsLayout = new GameButtonsLayout();


        setFillParent(true);
        top();

        // colspan(2) is needed because the rows below have two columns. The width follows 100% of
        // this table's width.
        Cell timeBarCell = add(timeBar).colspan(2);
        timeBarCell.width(Value.percentWidth(1f, this));
        timeBarCell.height(32f);
        timeBar.setRelativeWidth(1f);
        timeBar.height(32f);
        // An X scale of 0 starts the bar collapsed. TimeBar.reset restores it to full size.
        timeBar.setScaleX(0f);
        row();

        Cell pointsCell = add(pointsContainer);
        pointsCell.expandX();
        // padRight(-160) pulls the points display toward the sound button column.
        pointsCell.padTop(50).padRight(-160);

        Cell soundButtonCell = add(gameSoundButton);
        soundButtonCell.size(100, 100);
        soundButtonCell.right();
        soundButtonCell.padTop(60).padRight(60);
        row();

        Cell lettersContainerCell = add(lettersContainer).colspan(2);
        lettersContainerCell.expandX().fillX();
        lettersContainerCell.padTop(320);
        row();

        Cell buttonLayoutCell = add(gameButtonsLayout).colspan(2);
        // expand().fill() gives this row all remaining height, so the bottom-anchored answer
        // buttons sit at the screen bottom.
        buttonLayoutCell.expand().fill();
        buttonLayoutCell.center().bottom();
    }

}
