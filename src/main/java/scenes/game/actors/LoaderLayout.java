/*
 * A full-screen container that centers a public "GET READY!" label.
 */
package scenes.game.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import widgets.labels.ShaderLabel;

public class LoaderLayout extends Container {

    public ShaderLabel getReadyLabel;

    public LoaderLayout() {
        super();

        setFillParent(true);
        center();

        getReadyLabel = new ShaderLabel("Get ready!".toUpperCase(), Color.BLACK, 3f, 0.5f);
        setActor(getReadyLabel);

    }

}
