/*
 * Supplies the games to consider, using an Android Context to look them up.
 */
package app.accel;

import android.content.Context;

public interface GameListProvider {
    Iterable provideGames(Context context);
}
