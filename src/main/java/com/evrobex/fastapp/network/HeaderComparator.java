/*
 * Orders name-value pairs by name and then by value, both with String.compareTo, so makeHeader
 * signs parameters in a fixed order; a null name or value throws.
 */
package com.evrobex.fastapp.network;

import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;

final class HeaderComparator implements Comparator<BasicNameValuePair>
{
	final ApiClient client;

	HeaderComparator(ApiClient apiClient)
	{
		this.client = apiClient;
	}

	@Override
	public final int compare(BasicNameValuePair allPair, BasicNameValuePair basicNameValuePair)
	{
		int result = allPair.getName().compareTo(basicNameValuePair.getName());
		if (result == 0)
		{
			result = allPair.getValue().compareTo(basicNameValuePair.getValue());
		}
		return result;
	}
}
