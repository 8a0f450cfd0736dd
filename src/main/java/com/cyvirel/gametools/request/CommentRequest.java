/*
 * Builds the body for posting a comment from a SendCommentBean. It turns the server's reply into a
 * CommentBean through parseComment, which is inherited from CommentListParser.
 */
package com.cyvirel.gametools.request;

import android.content.Context;

import com.cyvirel.gametools.model.CommentBean;
import com.cyvirel.gametools.model.SendCommentBean;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentRequest extends CommentListParser
{
    public CommentRequest(Context context)
    {
        super(context);
    }

    /**
     * This replaces any earlier body. obj must be a SendCommentBean or the cast throws
     * ClassCastException. The numeric comment type is sent as its decimal string.
     */
    @Override
    public final void makeRequestBodyData(Object obj)
    {
        SendCommentBean comment = (SendCommentBean)obj;
        LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + comment.toString());
        this.requestBody = new RequestParams();
        this.requestBody.put("game_id", comment.getGameId());
        this.requestBody.put("u_id", comment.getUserId());
        this.requestBody.put("content", comment.getContent());
        this.requestBody.put("comment_type", String.valueOf(comment.getCommentType()));
    }

    public final void makeSendCommentRequestData(SendCommentBean comment)
    {
        makeRequestBodyData(comment);
    }

    @Override
    public final Object parserResponseDataEntity(JSONObject response)
    {
        // The generic parse path only logs the reply and returns null. Use parserSendResponse to
        // get the posted comment.
        if (response != null)
            LogUtil.e(getClass().getSimpleName(), "====================================\n" + response.toString());
        return null;
    }

    public final CommentBean parserSendResponse(JSONObject response)
    {
        // A null reply and a JSONException from parseComment both give null. The argument 1 is
        // passed through unchanged.
        if (response != null)
        {
            try
            {
                return parseComment(response, 1);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }
}
