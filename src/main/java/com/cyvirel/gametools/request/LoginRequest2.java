package com.cyvirel.gametools.request;

import android.content.Context;

import com.evrobex.fastapp.UserBean;
import com.zenlanor.sdk.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a login-style reply into a UserBean; the request body comes from the base class.
 */
public final class LoginRequest2 extends BaseRequest
{
    public LoginRequest2(Context paramContext)
    {
        super(paramContext);
    }

    public final void getUpdateVersionData()
    {
        // RequestDataHolder carries nothing but a reference to this request.
        super.makeRequestBodyData(new RequestDataHolder(this));
    }

    @Override
    public final void makeRequestBodyData(Object paramObject)
    {
        super.makeRequestBodyData(paramObject);
    }

    /**
     * Returns null unless "status" is exactly "success" and "data" is present. After that a
     * UserBean is returned even without "user", with only the fields found being set.
     */
    @Override
    public final Object parserResponseDataEntity(JSONObject data)
            throws JSONException
    {
        Object localObject1 = null;
        if (data != null) {
            if ((data.has("status"))
                    && ("success".equals(data.getString("status")))) {
                if (data.has("data")) {
                    data = data.getJSONObject("data");
                    if (data != null) {
                        localObject1 = new UserBean();
                        if (data.has("user")) {
                            JSONObject jsonObject = data.getJSONObject("user");
                            if (jsonObject != null) {
                                if (jsonObject.has("id")) {
                                    ((UserBean)localObject1).setUserId(jsonObject.getString("id"));
                                }
                                if (jsonObject.has("phone_no")) {
                                    ((UserBean)localObject1).setPhoneNo(jsonObject.getString("phone_no"));
                                }
                                if (jsonObject.has("user_tmp_id")) {
                                    ((UserBean)localObject1).setTempUserId(jsonObject.getString("user_tmp_id"));
                                }
                                if (jsonObject.has("email")) {
                                    ((UserBean)localObject1).setEmail(jsonObject.getString("email"));
                                }
                                if (jsonObject.has("register_time")) {
                                    ((UserBean)localObject1).setRegisterTime(jsonObject.getString("register_time"));
                                }
                                // Age arrives as text; a non-numeric value falls back to 18 rather
                                // than failing the whole parse.
                                if (jsonObject.has("age")) {
                                    try {
                                        ((UserBean)localObject1).setAge(Integer.valueOf(jsonObject.getString("age")));
                                    } catch (NumberFormatException e) {
                                        ((UserBean)localObject1).setAge(Integer.valueOf(18));
                                        e.printStackTrace();
                                    }
                                }
                                // A non-numeric sex value falls back to 2.
                                if (jsonObject.has("sex")) {
                                    try {
                                        ((UserBean)localObject1).setSex(Integer.valueOf(jsonObject.getString("sex")));
                                    } catch (NumberFormatException e) {
                                        ((UserBean)localObject1).setSex(Integer.valueOf(2));
                                        e.printStackTrace();
                                    }
                                }
                                if (jsonObject.has("birth_date")) {
                                    ((UserBean)localObject1).setBirthDate(jsonObject.getString("birth_date"));
                                }
                                if (jsonObject.has("nick_name")) {
                                    ((UserBean)localObject1).setNickName(jsonObject.getString("nick_name"));
                                }
                                // Relative avatar paths are made absolute, and an empty one
                                // becomes null.
                                if (jsonObject.has("avatar")) {
                                    ((UserBean)localObject1).setAvatar(toAbsoluteUrl(jsonObject.getString("avatar")));
                                }
                            }
                        }
                        // token, expire_time and cookie sit inside "data", beside "user" rather
                        // than within it.
                        if (data.has("token")) {
                            ((UserBean)localObject1).setToken(data.getString("token"));
                        }
                        if (data.has("expire_time")) {
                            ((UserBean)localObject1).setExpireTime(data.getString("expire_time"));
                        }
                        if (data.has("cookie")) {
                            JSONArray jsonArray = data.getJSONArray("cookie");
                            if (jsonArray != null) {
                                // The array is sized to the JSON array, so the cookie strings keep
                                // the reply's count and order.
                                String[] arrayOfString = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    arrayOfString[i] = jsonArray.getString(i);
                                }

                                ((UserBean)localObject1).setCookie(arrayOfString);
                            }
                        }
                    }
                }
            }
        }

        // Logs the full UserBean as its toString renders it.
        LogUtil.e(getClass().getSimpleName(), "the parser login user data is :\n" + (localObject1 != null ? ((UserBean)localObject1).toString() : null) + "\n\n");
        return localObject1;
    }
}
