/*
 * Builds the main menu in one top-aligned table: a logo band with a bottom border, a large play
 * button, a row of four square buttons and a best-score line. beforeEntry creates, places and
 * wires the widgets, then hides and disables them. afterEntryAnimation returns a timeline that
 * shows each widget sliding up from below at staggered delays and only then turns clicks back on.
 * Every wired button's pre action disables all buttons. beforeComeBack re-enables them and swaps
 * in a fresh best-score label.
 */
package scenes.main_menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import components.accessors.TweenTypes;
import components.assets.Assets;
import components.extras.Helper;
import components.navigation.AnimationType;
import components.navigation.Navigation;
import components.scene.Scene;
import components.settings.Settings;
import components.sounds.SoundManager;

import scenes.credits.CreditsScene;
import scenes.game.GameScene;
import scenes.instructions.InstructionsScene;
import scenes.main_menu.actors.SoundMainMenuButton;

import widgets.buttons.ExtendedImageButton;
import widgets.buttons.ExtendedTextButton;
import widgets.labels.ShaderLabel;

public class MainMenuScene extends Scene {
    // tables
    Table layout;
    /**
     * Holds two children, the fixed "BEST SCORE:" caption at index 0 and the value label at index
     * 1; beforeComeBack relies on this order when it replaces the value.
     */
    HorizontalGroup bestScoreHolder;
    // logo section
    Image logo;
    Table logoHolder;
    Image logoBorderBottom;
    // center section
    ExtendedTextButton playButton;
    ExtendedImageButton instructionsButton;
    ExtendedImageButton rateButton;
    ExtendedImageButton creditsButton;
    SoundMainMenuButton soundMainMenuButton;

    /**
     * Shared by the caption and every value label, so a rebuilt value label keeps the caption's
     * size.
     */
    private float bestScoreFontSize = 120 / 50f;


    @Override
    public void beforeEntry() {
        setEntryPoint(true);
        initializeObjects();
        placeAllElements();
        setEvents();
        // Hidden here so the timeline's set-visibility tweens can make each widget appear at its
        // own delay instead of all at once.
        setVisibilityOfElements(false);
        // Not clickable until the entry animation finishes; the timeline callback enables them.
        setClickabilityOfElements(false);
    }

