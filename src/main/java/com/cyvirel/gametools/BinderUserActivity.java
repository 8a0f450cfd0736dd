/*
 * Lets the user register with a nickname, an email, a password and an optional avatar. Tapping the
 * avatar opens a popup with camera and album buttons. A picked bitmap is shown at once and passed
 * to SaveBitmapTask. registerUser checks the inputs, stores a UserBean in the shared user field,
 * and then either uploads avatarFile first or calls saveUser directly. The upload callbacks finish
 * the chain: on success the returned URL becomes the avatar, on failure registration goes on
 * without one. In both cases saveUser posts the form with a BinderUserResponseHandler.
 */
package com.cyvirel.gametools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenlanor.sdk.log.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.zenlanor.sdk.net.http.RequestParams;
import com.zenlanor.sdk.util.PhotoPickCallback;
import com.zenlanor.sdk.util.PhotoPicker;
import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.activity.BaseMainActivity;
import com.evrobex.fastapp.view.RoundImageView;
import com.zallario.PhotoUploader;
import com.zallario.PicInfo;
import com.zallario.UploadListener;
import com.cyvirel.gametools.request.UserInfoParser;
import com.cyvirel.gametools.utils.ValidateUtil;

import java.io.File;

public class BinderUserActivity extends BaseMainActivity implements View.OnClickListener, PhotoPickCallback, UploadListener {

	private RoundImageView avatarView = null;

	PhotoPicker photoPicker = null;

	EditText nicknameInput, emailInput, passwordInput;

	UserInfoParser registerTask = null;

	private ProgressBar progressBar = null;

	private LayoutInflater inflater = null;
	
	PhotoUploader uploader = null;
	
	/**
	 * Built by registerUser before any upload starts; onUploadSuccess and onUploadFail read it
	 * back, so they rely on that order.
	 */
	UserBean user = null;
	
	/**
	 * When null, registerUser skips the upload and registers without an avatar.
	 */
	File avatarFile = null;
	
