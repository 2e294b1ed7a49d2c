package components.accessors;

/**
 * Tween type identifiers shared by the accessors. Each value must stay unique, because the
 * accessors pick their case from it.
 */
public class TweenTypes {

	/**
	 * Use it with: {@link ActorAccesor}, {@link SpriteAccesor},
	 * {@link StageAccesor}
	 */
	public static final int POSITION_XY = 1;

	/**
	 * Use it with: {@link ActorAccesor}, {@link SpriteAccesor},
	 * {@link StageAccesor}
	 */
	public static final int SCALE_XY = 2;

	/**
	 * Use it with: {@link ActorAccesor}, {@link StageAccesor}
	 */
	public static final int RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY = 3;

	/**
	 * Use it with: {@link ActorAccesor}, {@link StageAccesor}
	 */
	public static final int RELATIVE_POSITION_CENTER_CENTER_POINT_XY = 4;

	/**
	 * Use it with: {@link ActorAccesor}, {@link StageAccesor}
	 */
	public static final int RELATIVE_POSITION_RIGHT_TOP_POINT_XY = 5;

	/**
	 * Use it with: {@link ActorAccesor}, {@link SpriteAccesor},
	 * {@link StageAccesor}
	 */
	public static final int ROTATION = 6;

	/**
	 * Use it with: {@link ActorAccesor}, {@link SpriteAccesor},
	 * {@link StageAccesor}
	 */
	public static final int OPACITY = 7;

	/**
	 * Use it with: {@link ActorAccesor}
	 */
	public static final int VISIBILITY = 8;

}
