/*
 * Keeps a history of visited scenes and moves between them, either switching the screen at once or
 * running a tween timeline through a temporary TransitionScene that draws both scenes. navigate
 * appends a NavigationItem and goBack returns to the previous item that is not incognito, exiting
 * the app when one item or none remains. While a timeline runs, the navigationInProgress flag
 * blocks new navigation and only back keys are caught. A back press during that time sets
 * backButtonFired, which the last callback of each transition turns into goBack. A scene marked as
 * an entry point resets the history to itself and disposes the rest, and every timeline runs on
 * the tween manager from Assets.
 */
package components.navigation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

import com.appspot.yovuapps.xyz.Config;
import com.appspot.yovuapps.xyz.GameInit;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import components.accessors.TweenTypes;
import components.assets.Assets;
import components.scene.Scene;

import java.util.ArrayList;
import java.util.List;

public class Navigation {
	/**
	 * Every constructor call assigns this, so the last Navigation built is the one getInstance
	 * returns.
	 */
	private static Navigation instance;
	/**
	 * Ordered from oldest to newest, so index -1 is the scene on screen and -2 is the one goBack
	 * returns to.
	 */
	private List<NavigationItem> navigationHistory;
	/**
	 * Set by navigate and goBack, and cleared by the after-animation callback or by
	 * transitionSingle; navigate does nothing while it is true.
	 */
	private boolean navigationInProgress;
	/**
	 * Records a back key pressed during a transition so that the transition's final callback can
	 * run goBack once the animation ends.
	 */
	private boolean backButtonFired;
	
	
	public Navigation() {
		instance = this;
		navigationHistory = new ArrayList<NavigationItem>();
		navigationInProgress = false;
		backButtonFired = false;	
	}
	
	/**
	 * Builds the instance lazily, so after disposeInstance the next call returns a fresh one with
	 * an empty history.
	 */
	public static Navigation getInstance() {
		if (instance == null) {
			instance = new Navigation();
		}
		return instance;
	}
	
	public static void disposeInstance() {
		instance = null;
	}
	
	/**
	 * Assumes the running application listener is a GameInit; any other listener makes the cast
	 * throw ClassCastException.
	 */
	private GameInit getGameInstance() {
		return (GameInit)Gdx.app.getApplicationListener();
	}
	
	
	/**
	 * Disposes every history scene except the given one, then leaves history holding only that
	 * scene with NONE and not incognito, so goBack from it exits.
	 */
	public void setEntryPoint(Scene scene) {
		// Dispose unnecessary scenes
		for (int i = 0; i < navigationHistory.size(); i++) {
			// Scenes are compared by reference, so the scene being kept is never disposed, even if
			// it appears in history more than once.
			if (scene != getHistoryItem(i).getScene()) {
				navigationHistory.get(i).getScene().manualDispose();
			}
		}	
		navigationHistory.clear();
		navigationHistory.add(new NavigationItem(scene, AnimationType.NONE, false));
	}
	
