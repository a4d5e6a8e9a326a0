/*
 * Holds only the content URI to query through a ContentResolver; the constructor is private.
 */
package gamedata;

import android.net.Uri;

/**
 * The game list of the system game-mode app: rows of packagename, classname and ischeck.
 */
public final class GameProviderContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.transsion.gamemode.provider/listapp");

    private GameProviderContract() {
    }
}
