package com.appspot.yovuapps.xyz.desktop;

import com.appspot.yovuapps.xyz.GameInit;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game on the desktop in a portrait window of half the world size.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Alphabet");
        // 540 by 960 is half of Config's 1080 by 1920 and keeps the 9:16 portrait ratio.
        config.setWindowedMode(540, 960);
        // The constructor runs the game loop on this thread and returns only when the window
        // closes.
        new Lwjgl3Application(new GameInit(new DesktopPlatformAdapter()), config);
    }
}
