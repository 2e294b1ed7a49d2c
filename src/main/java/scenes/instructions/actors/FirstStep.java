/*
 * Builds the instructions panel as a full-size, top-aligned table: a wrapped, uppercase
 * instruction label in the first row and, below it, a public OK button that InstructionsScene
 * reaches directly to attach its actions.
 */
package scenes.instructions.actors;

import com.appspot.yovuapps.xyz.Config;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

import widgets.buttons.ExtendedTextButton;
import widgets.labels.ShaderLabel;
import widgets.tables.ExtendedTable;

public class FirstStep extends ExtendedTable {
    public ExtendedTextButton okButton;

    public FirstStep() {
        setFillParent(true);
        top();

        String instructionsText =
                "Choose the letter which occurs earlier in the alphabet.\n\n\n\nBe quick! Make decisions before the time runs out!";
        instructionsText = instructionsText.toUpperCase();

        // widgets
        ShaderLabel instructionLabel = new ShaderLabel(instructionsText, Color.BLACK, 2f, 0.5f);
        okButton = new ExtendedTextButton("OK", 120 / 30f, 120 / 240f, Config.getInstance().bgColor, Color.BLACK, 20f, Color.BLACK,
                Color.BLACK, Color.BLACK, Config.getInstance().bgColor);

        //adding to layout
        float horPadding = 80f;
        instructionLabel.setWrap(true);
        // Label width and cell width both use the screen width minus 80 on each side, so the text
        // wraps at the cell's width; for example, a width of 1080 gives 920.
        instructionLabel.setWidth(Config.getInstance().width - 2 * horPadding);

        Cell<ShaderLabel> instructionLabelCell = add(instructionLabel).width(Config.getInstance().width - 2 * horPadding);
        instructionLabelCell.padLeft(horPadding).padRight(horPadding).expandY().top().padTop(250);
        row();

        Cell<ExtendedTextButton> okButtonCell = add(okButton).width(840).height(250);
        // expandX with right() pushes the button to the row's right edge, and the negative right
        // pad lets it reach 20 beyond that edge.
        okButtonCell.bottom().right().expandX().padBottom(350).padRight(-20);
    }
}
