/*
 * A banner with an accent-colored background holding a white "NEW HIGHSCORE" label.
 */
package scenes.game.actors;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import components.extras.Helper;

import widgets.labels.ShaderLabel;

public class NewHighscoreAlert extends Container {

    public NewHighscoreAlert() {
        setBackground(Helper.createDrawablePixel(Config.getInstance().accentColor));

        ShaderLabel newHighscoreLabel = new ShaderLabel("NEW HIGHSCORE", Color.WHITE, 2.2f, 0.5f);
        setActor(newHighscoreLabel);

        // Negative top padding and larger bottom padding shift the label upward inside the banner.
        padTop(-5f);
        padBottom(20f);
    }

}
