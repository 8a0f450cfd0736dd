/*
 * Mutable holder for one feedback submission. FeedbackRequest.getUserFeedBackData fills it and
 * makeRequestBodyData reads it. It keeps the request that created it in owner.
 */
package com.cyvirel.gametools.request;

public final class FeedbackRequestData
{
    public String content;
    public String extraInfo;
    public String phone;
    public String userId;
    final FeedbackRequest owner;

    public FeedbackRequestData(FeedbackRequest feedbackRequest)
    {
        this.owner = feedbackRequest;
    }

    @Override
    public final String toString()
    {
        return "LoginRequset [userName=" + this.phone + ", password=" + this.phone + ", tempUserId=" + this.userId + "]";
    }
}
