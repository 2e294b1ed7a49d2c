/*
 * Provides a full-screen flash overlay. A stretched Image shows one of two single-color pixel
 * drawables. getStartAnimation or getEndAnimation picks the color right away and returns a tween
 * timeline that shows the overlay at full opacity and fades it to zero over the given duration.
 * The caller must start the returned timeline.
 */
package scenes.game.actors;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import components.accessors.TweenTypes;
import components.extras.Helper;

public class FlashyContainer extends Container {

    private Image colorHolder;
    private Drawable startDrawable;
    private Drawable endDrawable;

    public FlashyContainer(Color startColor, Color endColor) {
        super();

        // setFillParent matches the parent's size and fill(true) stretches the image, so a
        // one-pixel drawable covers the whole area.
        setFillParent(true);
        fill(true);

        colorHolder = new Image();
        setActor(colorHolder);
        startDrawable = Helper.createDrawablePixel(startColor);
        endDrawable = Helper.createDrawablePixel(endColor);
    }

    public Timeline getStartAnimation(float dur) {
        // The drawable changes when this method is called, not when the timeline plays.
        colorHolder.setDrawable(startDrawable);

        return getAnimation(dur);
    }

    public Timeline getEndAnimation(float dur) {
        colorHolder.setDrawable(endDrawable);

        return getAnimation(dur);
    }

    public Timeline getAnimation(float dur) {
        // Opacity is set to 1 before the container is made visible, so the flash begins fully
        // opaque and then fades to 0 over dur. Visibility applies to the container, while the
        // opacity tweens target the image.
        Timeline tl = Timeline.createSequence()
                .push(Tween.set(getActor(), TweenTypes.OPACITY).target(1f))

                .push(Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        setVisible(true);
                    }
                }))

                .push(Tween.to(getActor(), TweenTypes.OPACITY, dur).target(0));

        return tl;
    }
}
