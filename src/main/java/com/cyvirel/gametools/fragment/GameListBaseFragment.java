/*
 * Base for the game lists. It opens a detail screen for a tapped row, and it labels and runs each
 * game's download button from the game's button status. It also refreshes those statuses when the
 * stored local games change. refreshLocalVersions compares each listed game with
 * YxptApp.localGames by package name and sets the button status that setButtonText and
 * onDownloadClick then read. Subclasses call registerPrefListener and unregisterPrefListener as a
 * pair so that onSharedPreferenceChanged only runs while they are registered.
 */
package com.cyvirel.gametools.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrobex.fastapp.fragment.BaseListFragment;
import com.cyvirel.gametools.GameDetailActivity;
import com.cyvirel.gametools.GameLevelTwoActivity;
import com.cyvirel.gametools.GiftDetailActivity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.model.GameTypeBean;
import com.cyvirel.gametools.model.GiftBean;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * 基础列表
 * </p>
 * 
 */
public abstract class GameListBaseFragment extends BaseListFragment
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Any status other than start or update, including download itself, shows the download label.
	 */
	protected static void setButtonText(TextView downLoadText, GameBean gameInfo) {
		switch (gameInfo.getButtonStatus()) {
    		case GameBean.BUTTONSTATUS_VALUE_DOWNLOAD:
                downLoadText
    			    .setText(R.string.game_list_item_btn_type_download);
    			break;
    		case GameBean.BUTTONSTATUS_VALUE_STARTAPP:
    			downLoadText
    			    .setText(R.string.game_list_item_btn_type_startapp);
    			break;
    		case GameBean.BUTTONSTATUS_VALUE_UPDATEAPP:
    			downLoadText
    			        .setText(R.string.game_list_item_btn_type_update);
    			break;
    	default :
    		downLoadText
    			.setText(R.string.game_list_item_btn_type_download);
    			break;
		}
	}
	
	@Override
	protected void showItemInfo(int index, long id) {
		// The tapped row index is one greater than its data index, so row 1 opens listData[0];
		// openDetailPage ignores indexes out of range.
		openDetailPage(index - 1);
	};

	/**
	 * Game, gift and game-type items open their detail screens with the item as the "data" extra;
	 * any other item type opens nothing.
	 */
	protected void openDetailPage(int index) {
		if (listData != null) {
			if (index >= 0 && index < listData.size()) {
				Object obj = listData.get(index);
				Intent intent = null;
				if (obj instanceof GameBean) {
					intent = new Intent(getActivity(), GameDetailActivity.class);
					intent.putExtra("data", (GameBean) obj);
				} else if (obj instanceof GiftBean) {
					intent = new Intent(getActivity(), GiftDetailActivity.class);
					intent.putExtra("data", (GiftBean) obj);
				} else if (obj instanceof GameTypeBean) {
					intent = new Intent(getActivity(), GameLevelTwoActivity.class);
					intent.putExtra("data", (GameTypeBean) obj);
				}
				if (intent != null) {
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * 点击下载游戏或者启动游戏
	 */
	protected final void onDownloadClick(GameBean gameInfo) {
		// Download and update both start a download of the game, and start launches its package;
		// any other status does nothing.
		switch (gameInfo.getButtonStatus()) {
		case GameBean.BUTTONSTATUS_VALUE_DOWNLOAD: {
			YxptApp.getInst().startDownloadGame(getActivity(), gameInfo);
		}
			break;
		case GameBean.BUTTONSTATUS_VALUE_STARTAPP: {
			launchPackage(getActivity(), gameInfo.getGame_package_name());
		}
			break;
		case GameBean.BUTTONSTATUS_VALUE_UPDATEAPP: {
			YxptApp.getInst().startDownloadGame(getActivity(), gameInfo);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only the local-games key triggers a refresh; other preference changes are ignored.
		if ("pre_key_local_games_infos".equals(key)) {
			refreshLocalVersions();
		}
	}

	protected final void registerPrefListener() {
		// A null preferences object makes registration, and in the same way unregistration, a
		// no-op.
		if (preferences != null) {
			preferences.registerOnSharedPreferenceChangeListener(this);
		}
	}

	protected final void unregisterPrefListener() {
		if (preferences != null) {
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		}
	}

	/**
	 * Nothing changes while localGames is null. Rows that are null or have no package name are
	 * skipped. Every local entry with the same package is applied in turn, so the last match
	 * decides the row.
	 */
	protected void refreshLocalVersions() {
		ArrayList<GameBean> arrayList = (ArrayList<GameBean>) (List) listData;
		if (YxptApp.localGames == null) {
			return;
		}
		for (GameBean gameBean : arrayList) {
			
			if (gameBean == null) {
				continue;
			}
			
			String packageName = gameBean.getGame_package_name();
			
			if (packageName == null) {
				continue;
			}

			for (GameBean local : YxptApp.localGames) {
				if (packageName.equals(local.getGame_package_name())) {
					
					gameBean.setLcoalVersionCode(local.getLcoalVersionCode());
					
					gameBean.setLocalVersionName(local.getLocalVersionName());
					
					try {
						String gameVersionCode = gameBean.getVersion_code();

						String localVersionCode = local.getLcoalVersionCode();
						
						// The local entry also takes the server version code, so both objects then
						// carry the server's version.
						local.setVersion_code(gameVersionCode);

						gameBean.setLcoalVersionCode(localVersionCode);
						
						// With server "12" and local "10" on an installed download, the button
						// becomes update, and local "12" gives start. A missing local code counts
						// as 0, which never asks for an update, so start is shown.
						if (gameVersionCode != null && gameVersionCode != "") {
							
							int serverGameVersion = Integer.valueOf(gameVersionCode);
							
							int localVersionCode_type_int = 0;

							if (!TextUtils.isEmpty(localVersionCode)) {
								localVersionCode_type_int = Integer
										.valueOf(localVersionCode);
							}
							
							LogUtil.e(getClass().getSimpleName(),
									"localVersionCode="
											+ localVersionCode_type_int
											+ "   serverVersionCode="
											+ serverGameVersion);
							
							// When isDownloadGame is false the button shows start; when it is true
							// but the download status is not install-OK, it shows download.
							if (gameBean.isDownloadGame()) {
                                if (GameBean.DOWNLOADSTATUS_VALUE_INSTALL_OK == gameBean.getDownloadStatus()) {
                                    if (localVersionCode_type_int != 0
                                            && serverGameVersion > localVersionCode_type_int) {
                                        gameBean.setButtonStatus(GameBean.BUTTONSTATUS_VALUE_UPDATEAPP);// 更新

                                    } else if (serverGameVersion == localVersionCode_type_int) {
                                        gameBean.setButtonStatus(GameBean.BUTTONSTATUS_VALUE_STARTAPP);// 启动游戏

                                    } else {
                                        gameBean.setButtonStatus(GameBean.BUTTONSTATUS_VALUE_STARTAPP);// 启动游戏
                                    }
                                } else {
                                    gameBean.setButtonStatus(GameBean.BUTTONSTATUS_VALUE_DOWNLOAD);// 下载
                                }
                            } else {
                                gameBean.setButtonStatus(GameBean.BUTTONSTATUS_VALUE_STARTAPP);
                            }

						} else {
							gameBean.setButtonStatus(GameBean.BUTTONSTATUS_VALUE_STARTAPP);// 启动游戏
						}
					} catch (Exception e) {
						// A version code that is not a number throws on parsing, and the button
						// falls back to start.
						gameBean.setButtonStatus(GameBean.BUTTONSTATUS_VALUE_STARTAPP);
						e.printStackTrace();
					}
				}
			}
		}
	}
}
