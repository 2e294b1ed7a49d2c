/*
 * Scroll pane with flick scrolling, fading scroll bars drawn over the content, and a flat colored
 * rectangle as its vertical knob.
 */
package widgets.scrollpanes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import components.extras.Helper;

public class CustomScrollPane extends ScrollPane {

    public CustomScrollPane(Actor widget) {
        super(widget, new ScrollPaneStyle());
        setFadeScrollBars(true);
        setFlickScroll(true);
        setScrollbarsOnTop(true);
        // The horizontal bar sits at the top and the vertical bar on the right.
        setScrollBarPositions(false, true);
        setCancelTouchFocus(true);
        // Knob drawable is 12 wide and 1 high; the style's other drawables stay unset.
        getStyle().vScrollKnob = Helper.createDrawableRectangle(new Color(119/255f, 140/255f, 161/255f, 1), 12, 1);
    }
}
