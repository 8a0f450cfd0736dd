/*
 * Header for the main menu that shows either a signed-in user or a login/register prompt.
 * bindUserData2Views chooses the state and the button text from a UserBean, and updateLoginState
 * swaps visibility between the user fields and the prompt. Taps on the icon, login button and
 * logout button go to a HeaderViewListener if one is set.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.util.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;

public final class MainMenuHeaderView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Used both for inflating the layout and for building the ViewHelper.
	 */
	private FragmentActivity activity;
	
	public MainMenuHeaderView(FragmentActivity context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = context;
		this.textHelper = new ViewHelper(this.activity);
		this.initViews();
	}

	public MainMenuHeaderView(FragmentActivity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = context;
		this.textHelper = new ViewHelper(this.activity);
		this.initViews();
	}

	/**
	 * Only this constructor sets the listener; the other two leave it null until
	 * setCommentSendListener is called.
	 */
	public MainMenuHeaderView(FragmentActivity context,HeaderViewListener listener) {
		super(context);
		this.activity = context;
		this.listener = listener;
		this.textHelper = new ViewHelper(this.activity);
		this.initViews();
	}
	
	private ImageView iconView;
	private TextView nameView, usernameView;
	private TextView loginButton;
	private TextView logoutButton;
	
	private HeaderViewListener listener = null;
	
	private ViewHelper textHelper = null;

	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View where = inflater.inflate(R.layout.main_menu_header_view, null);
		this.iconView = (ImageView) where.findViewById(R.id.main_menu_header_view_imageview);
		this.nameView = (TextView) where.findViewById(R.id.main_menu_header_view_name);
		this.usernameView = (TextView) where.findViewById(R.id.main_menu_header_view_username);
		this.loginButton = (TextView) where.findViewById(R.id.main_menu_header_view_button);
		this.logoutButton = (TextView) where.findViewById(R.id.main_menu_header_view_logout_button);
		
		this.iconView.setOnClickListener(this);
		this.loginButton.setOnClickListener(this);
		this.logoutButton.setOnClickListener(this);
		
		this.addView(where);
	}
	
	/**
	 * show=true means signed out: the icon, name and username are hidden and the button is shown.
	 * The logout button follows the username's visibility. Empty buttonText leaves the button's
	 * current text in place.
	 */
	private void updateLoginState(boolean show,String buttonText) {
		this.iconView.setVisibility(show?View.GONE:View.VISIBLE);
		this.nameView.setVisibility(show?View.GONE:View.VISIBLE);
		this.usernameView.setVisibility(show?View.GONE:View.VISIBLE);
		this.loginButton.setVisibility(show?View.VISIBLE:View.GONE);
		if(!TextUtils.isEmpty(buttonText)){
			this.loginButton.setText(buttonText);
		}
		if(this.usernameView.getVisibility() == View.VISIBLE){
			this.logoutButton.setVisibility(View.VISIBLE);
		}else{
			this.logoutButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Despite the name, this sets the HeaderViewListener used by onClick and replaces any earlier
	 * one.
	 */
	public final void setCommentSendListener(HeaderViewListener listener){
		this.listener = listener;
	}

	/**
	 * With no email, the button reads "登录" (log in) for a bound temp user, "注册" (register) for an
	 * unbound temp user, and "请注册" (please register) otherwise. A null user also gets "注册". With
	 * an email, the avatar is loaded or replaced by a default drawable, the nickname and email are
	 * filled in, and the signed-in state is shown.
	 */
	public final void bindUserData2Views(UserBean userBean){
		if(userBean != null){
			String email = userBean.getEmail();
			if(TextUtils.isEmpty(email)){
				if(userBean.isTempUser()){
					if(userBean.isAlreadyBinding()){
						this.updateLoginState(true,"登录");
					}else{
						this.updateLoginState(true,"注册");
					}
					
				}else{
					this.updateLoginState(true,"请注册");
				}
				
			}else{
				String avatar = userBean.getAvatar();
				if(TextUtils.isEmpty(avatar)){
					this.iconView.setBackgroundResource(R.drawable.user_icon_selector);
				}else{
					// An avatar URL goes to ImageLoader with the app's default display options.
					ImageLoader.getInstance().displayImage(avatar, this.iconView,YxptApp.getAppInstance().getDefaultDisplayImageOptions());
				}

				//设置用户昵称
				String nickname = userBean.getNickName();
				this.textHelper.setTextString(this.nameView, "昵称:"+nickname,"自由者");
				
				//设置用户名
				this.textHelper.setTextString(this.usernameView, "用户:" + email,"未知");
				
				this.updateLoginState(false,"登录");
			}
		}else{
			this.updateLoginState(true,"注册");
		}
	}

	/**
	 * Each click is ignored when no listener is set.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_menu_header_view_imageview:
			if(this.listener != null){
				this.listener.onHeaderViewIconClick(v);
			}
			break;

		case R.id.main_menu_header_view_button:
			if(this.listener != null){
				this.listener.onHeaderViewButtonClick(v);
			}
			break;
			
		case R.id.main_menu_header_view_logout_button:
			if(this.listener != null){
				this.listener.onHeaderViewLogoutButtonClick(v);
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Also forces a redraw after the bitmap is set.
	 */
	public final void setIconBitmap(Bitmap bitmap) {
		if(this.iconView != null){
			this.iconView.setImageBitmap(bitmap);
			this.iconView.invalidate();
		}
	}

}
