package com.cyvirel.gametools.request;

/**
 * Body object for UpdateVersionRequest.getUpdateVersionData; it has no fields besides the owning request.
 */
public final class RequestDataHolder
{
    final UpdateVersionRequest owner;

    public RequestDataHolder(UpdateVersionRequest request)
    {
        this.owner = request;
    }
}
