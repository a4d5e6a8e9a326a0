/*
 * Pairs with GameView, which attaches this presenter; usage is asked for by package names and a
 * number of days.
 */
package contract;

import java.util.List;

/**
 * What the game screen asks of its presenter: the added games and their usage over past days.
 */
public interface GamePresenter {
    void queryAddedGameAndAnsData();

    void toGetAdvanceDaysUsage(List<String> checkAppPkgName, int days);

    void cancelAllJobs();
}