    @Override
    public Timeline afterEntryAnimation() {
        float dur = 0.5f, delay = 0;

        // creating widgets entering times
        float playButtonDelay = delay;
        float instructionsButtonDelay = playButtonDelay + 0.1f;
        float rateButtonDelay = instructionsButtonDelay + 0.05f;
        float creditsButtonDelay = rateButtonDelay + 0.05f;
        float soundMainMenuButtonDelay = creditsButtonDelay + 0.05f;
        // The best-score line starts with the credits button rather than after the sound button;
        // with delay 0 the start times are play 0, instructions 0.1, rate 0.15, credits 0.2, sound
        // 0.25 and best score 0.2.
        float bestScoreHolderDelay = creditsButtonDelay;

        // Inside the parallel block, each widget is first made visible and then tweened from its
        // laid-out position offset downward (500 for play, 400 for the small buttons, 200 for the
        // score) back to that position, with easeOutBack overshooting slightly at the end.
        Timeline tl = Timeline.createSequence()
                .beginParallel()
                .push(Tween.set(playButton, TweenTypes.VISIBILITY).target(1))
                .push(Tween.from(playButton, TweenTypes.POSITION_XY, dur).targetRelative(0, -500).ease(TweenEquations.easeOutBack))

                .push(Tween.set(instructionsButton, TweenTypes.VISIBILITY).target(1).delay(instructionsButtonDelay))
                .push(Tween.from(instructionsButton, TweenTypes.POSITION_XY, dur).targetRelative(0, -400).ease(TweenEquations.easeOutBack).delay(instructionsButtonDelay))

                .push(Tween.set(rateButton, TweenTypes.VISIBILITY).target(1).delay(rateButtonDelay))
                .push(Tween.from(rateButton, TweenTypes.POSITION_XY, dur).targetRelative(0, -400).ease(TweenEquations.easeOutBack).delay(rateButtonDelay))

                .push(Tween.set(creditsButton, TweenTypes.VISIBILITY).target(1).delay(creditsButtonDelay))
                .push(Tween.from(creditsButton, TweenTypes.POSITION_XY, dur).targetRelative(0, -400).ease(TweenEquations.easeOutBack).delay(creditsButtonDelay))

                .push(Tween.set(soundMainMenuButton, TweenTypes.VISIBILITY).target(1).delay(soundMainMenuButtonDelay))
                .push(Tween.from(soundMainMenuButton, TweenTypes.POSITION_XY, dur).targetRelative(0, -400).ease(TweenEquations.easeOutBack).delay(soundMainMenuButtonDelay))

                .push(Tween.set(bestScoreHolder, TweenTypes.VISIBILITY).target(1).delay(bestScoreHolderDelay))
                .push(Tween.from(bestScoreHolder, TweenTypes.POSITION_XY, dur).targetRelative(0, -200).ease(TweenEquations.easeOutBack).delay(bestScoreHolderDelay));

        // end() closes the parallel block, so the callback runs only after its longest entry
        // finishes: the sound button, at 0.25 delay plus 0.5 duration, which is 0.75.
        tl.end().push(Tween.call(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // run after all widgets are shown - enable clickability here
                setClickabilityOfElements(true);
            }
        }));

        return tl;
    }


    @Override
    public void beforeComeBack() {
        // buttons
        resetButtons();
        // The button that navigated away left every button disabled through its pre action, so
        // they must be turned back on when this scene is shown again.
        setClickabilityOfElements(true);
        // best score
        bestScoreHolder.removeActor(bestScoreHolder.getChildren().get(1));
        bestScoreHolder.addActor(bestScoreLabel(bestScoreFontSize));
    }

    private void initializeObjects() {
        // logo section
        logo = new Image(Assets.getInstance().getTexLogo());
        logoHolder = new Table();
        // A single black pixel drawable, stretched by its cell to a 20-high full-width bar under
        // the logo band.
        logoBorderBottom = new Image(Helper.createDrawablePixel(Color.BLACK));

        //initializing buttons
        float borderThickness = 20;
        float fontSize = 6.4f;
        playButton = new ExtendedTextButton("PLAY", fontSize, 0.5f, Color.BLACK, Color.WHITE, 24,
                Color.BLACK, Color.BLACK, Config.getInstance().bgColor, Color.BLACK);
        instructionsButton = new ExtendedImageButton(Assets.getInstance().getTexHtp(), 13 * 4, 23 * 4,
                Color.BLACK, Color.WHITE, borderThickness, Color.BLACK, Color.BLACK, Config.getInstance().bgColor, Color.BLACK);
        rateButton = new ExtendedImageButton(Assets.getInstance().getTexStar(), 91, 87,
                Color.BLACK, Color.WHITE, borderThickness, Color.BLACK, Color.BLACK, Config.getInstance().bgColor, Color.BLACK);
        creditsButton = new ExtendedImageButton(Assets.getInstance().getTexCredits(), 54, 85,
                Color.BLACK, Color.WHITE, borderThickness, Color.BLACK, Color.BLACK, Config.getInstance().bgColor, Color.BLACK);
        soundMainMenuButton = new SoundMainMenuButton(borderThickness);
    }

    private void placeAllElements() {
        // background
        addFill(Config.getInstance().bgColor);

        // tables
        layout = new Table();
        layout.setFillParent(true);
        layout.top();

        // adding widgets
        //table with logo
        addActor(layout);
        // The logo band spans the full width at a fixed height of 920, with the logo centred
        // inside it.
        Cell<Table> logoHolderCell = layout.add(logoHolder);
        logoHolderCell.expandX().fillX();
        logoHolderCell.height(920);
        // The negative top pad raises the logo 100 above the centre of its band.
        logoHolder.add(logo).size(741, 364).padTop(-100);
        //logo background color
        logoHolder.setBackground(Helper.createDrawablePixel(Config.getInstance().accentColor));

        //logo bottom border
        layout.row();
        Cell<Image> borderCell = layout.add(logoBorderBottom);
        borderCell.height(20);
        borderCell.expandX().fillX();

        // play button
        layout.row();
        Cell<ExtendedTextButton> playButtonCell = layout.add(playButton);
        playButtonCell.width(820).height(320);
        playButtonCell.padBottom(84);
        // The negative top pad of 180 pulls the play button up over the rows above it, so it
        // overlaps the border line.
        playButtonCell.padTop(-180);

        //buttons
        layout.row();
        float buttonSize = 200, smallerPadding = 40;

        //helper table
        Table helperButtonHolder = new Table();
        // The four square buttons share one nested table, so they form a single centred row inside
        // the layout's one-column structure.
        layout.add(helperButtonHolder);

        Cell<ExtendedImageButton> instructionsButtonCell = helperButtonHolder.add(instructionsButton);
        Cell<ExtendedImageButton> rateButtonCell = helperButtonHolder.add(rateButton);
        Cell<ExtendedImageButton> creditsButtonCell = helperButtonHolder.add(creditsButton);
        Cell<SoundMainMenuButton> soundButtonCell = helperButtonHolder.add(soundMainMenuButton);

        instructionsButtonCell.size(buttonSize);
        rateButtonCell.size(buttonSize);
        creditsButtonCell.size(buttonSize);
        soundButtonCell.size(buttonSize);

        // Only the first three cells get a right pad, which puts a 40 gap between neighbours and
        // none after the last button.
        instructionsButtonCell.padRight(smallerPadding);
        rateButtonCell.padRight(smallerPadding);
        creditsButtonCell.padRight(smallerPadding);

        //best score
        layout.row();
        bestScoreHolder = new HorizontalGroup();
        bestScoreHolder.space(20);
        layout.add(bestScoreHolder).padTop(80);
        bestScoreHolder.addActor(new ShaderLabel("BEST SCORE:", Color.BLACK, bestScoreFontSize, 0.5f));
        bestScoreHolder.addActor(bestScoreLabel(bestScoreFontSize));
    }

    private ShaderLabel bestScoreLabel(float fontSize) {
        // Concatenating with an empty string turns the stored best score into label text, and the
        // value is read each time a label is built.
        return new ShaderLabel("" + Settings.getInstance().getBestScore(), Color.BLACK, fontSize, 0.5f);
    }

    private void setEvents() {
        // play button
        playButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                setClickabilityOfElements(false);
            }
        });
        playButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                SoundManager.getInstance().playClickSound();
                // A first play goes through InstructionsScene with beforeGame true, which records
                // the first play on OK and then opens the game; later plays go straight to
                // GameScene.
                if (Settings.getInstance().isFirstPlay()) {
                    //checking if first time playing - if true then go to instructions scene
                    Navigation.getInstance().navigate(new InstructionsScene(true), AnimationType.SLIDE_DOWN_TOP_OVERLAP, true);
                } else {
                    Navigation.getInstance().navigate(new GameScene(), AnimationType.SLIDE_DOWN_TOP_OVERLAP, false);
                }
            }
        });
        // instructions button
        instructionsButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                setClickabilityOfElements(false);
            }
        });
        instructionsButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                // With beforeGame false, InstructionsScene leaves through goBack, which brings the
                // menu back through beforeComeBack.
                Navigation.getInstance().navigate(new InstructionsScene(false), AnimationType.SLIDE_DOWN_TOP_OVERLAP, false);
            }
        });
        // rate button
        rateButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                setClickabilityOfElements(false);
            }
        });
        rateButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                // Rating doesn't leave the menu, so the buttons are re-enabled right after the
                // platform call instead of waiting for beforeComeBack.
                getGameInstance().getPlatformAdapter().rateTheGame();
                setClickabilityOfElements(true);
            }
        });
        // credits button
        creditsButton.setPreAction(new Runnable() {
            @Override
            public void run() {
                setClickabilityOfElements(false);
            }
        });
        creditsButton.setPostAction(new Runnable() {
            @Override
            public void run() {
                Navigation.getInstance().navigate(new CreditsScene(), AnimationType.SLIDE_DOWN_TOP_OVERLAP, false);
            }
        });
    }

    private void setVisibilityOfElements(boolean s) {
        //buttons
        playButton.setVisible(s);
        instructionsButton.setVisible(s);
        rateButton.setVisible(s);
        creditsButton.setVisible(s);
        soundMainMenuButton.setVisible(s);
        // best score
        bestScoreHolder.setVisible(s);
    }

    /**
     * Covers the same five buttons as resetButtons; bestScoreHolder is only hidden and shown,
     * never made clickable or unclickable.
     */
    private void setClickabilityOfElements(boolean s) {
        //buttons
        playButton.setClickable(s);
        instructionsButton.setClickable(s);
        rateButton.setClickable(s);
        creditsButton.setClickable(s);
        soundMainMenuButton.setClickable(s);
    }

    private void resetButtons() {
        playButton.resetButton();
        instructionsButton.resetButton();
        rateButton.resetButton();
        creditsButton.resetButton();
        soundMainMenuButton.resetButton();
    }
}
