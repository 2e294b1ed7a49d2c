/*
 * Plays the game end to end through its real scenes, as GameInit starts them. Each test calls
 * startGame, first calling laterRun when the splash should skip the sound question. It then
 * advances frames, taps widgets found by text, texture or type, and presses keys. It checks the
 * current screen, the stored Settings and AdSettings, and the calls recorded on the mocked
 * platform adapter and sounds. The helpers at the end find the game's layouts, open the menu or a
 * round, and pick a correct or wrong answer from the letter order.
 */
package com.appspot.yovuapps.xyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import components.assets.Assets;
import components.navigation.Navigation;
import components.settings.AdSettings;
import components.settings.Settings;

import scenes.ask_for_sound.AskForSoundScene;
import scenes.credits.CreditsScene;
import scenes.game.GameScene;
import scenes.game.Randomizer;
import scenes.game.actors.GameButtonsLayout;
import scenes.game.actors.GameLayout;
import scenes.game.actors.GameSoundButton;
import scenes.game.actors.PostGameLayout;
import scenes.instructions.InstructionsScene;
import scenes.main_menu.MainMenuScene;
import scenes.main_menu.actors.SoundMainMenuButton;
import scenes.splash.SplashScene;

import testsupport.GameTestCase;

import widgets.buttons.ExtendedButton;

/**
 * Plays each thing the game does once, through the scenes as GameInit joins them.
 */
public class GameTest extends GameTestCase {

    @Test
    public void startLoadsAssetsAndShowsTheSplash() {
        startGame();
        assertNotNull(game.getSpriteBatch());
        assertNotNull(Assets.getInstance().getTexPixel());
        // GameInit.create navigates to the splash with AnimationType.NONE, so the splash is
        // already the screen once start returns.
        assertTrue(game.getScreen() instanceof SplashScene);
    }

    @Test
    public void splashSyncsAdSettingsAndAsksForSoundOnTheFirstRun() {
        // The ad server answers in Config's "enabled;interval" form, so "1;42" must come back as
        // enabled with a 42 second interval.
        adAnswer = "1;42";
        startGame();
        waitForScene(AskForSoundScene.class);
        assertTrue(AdSettings.getInstance().areInterstitialsEnabled());
        assertEquals(42, AdSettings.getInstance().getInterstitialsInterval());
        verify(adapter).loadInterstitial();
        // A first run stamps the rate-later time, so a value above zero shows that the splash
        // checked the rate popup.
        assertTrue(Settings.getInstance().getGameRatedLaterClickTime() > 0);
    }

    @Test
    public void splashGoesToTheMainMenuOnLaterRuns() {
        openMainMenu();
        // The later-run path leaves the rate-later time unstamped at zero, unlike the first run
        // above.
        assertEquals(0, Settings.getInstance().getGameRatedLaterClickTime());
    }

    @Test
    public void soundChoiceIsStoredAndLeadsToTheMainMenu() {
        startGame();
        waitForScene(AskForSoundScene.class);
        tap(button("NO"));
        waitForScene(MainMenuScene.class);
        assertTrue(Settings.getInstance().isSoundSet());
        assertFalse(Settings.getInstance().isSoundEnabled());
        // Choosing NO turns the sound off before the click would play, so the tap on NO itself
        // stays silent.
        verify(Assets.getInstance().getClickSound(), never()).play();
    }

    @Test
    public void mainMenuShowsTheBestScoreAndRefreshesItOnComingBack() {
        laterRun();
        // Posted before start, so the menu must read the best score when it is created.
        Settings.getInstance().postScore(5);
        startGame();
        waitForScene(MainMenuScene.class);
        assertTrue(button("PLAY").isVisible());
        // The label is looked up only as the check that the best score of 5 is on screen.
        label("5");
        tap(button(Assets.getInstance().getTexCredits()));
        waitForScene(CreditsScene.class);
        // Posted while the credits are open, so "7" shows only if the menu refreshes its score on
        // coming back.
        Settings.getInstance().postScore(7);
        key(Keys.ESCAPE);
        waitForScene(MainMenuScene.class);
        label("7");
    }

    @Test
    public void firstPlayShowsTheInstructionsThenTheGame() {
        startGame();
        waitForScene(AskForSoundScene.class);
        tap(button("YES"));
        waitForScene(MainMenuScene.class);
        tap(button("PLAY"));
        waitForScene(InstructionsScene.class);
        tap(button("OK"));
        waitForScene(GameScene.class);
        // Reaching the game through the instructions is what clears the first-play flag.
        assertFalse(Settings.getInstance().isFirstPlay());
        // the instructions were incognito: back from the game leads to the menu
        key(Keys.ESCAPE);
        waitForScene(MainMenuScene.class);
    }

