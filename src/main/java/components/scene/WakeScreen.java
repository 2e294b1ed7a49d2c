/*
 * Lazily created single screen that adds no behaviour to ScreenAdapter's empty defaults.
 */
package components.scene;

import com.badlogic.gdx.ScreenAdapter;

public class WakeScreen extends ScreenAdapter
{
    private static WakeScreen instance;

    public static WakeScreen getInstance()
    {
        if(instance == null)
            instance = new WakeScreen();
        return instance;
    }



}
