package widgets.buttons;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import widgets.images.BorderedImage;

/**
 * This abstract class represents the extended button in this package.
 * Extended button consists of two backgrounds and a content container.
 *
 * Static and animation components are contained as follows:
 * animation background: this.getChildren().get(0)
 * static background:  this.getChildren().get(1)
 * static content:   contentContainer.actor.getChildren().get(0)
 * animation content:    contentContainer.actor.getChildren().get(1)
 */
public abstract class ExtendedButton extends Stack {

    /**
     * Child order in this Stack is fixed by setupButton: animation background, static background,
     * then the content container drawn on top.
     */
    private Container backgroundContainer, contentContainer;
    private Runnable midAction, postAction, preAction;
    private Actor contentObject, contentAnimationObject;
    private float borderThickness;
    private BorderedImage staticBackground, animationBackground;
    private float midFreezeDuration;
    private boolean clickable;

    /**
     * This constructor is used when creating a new extended button instance
     * @param contentObject actor to represent static button content
     * @param contentAnimationObject actor to represent button content during touchDown mode
     * @param borderThickness initial border width of both backgrounds of this button
     * @param borderObjectDrawable initial border object drawable (border counts against border thickness)
     * @param borderAnimationObjectDrawable initial border animation object drawable (border counts against border thickness)
     * @param backgroundObjectDrawable initial background drawable for this button
     * @param backgroundAnimationDrawable initial background drawable to be used in touch down mode
     * @param midFreezeDuration duration of time from touch up state to rise of post action
     */
    public ExtendedButton(Actor contentObject,
                          Actor contentAnimationObject,
                          float borderThickness,
                          Drawable borderObjectDrawable,
                          Drawable borderAnimationObjectDrawable,
                          Drawable backgroundObjectDrawable,
                          Drawable backgroundAnimationDrawable,
                          float midFreezeDuration) {

        //instantiate this button
        this.contentObject = contentObject;
        this.contentAnimationObject = contentAnimationObject;
        this.borderThickness = borderThickness;
        this.staticBackground = new BorderedImage(borderObjectDrawable, backgroundObjectDrawable, borderThickness);
        this.animationBackground = new BorderedImage(borderAnimationObjectDrawable, backgroundAnimationDrawable, borderThickness);
        this.midFreezeDuration = midFreezeDuration;
        // Buttons start clickable; setClickable(false) makes touchDown skip its actions while
        // still returning true.
        this.clickable = true;

        //setup button components
        setupButton();

        //set border thickness and reset button to initial state
        setBorderThickness(borderThickness);
        // Both states start out visible, so this hides the animation layers before the first draw.
        resetButton();

        //assign event listeners
        assignEventListeners();

    }

    /**
     * Sets up this extended button instance
     */
    private void setupButton(){

        //add backgrounds
        add(animationBackground);
        // Added after the animation background so the static one draws above it.
        add(staticBackground);

        //create stack for content objects
        Stack contentStack = new Stack();
        //add static content into stack
        contentStack.add(getContentObject());
        //add animation (clicked) content into stack
        contentStack.add(getContentAnimationObject());

        //instantiate content container
        contentContainer = new Container();
        // The content stack must keep static content at index 0 and animation content at index 1,
        // because the setters below depend on those indexes.
        contentContainer.setActor(contentStack);

        //add content container to this button
        add(contentContainer);
    }

    /**
     * This method resets the button to initial appearance
     */
    public void resetButton(){
        //force normal state
        forceTouchUpState();
    }

