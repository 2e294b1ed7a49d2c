/*
 * Holds one shared set of game resources: a texture atlas picked for the screen's resolution, a
 * font, four sounds, a distance-field font shader and a tween manager. loadAssets queues resources
 * and the blocking waitForAssets loads them. After that, getters fetch each one from the
 * AssetManager once and cache it in a field. The needed order is construction (which picks the
 * resolution folder), then loadAssets, then waitForAssets, before any asset getter runs.
 * disposeAssets releases the resources, while disposeInstance only drops the static reference.
 */
package components.assets;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import components.accessors.ActorAccesor;
import components.accessors.SpriteAccesor;
import components.accessors.StageAccesor;
import components.shaders.DistanceFieldFontShader;

public class Assets {

	/**
	 * The shared instance; the constructor replaces it each time it runs, so a directly
	 * constructed Assets also becomes the one getInstance returns.
	 */
	private static Assets instance;

	private FileHandle distanceFieldShaderVert;
	private FileHandle distanceFieldShaderFrag;
	private DistanceFieldFontShader distanceFieldFontShader;

	private AssetManager assetManager;
	private TextureAtlas textures;

	/**
	 * The configured height whose texture folder is used; it stays 0 if the configured list is
	 * empty.
	 */
	private int resourceResolutionModifier;

	private BitmapFont defaultFont;
	private TweenManager tweenManager;

	private TextureRegion texSplashLogo;
	private TextureRegion texPixel;
	private TextureRegion texCredits;
	private TextureRegion texHtp;
	private TextureRegion texLogo;
	private TextureRegion texSettings;
	private TextureRegion texSoundOff;
	private TextureRegion texSoundOn;
	private TextureRegion texStar;

	private Sound goodAnswerSound;
	private Sound gameOverSound;
	private Sound newHighscoreSound;
	private Sound clickSound;

	public Assets() {
		instance = this;
		determineResolutionModifier();
	}

	public static Assets getInstance() {
		if (instance == null) {
			instance = new Assets();
		}

		return instance;
	}

	public static void disposeInstance() {
		instance = null;
	}

	/**
	 * Chooses the configured height nearest the screen height. Example: a 720 screen with entries
	 * 480, 800 and 1080 gives distances 240, 80 and 360, so 800 is chosen.
	 */
	private void determineResolutionModifier() {
		int currentHeight = Gdx.graphics.getHeight();

		int currentDelta = 0;
		int smallestDelta = 0;

		boolean modifierIsSet = false;

		for (int i = 0; i < Config.getInstance().assetModifiers.size(); i++) {
			currentDelta = Math.abs(currentHeight - Config.getInstance().assetModifiers.get(i));

			// The first entry is taken unconditionally to seed smallestDelta; later entries
			// replace it only when strictly closer, so on a tie the earlier one wins.
			if (!modifierIsSet || (modifierIsSet && currentDelta < smallestDelta)) {
				modifierIsSet = true;
				smallestDelta = currentDelta;
				resourceResolutionModifier = Config.getInstance().assetModifiers.get(i);
			}
		}
	}

	public void loadAssets() {
		// The atlas path embeds the chosen height and must match the path getTextures asks for.
		getAssetManager().load("textures/" + resourceResolutionModifier + "/textures.pack", TextureAtlas.class);
		getAssetManager().load("fonts/bluehighway.fnt", BitmapFont.class);
		getAssetManager().load("sounds/good_answer.mp3", Sound.class);
		getAssetManager().load("sounds/game_over.mp3", Sound.class);
		getAssetManager().load("sounds/highscore.mp3", Sound.class);
		getAssetManager().load("sounds/click.mp3", Sound.class);
	}

	public TextureRegion getTexSplashLogo() {
		// findRegion gives null when the atlas has no region of that name, and a null result is
		// looked up again on the next call.
		if (texSplashLogo == null) {
			texSplashLogo = getTextures().findRegion("splash_logo");
		}

		return texSplashLogo;
	}

	public TextureRegion getTexPixel() {
		if (texPixel == null) {
			texPixel = getTextures().findRegion("pixel");
		}

		return texPixel;
	}

	public TextureRegion getTexCredits() {
		if (texCredits == null) {
			texCredits = getTextures().findRegion("credits");
		}

		return texCredits;
	}

	public TextureRegion getTexHtp() {
		if (texHtp == null) {
			texHtp = getTextures().findRegion("htp");
		}

		return texHtp;
	}

	public TextureRegion getTexLogo() {
		if (texLogo == null) {
			texLogo = getTextures().findRegion("logo");
		}

		return texLogo;
	}

