/*
 * Base for tests that run the real game on libGDX's headless backend, with the test thread driving
 * every frame. Before each test, setUpGame starts a loopback HTTP server, points Config at it and
 * at a fresh preferences file, and builds GameInit over a spied adapter. It also installs
 * TestApplication and clears the singletons an earlier test left behind. A test then calls
 * loadAssets or startGame and advances time with frame, frames, waitFor and waitForScene. It finds
 * actors by walking the stage tree and drives input straight into the processor that is set.
 * Afterwards tearDownGame stops the server, disposes the game only if it was created, and deletes
 * the preferences file.
 */
package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.IntBuffer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;

import com.appspot.yovuapps.xyz.Config;
import com.appspot.yovuapps.xyz.GameInit;
import com.appspot.yovuapps.xyz.desktop.DesktopPlatformAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sun.net.httpserver.HttpServer;

import components.assets.Assets;
import components.navigation.Navigation;
import components.scene.Scene;
import components.settings.AdSettings;
import components.settings.Settings;
import components.sounds.SoundManager;

import widgets.buttons.ExtendedButton;

/**
 * Runs the game in the headless backend, with the frames, touches and keys driven by the test:
 * a GL20 mock that compiles every shader, audio whose sounds are mocks, input that keeps the
 * processor Navigation sets, a 540 x 960 screen, preferences of the test's own, and a local
 * server answering the ad-settings request with {@link #adAnswer}.
 */
public abstract class GameTestCase {
    /**
     * The step used by frames and waitFor; frames(1.5f) runs about 45 of them.
     */
    protected static final float FRAME = 1 / 30f;

    protected TestApplication app;
    protected GameInit game;
    protected DesktopPlatformAdapter adapter;
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it in
     * syncAdSettings.
     */
    protected volatile String adAnswer = "1;60";
    private HttpServer adServer;
    /**
     * Set by startGame, so that tearDownGame disposes only a game whose create ran.
     */
    protected boolean started;