    @Test
    public void laterPlayGoesStraightToTheGame() {
        openMainMenu();
        tap(button("PLAY"));
        // With first play already cleared, PLAY skips the instructions.
        waitForScene(GameScene.class);
    }

    @Test
    public void instructionsFromTheMenuGoBackOnOk() {
        openMainMenu();
        // The how-to-play button has no text and is found by its texture.
        tap(button(Assets.getInstance().getTexHtp()));
        waitForScene(InstructionsScene.class);
        tap(button("OK"));
        waitForScene(MainMenuScene.class);
    }

    @Test
    public void creditsOpenTheirPagesAndGoBackOnOk() {
        openMainMenu();
        tap(button(Assets.getInstance().getTexCredits()));
        waitForScene(CreditsScene.class);
        tap(label("WWW.VARAZUVI.COM"));
        // Each credits label opens its own page through the adapter, not directly through the
        // platform.
        verify(adapter).openURL("http://www.varazuvi.com");
        tap(label("LITTLE ROBOT SOUND FACTORY"));
        verify(adapter).openURL("http://www.littlerobotsoundfactory.com");
        tap(button("OK"));
        waitForScene(MainMenuScene.class);
    }

    @Test
    public void soundButtonOfTheMenuFlipsTheSettingAndTheIcon() {
        openMainMenu();
        // The predicate accepts any match, so this takes the menu's only sound button.
        SoundMainMenuButton sound = find(SoundMainMenuButton.class, b -> true);
        tap(sound);
        assertFalse(Settings.getInstance().isSoundEnabled());
        assertEquals(Assets.getInstance().getTexSoundOff(), icon(sound));
        // Turning sound off flips the setting before the click, so that tap makes no sound.
        verify(Assets.getInstance().getClickSound(), never()).play();
        tap(sound);
        assertTrue(Settings.getInstance().isSoundEnabled());
        assertEquals(Assets.getInstance().getTexSoundOn(), icon(sound));
        // With the default of one call, exactly one click was played across both taps: the one
        // that turned sound back on.
        verify(Assets.getInstance().getClickSound()).play();
    }

    @Test
    public void soundButtonOfTheGameFlipsTheSettingAndTheIcon() {
        openMainMenu();
        tap(button("PLAY"));
        waitForScene(GameScene.class);
        GameSoundButton sound = find(GameSoundButton.class, b -> true);
        tap(sound);
        assertFalse(Settings.getInstance().isSoundEnabled());
        assertEquals(Assets.getInstance().getTexSoundOff(), icon(sound));
    }

    @Test
    public void rateButtonOfTheMenuRatesTheGame() {
        openMainMenu();
        // The star texture marks the rate button.
        tap(button(Assets.getInstance().getTexStar()));
        verify(adapter).rateTheGame();
        assertTrue(Settings.getInstance().isGameRated());
        // the menu stays usable
        tap(button("PLAY"));
        waitForScene(GameScene.class);
    }

    @Test
    public void roundScoresTheEarlierLetterAndEndsWhenTheTimeBarRunsOut() {
        GameLayout layout = playGame();
        // Read before answering, because a correct answer moves the right letter to the left side,
        // as checked below.
        String right = layout.lettersContainer.letterRight.getText().toString();
        answer(layout, true);
        // The score label is the second child of the points container.
        assertTrue(((Label) layout.pointsContainer.getChildren().get(1)).textEquals("1"));
        verify(Assets.getInstance().getGoodAnswerSound()).play();
        assertEquals(right, layout.lettersContainer.letterLeft.getText().toString());
        // The bar has not run out 2.5 seconds after the answer but has after 4, so it empties
        // somewhere in between.
        frames(2.5f);
        assertFalse(postGame().gameOverLabel.isVisible());
        frames(1.5f);
        assertTrue(postGame().gameOverLabel.isVisible());
    }

    @Test
    public void gameOverAfterANewBestShowsTheAlertAndStoresTheScore() {
        GameLayout layout = playGame();
        answer(layout, true);
        // A wrong answer ends the round with the single point already scored.
        answer(layout, false);
        frames(2.5f);
        PostGameLayout postGame = postGame();
        assertTrue(postGame.newHighscoreAlert.isVisible());
        verify(Assets.getInstance().getNewHighscoreSound()).play();
        // Game over asks the platform for an interstitial.
        verify(adapter).showInterstitial(any());
        // One point beats the empty best score of zero, so it is stored and the new best alert
        // shows.
        assertEquals(1, Settings.getInstance().getBestScore());
        tap(postGame.retryButton);
        // One second after retry, a new round shows letters again and hides the game-over label.
        frames(1f);
        assertTrue(layout.lettersContainer.letterLeft.isVisible());
        assertFalse(postGame.gameOverLabel.isVisible());
    }

