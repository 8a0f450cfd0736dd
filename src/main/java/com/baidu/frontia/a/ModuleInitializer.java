package com.baidu.frontia.a;

public interface ModuleInitializer
{
    /**
     * Receives the appKey passed to ModuleLoader.initModules(Context, String).
     */
    public abstract void init(String appKey);
}
