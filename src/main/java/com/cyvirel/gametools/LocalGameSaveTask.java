/*
 * Background task that adds one game to the app-wide static list of locally installed games and
 * saves the list. On first use it loads the list from disk. It skips the game if a saved entry has
 * the same package name; otherwise it marks the game as downloaded with status 1, appends it and
 * saves the whole list through localGameStorage.
 */
package com.cyvirel.gametools;

import android.os.AsyncTask;

import com.cyvirel.gametools.model.GameBean;

import java.util.Iterator;

/**
 * 任务，保存本地安装的游戏信息
 * 
 */
final class LocalGameSaveTask extends AsyncTask {
    final YxptApp app;
    /**
     * 游戏信息
     */
    private GameBean gameInfo;
    
    /**
     * @param app
     * @param gameInfo
     */
    LocalGameSaveTask(YxptApp app, GameBean gameInfo) {
        this.app = app;
        this.gameInfo = gameInfo;
    }
    @Override
    protected final Object doInBackground(Object... params) {
        // 读取本地游戏列表
        if (YxptApp.localGames == null) {
            // If the disk read also returns null, nothing is added or saved.
            YxptApp.localGames = app.localGameStorage.getLocalGamesFromDisk();
        }
        // 如果没有安装过的，新加，安装过，不要处理
        if (null != YxptApp.localGames) {
            Iterator<GameBean> iterator = YxptApp.localGames.iterator();
            while (iterator.hasNext()) {
                GameBean savedGame = iterator.next();
                // Games are matched by package name only, and equals is called on the saved
                // entry's name, so saved entries must have non-null package names.
                if (savedGame.getGame_package_name().equals(gameInfo.getGame_package_name())) {
                    return null;
                }
            }
            gameInfo.setDownloadGame(true);
            gameInfo.setDownloadStatus(1);
            YxptApp.localGames.add(gameInfo);
            app.localGameStorage.saveLocalGames(YxptApp.localGames);
        }
        return null;
    }
    
}
