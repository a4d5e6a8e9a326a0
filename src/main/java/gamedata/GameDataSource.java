package gamedata;

import java.util.List;
import java.util.Map;

/**
 * Source of the games the user added: installed apps that the game-mode app's list marks checked.
 */
public interface GameDataSource {
    /** Package names of the installed, checked games. */
    List getGameList();

    /** Checked rows of the game list by package name, or null without the provider. */
    Map getCheckedGames();
}
