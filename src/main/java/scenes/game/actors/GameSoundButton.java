/*
 * A sound toggle whose icon and click behavior follow the sound setting. initButton reads Settings
 * and shows the matching icon, then registers a pre-action. Each pre-action flips the setting,
 * swaps the icon, and installs the opposite pre-action, so presses alternate between the two
 * states.
 */
package scenes.game.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import components.assets.Assets;
import components.extras.Helper;
import components.settings.Settings;
import components.sounds.SoundManager;

import widgets.buttons.ExtendedButton;

public class GameSoundButton extends ExtendedButton {
    /**
     * Both animation colors are black at 50% alpha and both static colors are opaque black, so on
     * and off differ only in texture.
     */
    private final Color onAnimationColor = new Color(0f, 0f, 0f, 0.5f);
    private final Color soundOnStaticColor = Color.BLACK;

    private final Color offAnimationColor = new Color(0f, 0f, 0f, 0.5f);
    private final Color soundOffStaticColor = Color.BLACK;

    private final TextureRegion soundOn = Assets.getInstance().getTexSoundOn();
    private final TextureRegion soundOff = Assets.getInstance().getTexSoundOff();

    public GameSoundButton() {
        // Starts with empty images and clear drawables. initButton supplies the real icons right
        // after.
        super(new Image(), new Image(), 0f,
            Helper.createDrawablePixel(Color.CLEAR), Helper.createDrawablePixel(Color.CLEAR), Helper.createDrawablePixel(Color.CLEAR), Helper.createDrawablePixel(Color.CLEAR),
            0f);

        initButton();
    }

    /**
     * Can be called again to bring the icon and action back in line with the current Settings
     * value.
     */
    public void initButton() {
        if (Settings.getInstance().isSoundEnabled()) {
            soundIsOn();
            setPreAction(turnOnSoundAction());
        } else {
            soundIsOff();
            setPreAction(turnOffSoundAction());
        }
    }

    private void soundIsOn() {
        // Fresh static and animation images are built from the same texture each time the state
        // changes, then resetButton is called on the new content.
        setContentObject(new Image(soundOn));
        getContentObject().setColor(soundOnStaticColor);
        getContentContainer().fill();

        setContentAnimationObject(new Image(soundOn));
        getContentAnimationObject().setColor(onAnimationColor);

        resetButton();
    }

    private void soundIsOff() {
        setContentObject(new Image(soundOff));
        getContentObject().setColor(soundOffStaticColor);
        getContentContainer().fill();

        setContentAnimationObject(new Image(soundOff));
        getContentAnimationObject().setColor(offAnimationColor);

        resetButton();
    }

    /**
     * Runs on a press while sound is on. It disables sound, shows the off icon, and installs the
     * action that turns sound back on.
     */
    private Runnable turnOnSoundAction() {
        return new Runnable() {
            @Override
            public void run() {
                Settings.getInstance().disableSound();
                soundIsOff();
                setPreAction(turnOffSoundAction());
            }
        };
    }

    private Runnable turnOffSoundAction() {
        return new Runnable() {
            @Override
            public void run() {
                Settings.getInstance().enableSound();
                // The click sound is requested only after sound has been re-enabled. The opposite
                // action plays nothing.
                SoundManager.getInstance().playClickSound();
                soundIsOn();
                setPreAction(turnOnSoundAction());
            }
        };
    }
}
