/*
 * Persists player settings and rate-prompt state in a libGDX Preferences file named in Config,
 * which is opened on first use. Every setter writes and flushes at once. The rating flags, the
 * rate-later time and the best score are cached in memory after their first read, while the sound
 * and first-play flags are read from Preferences on each call. The rate-popup decision combines
 * the cached values with AdSettings' internet flag and Config's day interval. Platform-specific
 * actions go through the game's platform adapter.
 */
package components.settings;

import com.appspot.yovuapps.xyz.Config;
import com.appspot.yovuapps.xyz.GameInit;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.TimeUtils;

public class Settings
{
    private static Settings instance;
    private Preferences prefs;
    /**
     * Each preference key is paired with the default returned when the key was never stored.
     */
    private final String preferencesSound = "sound";
    private final boolean soundDefault = true;
    private final String preferencesSoundSet = "sound_set";
    private final boolean soundSetDefault = false;
    private final String preferencesFirstPlay = "first_play";
    private final boolean firstPlayDefault = true;
    private final String preferencesGameRated = "game_rated";
    private boolean gameRated;
    /**
     * The initialized flags tell a value not yet read apart from a cached false or 0.
     */
    private boolean gameRatedCacheInitialized;
    private final boolean gameRatedDefault = false;
    private final String preferencesGameRatedNever = "game_rated_never";
    private boolean gameRatedNever;
    private boolean gameRatedNeverCacheInitialized;
    private final boolean gameRatedNeverDefault = false;
    private final String preferencesGameRatedLater = "game_rated_later";
    private long gameRatedLater;
    private boolean gameRatedLaterCacheInitialized;
    private final long gameRatedLaterDefault = 0;
    private final String preferencesBestScore = "best_score";
    private int bestScore;
    private boolean bestScoreCacheInitialized;
    private final int minBestScore = 0;

    public static Settings getInstance()
    {
        if(instance == null)
            instance = new Settings();
        return instance;
    }

    /**
     * Disposes the Settings instance. Meant for freeing up the memory and disposing the class.
     */
    public static void disposeInstance()
    {
        instance = null;
    }

    private GameInit getGameInstance()
    {
        return ((GameInit)Gdx.app.getApplicationListener());
    }

    private Preferences getPrefs()
    {
        // The Preferences object is looked up once and reused by every accessor.
        if(prefs == null)
            prefs = Gdx.app.getPreferences(Config.getInstance().preferencesFileName);
        return prefs;
    }

    public boolean isSoundEnabled()
    {
        return getPrefs().getBoolean(preferencesSound, soundDefault);
    }

    public void enableSound()
    {
        getPrefs().putBoolean(preferencesSound, true);
        getPrefs().flush();
    }

    public void disableSound()
    {
        getPrefs().putBoolean(preferencesSound, false);
        getPrefs().flush();
    }

    public boolean isSoundSet()
    {
        return getPrefs().getBoolean(preferencesSoundSet, soundSetDefault);
    }

    public void setSoundSet()
    {
        getPrefs().putBoolean(preferencesSoundSet, true);
        getPrefs().flush();
    }

    public boolean isFirstPlay()
    {
        return getPrefs().getBoolean(preferencesFirstPlay, firstPlayDefault);
    }

    public void setFirstPlay()
    {
        // Storing false records that the first play has happened.
        getPrefs().putBoolean(preferencesFirstPlay, false);
        getPrefs().flush();
    }

    public boolean isGameRated()
    {
        if(!gameRatedCacheInitialized)
        {
            gameRated = getPrefs().getBoolean(preferencesGameRated, gameRatedDefault);
            gameRatedCacheInitialized = true;
        }

        return gameRated;
    }

    public void setGameRated()
    {
        getPrefs().putBoolean(preferencesGameRated, true);
        getPrefs().flush();
        // The setters update the cached value without setting the initialized flag. A later getter
        // re-reads the same value that was just flushed.
        gameRated = true;
    }

    public boolean isGameRatedNever()
    {
        if(!gameRatedNeverCacheInitialized)
        {
            gameRatedNever = getPrefs().getBoolean(preferencesGameRatedNever, gameRatedNeverDefault);
            gameRatedNeverCacheInitialized = true;
        }

        return gameRatedNever;
    }

    public void setGameRatedNever()
    {
        getPrefs().putBoolean(preferencesGameRatedNever, true);
        getPrefs().flush();
        gameRatedNever = true;
    }

    public long getGameRatedLaterClickTime()
    {
        if(!gameRatedLaterCacheInitialized)
        {
            gameRatedLater = getPrefs().getLong(preferencesGameRatedLater, gameRatedLaterDefault);
            gameRatedLaterCacheInitialized = true;
        }

        return gameRatedLater;
    }

    public void setGameRatedLaterClickTime()
    {
        // Stored as epoch milliseconds so it can be compared with TimeUtils.timeSinceMillis.
        long milis = TimeUtils.millis();
        getPrefs().putLong(preferencesGameRatedLater, milis);
        getPrefs().flush();
        gameRatedLater = milis;
    }

    public boolean shouldWeShowRatePopup()
    {
        boolean shouldShow = false;
        // A stored time of 0 means the clock was never started. The first check starts the clock
        // instead of showing the popup, so the popup can first appear only after the interval has
        // passed from this moment.
        if(!isGameRated() && !isGameRatedNever() && getGameRatedLaterClickTime() == 0) //Cannot show in this case
            setGameRatedLaterClickTime();
        else if(!isGameRated()
                && !isGameRatedNever()
                && TimeUtils.timeSinceMillis(getGameRatedLaterClickTime()) / 1000 /* => s */ >= Config.getInstance().rateLaterDaysInterval * 24 * 60 * 60
                && AdSettings.getInstance().getInternetAvailable())
            shouldShow = true; //Show only when internet is present
        return shouldShow;
    }

    public void showRatePopup()
    {
        if(shouldWeShowRatePopup() )
            getGameInstance().getPlatformAdapter().showRateDialog();
    }

    public int getBestScore()
    {
        if(!bestScoreCacheInitialized)
        {
            // Falls back to 0 when nothing is stored, so a first score is saved only if it is
            // above 0.
            bestScore = getPrefs().getInteger(preferencesBestScore, minBestScore);
            bestScoreCacheInitialized = true;
        }
        return bestScore;
    }

    public void postScore(int newScore)
    {
        // Only strictly higher scores are saved; equal or lower scores leave both the stored value
        // and the cache unchanged.
        if(newScore > getBestScore())
        {
            getPrefs().putInteger(preferencesBestScore, newScore);
            getPrefs().flush();
            bestScore = newScore;
        }
    }

    public boolean isSoundAllowed()
    {
        // Decided by the platform adapter, separately from the player's stored sound preference.
        return getGameInstance().getPlatformAdapter().isSoundAllowed();
    }

    public OsType getOs()
    {
        return getGameInstance().getPlatformAdapter().getOs();
    }
}
