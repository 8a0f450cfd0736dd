package com.baidu.frontia.a;

public interface a
{
    /**
     * Receives the appKey passed to u.a(Context, String).
     */
    public abstract void init(String appKey);
}
