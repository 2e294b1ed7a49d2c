/*
 * Shows the how-to-play screen over a background fill. When the OK button's post action runs, it
 * records the first play in Settings and then either opens a new GameScene with a fade or goes
 * back through goBack, depending on the constructor flag. beforeEntry builds the actors before
 * wiring the button, because setEvents reads firstStep.okButton.
 */
package scenes.instructions;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import components.navigation.AnimationType;
import components.navigation.Navigation;
import components.scene.Scene;
import components.settings.Settings;

import scenes.game.GameScene;
import scenes.instructions.actors.FirstStep;

public class InstructionsScene extends Scene {
    private boolean beforeGame;

    private Table layout;
    private FirstStep firstStep;

    public InstructionsScene(boolean beforeGame) {
        this.beforeGame = beforeGame;
    }

    @Override
    public void beforeEntry() {
        placeAllElements();
        setEvents();
    }

    private void placeAllElements() {
        addFill(Config.getInstance().bgColor);

        //tables
        layout = new Table();
        layout.setFillParent(true);
        layout.top();

        //elements
        firstStep = new FirstStep();

        //add
        addActor(layout);
        addActor(firstStep);
    }

    private void setEvents() {
        firstStep.okButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                firstStep.okButton.setClickable(false);
            }
        });
        firstStep.okButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    private void finish() {
        Settings.getInstance().setFirstPlay();
        // MainMenuScene passes true only from its play button on a first play, so the player
        // continues into a game; its instructions button passes false, so this scene returns to
        // the menu.
        if (beforeGame)
            Navigation.getInstance().navigate(new GameScene(), AnimationType.FADE, false);
        else
            Navigation.getInstance().goBack();
    }
}
