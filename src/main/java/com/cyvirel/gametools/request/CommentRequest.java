package com.cyvirel.gametools.request;

import android.content.Context;

import com.cyvirel.gametools.model.CommentBean;
import com.cyvirel.gametools.model.SendCommentBean;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a new comment. The parsed reply comes from parserSendResponse, not from
 * parserResponseDataEntity.
 */
public final class CommentRequest extends CommentListParser
{
    public CommentRequest(Context paramContext)
    {
        super(paramContext);
    }

    @Override
    public final void makeRequestBodyData(Object obj)
    {
        SendCommentBean localSendCommentBean = (SendCommentBean)obj;
        LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + localSendCommentBean.toString());
        this.requestBody = new RequestParams();
        this.requestBody.put("game_id", localSendCommentBean.getGameId());
        this.requestBody.put("u_id", localSendCommentBean.getUserId());
        this.requestBody.put("content", localSendCommentBean.getContent());
        // The numeric comment type is sent as its decimal string.
        this.requestBody.put("comment_type", String.valueOf(localSendCommentBean.getCommentType()));
    }

    public final void makeSendCommentRequestData(SendCommentBean paramSendCommentBean)
    {
        makeRequestBodyData(paramSendCommentBean);
    }

    /**
     * Only logs the reply and always returns null.
     */
    @Override
    public final Object parserResponseDataEntity(JSONObject paramJSONObject)
    {
        if (paramJSONObject != null)
            LogUtil.e(getClass().getSimpleName(), "====================================\n" + paramJSONObject.toString());
        return null;
    }

    /**
     * Parses the reply with the inherited parseComment, passing 1. A null reply or a JSONException
     * both yield null.
     */
    public final CommentBean parserSendResponse(JSONObject paramJSONObject)
    {
        if (paramJSONObject != null)
        {
            try
            {
                CommentBean localCommentBean = parseComment(paramJSONObject, 1);
                return localCommentBean;
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
        }
        return null;
    }
}
