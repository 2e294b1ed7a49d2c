package com.appspot.yovuapps.xyz.desktop;

import com.appspot.yovuapps.xyz.PlatformAdapter;
import com.badlogic.gdx.Gdx;

import components.extras.Helper;
import components.settings.OsType;
import components.settings.Settings;

/**
 * Desktop platform adapter. Ads and the store rating belong to the phone platforms, so here they
 * are plain stand-ins: no ad is ever available, the rate dialog is answered "later" and rating
 * only marks the game rated.
 */
public class DesktopPlatformAdapter implements PlatformAdapter {

    @Override
    public void loadInterstitial() {
        Helper.log("Interstitials are not available on the desktop");
    }

    @Override
    public boolean showInterstitial(Runnable onAdClosedRunnable) {
        // Returning false leaves running onAdClosedRunnable to the caller; it is never run here.
        return false;
    }

    @Override
    public void showRateDialog() {
        Helper.log("Rate dialog stand-in: answered later");
        // Stamps the current time as the "later" click, which restarts the rate interval from now.
        Settings.getInstance().setGameRatedLaterClickTime();
    }

    @Override
    public void rateTheGame() {
        Helper.log("Rating stand-in: the game is marked rated");
        Settings.getInstance().setGameRated();
    }

    @Override
    public boolean isSoundAllowed() {
        // This always returns true, so on the desktop only the player's sound setting decides.
        return true;
    }

    @Override
    public OsType getOs() {
        return OsType.JAVA;
    }

    @Override
    public void openURL(String url) {
        // Gdx.net hands the URI to the system, which opens it outside the game.
        Gdx.net.openURI(url);
    }
}
