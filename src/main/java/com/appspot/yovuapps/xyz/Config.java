package com.appspot.yovuapps.xyz;

import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.graphics.Color;

/**
 * Lazily created singleton holding the game's constants: world size, colours, animation timings,
 * ad settings and preferences.
 */
public class Config {
    /**
     * Created by the first getInstance call and never reset in this class, so a change to one of
     * its public fields lasts for the rest of the process.
     */
    private static Config instance;

    // World size of the portrait layouts
    public int width = 1080;
    /**
     * 1080 by 1920 is a 9:16 portrait; the desktop window opens at half of it, 540 by 960.
     */
    public int height = 1920;

    // Asset heights that have a textures folder; the one closest to the screen height is used
    public List<Integer> assetModifiers = Arrays.asList(1920);

    public Color bgColor = new Color(0.96f, 0.96f, 0.96f, 1f);
    public Color accentColor = new Color(1f, 0.75f, 0.1f, 1f);

    // Navigation animations, in seconds; the overlapping is a fraction of the fade-out
    public float fadeOutAnimationDuration = 0.5f;
    public float fadeInAnimationDuration = 0.5f;
    /**
     * A fraction of 0.2 of the 0.5 s fade-out gives 0.1 s of overlap.
     */
    public float fadeAnimationOverlapping = 0.2f;
    public float slideAnimationDuration = 0.4f;

    // Ad settings: "enabled;interval" with the interval in seconds; the timeout is in milliseconds
    public int connectionTimeout = 5000;
    public String adSettingsUrl = "http://localhost:8765/ad_settings";
    /**
     * This is also the answer used when the one from adSettingsUrl is missing or malformed.
     */
    public String defaultAdConfiguration = "1;60";

    public String preferencesFileName = "alphabet-game";
    /**
     * The number of days after a "later" answer before the rate popup may show again.
     */
    public int rateLaterDaysInterval = 3;

    // Space kept free at the bottom of the screen for a banner
    public float maxHeightForBanner = 350;
    // Seconds a pressed button stays pressed before its post action runs
    public float buttonMidFreezeDuration = 0.1f;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }
}
