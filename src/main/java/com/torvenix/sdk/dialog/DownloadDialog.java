/*
 * Offers to fetch an APK. Confirm hands the configured URL to the system viewer, and when no app
 * can take it, downloads the file into the cache directory itself. A finished download is
 * installed after a one-second delay. A failed one brings up a retry prompt that restarts the same
 * download, so control runs confirm, startDownload, downloadFile, then installApk or
 * showRetryPrompt.
 */
package com.torvenix.sdk.dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.FileDownloader;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.ResourceUtils;

import java.io.File;
import java.io.IOException;

public class DownloadDialog extends BaseDialog {

	private Button cancelButton, confirmButton;
	private String downloadUrl;

	public DownloadDialog(Context context,String downloadUrl) {
		super(context);
		this.downloadUrl = downloadUrl;
		setContentView(ResourceUtils.getLayout("bm_dialog_down_bm"));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validates the shared UrlConfig.apkUrl before any attempt. Empty or non-http
				// values stop here with a toast; https passes because it also starts with http.
				if(TextUtils.isEmpty(UrlConfig.apkUrl) || !UrlConfig.apkUrl.startsWith("http")){
					CustomToast.showCenteredToast(context, "下载地址错误");
					return;
				}
				//优先交给系统打开下载地址，无可用应用时自行下载
				try{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(UrlConfig.apkUrl));
					context.startActivity(intent);
					dismiss();
				} catch (ActivityNotFoundException ex) {
					 startDownload(UrlConfig.apkUrl);
					 dismiss();
				 }
			}
		});
	}

	@Override
	protected void findViews() {
		cancelButton = (Button) findViewById(ResourceUtils.getId("btn_dialog_down_bm_cancel"));
		confirmButton = (Button) findViewById(ResourceUtils.getId("btn_dialog_down_bm_confirm"));
	}

	private void startDownload(final String url) {
		// Every attempt, including retries, targets this same fixed file in the app cache
		// directory.
		String appCachePath = getContext().getCacheDir().getAbsolutePath() + "/modifier.apk";
		File cache = new File(appCachePath);
		// A missing file is created first. If creation returns false or throws IOException, no
		// download starts and the user is shown nothing.
		if (!cache.exists()) {
			try {
				if (cache.createNewFile()) {
					downloadFile(url,cache);
				}
			} catch (IOException e) {
			}
		} else {
			downloadFile(url,cache);
		}
	}

	private void downloadFile(final String url,final File saveFile){
		FileDownloader downloader = new FileDownloader();
		downloader.download(url,saveFile,new FileDownloader.DownloadListener() {
			@Override
			public void onProgress(int progress) {
				onDownloadProgress(progress);
			}

			@Override
			public void onSuccess(final File apkFile) {
				// View.postDelayed queues the install on the UI thread 1000 ms later, whatever
				// thread the listener is called on.
				confirmButton.postDelayed(new Runnable() {
					@Override
					public void run() {
						installApk(apkFile);
					}
				}, 1000);
			}

			@Override
			public void onFailure(String reason) {
				// The failure reason is dropped; the user only sees a retry prompt for the same
				// URL.
				showRetryPrompt(url);
			}
		});
	}
	
	private void onDownloadProgress(float progress){
	}

	private void showRetryPrompt(final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("提示");
		builder.setMessage("下载失败，是否重新下载？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Retrying goes back through startDownload and reuses the existing cache file.
				startDownload(url);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * 安装APK
	 */
	private void installApk(File apkFile) {
		// Runs chmod 644 so the package installer, which is another process, can read the file
		// from app-private cache. A failure to start the process is ignored, and the install still
		// goes ahead.
		String command[] = { "chmod", "644", apkFile.getAbsolutePath() }; // 修改文件权限的命令
		ProcessBuilder builder = new ProcessBuilder(command);
		try {
			builder.start();
		} catch (IOException e) {
		}
		Intent installIntent = new Intent();
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.addCategory(Intent.CATEGORY_DEFAULT);
		installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		Uri apkUri;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
			apkUri = FileProvider.getUriForFile(getContext(),getContext().getPackageName() + ".FileProvider",apkFile);
		} else {
		    apkUri = Uri.fromFile(apkFile);
		}
		installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		getContext().startActivity(installIntent);
	}

}
