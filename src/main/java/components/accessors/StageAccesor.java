/*
 * Lets the tween engine animate a whole Stage by reading and writing the properties of its root
 * group, selected by the TweenTypes codes. Position, scale, rotation and opacity act on the root,
 * so all actors under it move, scale, turn or fade together. The relative-position types express a
 * point as a fraction of the stage's size, using the stage's own width and height as the size of
 * the moved content. For each type getValues and setValues invert one another.
 */
package components.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class StageAccesor implements TweenAccessor<Stage> {

	@Override
	public int getValues(Stage source, int tweenType, float[] returnValues) {
		int valueCount = 2;
		switch (tweenType) {
			case TweenTypes.POSITION_XY :
				returnValues[0] = source.getRoot().getX();
				returnValues[1] = source.getRoot().getY();
				return valueCount;

			case TweenTypes.SCALE_XY :
				returnValues[0] = source.getRoot().getScaleX();
				returnValues[1] = source.getRoot().getScaleY();
				return valueCount;

			case TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY :
				// Fractions are taken against the stage the root reports; for example, root x 200
				// on an 800-wide stage gives 0.25.
				returnValues[0] = source.getRoot().getX() / source.getRoot().getStage().getWidth();
				returnValues[1] = source.getRoot().getY() / source.getRoot().getStage().getHeight();
				return valueCount;

			case TweenTypes.RELATIVE_POSITION_CENTER_CENTER_POINT_XY :
				// The centre offset uses the stage's width and height rather than the root's, so
				// root x 0 on an 800-wide stage gives (0 + 400) / 800 = 0.5.
				returnValues[0] = (source.getRoot().getX() + (source.getWidth() / 2)) / (source.getRoot().getStage().getWidth());
				returnValues[1] = (source.getRoot().getY() + (source.getHeight() / 2)) / (source.getRoot().getStage().getHeight());
				return valueCount;

			case TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY :
				returnValues[0] = (source.getRoot().getX() + source.getWidth()) / (source.getRoot().getStage().getWidth());
				returnValues[1] = (source.getRoot().getY() + source.getHeight()) / (source.getRoot().getStage().getHeight());
				return valueCount;

			case TweenTypes.ROTATION :
				returnValues[0] = source.getRoot().getRotation();
				valueCount = 1;
				return valueCount;

			case TweenTypes.OPACITY :
				returnValues[0] = source.getRoot().getColor().a;
				valueCount = 1;
				return valueCount;

			default :
				assert false;
				return -1;
		}
	}

	@Override
	public void setValues(Stage target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case TweenTypes.POSITION_XY :
				target.getRoot().setX(newValues[0]);
				target.getRoot().setY(newValues[1]);
				return;

			case TweenTypes.SCALE_XY :
				target.getRoot().setScaleX(newValues[0]);
				target.getRoot().setScaleY(newValues[1]);
				return;

			case TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY :
				target.getRoot().setX(newValues[0] * target.getRoot().getStage().getWidth());
				target.getRoot().setY(newValues[1] * target.getRoot().getStage().getHeight());
				return;

			case TweenTypes.RELATIVE_POSITION_CENTER_CENTER_POINT_XY :
				// Inverse of the centre case: 0.5 on an 800-wide stage puts the root at 400 - 400
				// = 0.
				target.getRoot().setX((newValues[0] * target.getRoot().getStage().getWidth()) - target.getWidth() / 2);
				target.getRoot().setY((newValues[1] * target.getRoot().getStage().getHeight()) - target.getHeight() / 2);
				return;

			case TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY :
				target.getRoot().setX((newValues[0] * target.getRoot().getStage().getWidth()) - target.getWidth());
				target.getRoot().setY((newValues[1] * target.getRoot().getStage().getHeight()) - target.getHeight());
				return;

			case TweenTypes.ROTATION :
				target.getRoot().setRotation(newValues[0]);
				return;

			case TweenTypes.OPACITY :
				// Only the root's alpha changes; its red, green and blue are written back as they
				// were.
				Color c = target.getRoot().getColor();
				c.set(c.r, c.g, c.b, newValues[0]);
				target.getRoot().setColor(c);
				return;

			default :
				assert false;
				return;
		}
	}
}
