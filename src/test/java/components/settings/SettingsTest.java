/*
 * Checks when Settings wants the rate popup and how it keeps the best score. The popup needs a
 * stored rate-later time older than Config's interval in days, the internet marked available by an
 * ad settings sync, and the game neither rated nor marked never. Preferences are written directly
 * to set the stored time and read back to check what was saved.
 */
package components.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

import testsupport.GameTestCase;

public class SettingsTest extends GameTestCase {

    private void rateLaterClickedDaysAgo(float days) {
        // Days become milliseconds, e.g. 3.01 days is about 3.01 × 86,400,000 = 260,064,000.
        // Subtracting that from now stores a click that long ago.
        long ago = (long) (days * 24 * 60 * 60 * 1000);
        Gdx.app.getPreferences(Config.getInstance().preferencesFileName).putLong("game_rated_later", TimeUtils.millis() - ago);
    }

    @Test
    public void firstRateCheckOnlyStampsTheTime() {
        syncAdSettings("1;60");
        // With no stored time, the first check only stamps now and answers false, and the second
        // check is then inside the interval.
        assertFalse(Settings.getInstance().shouldWeShowRatePopup());
        assertTrue(Settings.getInstance().getGameRatedLaterClickTime() > 0);
        assertFalse(Settings.getInstance().shouldWeShowRatePopup());
    }

    @Test
    public void popupShowsOnlyAfterTheIntervalAndWithTheInternet() {
        int days = Config.getInstance().rateLaterDaysInterval;
        rateLaterClickedDaysAgo(days + 0.01f);
        // The interval is over, but the popup waits until a sync marks the internet available.
        assertFalse("no internet", Settings.getInstance().shouldWeShowRatePopup());
        syncAdSettings("1;60");
        assertTrue(Settings.getInstance().shouldWeShowRatePopup());

        Settings.disposeInstance();
        rateLaterClickedDaysAgo(days - 0.01f);
        // A fresh instance with the click 0.01 days short of the interval stays false, because
        // AdSettings still counts the internet as available from the earlier sync.
        assertFalse("inside the interval", Settings.getInstance().shouldWeShowRatePopup());
    }

    @Test
    public void ratedOrNeverSuppressThePopup() {
        rateLaterClickedDaysAgo(100);
        syncAdSettings("1;60");
        Settings.getInstance().setGameRated();
        assertFalse(Settings.getInstance().shouldWeShowRatePopup());

        // Clearing the stored rated flag, then dropping the instance, leaves only the never choice
        // to suppress the popup.
        Gdx.app.getPreferences(Config.getInstance().preferencesFileName).putBoolean("game_rated", false);
        Settings.disposeInstance();
        Settings.getInstance().setGameRatedNever();
        assertFalse(Settings.getInstance().shouldWeShowRatePopup());
    }

    @Test
    public void postScoreKeepsOnlyAHigherScore() {
        Settings.getInstance().postScore(5);
        Settings.getInstance().postScore(3);
        // An equal score and a lower one both leave the best at 5.
        Settings.getInstance().postScore(5);
        assertEquals(5, Settings.getInstance().getBestScore());
        Settings.getInstance().postScore(6);
        // A higher score is also written to the preferences under the best score key.
        assertEquals(6, Gdx.app.getPreferences(Config.getInstance().preferencesFileName).getInteger("best_score"));
    }
}
