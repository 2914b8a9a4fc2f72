/*
 * Shows the account and password made by a quick registration and offers two actions: save the
 * shown area as an image in the device gallery, or open LoginDialog with the same credentials and
 * close this one. The constructor keeps the credentials for both actions and writes them into the
 * two text views right after setting the layout.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 一键注册成功，显示生成的账号密码
 */
public class QuickLoginDialog extends BaseDialog {

	private View container;// 账号密码显示区域（保存截图用）
	private TextView accountText;
	private TextView passwordText;
	private Button saveScreenButton;// 保存截图
	private Button isKnowButton;// 我知道了，去登录
	private String username;
	private String password;

	public QuickLoginDialog(Context context, String username, String password, CallbackListener callbackListener) {
		super(context, callbackListener);
		this.username = username;
		this.password = password;
		setContentView(ResourceUtils.getLayout("bm_dialog_quick_login"));
		// The text views are used straight after setContentView, so they must already be bound
		// when it returns; each line is a label followed by the raw value.
		accountText.setText("账号：" + username);
		passwordText.setText("密码：" + password);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		// 保存账号密码截图到相册
		saveScreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveScreen();
			}
		});
		// 使用生成的账号密码登录
		isKnowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login dialog is shown before this one is dismissed, and gets the same
				// credentials and callback listener.
				new LoginDialog(context, username, password, callbackListener).show();
				if (isShowing()) {
					dismiss();
				}
			}
		});
	}

	@Override
	protected void findViews() {
		container = findViewById(ResourceUtils.getId("bm_dialog_quick_login_container"));
		accountText = (TextView) findViewById(ResourceUtils.getId("tv_dialogQuickLogin_accounts"));
		passwordText = (TextView) findViewById(ResourceUtils.getId("tv_dialogQuickLogin_pwd"));
		saveScreenButton = (Button) findViewById(ResourceUtils.getId("btn_dialogQuickLogin_saveScreen"));
		isKnowButton = (Button) findViewById(ResourceUtils.getId("btn_dialogQuickLogin_isKnow"));
	}

	private void saveScreen() {
		try {
			// The bitmap takes the container's current on-screen size; if the container has zero
			// width or height, createBitmap throws, and the catch leads to the failure toast.
			Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
			container.draw(new Canvas(bitmap));
			// insertImage returns null when the image could not be stored, so only a non-null URI
			// counts as success and returns early; every other path falls through to the failure
			// toast.
			String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, username, username);
			if (uri != null) {
				Toast.makeText(context, ResourceUtils.getString("save_picture_to_local_fanwei"), Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText(context, "保存失败，请手动截图保存", Toast.LENGTH_SHORT).show();
	}

}
