/*
 * Lets the tween engine read and write an Actor's properties as float arrays, chosen by the
 * integer codes in TweenTypes. getValues fills the array with current values and returns how many
 * it wrote: two for the XY types, one for rotation, opacity and visibility. setValues writes
 * interpolated values back in the same layout. The relative-position types give a point of the
 * actor as a fraction of its parent's width and height, so for each type getValues and setValues
 * invert one another.
 */
package components.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccesor implements TweenAccessor<Actor> {

	@Override
	public int getValues(Actor source, int tweenType, float[] returnValues) {
		// Two is the count for the paired XY types; the single-value cases overwrite it with one.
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

			// Relative types need the actor to have a parent; the division is in floats, so a
			// parent of zero width or height yields an infinite or NaN fraction rather than an
			// exception.
			case TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY :
				returnValues[0] = source.getX() / source.getParent().getWidth();
				returnValues[1] = source.getY() / source.getParent().getHeight();
				return valueCount;

			// Example: a parent 800 wide with the actor at x 350 and 100 wide gives (350 + 50) /
			// 800 = 0.5 for its centre.
			case TweenTypes.RELATIVE_POSITION_CENTER_CENTER_POINT_XY :
				returnValues[0] = (source.getX() + (source.getWidth() / 2)) / (source.getParent().getWidth());
				returnValues[1] = (source.getY() + (source.getHeight() / 2)) / (source.getParent().getHeight());
				return valueCount;

			case TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY :
				returnValues[0] = (source.getX() + source.getWidth()) / (source.getParent().getWidth());
				returnValues[1] = (source.getY() + source.getHeight()) / (source.getParent().getHeight());
				return valueCount;

			case TweenTypes.ROTATION :
				returnValues[0] = source.getRotation();
				valueCount = 1;
				return valueCount;

			case TweenTypes.OPACITY :
				returnValues[0] = source.getColor().a;
				valueCount = 1;
				return valueCount;

			case TweenTypes.VISIBILITY :
				returnValues[0] = 0f;
				if (source.isVisible()) {
					returnValues[0] = 1f;
				}
				valueCount = 1;
				return valueCount;

			default :
				assert false;
				return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case TweenTypes.POSITION_XY :
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				return;

			case TweenTypes.SCALE_XY :
				target.setScaleX(newValues[0]);
				target.setScaleY(newValues[1]);
				return;

			case TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY :
				target.setX(newValues[0] * target.getParent().getWidth());
				target.setY(newValues[1] * target.getParent().getHeight());
				return;

			case TweenTypes.RELATIVE_POSITION_CENTER_CENTER_POINT_XY :
				// Reverses the centre calculation: 0.5 in an 800-wide parent with a 100-wide actor
				// puts x at 400 - 50 = 350.
				target.setX((newValues[0] * target.getParent().getWidth()) - target.getWidth() / 2);
				target.setY((newValues[1] * target.getParent().getHeight()) - target.getHeight() / 2);
				return;

			case TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY :
				target.setX((newValues[0] * target.getParent().getWidth()) - target.getWidth());
				target.setY((newValues[1] * target.getParent().getHeight()) - target.getHeight());
				return;

			case TweenTypes.ROTATION :
				target.setRotation(newValues[0]);
				return;

			case TweenTypes.OPACITY :
				// Only alpha changes; the red, green and blue of the actor's current color are
				// written back unchanged.
				Color c = target.getColor();
				c.set(c.r, c.g, c.b, newValues[0]);
				target.setColor(c);
				return;

			case TweenTypes.VISIBILITY :
				// Only an exact 1 shows the actor, so an in-between value such as 0.5 during a
				// tween keeps it hidden.
				if (newValues[0] == 1f) {
					target.setVisible(true);
				} else {
					target.setVisible(false);
				}
				return;

			default :
				assert false;
				return;
		}
	}
}