	/**
	 * Makes the scene the screen and sends input to its stage plus the back-key adapter, ending
	 * the back-keys-only input that was set while navigating.
	 */
	private void setScene(Scene scene) {
		getGameInstance().setScreen(scene);
		scene.getStage().setViewport(scene.getStage().getViewport());
		handleBackKeys(scene.getStage());
	}
	
	
	/**
	 * Positions are fractions passed to the stage accessor; the next scene is always tweened to
	 * 0,0 with the relative left-bottom type, and non-slide types leave every value at 0.
	 */
	private Timeline slide(final TransitionScene dynamicTransitionScene, AnimationType animationType, boolean reverse, float slideAnimationDuration) {
		// Any type that matches no branch below, such as NONE reaching here on a back transition,
		// keeps these zeros, the linear ease, modifier 1 and tween type 0.
		float nextSceneInitialX = 0;
		float nextSceneInitialY = 0;
		float currentSceneTargetX = 0;
		float currentSceneTargetY = 0;
		float nextSceneTargetX = 0;
		float nextSceneTargetY = 0;
		TweenEquation animationEquation = TweenEquations.easeNone;
		// Scales the configured duration; only the two non-overlap vertical slides use 1.5, so a
		// 0.4 s setting runs for 0.6 s.
		float animationDuartionModifier = 1;
		// Tween types are the stage accessor's type ids
		int nextSceneTweenType = 0;
		int currentSceneTweenType = 0;
		// Each branch pairs one forward type with its opposite type reversed, so going back plays
		// the mirror of the move used to arrive.
		if (
			(animationType == AnimationType.SLIDE_RIGHT_LEFT && !reverse) ||
			(animationType == AnimationType.SLIDE_LEFT_RIGHT && reverse)
		){
			// right -> left
			nextSceneInitialX = 1;
			nextSceneInitialY = 0;
			nextSceneTweenType = TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY;
			currentSceneTargetX = 0;
			currentSceneTargetY = 1;
			currentSceneTweenType = TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY;
			animationEquation = TweenEquations.easeOutSine;
		} else if ((
			(animationType == AnimationType.SLIDE_RIGHT_LEFT && reverse) || 
			(animationType == AnimationType.SLIDE_LEFT_RIGHT && !reverse)
		)){
			// left -> right
			nextSceneInitialX = 0;
			nextSceneInitialY = 1;
			nextSceneTweenType = TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY;
			currentSceneTargetX = 1;
			currentSceneTargetY = 0;
			currentSceneTweenType = TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY;
			animationEquation = TweenEquations.easeOutSine;
		} else if ((
			(animationType == AnimationType.SLIDE_TOP_DOWN && !reverse) ||
			(animationType == AnimationType.SLIDE_DOWN_TOP && reverse)
		)) {
			// top -> down
			nextSceneInitialX = 0;
			nextSceneInitialY = 1;
			nextSceneTweenType = TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY;
			currentSceneTargetX = 1;
			currentSceneTargetY = 0;
			currentSceneTweenType = TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY;
			animationDuartionModifier = 1.5f;
			animationEquation = TweenEquations.easeOutSine;
		} else if ((
			(animationType == AnimationType.SLIDE_TOP_DOWN && reverse) || 
			(animationType == AnimationType.SLIDE_DOWN_TOP && !reverse)
		)) {
			// down -> top 
			nextSceneInitialX = 1;
			nextSceneInitialY = 0;
			nextSceneTweenType = TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY;
			currentSceneTargetX = 0;
			currentSceneTargetY = 1;
			currentSceneTweenType = TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY;
			animationDuartionModifier = 1.5f;
			animationEquation = TweenEquations.easeOutSine;
		} else if ((
			(animationType == AnimationType.SLIDE_TOP_DOWN_OVERLAP && !reverse) ||
			(animationType == AnimationType.SLIDE_DOWN_TOP_OVERLAP && reverse)
		)) {
			// top -> down
			nextSceneInitialX = 0;
			nextSceneInitialY = 1;
			nextSceneTweenType = TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY;
			currentSceneTargetX = 0;
			currentSceneTargetY = 0;
			currentSceneTweenType = TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY;
			animationEquation = TweenEquations.easeOutSine;
		} else if ((
			(animationType == AnimationType.SLIDE_DOWN_TOP_OVERLAP && !reverse) || 
			(animationType == AnimationType.SLIDE_TOP_DOWN_OVERLAP && reverse)
		)) {
			// down -> top 
			nextSceneInitialX = 1;
			nextSceneInitialY = 0;
			nextSceneTweenType = TweenTypes.RELATIVE_POSITION_RIGHT_TOP_POINT_XY;
			currentSceneTargetX = 0;
			currentSceneTargetY = 0;
			currentSceneTweenType = TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY;
			animationEquation = TweenEquations.easeOutSine;
		}
		// Tween
		Timeline tl = Timeline.createParallel()
				.push(Tween.set(dynamicTransitionScene.getNextScene().getStage(), nextSceneTweenType).target(nextSceneInitialX, nextSceneInitialY))
				.push(Tween.to(dynamicTransitionScene.getCurrentScene().getStage(), currentSceneTweenType, slideAnimationDuration * animationDuartionModifier).target(currentSceneTargetX, currentSceneTargetY).ease(animationEquation))
				.push(Tween.to(dynamicTransitionScene.getNextScene().getStage(), TweenTypes.RELATIVE_POSITION_LEFT_BOTTOM_POINT_XY, slideAnimationDuration * animationDuartionModifier).target(nextSceneTargetX, nextSceneTargetY).ease(animationEquation));
		// The parallel timeline sets the next stage to its start point at time zero, then tweens
		// both stages with the same scaled duration and ease; it is returned unstarted so
		// transition can place it in a sequence.
		return tl;
	}
	
	
	/**
	 * Hides the next stage at opacity 0 and position 0,0, then fades the current stage out while
	 * the next fades in after (1 - overlap) × fade-out time. With a fade-out of 0.4 and an overlap
	 * of 0.25, the fade-in starts at 0.3 s.
	 */
	private Timeline fade(final TransitionScene dynamicTransitionScene, float fadeOutAnimationDuration, float fadeInAnimationDuration, float animationOverlapping) {
		// Clamping to 0..1 keeps the delay between zero, where both fades start together, and the
		// full fade-out time, where they run one after the other.
		if (animationOverlapping < 0) {
			animationOverlapping = 0;
		} else if (animationOverlapping > 1) {
			animationOverlapping = 1;
		}
		// Tween
		Timeline tl = Timeline.createSequence()
			.push(Tween.set(dynamicTransitionScene.getNextScene().getStage(), TweenTypes.OPACITY).target(0))
	    	.push(Tween.set(dynamicTransitionScene.getNextScene().getStage(), TweenTypes.POSITION_XY).target(0, 0))
	    	.beginParallel()
	        	.push(Tween.to(dynamicTransitionScene.getCurrentScene().getStage(), TweenTypes.OPACITY, fadeOutAnimationDuration).target(0))
	        	.push(Tween.to(dynamicTransitionScene.getNextScene().getStage(), TweenTypes.OPACITY, fadeInAnimationDuration).target(1).delay((1 - animationOverlapping) * fadeOutAnimationDuration))
        	.end();
		return tl;
	}
	
	
	/**
	 * Clears the in-progress flag before the entry animation, so a back key pressed during the
	 * animation calls goBack directly through the adapter installed by setScene.
	 */
	private void transitionSingle(final Scene scene) {
		setNavigationInProgress(false);
		setScene(scene);
		scene.beforeEntry();
		// Multi-entry, as after an animated transition
		if (scene.isEntryPoint()) {
			setEntryPoint(scene);
		}
		// The callback runs only after the scene's after-entry timeline finishes, and it honours
		// any back press already recorded in backButtonFired.
		Timeline.createSequence()
				.push(scene.afterEntryAnimation())
				.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (isBackButtonFired()) {
							goBack();
						}
					}
				})).start(Assets.getInstance().getTweenManager());
	}
	
	
	/**
	 * Animates between two history items through a TransitionScene; when reverse is true the
	 * destination is the earlier item, and the item being left is removed only after the
	 * animation.
	 */
	private void transition(final NavigationItem currentSceneNavigationItem, final NavigationItem nextSceneNavigationItem, final boolean reverse) {
		final Scene currentScene = currentSceneNavigationItem.getScene();
		final Scene nextScene = nextSceneNavigationItem.getScene();
		// The type is read from the destination item, which navigate set on the item it left, so
		// going back replays that same type with reverse set.
		AnimationType animationType = nextSceneNavigationItem.getAnimationType();
		final TransitionScene transitionScene = new TransitionScene(currentScene, nextScene);
		// The next scene becomes the screen first and runs its entry or come-back hook; the
		// TransitionScene then replaces it as the screen for the animation.
		getGameInstance().setScreen(nextScene);
		if (!reverse) {
			nextScene.beforeEntry();
		} else {
			nextScene.beforeComeBack();
		}
		getGameInstance().setScreen(transitionScene);
		Timeline sceneAnimation;
		if (animationType == AnimationType.FADE) {
			sceneAnimation = fade(transitionScene, Config.getInstance().fadeOutAnimationDuration, Config.getInstance().fadeInAnimationDuration, Config.getInstance().fadeAnimationOverlapping);
		} else {
			sceneAnimation = slide(transitionScene, animationType, reverse, Config.getInstance().slideAnimationDuration);
		}
		// Removal has to come before setEntryPoint, because otherwise the last item would still be
		// the scene being left and setEntryPoint would dispose it before removeHistoryItem
		// disposed it again.
		Tween afterSceneAnimationAction = Tween.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (reverse) {
					removeHistoryItem(-1);
				}
				// Multi-entry
				if (nextScene.isEntryPoint()) {
					setEntryPoint(nextScene);
				}
				setNavigationInProgress(false);
				setScene(nextScene);
			}
		});
		// The order is the current scene's exit animation, then the slide or fade, then the
		// callback above, then the next scene's entry or come-back animation, then cleanup.
		Timeline tl = Timeline.createSequence()
			.push(currentScene.beforeExitAnimation())
			.push(sceneAnimation)
			.push(afterSceneAnimationAction);
		if (!reverse) {
			tl.push(nextScene.afterEntryAnimation());
		} else {
			tl.push(nextScene.comeBackAnimation());
		}
		// Disposes the temporary TransitionScene and then runs any back press recorded while the
		// in-progress flag was set.
		tl.push(Tween.call(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						transitionScene.manualDispose();
						if (isBackButtonFired()) {
							goBack();
						}
					}
				}));
		tl.start(Assets.getInstance().getTweenManager());
	}
	
	/**
	 * Find if navigation in progress
	 * @return boolean navigationInProgress
	 */
	public boolean getNavigationInProgress() {
		return navigationInProgress;
	}
	
	/**
	 * Find if navigation in progress
	 * @return boolean navigationInProgress
	 */
	public boolean isNavigationInProgress() {
		return navigationInProgress;
	}
	
	/**
	 * Set navigation in progress
	 * @param boolean inProgress
	 * @return void
	 */
	public void setNavigationInProgress(boolean inProgress) {
		navigationInProgress = inProgress;
	}
	
	/**
	 * Navigate to another scene
	 * @param Scene newScene
	 * @param AnimationType animationType
	 * @param boolean incognito
	 * @return void
	 */
	public void navigate(Scene newScene, AnimationType animationType, boolean incognito) {
		// A call that arrives while a transition runs is dropped, not queued.
		if (!getNavigationInProgress()) {
			setNavigationInProgress(true);
			// Until the transition ends, input reaches only the back-key adapter, so no stage
			// widget receives events.
			handleOnlyBackKeys();
			// An incognito item is skipped by goBack, which disposes it when it is the one to
			// return to.
			navigationHistory.add(new NavigationItem(newScene, animationType, incognito));
			// An animation needs a scene to leave, so the first navigation and any navigation with
			// NONE switch screens directly.
			if (animationType != AnimationType.NONE && navigationHistory.size() > 1) {
				// Stores the type on the item being left, so a later goBack from the new scene
				// reads it there and plays it reversed.
				getHistoryItem(-2).setAnimationType(animationType);
				transition(getHistoryItem(-2), getHistoryItem(-1), false);
			} else {
				transitionSingle(getHistoryItem(-1).getScene());
			}
		}

	}
	
	/**
	 * Remove desired item from history
	 * @param int index
	 */
	private void removeHistoryItem(int index) {
		// A negative index counts from the end, so -1 with five items becomes 4; the scene is
		// disposed before its entry is removed.
		if (index < 0) {
			index = navigationHistory.size() + index;
		}
		navigationHistory.get(index).getScene().manualDispose();
		navigationHistory.remove(index);
	}
	
	/**
	 * Get desired item from history
	 * @param index
	 */
	private NavigationItem getHistoryItem(int index) {	
		// A negative index counts from the end, so -2 with three items gives 1; an index outside
		// the list makes ArrayList throw.
		if (index < 0) {
			index = navigationHistory.size() + index;
		}
		return navigationHistory.get(index);
	}
	
	/**
	 * Go back to previous scene
	 */
	public void goBack() {
		// Any pending back press is cleared first, because this is the method the
		// end-of-transition callbacks call to honour that press.
		setBackButtonFired(false);
		// With one item or none there is nothing to return to, so the application exits.
		if (navigationHistory.size() <= 1) {
			Gdx.app.exit();
		} else {
			// incognito
			if (getHistoryItem(-2).getIncognito()) {
				removeHistoryItem(-2);
				goBack();
			} else {
				setNavigationInProgress(true);
				handleOnlyBackKeys();
				transition(getHistoryItem(-1), getHistoryItem(-2), true);
			}
		}
		
	}
	
	/**
	 * Return current back-key-button status
	 * @return boolean backButtonFired
	 */
	private boolean getBackButtonFired() {
		return backButtonFired;
	}
	
	/**
	 * Return current back-key-button status
	 * @return boolean backButtonFired
	 */
	private boolean isBackButtonFired() {
		return backButtonFired;
	}
	
	/**
	 * Set backButtonFired status
	 * @param boolean fired
	 */
	private void setBackButtonFired(boolean fired) {
		backButtonFired = fired;
	}
	
	/**
	 * Handle back keys
	 * @param Stage stage
	 */
	public void handleBackKeys(Stage stage) {
		// Catching the back key stops the platform from acting on it itself, so the adapter sees
		// it.
		Gdx.input.setCatchBackKey(true);
		// Set input processor
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backKeysAdapter());
		// The stage receives each event first, and keys it leaves unhandled reach the back-key
		// adapter.
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * Common back keys adapter
	 */
	private InputAdapter backKeysAdapter() {
		// BACK, ESCAPE and DEL all count as back; during a transition they only set
		// backButtonFired, otherwise goBack runs at once. Other keys return false.
		return new InputAdapter() {
			@Override
			public boolean keyUp(int keycode) {
				boolean handled = true;
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE || keycode == Keys.DEL) {
					if (getNavigationInProgress()) {
						setBackButtonFired(true);
					} else {
						goBack();
					}
				} else {
					handled = false;
				}
				return handled;
			}
		};
	}
	
	/**
	 * Only back keys will be caught; no stage receives input
	 */
	public void handleOnlyBackKeys() {
		Gdx.input.setCatchBackKey(true);
		// Replaces any multiplexer, so the current stage receives no input until setScene or
		// handleBackKeys installs one again.
		Gdx.input.setInputProcessor(backKeysAdapter());
	}
	
	/**
	 * Set custom back-key action
	 * @param Stage stage
	 * @param Runnable customAction
	 */
	public void setCustomBackKeyAction(Stage stage, final Runnable customAction) {
		Gdx.input.setCatchBackKey(true);
		// Handle back key
		InputAdapter customBackKeyAction = new InputAdapter() {
			@Override
			public boolean keyUp(int keycode) {
				boolean handled = true;
				// Uses the same keys as the common adapter, but the custom action runs even while
				// a transition is in progress and goBack is never called; the next setScene or
				// handleBackKeys replaces this processor.
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE || keycode == Keys.DEL) {
					customAction.run();
				} else {
					handled = false;
				}
				return handled;
			}
		};
		// Set input processor
		InputMultiplexer multiplexer = new InputMultiplexer(stage, customBackKeyAction);
		Gdx.input.setInputProcessor(multiplexer);
	}

}
