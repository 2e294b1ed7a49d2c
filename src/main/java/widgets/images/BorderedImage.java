package widgets.images;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Draws the border drawable over its whole area and the fill drawable inset by the border
 * thickness on every side.
 */
public class BorderedImage extends Table {

    private Image fill;

    public BorderedImage(Drawable border, Drawable fill, float borderThickness) {
        this.fill = new Image(fill);
        setBackground(border);
        // expand().fill() gives the fill the whole cell, so only the padding from setBorder leaves
        // the border showing.
        add(this.fill).expand().fill();
        setBorder(borderThickness);
    }

    public void setBorder(float borderThickness) {
        // The pad applies to all four sides: a thickness of 5 on a 100-wide table leaves 90 for
        // the fill.
        getCell(fill).pad(borderThickness);
        // A cell change takes effect only when the table lays out again.
        invalidate();
    }

    public void setBorderDrawable(Drawable border) {
        setBackground(border);
    }

    public void setFillDrawable(Drawable fill) {
        this.fill.setDrawable(fill);
    }
}
