/*
 * Catches uncaught exceptions for the whole process. init installs the single shared instance as
 * the default handler and keeps the previous handler. On a crash, the stack trace is written to
 * crash_log.txt in the app's files directory, and the file path is passed to
 * SdkLoginService.uploadLog. The kept handler is then called, so normal crash handling still
 * follows.
 */
package com.torvenix.sdk.exception;

import android.content.Context;

import com.torvenix.sdk.http.api.bmSdkApi.SdkLoginService;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 异常捕获类，程序崩溃时把异常信息写入文件并上传给服务器
 */
public class CrashHandlerUpload implements Thread.UncaughtExceptionHandler {

    private static CrashHandlerUpload instance;

    private Context context;
    //系统默认的异常处理
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandlerUpload() {
    }

    public static synchronized CrashHandlerUpload getInstance() {
        if (instance == null) {
            instance = new CrashHandlerUpload();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        //只安装一次
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Each crash overwrites the previous log, because FileWriter opens the file without
            // append.
            File file = new File(context.getFilesDir(), "crash_log.txt");
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            ex.printStackTrace(writer);
            writer.close();
            SdkLoginService.uploadLog(file.getAbsolutePath());
        } catch (Exception e) {
            // A failure while writing or uploading is only printed, so the previous handler below
            // still runs.
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
