/*
 * Lets the tween engine read and write a Sprite's position, scale, rotation and opacity as float
 * arrays selected by the TweenTypes codes. getValues reports two values for the XY types and one
 * otherwise, and setValues expects the same layout back; the relative-position and visibility
 * codes are not handled here and fall to the default branch.
 */
package components.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccesor implements TweenAccessor<Sprite> {

	@Override
	public int getValues(Sprite source, int tweenType, float[] returnValues) {
		int valueCount = 2;
		switch (tweenType) {
			case TweenTypes.POSITION_XY :
				returnValues[0] = source.getX();
				returnValues[1] = source.getY();
				return valueCount;

			case TweenTypes.SCALE_XY :
				returnValues[0] = source.getScaleX();
				returnValues[1] = source.getScaleY();
				return valueCount;

			case TweenTypes.ROTATION :
				returnValues[0] = source.getRotation();
				valueCount = 1;
				return valueCount;

			case TweenTypes.OPACITY :
				returnValues[0] = source.getColor().a;
				valueCount = 1;
				return valueCount;

			// With assertions disabled an unsupported code returns -1 as the value count.
			default :
				assert false;
				return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case TweenTypes.POSITION_XY :
				target.setPosition(newValues[0], newValues[1]);
				return;
			case TweenTypes.SCALE_XY :
				target.setScale(newValues[0], newValues[1]);
				return;
			case TweenTypes.ROTATION :
				target.setRotation(newValues[0]);
				return;
			case TweenTypes.OPACITY :
				Color c = target.getColor();
				c.set(c.r, c.g, c.b, newValues[0]);
				target.setColor(c);
				return;

			default :
				assert false;
				return;
		}
	}
}
