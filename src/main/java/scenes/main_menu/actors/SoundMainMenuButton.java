package scenes.main_menu.actors;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import components.assets.Assets;
import components.extras.Helper;
import components.settings.Settings;
import components.sounds.SoundManager;

import widgets.buttons.ExtendedButton;

/**
 * This class represents the custom sound button for main menu
 */
public class SoundMainMenuButton extends ExtendedButton {

    private final Color onAnimationColor = Color.WHITE;
    private final Color soundOnStaticColor = Color.BLACK;
    private final Color offAnimationColor = Color.WHITE;
    private final Color soundOffStaticColor = Color.BLACK;
    private final TextureRegion soundOn = Assets.getInstance().getTexSoundOn();
    private final TextureRegion soundOff = Assets.getInstance().getTexSoundOff();

    /**
     * This constructor creates sound button instance
     *
     * @param borderThickness thickness of border
     */
    public SoundMainMenuButton(float borderThickness) {
        // Both content actors start as empty placeholders, because the base constructor needs
        // actors in the stack before the sound images can swap in.
        super(new Actor(), new Actor(), borderThickness, Helper.createDrawablePixel(Color.BLACK), Helper.createDrawablePixel(Color.BLACK), Helper.createDrawablePixel(Config.getInstance().bgColor), Helper.createDrawablePixel(Color.BLACK), 0.1f);

        // Called after super() returns, so the field initializers for the textures and colors have
        // already run by the time the content is replaced.
        initButton();
    }

    /**
     * Initialize the sound button
     */
    public void initButton() {
        if (Settings.getInstance().isSoundEnabled()) {

            soundIsOn();
            // The pre action mirrors the current state: while sound is on, a touch down turns it
            // off, and the reverse.
            setPreAction(turnOnSoundAction());

        } else {

            soundIsOff();
            setPreAction(turnOffSoundAction());

        }
    }

    /**
     * Sets button content to sound on
     */
    private void soundIsOn() {
        // Each state swap creates fresh Image actors, because setContentObject inserts the new
        // actor at index 0 and removes the old one.
        setContentObject(new Image(soundOn));
        getContentObject().setColor(soundOnStaticColor);
        getContentContainer().size(89F, 78F);

        setContentAnimationObject(new Image(soundOn));
        getContentAnimationObject().setColor(onAnimationColor);

        // The content was just replaced, so this makes the new static image visible and hides the
        // new animation image.
        resetButton();
    }

    /**
     * Sets button content to sound off
     */
    private void soundIsOff() {
        setContentObject(new Image(soundOff));
        getContentObject().setColor(soundOffStaticColor);
        getContentContainer().size(89F, 78F);

        setContentAnimationObject(new Image(soundOff));
        getContentAnimationObject().setColor(offAnimationColor);

        resetButton();
    }

    /**
     * Define action to be performed on button click for turning sound off
     */
    private Runnable turnOnSoundAction() {
        return new Runnable() {
            @Override
            public void run() {
                //turn sound now off
                Settings.getInstance().disableSound();
                //switch content
                soundIsOff();
                //change preAction
                setPreAction(turnOffSoundAction());
            }
        };
    }

    /**
     * Define action to be performed on button click for turning sound on
     */
    private Runnable turnOffSoundAction() {
        return new Runnable() {
            @Override
            public void run() {
                //turn sound now on
                Settings.getInstance().enableSound();
                // Played only after enableSound, so the click is heard on the touch that turns
                // sound back on.
                SoundManager.getInstance().playClickSound();
                //switch content
                soundIsOn();
                //change preAction
                setPreAction(turnOnSoundAction());
            }
        };
    }

}