    /**
     * This method assigns event listeners to this button
     */
    private void assignEventListeners(){

        //add touch down and up event listeners to button
        addListener(new ClickListener(){
            //keep track of the pointer allowed to affect button
            int allowedPointer = -1;

            //define final post runnable
            Runnable postRunnable = new Runnable() {
                // Runs after the freeze delay, so the pressed look lasts at least
                // midFreezeDuration after release.
                @Override
                public void run() {
                    //on touch up action
                    touchUpAction();

                    //perform post action, if any
                    if(getPostAction() != null)
                        getPostAction().run();
                }
            };

            // Records the pointer that pressed, so that with multitouch only the same finger can
            // release the button.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                //first check if button is clickable
                if(getClickable()){

                    //update which pointer is allowed to affect button
                    allowedPointer = pointer;

                    //perform any pre action
                    if(getPreAction() != null)
                        getPreAction().run();

                    //perform touch down action
                    touchDownAction();

                }

                // Always returns true, even when not clickable, so this listener keeps receiving
                // touchUp for the pointer.
                return true;
            }

            // Pointer -1 means no valid press, so a release after an unclickable touch, or a
            // second release, does nothing.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                //check if the button has been touched up by the right pointer
                if(allowedPointer == pointer){

                    //add a mid action if we have any
                    if(getMidAction() != null)
                        getMidAction().run();

                    //freeze, then touch up and run postAction
                    addAction(Actions.sequence(
                            Actions.delay(getMidFreezeDuration()),
                            Actions.run(postRunnable)));

                    //reset allowed pointer
                    allowedPointer = -1;

                }
            }
        });

    }

    /**
     * Shows the button in touchDown mode
     */
    public void touchDownAction(){
        // Hook for subclasses; the default just swaps in the pressed layers.
        forceTouchDownState();
    }

    /**
     * This method forces the button into touch down state
     */
    public void forceTouchDownState(){

        //hide normal state
        contentObject.setVisible(false);
        staticBackground.setVisible(false);

        //show animation state
        contentAnimationObject.setVisible(true);
        animationBackground.setVisible(true);
    }

    /**
     * Shows the button in touchUp mode
     */
    public void touchUpAction(){
        //force normal state
        forceTouchUpState();
    }

    /**
     * This method forces the button into touch up state
     */
    public void forceTouchUpState(){

        //show normal state
        contentObject.setVisible(true);
        staticBackground.setVisible(true);

        //hide animation state
        contentAnimationObject.setVisible(false);
        animationBackground.setVisible(false);
    }

    /**
     * @return contentContainer
     */
    public Container getContentContainer() {
        return contentContainer;
    }

    /**
     * @return static content object
     */
    public Actor getContentObject() {
        return contentObject;
    }

    /**
     * Sets new content object in the content container
     * @param contentObject new actor for static content
     */
    public void setContentObject(Actor contentObject) {

        // A null actor is ignored, so the stack always keeps exactly two content children.
        if(contentObject != null){

            //get stack instance in content container
            Stack contentStack = (Stack) getContentContainer().getActor();

            //add new object at bottom of list (i.e. at index 0)
            contentStack.addActorAt(0, contentObject);
            //remove original content object, now the second child
            contentStack.getChildren().get(1).remove();
            //show it only in the state it belongs to
            contentObject.setVisible(staticBackground.isVisible());

            //set new content object
            this.contentObject = contentObject;

        }
    }

    /**
     * @return content animation object
     */
    public Actor getContentAnimationObject() {
        return contentAnimationObject;
    }

    /**
     * Sets new content animation object in the content container
     * @param contentAnimationObject new actor to be used for content animation
     * */
    public void setContentAnimationObject(Actor contentAnimationObject) {

        if(contentAnimationObject != null){

            //get stack instance in content container
            Stack contentStack = (Stack) getContentContainer().getActor();

            //add new object right after the static content (i.e. at index 1)
            contentStack.addActorAt(1, contentAnimationObject);
            //remove original content animation object, now the third child
            contentStack.getChildren().get(2).remove();
            //show it only in the state it belongs to
            contentAnimationObject.setVisible(animationBackground.isVisible());

            //set new content animation object
            this.contentAnimationObject = contentAnimationObject;

        }
    }

    /**
     * @return the border thickness
     */
    public float getBorderThickness() {
        return borderThickness;
    }

    /**
     * This method sets border thickness of both backgrounds of this button
     * @param borderThickness new border thickness for this button
     */
    public void setBorderThickness(float borderThickness) {
        // The stored value and both backgrounds are updated together so the pressed and normal
        // states keep the same border.
        this.borderThickness = borderThickness;
        //set border of both backgrounds
        staticBackground.setBorder(borderThickness);
        animationBackground.setBorder(borderThickness);
    }

    /**
     * @return static background object
     */
    public BorderedImage getStaticBackground() {
            return staticBackground;
    }

    /**
     * This method sets new static background object drawables
     * @param borderDrawable new border drawable for static background object
     * @param fillDrawable new fill drawable for static background object
     */
    public void setStaticBackground(Drawable borderDrawable, Drawable fillDrawable) {
        this.staticBackground.setBorderDrawable(borderDrawable);
        this.staticBackground.setFillDrawable(fillDrawable);
    }

    /**
     * @return animation background object
     */
    public BorderedImage getAnimationBackground() {
            return animationBackground;
        }

    /**
     * This method sets new drawable for border animation object
     * @param borderAnimationDrawable new border drawable for animation background object
     * @param fillAnimationDrawable new background drawable for animation background object
     */
    public void setBorderAnimationObjectDrawable(Drawable borderAnimationDrawable, Drawable fillAnimationDrawable) {
        this.animationBackground.setBorderDrawable(borderAnimationDrawable);
        this.animationBackground.setFillDrawable(fillAnimationDrawable);
    }

    /**
     * @return get mid freeze duration
     */
    public float getMidFreezeDuration() {
        return midFreezeDuration;
    }

    /**
     * This method sets new mid freeze duration for this button
     * @param midFreezeDuration new mid freeze duration
     */
    public void setMidFreezeDuration(float midFreezeDuration) {
        // Affects only releases after the change; a delay already queued keeps its old duration.
        this.midFreezeDuration = midFreezeDuration;
    }

    /**
     * @return pre action
     */
    public Runnable getPreAction() {
        return preAction;
    }

    /**
     * This method define new pre action
     * @param preAction any preAction
     */
    public void setPreAction(Runnable preAction) {
        // The pre action runs on touch down before the pressed look is applied, so it may replace
        // the content or this action itself.
        this.preAction = preAction;
    }

    /**
     * @return mid action
     */
    public Runnable getMidAction() {
        return midAction;
    }

    /**
     * This method define new mid action
     * @param midAction any mid action
     */
    public void setMidAction(Runnable midAction) {
        // The mid action runs right on release, before the freeze delay starts.
        this.midAction = midAction;
    }

    /**
     * @return post action
     */
    public Runnable getPostAction() {
        return postAction;
    }

    /**
     * This method define new post action
     * @param postAction any post action
     */
    public void setPostAction(Runnable postAction) {
        // The post action runs after touchUpAction, so the button is back in its normal look by
        // the time it runs.
        this.postAction = postAction;
    }

    /**
     * @return if button is clickable
     */
    public boolean getClickable() {
        return clickable;
    }

    /**
     * Sets whether button is clickable or not
     * @param clickable if this button is now clickable or not
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

}
