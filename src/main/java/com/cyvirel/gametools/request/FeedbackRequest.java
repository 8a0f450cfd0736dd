/*
 * Sends user feedback. getUserFeedBackData packs the caller's strings into a FeedbackRequestData,
 * and makeRequestBodyData turns that into form fields along with the app's current token. The
 * reply parser reads a status/data envelope into a UserBean, copying each user field only when its
 * key is present. It returns null unless status is "success" and data is present. Avatar paths go
 * through toAbsoluteUrl.
 */
package com.cyvirel.gametools.request;

import android.content.Context;
import android.text.TextUtils;

import com.evrobex.fastapp.UserBean;
import com.cyvirel.gametools.YxptApp;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackRequest extends BaseRequest
{
    public FeedbackRequest(Context context)
    {
        super(context);
    }

    /**
     * Call this before sending. It replaces requestBody with one built from these values.
     */
    public final void getUserFeedBackData(String phone, String content, String userId, String extraInfo)
    {
        FeedbackRequestData feedback = new FeedbackRequestData(this);
        feedback.phone = phone;
        feedback.content = content;
        feedback.extraInfo = extraInfo;
        feedback.userId = userId;
        makeRequestBodyData(feedback);
    }

    @Override
    public final void makeRequestBodyData(Object requestData)
    {
        // requestData must be a FeedbackRequestData, or the cast fails.
        FeedbackRequestData feedback = (FeedbackRequestData)requestData;
        LogUtil.e(getClass().getSimpleName(), feedback.toString());
        this.requestBody = new RequestParams();
        this.requestBody.put("token", YxptApp.getAppInstance().getToken());
        this.requestBody.put("content", feedback.content);
        // phone is optional: null or empty leaves the key out of the body. content and user_id are
        // put without any such check.
        if (!TextUtils.isEmpty(feedback.phone))
            this.requestBody.put("phone", feedback.phone);
        this.requestBody.put("user_id", feedback.userId);
    }

    @Override
    public final Object parserResponseDataEntity(JSONObject data)
            throws JSONException
    {
        UserBean user = null;
        if (data != null) {
            // A missing status, or any value other than "success", skips parsing and the method
            // returns null. has is checked first, so getString is not reached for an absent key.
            if ((data.has("status"))
                    && ("success".equals(data.getString("status")))) {
                if (data.has("data")) {
                    // From here data means the inner object. A UserBean is created as soon as that
                    // object is reached, so a success reply with an empty data object still
                    // returns a user with no fields set.
                    data = data.getJSONObject("data");
                    if (data != null) {
                        user = new UserBean();
                        if (data.has("user")) {
                            JSONObject jsonObject = data.getJSONObject("user");
                            if (jsonObject != null) {
                                if (jsonObject.has("id")) {
                                    user.setUserId(jsonObject.getString("id"));
                                }
                                if (jsonObject.has("phone_no")) {
                                    user.setPhoneNo(jsonObject.getString("phone_no"));
                                }
                                if (jsonObject.has("user_tmp_id")) {
                                    user.setTempUserId(jsonObject.getString("user_tmp_id"));
                                }
                                if (jsonObject.has("email")) {
                                    user.setEmail(jsonObject.getString("email"));
                                }
                                if (jsonObject.has("register_time")) {
                                    user.setRegisterTime(jsonObject.getString("register_time"));
                                }
                                // age arrives as a string. Text that is not an integer, such as
                                // "abc", falls back to 18 instead of failing the whole parse.
                                if (jsonObject.has("age")) {
                                    try {
                                        user.setAge(Integer.valueOf(jsonObject.getString("age")));
                                    } catch (NumberFormatException e) {
                                        user.setAge(Integer.valueOf(18));
                                        e.printStackTrace();
                                    }
                                }
                                // sex follows the same rule, with a fallback of 2.
                                if (jsonObject.has("sex")) {
                                    try {
                                        user.setSex(Integer.valueOf(jsonObject.getString("sex")));
                                    } catch (NumberFormatException e) {
                                        user.setSex(Integer.valueOf(2));
                                        e.printStackTrace();
                                    }
                                }
                                if (jsonObject.has("birth_date")) {
                                    user.setBirthDate(jsonObject.getString("birth_date"));
                                }
                                if (jsonObject.has("nick_name")) {
                                    user.setNickName(jsonObject.getString("nick_name"));
                                }
                                if (jsonObject.has("avatar")) {
                                    // A relative avatar path such as "/a.png" gets the CDN host
                                    // prefixed, and an empty one becomes null.
                                    user.setAvatar(toAbsoluteUrl(jsonObject.getString("avatar")));
                                }
                            }
                        }
                        // token and expire_time sit beside user inside data, not within it.
                        if (data.has("token")) {
                            user.setToken(data.getString("token"));
                        }
                        if (data.has("expire_time")) {
                            user.setExpireTime(data.getString("expire_time"));
                        }
                        if (data.has("cookie")) {
                            // The cookie array is copied entry by entry in the server's order. An
                            // empty array gives an empty String[].
                            JSONArray jsonArray = data.getJSONArray("cookie");
                            if (jsonArray != null) {
                                String[] cookies = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    cookies[i] = jsonArray.getString(i);
                                }

                                user.setCookie(cookies);
                            }
                        }
                    }
                }
            }
        }

        // Logs the parsed user, or null when the envelope check failed.
        LogUtil.e(getClass().getSimpleName(), "the parser login user data is :\n" + (user != null ? user.toString() : null) + "\n\n");
        return user;
    }
}
