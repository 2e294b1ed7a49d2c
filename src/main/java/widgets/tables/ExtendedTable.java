/*
 * Shows or hides every direct child of a table at once, leaving the table itself visible.
 */
package widgets.tables;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ExtendedTable extends Table {

    public void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildren().size; i++) {
            getChildren().get(i).setVisible(visible);
        }
    }
}