    @Before
    public void setUpGame() throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local
        // to the machine.
        adServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        adServer.createContext("/ad_settings", exchange -> {
            // The answer is read on every request, so a change to adAnswer applies to the next
            // request.
            byte[] body = adAnswer.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        adServer.start();
        // Built from the port actually bound, because it is only known once the server exists.
        Config.getInstance().adSettingsUrl = "http://localhost:" + adServer.getAddress().getPort() + "/ad_settings";
        // A random file name keeps each test's stored preferences apart from other tests and other
        // runs.
        Config.getInstance().preferencesFileName = "test-" + UUID.randomUUID();

        // A spy keeps the real adapter behaviour while letting tests stub or verify its calls.
        adapter = spy(new DesktopPlatformAdapter());
        game = new GameInit(adapter);
        restartApplication();
        // Cleared after the new application is in place, so state from an earlier test does not
        // carry into this one.
        Settings.disposeInstance();
        AdSettings.disposeInstance();
        Navigation.disposeInstance();
        Assets.disposeInstance();
        new SoundManager();
    }

    @After
    public void tearDownGame() {
        // Stops at once, without waiting for open exchanges.
        adServer.stop(0);
        if (started) {
            game.dispose();
        }
        // The headless backend keeps preferences under the external .prefs directory, named by
        // preferencesFileName.
        Gdx.files.external(".prefs/" + Config.getInstance().preferencesFileName).delete();
    }

    /** A new application over the same listener: preferences are read from disk again. */
    protected void restartApplication() {
        // mainLoop is overridden to do nothing, so the backend never creates or renders the
        // listener on its own; startGame and frame do that.
        app = new TestApplication(game);
    }

    protected void startGame() {
        // Set before create, so a create that throws is still disposed in teardown.
        started = true;
        game.create();
    }

    /** Preferences of a player who has chosen sound and played before. */
    protected void laterRun() {
        Settings.getInstance().setSoundSet();
        Settings.getInstance().setFirstPlay();
    }

    protected void loadAssets() {
        // Queues the loading, then blocks until every queued asset is ready.
        Assets.getInstance().loadAssets();
        Assets.getInstance().waitForAssets();
    }

    protected void frame(float delta) {
        // Runnables posted from other threads, such as the HTTP and loading callbacks, run here on
        // the test thread before the screen renders.
        app.executeRunnables();
        // There is no screen before startGame or before the first setScreen.
        if (game.getScreen() != null) {
            game.getScreen().render(delta);
        }
    }

    protected void frames(float seconds) {
        // Because time adds up in float steps, the count can be one more than seconds / FRAME;
        // frames(0.3f) runs about 9 frames.
        for (float t = 0; t < seconds; t += FRAME) {
            frame(FRAME);
        }
    }

    protected void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock limit of 10 seconds; when it runs out, the assertion fails with the name of
        // what was awaited.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            frame(FRAME);
            try {
                // A short sleep gives background threads time to work between frames.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps waiting until the condition holds or the
                // time runs out.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Syncs the ad settings with the given answer; returns how often the callback ran. */
    protected int syncAdSettings(String answer) {
        adAnswer = answer;
        AtomicInteger runs = new AtomicInteger();
        // The callback only counts its runs. The 0.2 seconds of frames after the first run let any
        // later runs show up in the returned count.
        AdSettings.getInstance().syncAdSettings(runs::incrementAndGet);
        waitFor("the ad settings", () -> runs.get() > 0);
        frames(0.2f);
        return runs.get();
    }

    /** Waits until the scene is shown and its entry animation has run. */
    protected <T extends Scene> T waitForScene(Class<T> type) {
        // The screen alone is not enough, because a navigation may still be running after
        // setScreen; 1.5 seconds of frames then cover the entry animation.
        waitFor(type.getSimpleName(), () -> type.isInstance(game.getScreen()) && !Navigation.getInstance().isNavigationInProgress());
        frames(1.5f);
        return type.cast(game.getScreen());
    }

    protected Scene scene() {
        return (Scene) game.getScreen();
    }

    /**
     * Fails with the type and the scene's class instead of returning null.
     */
    protected <T extends Actor> T find(Class<T> type, Predicate<T> test) {
        T found = find(scene().getStage().getRoot(), type, test);
        assertNotNull("no such " + type.getSimpleName() + " on " + scene().getClass().getSimpleName(), found);
        return found;
    }

    /**
     * Depth-first and in child order, checking a parent before its children, so the first match in
     * drawing order wins.
     */
    private static <T extends Actor> T find(Actor actor, Class<T> type, Predicate<T> test) {
        if (type.isInstance(actor) && test.test(type.cast(actor))) {
            return type.cast(actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected Label label(String text) {
        return find(Label.class, l -> l.textEquals(text));
    }

    protected ExtendedButton button(String text) {
        // Matches a button by the text of its Label content; buttons whose content is not a Label
        // are skipped.
        return find(ExtendedButton.class, b -> b.getContentObject() instanceof Label && ((Label) b.getContentObject()).textEquals(text));
    }

    /**
     * The region is compared by reference, so the icon must be the same TextureRegion object the
     * button was built with.
     */
    protected ExtendedButton button(TextureRegion icon) {
        return find(ExtendedButton.class, b -> b.getContentObject() instanceof Image
                && ((Image) b.getContentObject()).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) b.getContentObject()).getDrawable()).getRegion() == icon);
    }

    /** Touches the middle of the actor and lets a button's freeze pass. */
    protected void tap(Actor actor) {
        // A zero-length frame runs posted runnables and renders once, without moving time forward,
        // before the actor's position is read.
        frame(0);
        // Converts the actor's centre to stage coordinates and then to screen coordinates, which
        // flips y.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        InputProcessor input = Gdx.input.getInputProcessor();
        // Events go straight to the processor instead of through an input queue, as pointer 0 with
        // the left button, with down and up at the same point.
        input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        frames(0.3f);
    }

    protected void key(int keycode) {
        // Down and up are sent with no frame between them.
        Gdx.input.getInputProcessor().keyDown(keycode);
        Gdx.input.getInputProcessor().keyUp(keycode);
    }

    public static class TestApplication extends HeadlessApplication {
        public TestApplication(ApplicationListener listener) {
            super(listener);
            // Set after the super constructor, so these replace the GL, graphics, input and audio
            // that the headless backend installed.
            Gdx.gl = Gdx.gl20 = compilingGl();
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    // Width and height match the back-buffer size, so logical and pixel sizes
                    // agree for viewports.
                    return 540;
                }

                @Override
                public int getHeight() {
                    return 960;
                }

                @Override
                public int getBackBufferWidth() {
                    return 540;
                }

                @Override
                public int getBackBufferHeight() {
                    return 960;
                }
            };
            Gdx.input = new MockInput() {
                private InputProcessor processor;

                @Override
                public void setInputProcessor(InputProcessor processor) {
                    this.processor = processor;
                }

                @Override
                public InputProcessor getInputProcessor() {
                    return processor;
                }
            };
            Gdx.audio = mock(Audio.class);
            // Shared by all sounds, so every play returns a new id, starting at 1 and increasing
            // across sounds.
            AtomicLong soundIds = new AtomicLong();
            when(Gdx.audio.newSound(any())).thenAnswer(call -> {
                Sound sound = mock(Sound.class);
                // Other Sound calls keep Mockito's defaults, such as 0 or null.
                when(sound.play()).thenAnswer(play -> soundIds.incrementAndGet());
                return sound;
            });
        }

        @Override
        protected void mainLoop() {
            // the test drives the frames
        }

        public boolean isRunning() {
            // Exposes the backend's protected running flag.
            return running;
        }

        private static GL20 compilingGl() {
            // stubOnly keeps Mockito from recording the many GL calls; calls that are not stubbed
            // return 0 or do nothing.
            GL20 gl = mock(GL20.class, withSettings().stubOnly());
            // A non-zero handle, because 0 would read as a failure to create the shader or
            // program.
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            // Argument 1 is the queried parameter and argument 2 the buffer that gets the result.
            doAnswer(call -> answerStatus(call.getArgument(1), call.getArgument(2)))
                    .when(gl).glGetShaderiv(anyInt(), anyInt(), any());
            doAnswer(call -> answerStatus(call.getArgument(1), call.getArgument(2)))
                    .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
            return gl;
        }

        private static Object answerStatus(int name, IntBuffer result) {
            // Only compile and link status report 1; any other query, such as a log length, reads
            // 0.
            boolean status = name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS;
            // An absolute put, so the buffer's position does not change.
            result.put(0, status ? 1 : 0);
            return null;
        }
    }
}