	static void registerUser(BinderUserActivity activity) {
		String nickname = activity.nicknameInput.getText().toString().trim();
		String email = activity.emailInput.getText().toString().trim();
		String password = activity.passwordInput.getText().toString().trim();
		if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
			if (!ValidateUtil.isNameAdressFormat(email)) {
				Toast.makeText(activity, "邮箱地址不合法.", Toast.LENGTH_SHORT).show();
				activity.emailInput.setText("");
			} else {
				activity.user = new UserBean();
				activity.user.setNickName(nickname);
				activity.user.setEmail(email);
				activity.user.setPassword(password);
				// The temporary id comes from the app singleton and is later sent as user_tmp_id.
				activity.user.setTempUserId(YxptApp.getInst().getTempUserId());
				// upload the chosen avatar first, otherwise register right away
				if (activity.uploader != null && activity.avatarFile != null) {
					activity.uploader.uploadPhotoTask(activity.avatarFile.getAbsolutePath(), activity.avatarFile.getName());
				} else {
					activity.saveUser(activity.user);
				}
			}
		} else {
			Toast.makeText(activity, "邮箱或密码不能为空.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A null user does nothing, not even showing the progress bar. icon_url is added only for a
	 * non-empty avatar, so the upload-failure path registers without it.
	 */
	private void saveUser(UserBean user) {
		if (user != null) {
			setProgressVisible(true);
			registerTask = new UserInfoParser(this);
			RequestParams params = new RequestParams();
			params.put("token", YxptApp.getInst().getToken());
			params.put("email", user.getEmail());
			params.put("nickname", user.getNickName());
			params.put("password", user.getPassword());
			params.put("user_tmp_id", user.getTempUserId());
			final String avatar = user.getAvatar();
			if (!TextUtils.isEmpty(avatar)) {
				params.put("icon_url", avatar);
			}
			AsyncHttpClient cli = new AsyncHttpClient();
			cli.post("https://www.gamehub.example/app/index.php/api/user/binder_user", params, new BinderUserResponseHandler(this));
		}

	}

	static void hideProgress(BinderUserActivity activity) {
		activity.setProgressVisible(false);
	}

	/**
	 * Depends on progressBar, which is assigned in onCreate, so it must not run before onCreate.
	 */
	private void setProgressVisible(boolean visble) {
		progressBar.setVisibility(visble ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the picker before the base class handles it.
		photoPicker.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.binder_normal_user_photo:

			// A new popup is built on each tap, and both button listeners receive this popup
			// instance.
			View mainWindow = inflater.inflate(R.layout.photo_selector_windows_main, null);
			final PopupWindow popupWindow = new PopupWindow(mainWindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

			Button openCameraBtn = (Button) mainWindow.findViewById(R.id.photo_selector_window_main_1);

			Button openLocalAlbumBtn = (Button) mainWindow.findViewById(R.id.photo_selector_window_main_2);

			openCameraBtn.setOnClickListener(new TakePhotoClickListener(this, popupWindow));

			openLocalAlbumBtn.setOnClickListener(new PickPhotoClickListener(this, popupWindow));

			// Outside touches only dismiss a PopupWindow that has a background drawable, hence the
			// empty BitmapDrawable alongside setOutsideTouchable.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation((View) this.findViewById(R.id.binder_normal_user_mainview), Gravity.CENTER, 0, 0);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopLayout(R.layout.binder_normal_user_main);

		// The inflater, picker and uploader are created before any click or upload callback can
		// use them.
		inflater = LayoutInflater.from(this);
		photoPicker = new PhotoPicker(this);
		uploader = new PhotoUploader(this);

		setTitleBarVisible(true);
		showBackButton();

		setTitle("快速注册");

		setActionText("注册");
		setActionBackground(R.drawable.bind_user_main_register_btn_selector);
		setActionClickListener(new BinderUserClickListener(this));

		avatarView = (RoundImageView) this.findViewById(R.id.binder_normal_user_photo);

		nicknameInput = (EditText) this.findViewById(R.id.binder_normal_user_nickname_inputview);
		emailInput = (EditText) this.findViewById(R.id.binder_normal_user_email_inputview);
		passwordInput = (EditText) this.findViewById(R.id.binder_normal_user_password_inputview);

		progressBar = (ProgressBar) this.findViewById(R.id.binder_normal_user_progressbar);
		avatarView.setOnClickListener(this);
		
	    
	}

	@Override
	protected void onPause() {
		pauseTCAgent(this);
		super.onPause();
	}

	@Override
	public void onPickFailed() {
		Toast.makeText(this, "获取图片失败,请稍后再试.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPickSuccessed(Bitmap bitmap) {
		avatarView.setImageBitmap(bitmap);
		// The preview is updated before SaveBitmapTask runs, so it appears even if saving fails.
		SaveBitmapTask task = new SaveBitmapTask(this, bitmap);
		task.execute();

	}

	@Override
	protected void onResume() {
		resumeTCAgent(this);
		super.onResume();
	}

	@Override
	public void onUploadEnd(PicInfo info) {
		// Hides the bar once the upload ends; saveUser shows it again for the registration
		// request.
		setProgressVisible(false);
	}

	@Override
	public void onUploadFail(String key) {
		// A failed upload still registers the user, just without an avatar.
		saveUser(user);
	}
	
	@Override
	public void onUploadStart(String key) {
		setProgressVisible(true);
	}

	@Override
	public void onUploadSuccess(PicInfo info,String url) {
		LogUtil.e(getClass().getSimpleName(), "onUploadSuccess the url is:"+"\n" + url);
		// The app-wide current user gets the avatar URL as well, and is created if missing, before
		// the registration request is sent.
		UserBean currentUser = YxptApp.getInst().getCurrentUser();
		if (currentUser == null) {
			currentUser = new UserBean();
		}
		currentUser.setAvatar(url);
		YxptApp.getInst().setUser(currentUser);
		user.setAvatar(url);
		saveUser(user);
	}
}
