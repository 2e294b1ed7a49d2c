/*
 * The game-over screen. A title, side-by-side final score and highscore, a conditional
 * new-highscore banner, and three full-width buttons are stacked top-down. setPostGameScores picks
 * one font size that fits both numbers into their 450-wide cells and toggles the banner. The
 * buttons are public so callers can attach actions, and setClickabilityOfButtons switches all
 * three at once.
 */
package scenes.game.actors;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

import widgets.buttons.ExtendedTextButton;
import widgets.labels.ShaderLabel;
import widgets.tables.ExtendedTable;

public class PostGameLayout extends ExtendedTable {
    public ShaderLabel gameOverLabel = new ShaderLabel("GAME OVER", Color.BLACK, 5f, 0.25f);

    public FinalScoreContainer finalScoreContainer = new FinalScoreContainer();
    public HighscoreContainer highscoreContainer = new HighscoreContainer();

    public NewHighscoreAlert newHighscoreAlert = new NewHighscoreAlert();

    public ExtendedTextButton retryButton = new ExtendedTextButton(
            "RETRY", 2.8f, 0.5f,
            Color.BLACK,
            Config.getInstance().bgColor,
            20f,
            Color.BLACK,
            Color.BLACK,
            Config.getInstance().bgColor,
            Color.BLACK
    );
    public ExtendedTextButton mainMenuButton = new ExtendedTextButton(
            "MAIN MENU", 2.8f, 0.5f,
            Color.BLACK,
            Config.getInstance().bgColor,
            20f,
            Color.BLACK,
            Color.BLACK,
            Config.getInstance().bgColor,
            Color.BLACK
    );
    /**
     * Text and fill colors are swapped compared with the retry and main menu buttons.
     */
    public ExtendedTextButton rateButton = new ExtendedTextButton(
            "RATE THE GAME", 2.8f, 0.5f,
            Config.getInstance().bgColor,
            Color.BLACK,
            20f,
            Color.BLACK,
            Color.BLACK,
            Color.BLACK,
            Config.getInstance().bgColor
    );

    public PostGameLayout() {
        setFillParent(true);
        top();

        // colspan(2) spans both columns of the score row below.
        Cell gameOverCell = add(gameOverLabel).colspan(2);
        gameOverCell.height(120f);
        gameOverCell.padTop(100f);
        row();

        // The 450f width here must match the width passed to optimalFontSize in setPostGameScores.
        Cell finalScoreCell = add(finalScoreContainer);
        finalScoreCell.height(300f);
        finalScoreCell.padTop(80f);
        finalScoreCell.width(450f);

        Cell highscoreCell = add(highscoreContainer);
        highscoreCell.height(300f);
        highscoreCell.padTop(80f);
        highscoreCell.width(450f);

        row();

        Cell newHighscoreAlertCell = add(newHighscoreAlert).colspan(2);
        newHighscoreAlertCell.height(100f);
        newHighscoreAlertCell.fillX().padTop(80f);
        row();

        Cell retryButtonCell = add(retryButton).colspan(2);
        retryButtonCell.width(900f).height(200f).padTop(100f);
        row();

        add(mainMenuButton).colspan(2).width(900f).height(200f).padTop(45f);
        row();

        Cell rateButtonCell = add(rateButton).colspan(2);
        rateButtonCell.width(900f).height(200f).padTop(45f);
    }

    /**
     * The digit count comes from log10(number)+1 and is divided by 4, with a floor of 1. For 1000
     * the divider is 1, giving 450/90 = 5. For 12345 it is about 1.27, giving about 3.93. For 0,
     * log10 is negative infinity, so the divider is 1.
     */
    private float optimalFontSize(float containerWidth, int number) {
        float baseFontScaleMultiplier = 90f;
        // shrink the font once the number has more than four digits
        float divider = Math.max((float) (Math.log10(number) + 1) / 4f, 1f);

        float result = containerWidth / baseFontScaleMultiplier / divider;

        return result;
    }

    public void setPostGameScores(int score, int highscore) {
        float scoreFontSize = optimalFontSize(450f, score);
        float highscoreFontSize = optimalFontSize(450f, highscore);

        // Both numbers use the smaller of the two sizes so they render at the same scale.
        finalScoreContainer.setValue(score, Math.min(scoreFontSize, highscoreFontSize));
        highscoreContainer.setValue(highscore, Math.min(scoreFontSize, highscoreFontSize));

        // The banner shows only when score strictly exceeds highscore. A tie hides it.
        if (score > highscore) {
            newHighscoreAlert.setVisible(true);
        } else {
            newHighscoreAlert.setVisible(false);
        }
    }

    public void setClickabilityOfButtons(boolean clickable) {
        retryButton.setClickable(clickable);
        mainMenuButton.setClickable(clickable);
        rateButton.setClickable(clickable);
    }

}
