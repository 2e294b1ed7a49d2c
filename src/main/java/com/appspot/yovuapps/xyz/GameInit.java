package com.appspot.yovuapps.xyz;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import components.assets.Assets;
import components.navigation.AnimationType;
import components.navigation.Navigation;
import components.scene.WakeScreen;
import components.settings.AdSettings;
import components.settings.Settings;

import scenes.splash.SplashScene;

/**
 * The application listener: owns the shared SpriteBatch and the platform adapter, loads the
 * assets and opens the splash scene.
 */
public class GameInit extends Game {
    private final PlatformAdapter platformAdapter;
    private SpriteBatch spriteBatch;

    public GameInit(PlatformAdapter platformAdapter) {
        this.platformAdapter = platformAdapter;
    }

    @Override
    public void create() {
        // The batch is created before any screen is set or any navigation runs.
        spriteBatch = new SpriteBatch();
        // A screen is set before the blocking asset load below, so the game has a screen while it
        // waits.
        setScreen(WakeScreen.getInstance());
        Assets.getInstance().loadAssets();
        // This blocks until loading ends, so the splash scene is built with every asset in place.
        Assets.getInstance().waitForAssets();
        Navigation.getInstance().navigate(new SplashScene(), AnimationType.NONE, false);
    }

    public SpriteBatch getSpriteBatch() {
        return spriteBatch;
    }

    public PlatformAdapter getPlatformAdapter() {
        return platformAdapter;
    }

    /**
     * Grows the tween engine's pools ahead of time, so a scene's timelines don't allocate while
     * they run.
     */
    public void ensureTweenPerformance() {
        Tween.ensurePoolCapacity(200);
        Timeline.ensurePoolCapacity(50);
    }

    @Override
    public void dispose() {
        // super.dispose hides the current screen first, while the assets and singletons it may use
        // still exist. The batch is released last.
        super.dispose();
        Assets.getInstance().disposeAssets();
        // Dropping each singleton makes the next getInstance build a fresh object.
        Assets.disposeInstance();
        Settings.disposeInstance();
        AdSettings.disposeInstance();
        Navigation.disposeInstance();
        spriteBatch.dispose();
    }
}
