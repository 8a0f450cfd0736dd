/*
 * Sets images and text on views only when both the view and the value are present, so callers can
 * pass null views or empty strings without checking. Images are loaded through AsyncImageLoader.
 */
package com.evrobex.fastapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.sdk.image.AsyncImageLoader;
import com.zenlanor.sdk.util.ViewUtils;

public final class ViewHelper
{
	private Context context;

	public ViewHelper(Context context)
	{
		this.context = context;
	}

	public final Bitmap getImageBitmapAndSet(ImageView imageView, String imageUrl)
	{
		Bitmap bitmap = null;
		if (imageView != null && !ViewUtils.isStringEmpty(imageUrl))
		{
			// Returns whatever the loader returns, or null when the view or url is missing.
			bitmap = AsyncImageLoader.setViewImage(imageView, imageUrl);
		}

		return bitmap;
	}

	public final void setImagePic(ImageView imageView, String imageUrl)
	{
		if (imageView != null && !ViewUtils.isStringEmpty(imageUrl))
		{
			AsyncImageLoader.setViewImage(imageView, imageUrl);
		}
	}

	public final void setTextString(TextView textView, String text)
	{
		// Empty text leaves the view's old text in place; the three-argument overload writes
		// defaultString instead.
		if (textView != null && !ViewUtils.isStringEmpty(text))
		{
			textView.setText(text);
		}
	}

	public final void setTextString(TextView textView, String text, String defaultString)
	{
		if (textView != null)
		{
			if (!ViewUtils.isStringEmpty(text))
			{
				textView.setText(text);
			}
			else
			{
				textView.setText(defaultString);
			}
		}
	}
}
