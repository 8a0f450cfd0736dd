package com.cyvirel.gametools.request;

/**
 * Body object for LoginRequest2.getUpdateVersionData; it has no fields besides the owning request.
 */
public final class RequestDataHolder
{
    final LoginRequest2 owner;

    public RequestDataHolder(LoginRequest2 LoginRequest2)
    {
        this.owner = LoginRequest2;
    }
}
