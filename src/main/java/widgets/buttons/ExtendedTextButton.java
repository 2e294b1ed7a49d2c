package widgets.buttons;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;

import components.extras.Helper;

import widgets.labels.ShaderLabel;

/**
 * This class represents extended button with text content
 */
public class ExtendedTextButton extends ExtendedButton {

    /**
     * This constructor creates extended text button
     * @param text the text on this button
     * @param fontSize the font size of button
     * @param fontBlur the font smoothing for this button
     * @param textColor color for text label
     * @param clickedTextColor color for text label in animation mode
     * @param borderThickness thickness of button border
     * @param borderColor button border color
     * @param clickedBorderColor button border color during touch down state
     * @param backgroundColor button background color
     * @param clickedBackgroundColor button background color during touch down state
     */
    public ExtendedTextButton(String text, float fontSize, float fontBlur, Color textColor, Color clickedTextColor, float borderThickness, Color borderColor, Color clickedBorderColor, Color backgroundColor, Color clickedBackgroundColor) {
        // Each state gets its own label, so the text color changes on press without restyling at
        // runtime.
        super(
                new ShaderLabel(text, textColor, fontSize, fontBlur),
                new ShaderLabel(text, clickedTextColor, fontSize, fontBlur),
                borderThickness,
                Helper.createDrawablePixel(borderColor),
                Helper.createDrawablePixel(clickedBorderColor),
                Helper.createDrawablePixel(backgroundColor),
                Helper.createDrawablePixel(clickedBackgroundColor),
                Config.getInstance().buttonMidFreezeDuration
        );

        //adjust text position - places text slightly higher within the button
        getContentContainer().padTop(-fontSize*10f);
    }

}
