/*
 * Shows sound-effect credits for two sources as uppercase labels, with an OK button that goes back
 * to the previous scene. Tapping a source's name or any of its link lines opens that source's
 * website through the platform adapter.
 */
package scenes.credits;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import components.navigation.Navigation;
import components.scene.Scene;

import widgets.buttons.ExtendedTextButton;
import widgets.labels.ShaderLabel;

public class CreditsScene extends Scene {
    private Table layout;

    ShaderLabel headerLabel;
    ShaderLabel littleRobotLabel;
    ShaderLabel littleRobotLink;
    ShaderLabel varavuziLabel;
    ShaderLabel varavuziLink;
    ShaderLabel varavuziLink2;
    ExtendedTextButton okButton;

    @Override
    public void beforeEntry() {
        // Elements must be built first, since setEvents attaches listeners to the fields that
        // placeAllElements fills.
        placeAllElements();
        setEvents();
    }

    private void placeAllElements() {
        // Fills the background with the configured color before the layout table is added on top.
        addFill(Config.getInstance().bgColor);

        layout = new Table();
        layout.setFillParent(true);
        // top() anchors the stacked rows to the top of the screen; the OK row's expand then takes
        // the remaining space.
        layout.top();
        addActor(layout);


        headerLabel = new ShaderLabel("Sound effects by".toUpperCase(), Color.BLACK, 3.4f, 0.5f);
        littleRobotLabel = new ShaderLabel("Little Robot Sound Factory".toUpperCase(), Color.BLACK, 1.8f, 0.5f);
        littleRobotLink = new ShaderLabel("www.littlerobotsoundfactory.com".toUpperCase(), Color.BLACK, 1.6f, 0.5f);
        varavuziLabel = new ShaderLabel("Varazuvi (TM)".toUpperCase(), Color.BLACK, 1.8f, 0.5f);
        varavuziLink = new ShaderLabel("Copyright (C) 2011 Varazuvi (TM)".toUpperCase(), Color.BLACK, 1.6f, 0.5f);
        varavuziLink2 = new ShaderLabel("www.varazuvi.com".toUpperCase(), Color.BLACK, 1.6f, 0.5f);
        okButton = new ExtendedTextButton("OK", 4, 0.5f, Config.getInstance().bgColor, Color.BLACK, 20, Color.BLACK, Color.BLACK, Color.BLACK, Config.getInstance().bgColor);

        layout.add(headerLabel).padTop(100);
        layout.row();
        layout.add(littleRobotLabel).padTop(120);
        layout.row();
        layout.add(littleRobotLink);
        layout.row();
        // The ampersand label is not kept in a field and gets no listener, so tapping it does
        // nothing.
        layout.add(new ShaderLabel("&", Color.BLACK, 4, 0.5f)).padTop(50);
        layout.row();
        layout.add(varavuziLabel).padTop(80);
        layout.row();
        layout.add(varavuziLink);
        layout.row();
        layout.add(varavuziLink2);
        layout.row();
        // expand fills the leftover space so bottom().right() can pin the button to the
        // lower-right corner; padBottom 350 lifts it, and padRight(-20) pushes it past the screen
        // edge.
        layout.add(okButton).width(840).height(250).bottom().right().expand().padBottom(350).padRight(-20);
    }

    private void setEvents() {
        okButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                // Disabled in the pre-action so a second tap before the post-action cannot call
                // goBack twice.
                okButton.setClickable(false);
            }
        });
        okButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                Navigation.getInstance().goBack();
            }
        });
        // Returning true marks the touch as handled, so scene2d routes the rest of that touch to
        // this listener; the URL opens on touch down, not on release.
        littleRobotLabel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getGameInstance().getPlatformAdapter().openURL("http://www.littlerobotsoundfactory.com");
                return true;
            }
        });
        // The link line opens the same site as its name label.
        littleRobotLink.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getGameInstance().getPlatformAdapter().openURL("http://www.littlerobotsoundfactory.com");
                return true;
            }
        });
        varavuziLabel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getGameInstance().getPlatformAdapter().openURL("http://www.varazuvi.com");
                return true;
            }
        });
        // All three Varazuvi lines share one URL, so a tap on any of them opens the same page.
        varavuziLink.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getGameInstance().getPlatformAdapter().openURL("http://www.varazuvi.com");
                return true;
            }
        });
        varavuziLink2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getGameInstance().getPlatformAdapter().openURL("http://www.varazuvi.com");
                return true;
            }
        });
    }
}
