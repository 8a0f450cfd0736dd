/*
 * Issues a request whose body carries nothing of its own: getUpdateVersionData passes an empty
 * RequestDataHolder to the inherited makeRequestBodyData. The reply is read from a status/data
 * envelope into a UserBean, copying each user field only when its key exists. It returns null
 * unless status is "success" and data is present.
 */
package com.cyvirel.gametools.request;

import android.content.Context;

import com.evrobex.fastapp.UserBean;
import com.zenlanor.sdk.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateVersionRequest extends BaseRequest
{
    public UpdateVersionRequest(Context context)
    {
        super(context);
    }

    public final void getUpdateVersionData()
    {
        // The holder has no fields, so the body is whatever the superclass builds. The override
        // below adds nothing either.
        super.makeRequestBodyData(new RequestDataHolder(this));
    }

    @Override
    public final void makeRequestBodyData(Object requestData)
    {
        super.makeRequestBodyData(requestData);
    }

    @Override
    public final Object parserResponseDataEntity(JSONObject data)
            throws JSONException
    {
        UserBean user = null;
        if (data != null) {
            if ((data.has("status"))
                    && ("success".equals(data.getString("status")))) {
                if (data.has("data")) {
                    data = data.getJSONObject("data");
                    if (data != null) {
                        // A UserBean is created once data is reached. So a success reply whose
                        // data lacks user still returns a bean, carrying at most token,
                        // expire_time and cookie.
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
                                // age and sex come as strings. Non-numeric text keeps the parse
                                // going with fallback values 18 and 2, and the stack trace is
                                // printed.
                                if (jsonObject.has("age")) {
                                    try {
                                        user.setAge(Integer.valueOf(jsonObject.getString("age")));
                                    } catch (NumberFormatException e) {
                                        user.setAge(Integer.valueOf(18));
                                        e.printStackTrace();
                                    }
                                }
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
                                    // An avatar path starting with "/" gets the CDN host prefixed,
                                    // an empty one becomes null, and anything else is kept.
                                    user.setAvatar(toAbsoluteUrl(jsonObject.getString("avatar")));
                                }
                            }
                        }
                        // token and expire_time are read from data itself, beside user, not from
                        // the user object.
                        if (data.has("token")) {
                            user.setToken(data.getString("token"));
                        }
                        if (data.has("expire_time")) {
                            user.setExpireTime(data.getString("expire_time"));
                        }
                        if (data.has("cookie")) {
                            // A cookie array of n strings becomes a String[] of length n in the
                            // same order. Zero entries give an empty array.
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

        // Logs the result, printing null when the envelope check failed.
        LogUtil.e(getClass().getSimpleName(), "the parser login user data is :\n" + (user != null ? user.toString() : null) + "\n\n");
        return user;
    }
}
