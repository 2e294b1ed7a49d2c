/*
 * Plays one sound at a time, and plays only when the settings both allow and enable sound.
 */
package components.sounds;

import com.badlogic.gdx.audio.Sound;

import components.assets.Assets;
import components.settings.Settings;

public class SoundManager {
    private static SoundManager instance;
    private Sound currentSound;
    private long soundId;

    public SoundManager() {
        // Every construction replaces the static instance, so getInstance returns the most
        // recently built manager.
        instance = this;
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            new SoundManager();
        }
        return instance;
    }

    private void playSound(Sound sound) {
        if (Settings.getInstance().isSoundAllowed() && Settings.getInstance().isSoundEnabled()) {
            // Stops the previous sound by its id before the new one starts, so sounds played
            // through this manager don't overlap; when sound is off nothing is stopped either.
            if (currentSound != null) {
                currentSound.stop(soundId);
            }
            currentSound = sound;
            soundId = sound.play();
        }
    }

    public void playGoodAnswerSound() {
        playSound(Assets.getInstance().getGoodAnswerSound());
    }

    public void playGameOverSound() {
        playSound(Assets.getInstance().getGameOverSound());
    }

    public void playNewHighscoreSound() {
        playSound(Assets.getInstance().getNewHighscoreSound());
    }

    public void playClickSound() {
        playSound(Assets.getInstance().getClickSound());
    }
}
