package widgets.buttons;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import components.extras.Helper;

/**
 * This class represents extended button with image content
 */
public class ExtendedImageButton extends ExtendedButton {

    /**
     * This constructor creates extended image button
     * @param imgRegion image for this button
     * @param w width for this button
     * @param h height for this button
     * @param contentColor color for button content during normal state
     * @param clickedContentColor color for button content during touch down state
     * @param borderThickness thickness of button border
     * @param borderColor button border color during normal state
     * @param clickedBorderColor button border color during touch down state
     * @param backgroundColor button background color during normal state
     * @param clickedBackgroundColor button background color during touch down state
     */
    public ExtendedImageButton(TextureRegion imgRegion, float w, float h, Color contentColor, Color clickedContentColor, float borderThickness, Color borderColor, Color clickedBorderColor, Color backgroundColor, Color clickedBackgroundColor) {
        // Two separate Image actors from the same region are needed because the content stack
        // holds the normal one and the pressed one as different children.
        super(
                new Image(imgRegion),
                new Image(imgRegion),
                borderThickness,
                Helper.createDrawablePixel(borderColor),
                Helper.createDrawablePixel(clickedBorderColor),
                Helper.createDrawablePixel(backgroundColor),
                Helper.createDrawablePixel(clickedBackgroundColor),
                Config.getInstance().buttonMidFreezeDuration
        );

        //set further properties
        getContentObject().setColor(contentColor);
        // The same image is tinted differently in each state, which is how the press shows with
        // just one texture.
        getContentAnimationObject().setColor(clickedContentColor);
        // The container size sets the image size; the border and background fill the rest of the
        // Stack around it.
        getContentContainer().size(w, h);
    }
}
