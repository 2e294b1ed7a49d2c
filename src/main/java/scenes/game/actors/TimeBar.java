/*
 * An accent-colored pixel image wrapped for table layout.
 */
package scenes.game.actors;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import components.extras.Helper;

import widgets.containers.LayoutCompatibleActor;

public class TimeBar extends LayoutCompatibleActor {
    public TimeBar() {
        super(new Image(Helper.createDrawablePixel(Config.getInstance().accentColor)));
    }

    public void reset() {
        // Sets both scales to 1, restoring full size after any scaling, such as the X scale of 0
        // that GameLayout sets.
        setScale(1f);
    }
}
