/*
 * Platforms the game can report through the platform adapter's getOs.
 */
package components.settings;

public enum OsType
{
    ANDROID, WINDOWS, JAVA, HTML
}
