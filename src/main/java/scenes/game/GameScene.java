/*
 * Runs a game in which the player picks, from two shown letters, the one whose index in
 * Randomizer's order is lower. After the loader leaves, startState resets the round and plays the
 * intro. Each right tap scores, shifts the right letter to the left, draws a new right letter and
 * starts a countdown whose length RoundTime sets from the score. A wrong tap, the countdown
 * running out, or the back key during play leads to gameOverState, which plays a sound, swaps in
 * the post-game layout, shows an interstitial and then posts the score. The playing and gameOver
 * flags track state, and the sequences run on the tween manager from Assets.
 */
package scenes.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import components.accessors.TweenTypes;
import components.assets.Assets;
import components.navigation.Navigation;
import components.scene.Scene;
import components.settings.AdSettings;
import components.settings.Settings;
import components.sounds.SoundManager;

import scenes.game.actors.FlashyContainer;
import scenes.game.actors.GameLayout;
import scenes.game.actors.LoaderLayout;
import scenes.game.actors.PostGameLayout;

public class GameScene extends Scene {
    private Table layout;
    /**
     * Countdown of the current round; it stays null until the first correct answer, so the first
     * round has no time limit.
     */
    private Timeline noAnwserTimeline;
    private PostGameLayout postGameLayout;
    private LoaderLayout loaderLayout;
    private GameLayout gameLayout;
    private FlashyContainer flashyContainer;

    private int score;
    private String leftLetter;
    private String rightLetter;
    /**
     * True from the first tap of a game until the game ends; the back-key action ends a game only
     * while this is set.
     */
    private boolean playing;
    /**
     * Guards gameOverState so the end sequence runs once per game, even if that method is reached
     * more than once.
     */
    private boolean gameOver;

    /**
     * Colors passed to FlashyContainer for its end animation.
     */
    private Color flashyAnimationStartColor = Config.getInstance().accentColor;
    private Color flashyAnimationEndColor = Color.RED;
    private final float flashyAnimationDuration = 0.5f;
    private final float afterEntryLoadingTime = 0.10f;
    private final float loaderEndAnimationDuration = 0.5f;
    private final float loaderEndPause = 0.10f;
    private final float gameUnfoldingAnimationDuration = 0.30f;
    private final float coreGameUnfoldingDuration = 0.30f;

    /**
     * Builds the actors, wires handlers to them, then shows only the loader; the game itself
     * starts after the entry animation.
     */
    @Override
    public void beforeEntry() {
        placeAllElements();
        setEvents();
        loadingState();
    }

