/*
 * Checks how AdSettings reads the ad server's "enabled;interval" answer or falls back to the
 * default. It also checks how showing an interstitial hands the callback to the ad, or runs it and
 * checks the rate popup. Before each test the rate-later time is set long ago, so the popup is due
 * whenever the internet counts as available. The rate dialog is stubbed, so its calls are only
 * recorded.
 */
package components.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.Gdx;

import testsupport.GameTestCase;

public class AdSettingsTest extends GameTestCase {

    @Before
    public void rateLaterLongAgo() {
        // the rate popup is due whenever it is checked with the internet available
        Gdx.app.getPreferences(Config.getInstance().preferencesFileName).putLong("game_rated_later", 1);
        // Only the call is recorded, so no test changes rating state through the dialog.
        doNothing().when(adapter).showRateDialog();
    }

    @Test
    public void validAnswerSetsEnabledAndIntervalAndMarksTheInternetAvailable() {
        // "0;30" means disabled with a 30 second interval, and any valid answer marks the internet
        // as reached.
        syncAdSettings("0;30");
        assertFalse(AdSettings.getInstance().areInterstitialsEnabled());
        assertEquals(30, AdSettings.getInstance().getInterstitialsInterval());
        assertTrue(AdSettings.getInstance().getInternetAvailable());
    }

    @Test
    public void malformedAnswersFallBackToTheDefault() {
        // A default different from the stored "1;60" shows the fallback apart from a parsed
        // answer. It is restored afterwards because Config is one shared instance.
        Config.getInstance().defaultAdConfiguration = "0;45";
        try {
            // Three fields, an enabled flag of 2, and a non-numeric interval are each rejected as
            // a whole.
            for (String answer : new String[] {"1;2;3", "2;30", "1;abc"}) {
                // A fresh instance for each answer keeps one fallback from carrying into the next
                // check.
                AdSettings.disposeInstance();
                syncAdSettings(answer);
                assertFalse(answer, AdSettings.getInstance().areInterstitialsEnabled());
                assertEquals(answer, 45, AdSettings.getInstance().getInterstitialsInterval());
                assertFalse(answer, AdSettings.getInstance().getInternetAvailable());
            }
        } finally {
            Config.getInstance().defaultAdConfiguration = "1;60";
        }
    }

    @Test
    public void noAnswerFallsBackAndRunsTheCallbackOnce() throws IOException {
        // The socket closes when the block ends, so nothing listens on that port and the request
        // fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            Config.getInstance().adSettingsUrl = "http://localhost:" + closed.getLocalPort() + "/ad_settings";
        }
        // The answer is never read, so the callback count is the check: it runs exactly once even
        // though the request failed.
        assertEquals(1, syncAdSettings("0;30"));
        assertTrue(AdSettings.getInstance().areInterstitialsEnabled());
        assertEquals(60, AdSettings.getInstance().getInterstitialsInterval());
        assertFalse(AdSettings.getInstance().getInternetAvailable());
    }

    @Test
    public void shownInterstitialLeavesTheCallbackToTheAdAndBlocksTheNextOneForTheInterval() {
        syncAdSettings("1;60");
        AdSettings.getInstance().loadInterstitial();
        doReturn(true).when(adapter).showInterstitial(any());
        // The platform now reports the ad as shown, so running the callback is left to the ad and
        // the mock never runs it.
        assertEquals(0, showInterstitial());
        verify(adapter, never()).showRateDialog();

        clearInvocations(adapter);
        // Within the 60 second interval the adapter is not asked again; the callback runs directly
        // and the rate popup is checked.
        assertEquals(1, showInterstitial());
        verify(adapter, never()).showInterstitial(any());
        verify(adapter).showRateDialog();
    }

    @Test
    public void withoutAnAdTheRatePopupIsCheckedAndTheCallbackRuns() {
        // disabled
        syncAdSettings("0;60");
        AdSettings.getInstance().loadInterstitial();
        assertFallsBackToTheRatePopup(false);
        // not scheduled to be loaded
        AdSettings.disposeInstance();
        syncAdSettings("1;60");
        assertFallsBackToTheRatePopup(false);
        // the platform shows nothing
        AdSettings.getInstance().loadInterstitial();
        assertFallsBackToTheRatePopup(true);
    }

    private void assertFallsBackToTheRatePopup(boolean adAsked) {
        clearInvocations(adapter);
        assertEquals(1, showInterstitial());
        // Only the last case reaches the adapter's showInterstitial.
        verify(adapter, times(adAsked ? 1 : 0)).showInterstitial(any());
        verify(adapter).showRateDialog();
    }

    private int showInterstitial() {
        AtomicInteger runs = new AtomicInteger();
        AdSettings.getInstance().showInterstitial(runs::incrementAndGet);
        // A fifth of a second of frames gives the callback time to run if it is run on a later
        // frame.
        frames(0.2f);
        return runs.get();
    }
}
