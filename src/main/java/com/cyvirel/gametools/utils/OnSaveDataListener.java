/*
 * Callback that GameInfoCallback invokes with the game list after saveLocalGames reports a write.
 */
package com.cyvirel.gametools.utils;

import com.cyvirel.gametools.model.GameBean;

import java.util.List;

public interface OnSaveDataListener {

	/**
	 * 成功保存之后的回调方法，可以进行相关的逻辑处理
	 * @param datas 数据列表（一个接口一次性返回的数据，多个数据组成的list）
	 */
	public void onSaveDataSuccess(List<GameBean> datas);
	
}
