/*
 * Names the scene transition styles that Navigation turns into tween timelines.
 */
package components.navigation;

public enum AnimationType {
	NONE,
	SLIDE_LEFT_RIGHT,
	SLIDE_RIGHT_LEFT,
	SLIDE_TOP_DOWN,
	SLIDE_DOWN_TOP,
	FADE,
	SLIDE_DOWN_TOP_OVERLAP,
	SLIDE_TOP_DOWN_OVERLAP
}
