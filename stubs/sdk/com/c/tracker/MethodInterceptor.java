package com.c.tracker;

import java.lang.reflect.Method;

/** Stand-in for the stats SDK's hook on a system service's calls: told before and after each call. */
interface MethodInterceptor {
	void invoke(Object proxy, Method method, Object[] args);

	void onResult(Object proxy, Method method, Object[] args, Object result);
}
