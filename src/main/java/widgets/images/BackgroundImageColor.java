/*
 * Draws an image filled from a one-color pixel drawable, turning off batch blending while it draws
 * when the parent is fully opaque, then restoring it.
 */
package widgets.images;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import components.extras.Helper;

public class BackgroundImageColor extends Image {

    public BackgroundImageColor(Color color) {
        super(Helper.createDrawablePixel(color));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // At any lower parent alpha the normal blended draw runs, so fading still shows through.
        if (parentAlpha == 1) {
            batch.disableBlending();
            super.draw(batch, parentAlpha);
            batch.enableBlending();
        } else {
            super.draw(batch, parentAlpha);
        }
    }
}
