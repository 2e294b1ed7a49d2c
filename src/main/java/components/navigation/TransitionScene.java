/*
 * Shows two scenes at once while Navigation tweens their stages. Both stages are given this
 * scene's viewport, and each frame the screen is cleared to black, updateTweenManager runs, and
 * both stages act and draw with the next scene drawn on top.
 */
package components.navigation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import components.scene.Scene;

public class TransitionScene extends Scene {
	private Scene current;
	private Scene next;
	
	public TransitionScene(Scene currentScene, Scene nextScene) {
		this.current = currentScene;
		this.next = nextScene;
		this.current.getStage().setViewport(getStage().getViewport());
		this.next.getStage().setViewport(getStage().getViewport());
	}
	
	public Scene getCurrentScene() {
		return current;
	}
	
	public Scene getNextScene() {
		return next;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		updateTweenManager(delta);
		current.getStage().act(delta);
		next.getStage().act(delta);
		current.getStage().draw();
		next.getStage().draw();	
	}

}
