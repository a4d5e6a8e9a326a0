/*
 * Immutable row describing a package the user added as a game.
 */
package app.info;

/**
 * A row of the game-mode app's game list: a package the user added as a game.
 */
public class CheckedGameEntry {
    public final String packageName;
    public final String className;
    /**
     * isCheck is kept as the String it was given, with no conversion.
     */
    public final String isCheck;

    public CheckedGameEntry(String packageName, String className, String isCheck) {
        this.packageName = packageName;
        this.className = className;
        this.isCheck = isCheck;
    }
}
