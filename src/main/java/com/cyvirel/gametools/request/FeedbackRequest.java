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

/**
 * Sends user feedback and parses the reply by the same rules as a login reply.
 */
public final class FeedbackRequest extends BaseRequest
{
    public FeedbackRequest(Context paramContext)
    {
        super(paramContext);
    }

    /**
     * The arguments are, in order, phone, content, userId and extraInfo.
     */
    public final void getUserFeedBackData(String paramString1, String paramString2, String paramString3, String paramString4)
    {
        FeedbackRequestData localFeedbackRequestData = new FeedbackRequestData(this);
        localFeedbackRequestData.phone = paramString1;
        localFeedbackRequestData.content = paramString2;
        localFeedbackRequestData.extraInfo = paramString4;
        localFeedbackRequestData.userId = paramString3;
        makeRequestBodyData(localFeedbackRequestData);
    }

    @Override
    public final void makeRequestBodyData(Object paramObject)
    {
        FeedbackRequestData localFeedbackRequestData = (FeedbackRequestData)paramObject;
        LogUtil.e(getClass().getSimpleName(), localFeedbackRequestData.toString());
        this.requestBody = new RequestParams();
        // The token is read from the app instance when the body is built, not from the arguments.
        this.requestBody.put("token", YxptApp.getAppInstance().getToken());
        this.requestBody.put("content", localFeedbackRequestData.content);
        // phone is added only when it is non-empty, while content and user_id are always put, even
        // when null.
        if (!TextUtils.isEmpty(localFeedbackRequestData.phone))
            this.requestBody.put("phone", localFeedbackRequestData.phone);
        this.requestBody.put("user_id", localFeedbackRequestData.userId);
    }

    /**
     * Returns null unless "status" is exactly "success" and "data" is present. Otherwise it
     * returns a UserBean with only the fields found in the reply set.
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
                                // A non-numeric age falls back to 18.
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
                        // token, expire_time and cookie are read from "data" itself, not from
                        // "user".
                        if (data.has("token")) {
                            ((UserBean)localObject1).setToken(data.getString("token"));
                        }
                        if (data.has("expire_time")) {
                            ((UserBean)localObject1).setExpireTime(data.getString("expire_time"));
                        }
                        if (data.has("cookie")) {
                            JSONArray jsonArray = data.getJSONArray("cookie");
                            if (jsonArray != null) {
                                // Cookie strings are copied in the reply's order.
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

        LogUtil.e(getClass().getSimpleName(), "the parser login user data is :\n" + (localObject1 != null ? ((UserBean)localObject1).toString() : null) + "\n\n");
        return localObject1;
    }
}
