/*
 * Holds one history entry: its scene, the animation used to move between it and its neighbour, and
 * whether goBack should skip it.
 */
package components.navigation;

import components.scene.Scene;

public class NavigationItem {
	
	private Scene gScene;
	private AnimationType gAnimationType;
	private boolean gIncognito;
	
	public NavigationItem(Scene scene, AnimationType animationType, boolean incognito) {
		gScene = scene;
		gAnimationType = animationType;
		gIncognito = incognito;
	}
	
	public Scene getScene() {
		return gScene;
	}
	
	public AnimationType getAnimationType() {
		return gAnimationType;
	}
	
	public boolean getIncognito() {
		return gIncognito;
	}
	
	/**
	 * Navigation overwrites this on the item being left, so a later goBack can replay the same
	 * type reversed.
	 */
	public void setAnimationType(AnimationType animType) {
		gAnimationType = animType;
	}
}