    @Override
    public Timeline afterEntryAnimation() {
        // startState runs only once the loader's leave sequence has finished.
        Timeline tl = Timeline.createSequence().push(loaderLeaveAnimation()).push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                startState();
            }
        }));
        return tl;
    }

    private Timeline loaderLeaveAnimation() {
        // Takes 0.7 s in total: a 0.10 s pause, the ready label moving -1.0 on x relative to its
        // position over 0.5 s, then another 0.10 s pause.
        return Timeline.createSequence().
                pushPause(afterEntryLoadingTime).
                beginParallel().
                push(Tween.to(loaderLayout.getReadyLabel, TweenTypes.RELATIVE_POSITION_CENTER_CENTER_POINT_XY, loaderEndAnimationDuration).targetRelative(-1.0f, 0.0f).ease(TweenEquations.easeInOutBack)).
                end().
                pushPause(loaderEndPause);
    }

    /**********
     * STATES *
     **********/
    private void loadingState() {
        // Shows only the loader; the other layouts stay hidden until startState.
        flashyContainer.setVisible(false);
        loaderLayout.setVisible(true);
        gameLayout.setContentVisible(false);
        postGameLayout.setContentVisible(false);
    }

    private void startState() {
        // Used both for the first game and for retry, so it resets the layouts, score, letters and
        // buttons before the intro.
        Timeline tl = Timeline.createSequence();

        tl.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Buttons stay disabled while the intro plays, so no answer can be given before
                // the layout has unfolded.
                gameLayout.gameButtonsLayout.setClickabilityOfButtons(false);
                postGameLayout.setClickabilityOfButtons(false);
                flashyContainer.setVisible(false);
                loaderLayout.setVisible(false);
                gameLayout.setContentVisible(true);
                postGameLayout.setContentVisible(false);
                score = 0;
                leftLetter = Randomizer.getInstance().randomizeLetter("");
                // The right letter is drawn with the left one passed in, and nextRound does the
                // same with the new left letter.
                rightLetter = Randomizer.getInstance().randomizeLetter(leftLetter);

                gameLayout.pointsContainer.setValue(score);
                gameLayout.lettersContainer.setLetterLeft(leftLetter);
                gameLayout.lettersContainer.setLetterRight(rightLetter);
                gameLayout.gameButtonsLayout.resetButtons();
            }
        }));
        tl.push(introAnimation());
        tl.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // On retry, gameOver stays true until this point, so gameButtonClicked also
                // ignores any tap during the intro.
                playing = false;
                gameOver = false;
                gameLayout.gameButtonsLayout.setClickabilityOfButtons(true);
            }
        }));
        tl.start(Assets.getInstance().getTweenManager());
    }

    /**
     * The parallel part lasts coreGameUnfoldingDuration, 0.30 s: the time bar grows back to full x
     * scale, the points fade in, and the buttons slide in from 400 units outside, while the
     * letters turn visible as the part starts.
     */
    private Timeline introAnimation() {
        // Zeroes opacity, visibility and the time bar first, so nothing flashes at full value
        // before the unfold.
        Timeline tl = Timeline.createSequence().
                push(Tween.set(gameLayout.pointsContainer, TweenTypes.OPACITY).target(0.0f)).
                push(Tween.set(gameLayout.lettersContainer.letterLeft, TweenTypes.VISIBILITY).target(0.0f)).
                push(Tween.set(gameLayout.lettersContainer.letterRight, TweenTypes.VISIBILITY).target(0.0f)).
                push(Tween.set(gameLayout.timeBar, TweenTypes.SCALE_XY).target(0.0f, 1.0f)).
                beginParallel().
                push(Tween.to(gameLayout.timeBar, TweenTypes.SCALE_XY, coreGameUnfoldingDuration).target(1.0f, 1.0f)).
                push(Tween.to(gameLayout.pointsContainer, TweenTypes.OPACITY, coreGameUnfoldingDuration).target(1.0f)).
                push(Tween.from(gameLayout.gameButtonsLayout.leftButton, TweenTypes.POSITION_XY, coreGameUnfoldingDuration).targetRelative(-400, 0).ease(TweenEquations.easeOutBack)).
                push(Tween.from(gameLayout.gameButtonsLayout.rightButton, TweenTypes.POSITION_XY, coreGameUnfoldingDuration).targetRelative(400, 0).ease(TweenEquations.easeOutBack)).
                push(Tween.set(gameLayout.lettersContainer.letterLeft, TweenTypes.VISIBILITY).target(1.0f)).
                push(Tween.set(gameLayout.lettersContainer.letterRight, TweenTypes.VISIBILITY).target(1.0f)).
                end();
        return tl;
    }

    private void playingState() {
        playing = true;
        // While playing, the back key ends the game at once, killing the countdown first so it
        // cannot fire later.
        Navigation.getInstance().setCustomBackKeyAction(getStage(), new Runnable() {
            @Override
            public void run() {
                if (playing) {
                    killNoAnswerTimeline();
                    gameOverState();
                }
            }
        });
    }

    private void gameOverState() {
        if (!gameOver) {
            playing = false;
            gameOver = true;
            // Compared against the stored best before postScore runs, so the high-score sound
            // plays only when the previous best is beaten.
            if (score > Settings.getInstance().getBestScore()) {
                SoundManager.getInstance().playNewHighscoreSound();
            } else {
                SoundManager.getInstance().playGameOverSound();
            }
            Timeline timeline = Timeline.createSequence().push(flashyContainer.getEndAnimation(flashyAnimationDuration)).push(Tween.call(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    gameLayout.setContentVisible(false);
                    postGameLayout.setContentVisible(true);
                    postGameLayout.setPostGameScores(score, Settings.getInstance().getBestScore());
                }
            })).push(gameOverAnimation()).push(Tween.call(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    AdSettings.getInstance().showInterstitial(new Runnable() {
                        @Override
                        public void run() {
                            // The score is posted and the post-game buttons are re-enabled only
                            // when the interstitial's callback runs, so until then the buttons
                            // stay disabled.
                            Settings.getInstance().postScore(score);
                            postGameLayout.setClickabilityOfButtons(true);
                            Navigation.getInstance().handleBackKeys(getStage());
                        }
                    });
                }
            }));
            timeline.start(Assets.getInstance().getTweenManager());
        }
    }

    /**
     * Delays are 0, 0.05, 0.15, 0.25 and 0.35 s, and each tween lasts 0.5 s, so the parallel block
     * finishes after 0.85 s. The score rows slide in from 1000 units left and the buttons from
     * 800.
     */
    private Timeline gameOverAnimation() {
        final float t = 0.5f;
        float scoresDelay = 0;
        float highscoreAlertDelay = scoresDelay + 0.05f;
        float retryButtonDelay = highscoreAlertDelay + 0.10f;
        float mainMenuButtonDelay = retryButtonDelay + 0.10f;
        float rateButtonDelay = mainMenuButtonDelay + 0.10f;

        // Everything is hidden first, so nothing shows before its delayed slide-in; the buttons
        // then appear instantly at their delay rather than fading in.
        Timeline tl = Timeline.createSequence().
                push(Tween.set(postGameLayout.finalScoreContainer, TweenTypes.OPACITY).target(0.0f)).
                push(Tween.set(postGameLayout.highscoreContainer, TweenTypes.OPACITY).target(0.0f)).
                push(Tween.set(postGameLayout.newHighscoreAlert, TweenTypes.OPACITY).target(0.0f)).
                push(Tween.set(postGameLayout.retryButton, TweenTypes.OPACITY).target(0.0f)).
                push(Tween.set(postGameLayout.mainMenuButton, TweenTypes.OPACITY).target(0.0f)).
                push(Tween.set(postGameLayout.rateButton, TweenTypes.OPACITY).target(0.0f)).
                beginParallel().
                push(Tween.to(postGameLayout.finalScoreContainer, TweenTypes.OPACITY, t).target(1).delay(scoresDelay)).
                push(Tween.from(postGameLayout.finalScoreContainer, TweenTypes.POSITION_XY, t).targetRelative(-1000, 0).delay(scoresDelay).ease(TweenEquations.easeOutBack)).
                push(Tween.to(postGameLayout.highscoreContainer, TweenTypes.OPACITY, t).target(1).delay(scoresDelay)).
                push(Tween.from(postGameLayout.highscoreContainer, TweenTypes.POSITION_XY, t).targetRelative(-1000, 0).delay(scoresDelay).ease(TweenEquations.easeOutBack)).
                push(Tween.to(postGameLayout.newHighscoreAlert, TweenTypes.OPACITY, t).target(1).delay(highscoreAlertDelay)).
                push(Tween.set(postGameLayout.retryButton, TweenTypes.OPACITY).target(1.0f).delay(retryButtonDelay)).
                push(Tween.from(postGameLayout.retryButton, TweenTypes.POSITION_XY, t).targetRelative(-800, 0).delay(retryButtonDelay).ease(TweenEquations.easeOutBack)).
                push(Tween.set(postGameLayout.mainMenuButton, TweenTypes.OPACITY).target(1.0f).delay(mainMenuButtonDelay)).
                push(Tween.from(postGameLayout.mainMenuButton, TweenTypes.POSITION_XY, t).targetRelative(-800, 0).delay(mainMenuButtonDelay).ease(TweenEquations.easeOutBack)).
                push(Tween.set(postGameLayout.rateButton, TweenTypes.OPACITY).target(1.0f).delay(rateButtonDelay)).
                push(Tween.from(postGameLayout.rateButton, TweenTypes.POSITION_XY, t).targetRelative(-800, 0).delay(rateButtonDelay).ease(TweenEquations.easeOutBack)).
                end();
        return tl;
    }


    /**************
     * ACTION SET *
     **************/
    private void placeAllElements() {
        // Actors are added in this order, so later ones draw above earlier ones: the post-game
        // layout is topmost, and the flash sits below the loader.
        addFill(Config.getInstance().bgColor);

        layout = new Table();
        layout.setFillParent(true);

        flashyContainer = new FlashyContainer(flashyAnimationStartColor, flashyAnimationEndColor);
        loaderLayout = new LoaderLayout();
        gameLayout = new GameLayout();
        postGameLayout = new PostGameLayout();


        addActor(layout);
        addActor(flashyContainer);
        addActor(loaderLayout);
        addActor(gameLayout);
        addActor(postGameLayout);
    }

    private void setEvents() {
        assignGameEvents();
        assignPostGameEvents();
    }

    /**
     * Taps are ignored after game over, and the first tap of a game switches to playing. The
     * countdown is killed before the answer is judged, so it cannot end the game mid-answer.
     */
    private void gameButtonClicked(boolean left) {
        if (!gameOver) {
            if (!playing) {
                playingState();
            }
            killNoAnswerTimeline();
            // A side is right when its letter has the lower Randomizer index: with index 3 on the
            // left and 7 on the right, only the left button scores; equal indices make both sides
            // wrong.
            if ((left && Randomizer.getInstance().getLetterIndex(leftLetter) < Randomizer.getInstance().getLetterIndex(rightLetter)) ||
                    (!left && Randomizer.getInstance().getLetterIndex(rightLetter) < Randomizer.getInstance().getLetterIndex(leftLetter))) {
                score++;
                SoundManager.getInstance().playGoodAnswerSound();
                gameLayout.pointsContainer.setValue(score);
                nextRound();
            } else {
                // A wrong answer leaves the buttons disabled, since only nextRound re-enables
                // them.
                gameOverState();
            }
        }
    }

    private void assignGameEvents() {
        // Game buttons act in their pre-action and have no post-action; both buttons are disabled
        // before the answer is judged.
        gameLayout.gameButtonsLayout.leftButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                gameLayout.gameButtonsLayout.setClickabilityOfButtons(false);
                gameButtonClicked(true);
            }
        });
        gameLayout.gameButtonsLayout.rightButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                gameLayout.gameButtonsLayout.setClickabilityOfButtons(false);
                gameButtonClicked(false);
            }
        });
    }

    private void assignPostGameEvents() {
        postGameLayout.retryButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                postGameLayout.setClickabilityOfButtons(false);
            }
        });
        // Retry restarts within this scene through startState rather than navigating, reusing the
        // same actors.
        postGameLayout.retryButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                SoundManager.getInstance().playClickSound();
                startState();
            }
        });
        postGameLayout.mainMenuButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                postGameLayout.setClickabilityOfButtons(false);
            }
        });
        postGameLayout.mainMenuButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                SoundManager.getInstance().playClickSound();
                Navigation.getInstance().goBack();
            }
        });
        postGameLayout.rateButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                postGameLayout.setClickabilityOfButtons(false);
            }
        });
        // Rating keeps the player on this screen, so the buttons are enabled again after the
        // platform call.
        postGameLayout.rateButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                getGameInstance().getPlatformAdapter().rateTheGame();
                postGameLayout.setClickabilityOfButtons(true);
            }
        });
    }

    /**
     * The bar shrinks its x scale linearly to 0 over duration, and gameOverState runs if the bar
     * reaches the end. Any earlier countdown must already be killed, since this overwrites the
     * only reference to it; gameButtonClicked kills it before nextRound.
     */
    private void setupNoAnswerCallback(float duration) {
        gameLayout.timeBar.reset();
        noAnwserTimeline = Timeline.createSequence();
        noAnwserTimeline.push(Tween.to(gameLayout.timeBar, TweenTypes.SCALE_XY, duration).ease(TweenEquations.easeNone).target(0.0f, 1.0f));
        noAnwserTimeline.push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                gameOverState();
            }
        }));
        noAnwserTimeline.start(Assets.getInstance().getTweenManager());
    }

    private void killNoAnswerTimeline() {
        // Null until the first correct answer of the scene's first game.
        if (noAnwserTimeline != null) {
            noAnwserTimeline.kill();
        }
    }

    private void nextRound() {
        // The right letter moves to the left slot, so each new pair shares one letter with the
        // previous pair.
        leftLetter = rightLetter;
        rightLetter = Randomizer.getInstance().randomizeLetter(leftLetter);

        gameLayout.lettersContainer.setLetterLeft(leftLetter);
        gameLayout.lettersContainer.setLetterRight(rightLetter);
        gameLayout.gameButtonsLayout.setClickabilityOfButtons(true);

        // The countdown starts only after the new letters are shown, with a length that RoundTime
        // derives from the current score.
        setupNoAnswerCallback(RoundTime.getInstance().roundTime(score));
    }
}
