package scenes.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import components.assets.Assets;
import components.navigation.AnimationType;
import components.navigation.Navigation;
import components.scene.Scene;
import components.settings.AdSettings;
import components.settings.Settings;

import scenes.ask_for_sound.AskForSoundScene;
import scenes.main_menu.MainMenuScene;

/**
 * This class represents a splash scene for this game
 */
public class SplashScene extends Scene {
    @Override
    public void beforeEntry() {
        //fill background
        addFill(Color.BLACK);

        //create table
        Table table = new Table();
        // The table fills the stage so the logo sits centered without any manual positioning.
        table.setFillParent(true);

        //add logo to table
        Image logo = new Image(Assets.getInstance().getTexSplashLogo());
        Cell logoCell = table.add(logo);
        logoCell.size(268F, 334F);
        logoCell.padBottom(20F);


        //add table to stage
        addActor(table);

        //sync ad settings, then go to the appropriate scene
        AdSettings.getInstance().syncAdSettings(new Runnable() {
            @Override
            public void run() {
                //load ad on the rendering thread
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        AdSettings.getInstance().loadInterstitial();
                    }
                });

                //determine appropriate scene
                if (Settings.getInstance().isFirstPlay()) {
                    // Only on the first play is the rate-later time stamped, which gives a
                    // starting point for the rating prompt.
                    Settings.getInstance().setGameRatedLaterClickTime();
                }

                // If no sound choice was ever stored, the player is asked first, and that scene is
                // entered without a transition animation.
                if (Settings.getInstance().isSoundSet()) {
                    Navigation.getInstance().navigate(new MainMenuScene(), AnimationType.FADE, false);
                } else {
                    Navigation.getInstance().navigate(new AskForSoundScene(), AnimationType.NONE, false);
                }
            }
        });
    }
}
