/*
 * Exposes the delay table through a DAO taken from GameDelayDatabase.Companion.getInstance() when
 * this class loads, so the first use of the class triggers that lookup. Both methods pass straight
 * through to the DAO.
 */
package com.transsion.gameaccelerator.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.db.GameDelayDao;

public final class DelayRepository {
    public static final DelayRepository INSTANCE = new DelayRepository();

    public static final GameDelayDao gameDelayDao = GameDelayDatabase.Companion.getInstance().delayDao();

    public static final LiveData<List<GameDelayInfo>> getDelayLiveData() {
        return gameDelayDao.getRecentDelays();
    }

    public static final int clearAll() {
        return gameDelayDao.clearAll();
    }
}
