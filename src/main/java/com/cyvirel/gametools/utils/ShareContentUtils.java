package com.cyvirel.gametools.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.mirero.sns.share.ShareContent;
import com.mirero.sns.share.ShareContentBuilder;
import com.cyvirel.gametools.R;

/**
 * 分享内容提供者
 *<p>根据各个分享渠道的定制，提供符合内容描述的{@link ShareContent}实例</p>
 */
public final class ShareContentUtils {
	
	/**
	 * 获取微信分享描述
	 *<p>为true时使用朋友圈描述，否则使用微信好友描述</p>
	 * 
	 */
	public  static String getShareDesc(Context context, boolean isFirstShare){
    	return isFirstShare ?  context.getString(R.string.assist_share_content_wechat_timeline) : 
      		                   context.getString(R.string.assist_share_content_wechat);
	}
	
	/**
	 * 获取微博分享内容
	 * @param tweet 微博文字
	 * @param imageUrl 微博图片
	 * @return
	 */
	public  static ShareContent getWeiBoShareContent(String tweet,String imageUrl){
		ShareContentBuilder scb = new ShareContentBuilder();
		ShareContent content = scb.setTweet(tweet).setImageUrl(imageUrl).build();

		return content;
	}
	
	/**
	 * 获取QQ分享消息内容体
	 * @param title 分享标题
	 * @param webUrl 分享网址
	 * @param comment 分享评论
	 * @param description 分享描述
	 * @param imageUrl 分享图片地址
	 * @return
	 */
	public  static ShareContent getQQShareContent(String title,String webUrl,String comment,
			String description,String imageUrl){
        ShareContentBuilder builder = new ShareContentBuilder();
        ShareContent content = builder.setTitle(title)
                .setWebUrl(webUrl)
                .setComment(comment)
   			    .setDescription(description)
   			    .setImageUrl(imageUrl).build();
        return content;
	}
	
	/**
	 * 获取微信音乐分享内容体
	 * @param webUrl
	 * @param audioUrl
	 * @param title
	 * @param description
	 * @param bmp
	 * @return
	 */
	public final static ShareContent getWeichatMusicShareContent(String webUrl,String audioUrl,
			String title,String description,Bitmap bmp){
		ShareContentBuilder sharecontentBuilder = new ShareContentBuilder();
		sharecontentBuilder.setWebUrl(webUrl).setTitle(title).setDescription(description).setBitmap(bmp).setAudioUrl(audioUrl);
		ShareContent shareContent = sharecontentBuilder.build();
		return shareContent;
		
	}
	
	/**
	 * 获取微信网页分享内容体
	 * @param webUrl 分享网页地址
	 * @param title 分享标题
	 * @param description 分享描述
	 * @param bitmap 分享图片
	 * @return
	 */
	public  static ShareContent getWeChatWebPageShareContent(String webUrl,String title,String description,Bitmap bitmap){
		ShareContentBuilder builder = new ShareContentBuilder();
		ShareContent mContent = builder.setWebUrl(webUrl)
										.setTitle(title)
										.setDescription(description)
										.setBitmap(bitmap).build();
		
		return mContent;
	}
	
}
