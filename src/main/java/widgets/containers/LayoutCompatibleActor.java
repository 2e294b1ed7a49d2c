package widgets.containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

// make any arbitrary actor compatible with layout pane by wrapping it in a container
// this also means it can be positioned by alignment in relation to other actors when used in tables etc
public class LayoutCompatibleActor extends Container {

    private Actor baseActor;

    /**
     * @param actor actor to wrap inside container
     */
    public LayoutCompatibleActor(Actor actor) {
        // Kept separately so the original actor stays reachable through getBaseActor.
        this.baseActor = actor;
        setActor(baseActor);
    }

    public void setRelativeWidth(float wP) {
        // The parent is read now, so call this only after the container has been added; before
        // that getParent() is null.
        width(Value.percentWidth(wP, getParent()));
    }

    public void setRelativeHeight(float hP) {
        height(Value.percentHeight(hP, getParent()));
    }

    public void setRelativeSize(float wP, float hP) {
        setRelativeWidth(wP);
        setRelativeHeight(hP);
    }

    public Actor getBaseActor() {
        return baseActor;
    }

    /**
     * Scale is passed on to the wrapped actor as well, since a container does not scale its
     * child's own drawing.
     */
    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        baseActor.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        baseActor.setScaleY(scaleY);
    }
}
