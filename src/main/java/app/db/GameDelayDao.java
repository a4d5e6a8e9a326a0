/*
 * Data access for stored game delay records: a live-updating view of recent entries and a way to
 * delete all of them.
 */
package app.db;

import androidx.lifecycle.LiveData;

import com.transsion.gameaccelerator.db.GameDelayInfo;

import java.util.List;

public interface GameDelayDao {

    /**
     * 获取最近游戏延迟记录
     *
     * @return 游戏延迟记录
     */
    LiveData<List<GameDelayInfo>> getRecentDelays();

    /**
     * 清空表
     *
     * @return 更新记录数
     */
    int clearAll();
}
