/*
 * Base screen that owns a scene2d Stage drawn with the game's shared SpriteBatch over an
 * ExtendViewport sized from Config. Each frame runs in a fixed order: clear the screen, advance
 * the shared tween manager, then act and draw the stage. Subclasses override the entry, exit and
 * come-back hooks, whose defaults return a sequence holding only a mark, a Timeline with no real
 * animation. Freeing the stage is deferred to the application loop, and dispose() itself releases
 * nothing.
 */
package components.scene;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.appspot.yovuapps.xyz.Config;
import com.appspot.yovuapps.xyz.GameInit;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import components.assets.Assets;

import widgets.images.BackgroundImageColor;

public abstract class Scene extends ScreenAdapter
{
    private Stage stage;
    private SpriteBatch spriteBatch;
    private Viewport viewport;
    private float width;
    private float height;
    private boolean entryPoint;
    private BackgroundImageColor bg;

    /**
     * Setup runs from the constructor, before any subclass field initializers, so the application
     * listener must already be the GameInit instance.
     */
    public Scene()
    {
        initializeScene();
    }

    public void initializeScene()
    {
        spriteBatch = getGameInstance().getSpriteBatch();
        // The stage reuses the game's SpriteBatch rather than creating one. ExtendViewport keeps
        // the Config world size and extends the world in one direction to match the window's
        // aspect ratio.
        stage = new Stage(new ExtendViewport(Config.getInstance().width, Config.getInstance().height), spriteBatch);
        entryPoint = false;
        getGameInstance().ensureTweenPerformance();
    }

    /**
     * The background is drawn behind only the actors added after it, since the stage draws its
     * children in insertion order. A second call adds another background and replaces the bg
     * reference.
     */
    public void addFill(Color color)
    {
        bg = new BackgroundImageColor(color);
        addActor(bg);
        bg.setFillParent(true);
    }

    public Stage getStage()
    {
        return stage;
    }

    public void setStage(Stage stage)
    {
        this.stage = stage;
    }

    /**
     * This function disposes the Stage. The previous state is not undoable and makes the Scene basically useless.
     * The Stage is not disposed immediately but in a runnable posted to the application loop, so the memory
     * is freed up later. Keep that in mind.
     */
    public void disposeStage()
    {
        // The runnable runs on the render thread at the start of a later frame, so a stage still
        // being drawn in this frame is not freed mid-frame.
        Gdx.app.postRunnable(new Runnable()
        {
            public void run()
            {
                stage.dispose();
            }
        });

    }

    public void addActor (Actor actor)
    {
        stage.addActor(actor);
    }

    public void renderStage(float delta)
    {
        stage.act(delta);
        stage.draw();
    }

    public void updateTweenManager(float delta)
    {
        Assets.getInstance().getTweenManager().update(delta);
    }

    public void renderRoutines()
    {
        // The clear colour set on the next line takes effect for the following frame's clear, not
        // this one.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0f,0f,0f,0);
    }

    public void resizeScene(int w, int h)
    {
        this.width = w;
        this.height = h;
        // Passing true recentres the camera on the viewport's world, so the origin stays at the
        // bottom-left after a resize.
        getStage().getViewport().update(w,h,true);
    }

    public void manualDispose()
    {
        disposeStage();
    }

    public void beforeEntry()
    {

    }

    public Timeline afterEntryAnimation()
    {
        // The default transition is a sequence with a single mark, which has no duration and
        // finishes at once.
        return Timeline.createSequence().push(Tween.mark());
    }

    public Timeline beforeExitAnimation()
    {
        return Timeline.createSequence().push(Tween.mark());
    }

    public void beforeComeBack()
    {

    }

    public Timeline comeBackAnimation()
    {
        return Timeline.createSequence().push(Tween.mark());
    }

    @Override
    public void render(float delta)
    {
        // Tweens advance before the stage acts and draws, so values tweened this frame appear in
        // the same frame.
        renderRoutines();
        updateTweenManager(delta);
        renderStage(delta);
    }

    @Override
    public void resize(int width, int height)
    {
        resizeScene(width,height);
    }

    /**
     * Left empty: the stage is freed only through manualDispose or disposeStage.
     */
    @Override
    public void dispose()
    {

    }

    public void setEntryPoint(boolean b)
    {
        entryPoint = b;
    }

    public boolean getEntryPoint()
    {
        return entryPoint;
    }

    /**
     * Returns the same flag as getEntryPoint.
     */
    public boolean isEntryPoint()
    {
        return entryPoint;
    }

    public GameInit getGameInstance()
    {
        // Throws ClassCastException if the running listener is not a GameInit.
        return (GameInit)Gdx.app.getApplicationListener();
    }
}
