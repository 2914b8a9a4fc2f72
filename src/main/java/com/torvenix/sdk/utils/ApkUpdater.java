/*
 * Downloads an APK over HTTP on a background thread into the app's internal files while a
 * non-cancelable progress dialog shows, then offers to install it. The download Runnable touches
 * no views; it posts message codes to the Handler, which updates the bar or swaps the progress
 * dialog for a result dialog. downloadPercent, cancelled and downloadSucceeded are shared between
 * the two threads. setDownloadUrl must be called before onContentViewSet, which starts the
 * download at once.
 */
package com.torvenix.sdk.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.torvenix.sdk.dialog.base.BaseDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApkUpdater extends BaseDialog {
        /**
         * The download writes this name and installApk looks it up by the same name.
         */
        private static final String APK_FILE_NAME = "bamenbox.apk";
        private String downloadUrl;
        private ProgressBar progressBar;
        public String updatedMessage="程序版本已更新，最新版本为2.6.9 请下载最新版本！";
        private String downloadFailedMessage="升级失败,请检查网络是否正常或存储空间最否足够!";
        private String downloadDoneMessage="下载完成,将进行安装!";
        /**
         * Written by the download thread; the Handler reads the field when it handles
         * MSG_PROGRESS, so it shows the latest value, not the one at send time.
         */
        private int downloadPercent;
        private boolean cancelled=false;
        /**
         * Set by the Handler before the result dialog appears; that dialog's button reads it to
         * decide whether to install.
         */
        private boolean downloadSucceeded=false;
        private final static int MSG_PROGRESS =1;
        private final static int MSG_DONE =2;
        private final static int MSG_URL_ERROR=3;
        private final static int MSG_IO_ERROR=4;
        private Thread downloadThread;
        private Dialog progressDialog;
        private Dialog resultDialog;
        /**
         * A Handler built without a Looper binds to the creating thread's Looper, so ApkUpdater
         * must be constructed on a Looper thread, normally the main one, for these UI updates.
         */
        private Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what){
                    case MSG_PROGRESS:{progressBar.setProgress(downloadPercent);break;}
                    case MSG_DONE:{ downloadSucceeded=true;showResultDialog(downloadDoneMessage); break;}
                    case MSG_URL_ERROR:
                    // Both error codes end the same way: the failure message is shown and no
                    // install is offered.
                    case MSG_IO_ERROR:{downloadSucceeded=false;showResultDialog(downloadFailedMessage);break;}
                }
            }
        };

        private Runnable downloadTask=new Runnable() {
            @Override
            public void run() {
                InputStream is;
                HttpURLConnection con;
                FileOutputStream fos;
                try {
                    URL url=new URL(downloadUrl);
                    con=(HttpURLConnection)url.openConnection();
                    con.connect();
                    int totalSize=con.getContentLength();
                    is=con.getInputStream();
                    context.deleteFile(APK_FILE_NAME);
                    // From Android N on the file stays private and installApk shares it through
                    // FileProvider; earlier versions make it world-readable so the installer can
                    // open the plain path.
                    fos=context.openFileOutput(APK_FILE_NAME,Build.VERSION.SDK_INT>=Build.VERSION_CODES.N?Context.MODE_PRIVATE:Context.MODE_WORLD_READABLE);
                    byte[] buffer=new byte[1024];
                    int readed=0,idx=0;
                    //如果点击取消，停止下载
                    do {
                        // read returns -1 at end of stream; a count of 0 is also taken as the end
                        // and reported as success.
                        readed=is.read(buffer);
                        if(readed<=0){
                            handler.sendEmptyMessage(MSG_DONE);
                            break;
                        }
                        idx+=readed;
                        // The float cast stops the division truncating to 0: 256,000 of 512,000
                        // bytes gives 0.5 × 100 = 50.
                        downloadPercent =(int)((float)idx/totalSize*100);
                        fos.write(buffer,0,readed);
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        fos.flush();
                    } while (!cancelled);
                    // Reached after success or cancel; if cancelled turns true, which is checked
                    // once per chunk, the loop ends without MSG_DONE and no result dialog appears.
                    fos.close();
                    is.close();
                    con.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_URL_ERROR);

                }catch(IOException e){
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_IO_ERROR);
                }catch(Throwable e){
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_IO_ERROR);
                }
            }
        };

        @Override
        protected void initData() {
        }

        @Override
        protected void findViews() {
        }

        @Override
        protected void initListeners() {

        }

        public ApkUpdater(Context context, int themeResId) {
            super(context, themeResId);
        }
        /**
         * Only the URL is stored; it must be set before onContentViewSet starts the download.
         */
        public void setDownloadUrl(String downloadUrl, String message) {
            this.downloadUrl = downloadUrl;
        }
View progressView;
        /**
         * Builds the progress dialog around a layout and bar found by resource name and shows it
         * before starting the thread, so the bar exists when the first progress message arrives.
         */
        public void onContentViewSet() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("正在下载新的安装包!");
            progressView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_layout_download_progress"), null);
            progressBar=(ProgressBar)progressView.findViewById(ResourceUtils.getId("download_progress"));
            builder.setView(progressView);
            DialogInterface.OnClickListener lis=new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //杀死当前进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                    dialog.dismiss();
                    cancelled=true;
                }
            };
            builder.setNegativeButton("取消",lis);
            progressDialog=builder.create();
            // Back presses and outside touches can't close it, leaving the button as the only
            // exit.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            startDownload();
        }

        /**
         * Runs on the Handler's thread; dismissing the progress dialog first leaves only the
         * result dialog on screen.
         */
        private void showResultDialog(String message){
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage(message);
            DialogInterface.OnClickListener lis=new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if(downloadSucceeded)
                        installApk();
                }
            };
            builder.setNegativeButton("确定",lis);
            resultDialog=builder.create();
            resultDialog.setCanceledOnTouchOutside(false);
            resultDialog.setCancelable(false);
            resultDialog.show();
        }
        private void startDownload(){
            downloadThread=new Thread(downloadTask);
            downloadThread.start();

        }
        /**
         * Installs only if a file matching APK_FILE_NAME, ignoring case, is in the app's file
         * list; otherwise nothing happens.
         */
        private void installApk(){
            //首先查询本地是否有软件安装包，如果有则直接运行安装包
            boolean isApkExisted=false;
            String[] fileNames = context.fileList();
            int fileCount = fileNames.length;
            for (int i = 0; i < fileCount; i++) {
                if (fileNames[i].equalsIgnoreCase(APK_FILE_NAME)) {
                    isApkExisted=true;
                    break;
                }
            }
            //运行安装包
            if(isApkExisted){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Lets the installer read the content URI used from Android N on.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The FileProvider authority is the package name plus ".FileProvider" and must
                // match a provider declared for the app; before N a file URI points into the fixed
                // /data/data/<package>/files directory.
                intent.setDataAndType(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N?FileProvider.getUriForFile(context,context.getPackageName() + ".FileProvider",context.getFileStreamPath(APK_FILE_NAME)):Uri.parse("file://" + "/data/"
                        + "data/" + context.getApplicationInfo().packageName
                        + "/files/" + APK_FILE_NAME), "application/vnd.android.package-archive");
                context.startActivity(intent);
            }

        }
    }
