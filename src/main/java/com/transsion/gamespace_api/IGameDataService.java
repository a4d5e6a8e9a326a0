/*
 * ARouter provider reporting a game data directory path, either for itself or for another given
 * Context.
 */
package com.transsion.gamespace_api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IGameDataService extends IProvider {
    String getGameDataDir();
    String getGameDataDirFor(Context otherContext);
}
