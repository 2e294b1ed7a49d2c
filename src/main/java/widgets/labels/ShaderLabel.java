/*
 * Label that draws its text with the distance-field font shader from Assets, passing a smoothing
 * value computed once from the multiplier divided by the starting font scale. Scale setters change
 * the font scale instead of the actor scale, and setColor changes the style's font color.
 */
package widgets.labels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import components.assets.Assets;

public class ShaderLabel extends Label {

    private float fontScale;
    private float fontSmoothing;

    /**
     * @param text text to pass to label
     */
    public ShaderLabel(CharSequence text, Color color, float size, float smoothingMultiplier, BitmapFont font) {
        super(text, new LabelStyle( font, color));
        setFontScale(size);
        // fontScale must be set before the next line, since calculateFontSmoothing divides by it;
        // multiplier 0.25 at size 2 gives 0.125, and a size of zero gives an infinite or NaN
        // smoothing.
        this.fontScale = size;
        this.fontSmoothing = calculateFontSmoothing(smoothingMultiplier);
    }

    public ShaderLabel(CharSequence text, Color color, float size, float smoothingMultiplier) {
        super(text, new LabelStyle( Assets.getInstance().getDefaultFont(), color));
        setFontScale(size);
        this.fontScale = size;
        this.fontSmoothing = calculateFontSmoothing(smoothingMultiplier);
    }

    @Override
    public void setColor(Color color) {
        // Only the label style's font color is changed; the actor's own color is never set.
        getStyle().fontColor = color;
    }

    private float calculateFontSmoothing(float smoothingMultiplier) {
        return smoothingMultiplier/fontScale;
    }

    @Override
    public void setScaleX(float scaleX) {
        setFontScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        setFontScaleY(scaleY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The shader is set before its smoothing is updated, and the batch shader is reset to null
        // after drawing so later draws use the default shader.
        batch.setShader(Assets.getInstance().getDistanceFieldFontShader());
        Assets.getInstance().getDistanceFieldFontShader().setSmoothing(fontSmoothing);
        super.draw(batch, parentAlpha);
        batch.setShader(null);
    }
}
