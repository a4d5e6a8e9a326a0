/*
 * The presenter reports to this screen: attachPresenter links the two, needsDelay lets the
 * presenter hold results during the entry animation, and the two show methods deliver the games
 * and their daily usage.
 */
package contract;

import java.util.List;
import java.util.Map;

import app.info.DailyGameUsage;

/**
 * The screen that shows the added games and their usage; the presenter attaches itself on creation.
 */
public interface GameView {
    void attachPresenter(GamePresenter presenter);

    /** True while the screen's entry animation runs, so results wait a moment. */
    boolean needsDelay();

    /** The checked games by package name (null without the game list provider). */
    void showCheckedGames(Map checkedGames);

    /** Each game's foreground time per day offset. */
    void showAdvanceDays(Map<Integer, List<DailyGameUsage>> usage);
}
