/*
 * Keeps process-wide channel settings in public mutable static fields; channelName and
 * channelVersion hold the defaults below until loadChannelInfo overwrites them.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Description:渠道配置
 */

public class ChannelConfig {

    //平台渠道名称
    public static String channelName = "SM1";
    //平台渠道版本号
    public static int channelVersion = 1;

    public static String productId = "1";

    public static String platform = "android";

    public static int sdkType = 4;

    /**
     * 加载渠道信息
     * <p>
     * 优先读取外部存储中的curstomPlatform，失败时从渠道号中解析
     */
    public static boolean loadChannelInfo(Context context) {
        // Both fields are overwritten at the end even when every source fails, so they can end up
        // as null and -1; the method returns true in every case.
        String name = null;
        int version = -1;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = Environment.getExternalStoragePublicDirectory("curstomPlatform");
                InputStream inputStream = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                name = reader.readLine();
                String versions = reader.readLine();
                // A missing or non-numeric second line throws here, leaving version at -1 so the
                // fallback below runs.
                version = Integer.valueOf(versions);

                reader.close();
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (name == null || version == -1) {
            try {
                String channel = ChannelHelper.getChannel(context);
                String[] channelInfo = channel.split("_");
                // The channel string is read as version_name, e.g. "1_SM1" gives name "SM1" and
                // version 1; a string without "_" throws and is ignored.
                name = channelInfo[1];
                version = Integer.valueOf(channelInfo[0]);
            } catch (Exception e) { }
        }

        ChannelConfig.channelName = name;
        ChannelConfig.channelVersion = version;

        return true;
    }
}
