package components.extras;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import components.assets.Assets;

public class Helper {
	
	/**
	 * Create drawable pixel
	 * @param Color color
	 */
	public static Drawable createDrawablePixel(Color color) {
		// The sprite is built from the shared one-pixel texture, so it draws as a solid block of
		// the given colour stretched to whatever size the drawable is given.
		Sprite sprite = new Sprite(Assets.getInstance().getTexPixel());
		sprite.setColor(color);
		return new SpriteDrawable(sprite);
	}
	
	/**
	 * Create default background drawable
	 */
	public static Drawable defaultBackgroundDrawable() {
		// Each call returns a new drawable, so changing one caller's colour never affects another.
		return createDrawablePixel(Config.getInstance().bgColor);
	}
	
	/**
	 * Create drawable rectangle
	 * @param Color color
	 * @param int width
	 * @param int height
	 */
	public static Drawable createDrawableRectangle(Color color, int width, int height) {
		Sprite sprite = new Sprite(Assets.getInstance().getTexPixel());
		sprite.setColor(color);
		// The size is only the drawable's minimum size; layouts may still stretch it.
		sprite.setSize(width, height);
		return new SpriteDrawable(sprite);
	}
	
	/** 
	 * Log messages (Used for debugging)
	 */
    public static void log (String message) {
    	// Logged at error level with an empty tag so debug output appears regardless of the log
    	// level setting.
    	Gdx.app.error("", message);
    }

}
