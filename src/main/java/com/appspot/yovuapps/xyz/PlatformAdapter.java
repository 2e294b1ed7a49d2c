package com.appspot.yovuapps.xyz;

import components.settings.OsType;

/**
 * What the game asks of the platform it runs on: ads, store rating, sound and links.
 */
public interface PlatformAdapter {
    /**
     * Called after the splash syncs the ad settings.
     */
    void loadInterstitial();

    /**
     * @return true when an ad is shown; the platform then runs the runnable once it is closed
     */
    boolean showInterstitial(Runnable onAdClosedRunnable);

    void showRateDialog();

    void rateTheGame();

    /**
     * When this returns false no sound plays, whatever the player's setting.
     */
    boolean isSoundAllowed();

    OsType getOs();

    void openURL(String url);
}
