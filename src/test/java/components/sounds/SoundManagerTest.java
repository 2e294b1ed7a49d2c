/*
 * Checks SoundManager with mocked sounds. It plays only when the platform allows sound and the
 * setting enables it. Each new sound stops the one it started before.
 */
package components.sounds;

import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

import components.assets.Assets;
import components.settings.Settings;

import testsupport.GameTestCase;

public class SoundManagerTest extends GameTestCase {

    @Before
    public void assets() {
        // The sounds come from the loaded assets.
        loadAssets();
    }

    @Test
    public void playsOnlyWhenSoundIsAllowedAndEnabled() {
        Settings.getInstance().disableSound();
        SoundManager.getInstance().playClickSound();
        Settings.getInstance().enableSound();
        doReturn(false).when(adapter).isSoundAllowed();
        SoundManager.getInstance().playClickSound();
        // One call is blocked by the setting and the other by the platform, so no play has
        // happened yet.
        verify(Assets.getInstance().getClickSound(), never()).play();

        doReturn(true).when(adapter).isSoundAllowed();
        SoundManager.getInstance().playClickSound();
        verify(Assets.getInstance().getClickSound()).play();
    }

    @Test
    public void stopsTheSoundItStartedLast() {
        SoundManager.getInstance().playClickSound();
        SoundManager.getInstance().playGoodAnswerSound();
        // Starting the good-answer sound stops the click sound by id 1. Starting game over then
        // stops the good-answer sound by id 2 and leaves the click sound alone.
        verify(Assets.getInstance().getClickSound()).stop(1);
        SoundManager.getInstance().playGameOverSound();
        verify(Assets.getInstance().getGoodAnswerSound()).stop(2);
        verify(Assets.getInstance().getClickSound(), never()).stop(2);
    }
}