	public TextureRegion getTexSettings() {
		if (texSettings == null) {
			texSettings = getTextures().findRegion("settings");
		}

		return texSettings;
	}

	public TextureRegion getTexSoundOff() {
		if (texSoundOff == null) {
			texSoundOff = getTextures().findRegion("sound_off");
		}

		return texSoundOff;
	}

	public TextureRegion getTexSoundOn() {
		if (texSoundOn == null) {
			texSoundOn = getTextures().findRegion("sound_on");
		}

		return texSoundOn;
	}

	public TextureRegion getTexStar() {
		if (texStar == null) {
			texStar = getTextures().findRegion("star");
		}

		return texStar;
	}

	/**
	 * Blocks until every queued asset is loaded, then calls each getter once so later calls only
	 * read cached fields.
	 */
	public void waitForAssets() {
		getAssetManager().finishLoading();
		getTexSplashLogo();
		getTexPixel();
		getTexCredits();
		getTexHtp();
		getTexLogo();
		getTexSettings();
		getTexSoundOff();
		getTexSoundOn();
		getTexStar();
		getDefaultFont();
		getDistanceFieldFontShader();
	}

	public TextureAtlas getTextures() {
		if (textures == null) {
			// AssetManager.get throws if the atlas has not finished loading, so this must run
			// after loading completes.
			textures = getAssetManager().get("textures/" + resourceResolutionModifier + "/textures.pack",
					TextureAtlas.class);
		}

		return textures;
	}

	public BitmapFont getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = getAssetManager().get("fonts/bluehighway.fnt", BitmapFont.class);
			// Linear filtering is set once, when the font is first fetched, so scaled text is
			// smoothed.
			defaultFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}

		return defaultFont;
	}

	public FileHandle getDistanceFieldShaderVert() {
		if (distanceFieldShaderVert == null) {
			distanceFieldShaderVert = Gdx.files.internal("shaders/distancefield.vert");
		}
		return distanceFieldShaderVert;
	}

	public FileHandle getDistanceFieldShaderFrag() {
		if (distanceFieldShaderFrag == null) {
			distanceFieldShaderFrag = Gdx.files.internal("shaders/distancefield.frag");
		}
		return distanceFieldShaderFrag;
	}

	public DistanceFieldFontShader getDistanceFieldFontShader() {
		if (distanceFieldFontShader == null) {
			distanceFieldFontShader = new DistanceFieldFontShader();
		}
		return distanceFieldFontShader;
	}

	public AssetManager getAssetManager() {
		if (assetManager == null) {
			assetManager = new AssetManager();
		}
		return assetManager;
	}

	public TweenManager getTweenManager() {
		if (tweenManager == null) {
			tweenManager = new TweenManager();

			// Accessor registration is global to the tween engine and, within this code, happens
			// only when the first manager is created, so tweening an Actor, Sprite or Stage needs
			// this getter to have been called.
			Tween.registerAccessor(Actor.class, new ActorAccesor());
			Tween.registerAccessor(Sprite.class, new SpriteAccesor());
			Tween.registerAccessor(Stage.class, new StageAccesor());
		}

		return tweenManager;
	}

	public Sound getGoodAnswerSound() {
		if (goodAnswerSound == null) {
			goodAnswerSound = getAssetManager().get("sounds/good_answer.mp3", Sound.class);
		}

		return goodAnswerSound;
	}

	public Sound getGameOverSound() {
		if (gameOverSound == null) {
			gameOverSound = getAssetManager().get("sounds/game_over.mp3", Sound.class);
		}

		return gameOverSound;
	}

	public Sound getNewHighscoreSound() {
		if (newHighscoreSound == null) {
			newHighscoreSound = getAssetManager().get("sounds/highscore.mp3", Sound.class);
		}

		return newHighscoreSound;
	}

	public Sound getClickSound() {
		if (clickSound == null) {
			clickSound = getAssetManager().get("sounds/click.mp3", Sound.class);
		}

		return clickSound;
	}

	/**
	 * Each getter fetches its asset if it was never requested, so each of these resources is
	 * released; the asset manager is disposed last.
	 */
	public void disposeAssets() {
		getTextures().dispose();
		getDefaultFont().dispose();
		getDistanceFieldFontShader().dispose();
		getGoodAnswerSound().dispose();
		getGameOverSound().dispose();
		getNewHighscoreSound().dispose();
		getClickSound().dispose();
		getAssetManager().dispose();
	}
}
