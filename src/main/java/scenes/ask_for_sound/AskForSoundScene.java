/*
 * Asks the player whether to turn sound on, showing a header and two buttons pinned to the bottom
 * corners. Either answer calls setSoundSet, turns sound on or off, and then navigates to the main
 * menu.
 */
package scenes.ask_for_sound;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import components.extras.Helper;
import components.navigation.AnimationType;
import components.navigation.Navigation;
import components.scene.Scene;
import components.settings.Settings;
import components.sounds.SoundManager;

import scenes.main_menu.MainMenuScene;

import widgets.buttons.ExtendedTextButton;
import widgets.labels.ShaderLabel;

public class AskForSoundScene extends Scene {
    private Table layout;

    private ExtendedTextButton yesButton;
    private ExtendedTextButton noButton;

    @Override
    public void beforeEntry() {
        setEntryPoint(true);

        layout = new Table();
        addActor(layout);
        layout.setFillParent(true);
        layout.setBackground(Helper.defaultBackgroundDrawable());
        layout.top();

        ShaderLabel headerLabel = new ShaderLabel("ENABLE SOUND?", Color.BLACK, 3.3f, 0.25f);
        yesButton = new ExtendedTextButton("YES", 3.5f, 0.5f, Config.getInstance().bgColor, Color.BLACK, 20, Color.BLACK, Color.BLACK, Color.BLACK, Config.getInstance().bgColor);
        noButton = new ExtendedTextButton("NO", 3.5f, 0.5f, Config.getInstance().bgColor, Color.BLACK, 20, Color.BLACK, Color.BLACK, Color.BLACK, Config.getInstance().bgColor);

        // Runs only after both buttons exist, because the handlers are attached to them directly.
        assignEvents();

        // colspan(2) lets the header span the two button cells of the next row.
        layout.add(headerLabel).colspan(2).padTop(100);
        layout.row();
        Cell<ExtendedTextButton> noButtonCell = layout.add(noButton);
        // expand lets the cell take the leftover space, so bottom().left() can pin the button to
        // the lower-left corner; padBottom keeps it above the banner height from Config, and
        // padLeft(-20) pushes it past the edge.
        noButtonCell.expand().bottom().left();
        noButtonCell.size(520 , 250);
        noButtonCell.padBottom(Config.getInstance().maxHeightForBanner).padLeft(-20);
        Cell<ExtendedTextButton> yesButtonCell = layout.add(yesButton);
        yesButtonCell.expand().bottom().right();
        yesButtonCell.size(520, 250);
        yesButtonCell.padBottom(Config.getInstance().maxHeightForBanner).padRight(-20);
    }

    private void assignEvents() {
        // Both buttons are disabled on the first tap, so neither answer can fire a second
        // navigation.
        yesButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                setClickabilityOfButtons(false);
            }
        });
        yesButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                Settings.getInstance().setSoundSet();
                Settings.getInstance().enableSound();
                // The click sound comes after enableSound because playSound checks the enabled
                // setting; the No branch plays nothing.
                SoundManager.getInstance().playClickSound();
                Navigation.getInstance().navigate(new MainMenuScene(), AnimationType.SLIDE_TOP_DOWN_OVERLAP, false);
            }
        });
        noButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                setClickabilityOfButtons(false);
            }
        });
        noButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                Settings.getInstance().setSoundSet();
                Settings.getInstance().disableSound();
                Navigation.getInstance().navigate(new MainMenuScene(), AnimationType.SLIDE_TOP_DOWN_OVERLAP, false);
            }
        });
    }

    /**
     * The buttons are never re-enabled, since the scene is left right after either answer.
     */
    private void setClickabilityOfButtons(boolean clickable) {
        yesButton.setClickable(clickable);
        noButton.setClickable(clickable);
    }
}