    @Test
    public void gameOverMenuButtonGoesBackAndRateButtonRates() {
        GameLayout layout = playGame();
        // Losing at once with zero points still gives a post-game layout whose rate and menu
        // buttons work.
        answer(layout, false);
        frames(2.5f);
        tap(postGame().rateButton);
        verify(adapter).rateTheGame();
        tap(postGame().mainMenuButton);
        waitForScene(MainMenuScene.class);
    }

    @Test
    public void navigationBackKeysGoBackAndExitAtTheFirstScene() {
        openMainMenu();
        tap(button(Assets.getInstance().getTexCredits()));
        waitForScene(CreditsScene.class);
        // DEL works as a back key just like ESCAPE and BACK.
        key(Keys.DEL);
        waitForScene(MainMenuScene.class);
        assertTrue(app.isRunning());
        key(Keys.BACK);
        // The exit takes effect only on the next frame.
        frame(FRAME);
        assertFalse(app.isRunning());
    }

    @Test
    public void settingsSurviveARestart() {
        laterRun();
        Settings.getInstance().disableSound();
        Settings.getInstance().postScore(12);
        Settings.getInstance().setGameRatedNever();
        Settings.getInstance().setGameRatedLaterClickTime();
        long later = Settings.getInstance().getGameRatedLaterClickTime();
        // Restarting and then dropping the Settings singleton forces the new instance to read
        // every value back from the preferences file.
        restartApplication();
        Settings.disposeInstance();
        Settings settings = Settings.getInstance();
        assertTrue(settings.isSoundSet());
        assertFalse(settings.isSoundEnabled());
        assertFalse(settings.isFirstPlay());
        assertEquals(12, settings.getBestScore());
        assertTrue(settings.isGameRatedNever());
        // Choosing never to rate is stored apart from rating, so the game is still not rated.
        assertFalse(settings.isGameRated());
        assertEquals(later, settings.getGameRatedLaterClickTime());
    }

    @Test
    public void exitReleasesAssetsAndSingletons() {
        startGame();
        Assets assets = Assets.getInstance();
        Navigation navigation = Navigation.getInstance();
        Settings settings = Settings.getInstance();
        game.dispose();
        started = false;
        verify(assets.getClickSound(), atLeastOnce()).dispose();
        // After dispose, getInstance builds new singletons instead of returning the released ones.
        assertNotSame(assets, Assets.getInstance());
        assertNotSame(navigation, Navigation.getInstance());
        assertNotSame(settings, Settings.getInstance());
    }

    /**
     * laterRun comes before startGame so the splash leads to the menu instead of the sound
     * question.
     */
    private void openMainMenu() {
        laterRun();
        startGame();
        waitForScene(MainMenuScene.class);
    }

    private GameLayout playGame() {
        openMainMenu();
        tap(button("PLAY"));
        waitForScene(GameScene.class);
        return find(GameLayout.class, l -> true);
    }

    private PostGameLayout postGame() {
        return find(PostGameLayout.class, l -> true);
    }

    /** Taps the side with the earlier letter, or the other one. */
    private void answer(GameLayout layout, boolean right) {
        // Both letters are lower-cased before Randomizer gives their alphabet index.
        String left = layout.lettersContainer.letterLeft.getText().toString().toLowerCase();
        String other = layout.lettersContainer.letterRight.getText().toString().toLowerCase();
        boolean leftIsEarlier = Randomizer.getInstance().getLetterIndex(left) < Randomizer.getInstance().getLetterIndex(other);
        GameButtonsLayout buttons = layout.gameButtonsLayout;
        // Taps the earlier letter when right is true and the other letter when it is false.
        // Example: with B on the left, A on the right and right true, leftIsEarlier is false and
        // does not equal true, so the right button (A) is tapped.
        tap(leftIsEarlier == right ? buttons.leftButton : buttons.rightButton);
    }

    /**
     * The button's content is an Image with a texture region drawable, and its region is compared
     * with the asset textures.
     */
    private static Object icon(ExtendedButton button) {
        return ((TextureRegionDrawable) ((Image) button.getContentObject()).getDrawable()).getRegion();
    }
}
