/*
 * Builds an answer button with fixed styling: a background-colored and a black 50x50 rectangle
 * image, a 20f value, three black pixel drawables and one background-colored one, and the
 * mid-freeze duration from Config.
 */
package scenes.game.actors;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import components.extras.Helper;

import widgets.buttons.ExtendedButton;

public class AnswerButton extends ExtendedButton {
    public AnswerButton() {
        // Config colors and duration are read when each button is constructed.
        super(
            new Image(Helper.createDrawableRectangle(Config.getInstance().bgColor, 50, 50)),
            new Image(Helper.createDrawableRectangle(Color.BLACK, 50, 50)),
            20f,
            Helper.createDrawablePixel(Color.BLACK),
            Helper.createDrawablePixel(Color.BLACK),
            Helper.createDrawablePixel(Color.BLACK),
            Helper.createDrawablePixel(Config.getInstance().bgColor),
            Config.getInstance().buttonMidFreezeDuration
        );
    }
}
