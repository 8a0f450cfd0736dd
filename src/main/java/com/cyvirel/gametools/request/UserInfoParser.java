/*
 * Builds a paged request body and turns the JSON reply into a UserBean that reports success or
 * failure. parserResponseDataEntity branches on the "status" string. On success it delegates to
 * parseUserInfo. parseUserInfo catches every exception, so a malformed data object results in null
 * rather than a half-filled bean.
 */
package com.cyvirel.gametools.request;

import android.content.Context;

import com.evrobex.fastapp.RequestData;
import com.evrobex.fastapp.UserBean;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoParser extends BaseRequest {

    public UserInfoParser(Context context) {
        super(context);
    }

    @Override
    public final void makeRequestBodyData(Object object) {
        RequestData requestData = (RequestData) object;
        requestBody = new RequestParams();
        // Unlike the game list request, no game_type is sent; only app_type, limit and offset.
        requestBody.put("app_type", requestData.appType);
        requestBody.put("limit", String.valueOf(requestData.limit));
        requestBody.put("offset", String.valueOf(requestData.offset));
        LogUtil.e(getClass().getSimpleName(),
                "in initRequsetBodyData the RequestData is :\n" + requestData.toString());
    }

    /**
     * Returns null when the object is null, has no "status" key, or holds success data that
     * cannot be parsed. Any status other than exactly
     * "success" yields a bean with status false. That bean also holds the server's message and
     * errorcode when they are present.
     */
    @Override
    public final Object parserResponseDataEntity(JSONObject jsonObject) throws JSONException {
        UserBean userInfo = null;
        if (jsonObject != null) {
            if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");
                if ("success".equals(status)) {
                    // A "success" reply with no "data" key also leaves the result null, as when
                    // the data cannot be parsed.
                    if (jsonObject.has("data")) {
                        // If "data" is not a JSON object, getJSONObject throws, and the
                        // JSONException leaves this method because it is not caught here.
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            userInfo = parseUserInfo(data);
                            // null when the data could not be parsed
                            if (userInfo != null) {
                                userInfo.setStatus(true);
                            }
                        }
                    }
                } else {
                    userInfo = new UserBean();
                    userInfo.setStatus(false);
                    if (jsonObject.has("message")) {
                        userInfo.setErrorMessage(jsonObject.getString("message"));
                    }
                    if (jsonObject.has("errorcode")) {
                        userInfo.setErrorCode(jsonObject.getString("errorcode"));
                    }
                }

            }

            // The reply is logged for every non-null object, whatever its status.
            LogUtil.e(
                    getClass().getSimpleName(),
                    "-----------parserResponseDataEntity:\n"
                            + (jsonObject == null ? 0 : jsonObject.toString()));
        }

        return userInfo;
    }

    private static UserBean parseUserInfo(JSONObject jsonObject) {
        UserBean userBean = null;
        try {
            if (jsonObject != null) {
                userBean = new UserBean();

                if (jsonObject.has("is_already_bind")) {
                    // A value that is neither a boolean nor the string "true" or "false" throws,
                    // and the catch below then discards the whole bean.
                    userBean.setAlreadyBinding(jsonObject.getBoolean("is_already_bind"));
                }

                if (jsonObject.has("user_id")) {
                    userBean.setUserId(jsonObject.getString("user_id"));
                }

                if (jsonObject.has("user_tmp_id")) {
                    userBean.setTempUserId(jsonObject.getString("user_tmp_id"));
                }

                if (jsonObject.has("token")) {
                    userBean.setToken(jsonObject.getString("token"));
                }

                if (jsonObject.has("email")) {
                    userBean.setEmail(jsonObject.getString("email"));
                }

                if (jsonObject.has("nick_name")) {
                    userBean.setNickName(jsonObject.getString("nick_name"));
                }

                if (jsonObject.has("expire_time")) {
                    userBean.setExpireTime(jsonObject.getString("expire_time"));
                }

                if (jsonObject.has("cookie")) {
                    JSONArray cookies = jsonObject.getJSONArray("cookie");
                    if (cookies != null) {
                        // The cookie array always has exactly two slots. For example ["a"] gives
                        // {"a", null}. A third element throws ArrayIndexOutOfBoundsException, and
                        // a non-string element throws ClassCastException; both reach the catch
                        // below, so the bean becomes null.
                        String[] results = new String[2];
                        for (int j = 0; j < cookies.length(); j++) {
                            results[j] = (String) cookies.get(j);
                        }
                        userBean.setCookie(results);
                    }

                }
            }
        } catch (Exception e) {
            // 解析出错时不返回部分数据
            userBean = null;
            e.printStackTrace();
        }

        return userBean;
    }

}
