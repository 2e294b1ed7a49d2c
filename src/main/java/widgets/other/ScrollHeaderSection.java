/*
 * Table subclass with fields for a back-button image and a title label; construction adds no cells
 * or children.
 */
package widgets.other;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import widgets.labels.ShaderLabel;

public class ScrollHeaderSection extends Table {

    private Image backButton;
    private ShaderLabel pageTitle;

    public ScrollHeaderSection(String headerText) {
    }
}
