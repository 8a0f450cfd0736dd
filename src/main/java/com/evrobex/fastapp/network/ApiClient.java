/*
 * Sends one signed POST request at a time and can answer it from a response cache kept in
 * SharedPreferences. A caller sets the flags, calls setRequestHeader to sign and add the headers,
 * sets the body and then calls doPost; RequestHelper.doRequest follows that order. doPost derives
 * a cache key from the body and, unless reload is set, hands a non-empty cached list to the
 * listener's onCacheData and stops; otherwise it posts, and a JsonResponseHandler reports the
 * result. useCache, cacheKey and listener are read by that handler when the response arrives, so
 * it sees the client's state at that moment.
 */
package com.evrobex.fastapp.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zenlanor.sdk.log.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.zenlanor.sdk.net.http.RequestParams;
import com.zenlanor.sdk.util.SharedPrefsUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class ApiClient
{
	/**
	 * Receives cache hits directly and request results through JsonResponseHandler; when it is
	 * null, results are not delivered.
	 */
	RequestListener listener = null;

	/** 是否从cache缓存中读取 */
	boolean useCache = false;

	/** 请求内容的key */
	String cacheKey = null;

	/** 是否不用cache，直接刷新 */
	private boolean reload = false;

	private Context context;

	protected SharedPreferences preferences;

	private AsyncHttpClient httpClient;

	private RequestParams requestBody;

	private String methodUrl;

	/**
	 * Locale.US forces English day and month names, so the header text does not depend on the
	 * device language.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);

	static
	{
		// the text is labelled GMT, so it is written in GMT whatever the device's time zone
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	private byte[] secretKey = "YOUR_HMAC_SECRET".getBytes();

	private String authScheme = "AppAuth";

	public ApiClient(Context context)
	{
		this.context = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());

		httpClient = new AsyncHttpClient();
	}

	public ApiClient(Context context, RequestListener listener)
	{
		this.context = context;
		this.listener = listener;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
		httpClient = new AsyncHttpClient();
	}

	protected static String[] pair(String baseUrl, String methodUrl)
	{
		return new String[]
		{ baseUrl, methodUrl };
	}

	protected static String passthrough(String baseUrl)
	{
		return baseUrl;
	}

	/**
	 * Posts to the built-in API base URL.
	 */
	public final void doPost(String methodUrlOnly)
	{
		doPost("https://www.api-server.example/platform/index.php/api/", methodUrlOnly);
	}

	public final void doPost(String baseUrl, String methodUrlOnly)
	{
		LogUtil.e(getClass().getSimpleName(), "baseUrl=" + baseUrl + "\n methodUrl=" + methodUrlOnly);

		// 先查询cache
		if (useCache && requestBody != null)
		{
			HttpEntity entity = requestBody.getEntity();
			try
			{
				// The body text becomes the starting cache key.
				cacheKey = EntityUtils.toString(entity);

				if (!TextUtils.isEmpty(cacheKey))
				{
					// For these three list methods the key is narrowed to the type and offset
					// pairs, so other body fields do not split the cache.
					if (methodUrlOnly.equals("game/get_game_list") || methodUrlOnly.equals("news/get_news_list")
							|| methodUrlOnly.equals("gift/get_gift_list"))
					{
						String[] temp = cacheKey.split("&");
						if (temp != null)
						{
							String newsType = null;
							String gameType = null;
							String offset = null;
							for (String x : temp)
							{
								if (methodUrlOnly.equals("game/get_game_list"))
								{
									if (x.startsWith("app_type="))
									{
										gameType = x;
									}
								}
								else if (methodUrlOnly.equals("news/get_news_list"))
								{
									if (x.startsWith("news_type="))
									{
										newsType = x;
									}
								}
								else if (methodUrlOnly.equals("gift/get_gift_list"))
								{
								}
								if (x.startsWith("offset="))
								{
									offset = x;
								}
							}
							// E.g. a game list body "app_type=2&offset=20&sign=x" gives the key
							// "app_type=2-offset=20"; without app_type it is just "offset=20", and
							// with no offset pair the key is null or ends in "-null".
							if (methodUrlOnly.equals("game/get_game_list"))
							{
								if (gameType == null)
								{
									cacheKey = offset;
								}
								else
								{
									cacheKey = gameType + "-" + offset;
								}
							}
							else if (methodUrlOnly.equals("news/get_news_list"))
							{
								if (newsType == null)
								{
									cacheKey = offset;
								}
								else
								{
									cacheKey = newsType + "-" + offset;
								}
							}
							else if (methodUrlOnly.equals("gift/get_gift_list"))
							{
								cacheKey = offset;
							}
						}
					}
				}

				if (!reload)
				{
					// The entry is looked up under the method name, a question mark and the key.
					Object cachedResponse = SharedPrefsUtils.getObject(preferences, methodUrlOnly + "?" + cacheKey, null);
					Log.e("test1", "HttpEntity:" + cacheKey);
					if (cachedResponse != null)
					{
						Object data = cachedResponse;
						if (data != null)
						{
							// The cached object is treated as an ArrayList and only a non-empty
							// list counts as a hit; any other type throws ClassCastException,
							// which the catch below swallows, so the request is posted instead.
							if (((ArrayList) data).size() > 0)
							{
								// Without a listener the hit is ignored and the request is still
								// posted.
								if (listener != null)
								{
									listener.onCacheData(methodUrlOnly, cacheKey, data);
									return;
								}
							}
						}
					}
				}

			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				// Any failure while building the key or reading the cache falls through to a
				// network request.
				e.printStackTrace();
			}
		}

		// 没有缓存，加载最新内容
		this.methodUrl = methodUrlOnly;
		// The handler keeps its own copy of the method name, so results are reported under this
		// request's method.
		httpClient.post(baseUrl + methodUrlOnly, requestBody, new JsonResponseHandler(this, baseUrl, methodUrlOnly));
	}

	/**
	 * 构造header数据
	 */
	public final HashMap makeHeader(String methodName, Map<String, String> parameters)
	{
		// Returns null when parameters is null; setRequestHeader then adds no headers.
		if (parameters != null)
		{
			StringBuilder strings = new StringBuilder();
			String date = dateFormat.format(new Date()) + " GMT";
			List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
			Set<Map.Entry<String, String>> set = parameters.entrySet();
			for (Map.Entry<String, String> entry : set)
			{
				BasicNameValuePair item = new BasicNameValuePair(entry.getKey(), entry.getValue());
				list.add(item);
			}
			// Sorting by name, then by value, makes the signed text independent of the map's
			// iteration order.
			Collections.sort(list, new HeaderComparator(this));

			// The signed text is date, then api/ and the method, then the sorted pairs; e.g. for
			// "news/get_news_list" and {offset=0, a=1} it ends
			// ":api/news/get_news_list:a=1&offset=0".
			strings.append(date).append(":");
			strings.append("api/").append(methodName).append(":");
			boolean isFirst = true;
			for (BasicNameValuePair one : list)
			{
				if (isFirst)
				{
					isFirst = false;
				}
				else
				{
					strings.append("&");
				}
				strings.append(one.getName()).append("=").append(one.getValue());
			}
			// getBytes uses the platform default charset.
			byte[] puredata = strings.toString().getBytes();
			SecretKeySpec signingKey = new SecretKeySpec(secretKey, "HmacSHA1");
			Mac mac = null;
			try
			{
				mac = Mac.getInstance("HmacSHA1");
				mac.init(signingKey);
			}
			catch (NoSuchAlgorithmException e)
			{
				// Both failures are rethrown unchanged as unchecked exceptions; setRequestHeader
				// catches them and only prints them.
				throw ApiClient.<RuntimeException> sneakyThrow(e);
			}
			catch (InvalidKeyException e)
			{
				throw ApiClient.<RuntimeException> sneakyThrow(e);
			}

			byte[] digest = mac.doFinal(puredata);
			// NO_WRAP keeps the Base64 text on a single line, as a header value needs.
			String signature = Base64.encodeToString(digest, Base64.NO_WRAP);
			HashMap headers = new HashMap();
			headers.put("Authentication", authScheme + " " + signature);
			headers.put("Date", date);
			headers.put("Accept", "application/json; version=1.0");
			return headers;
		}
		else
		{
			LogUtil.e(getClass().getSimpleName(), "in make Header ResquestData parameters is null");
		}
		return null;
	}

	public final void setCache(boolean useCache)
	{
		this.useCache = useCache;
	}

	public final void setNetworkRequestListener(RequestListener listener)
	{
		this.listener = listener;
	}

	public final void setReload(boolean reload)
	{
		this.reload = reload;
	}

	public final void setRequestBody(RequestParams requestBody)
	{
		this.requestBody = requestBody;
	}

	/** 设置请求的头部，签名用将要请求的方法名 */
	public final void setRequestHeader(String methodUrlOnly, Map<String, String> requestHeaders)
	{
		this.methodUrl = methodUrlOnly;
		try
		{
			// Create Header Keys
			Map headers = makeHeader(methodUrl, requestHeaders);
			if (headers == null)
			{
				LogUtil.e(getClass().getSimpleName(), "request header is null!");
			}
			else
			{
				Set<String> keySet = headers.keySet();
				for (String key : keySet)
				{
					String value = (String) headers.get(key);
					// AsyncHttpClient keeps added headers on the client, so they are sent with
					// every later post until replaced under the same name.
					httpClient.addHeader(key, value);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** 原样抛出受检异常，不做包装 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the checked exception is thrown unchanged without being
		// declared; the RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
