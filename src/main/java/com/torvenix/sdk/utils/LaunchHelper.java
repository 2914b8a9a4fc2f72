package com.torvenix.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.dialog.DownloadDialog;
import com.torvenix.sdk.ui.activity.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

public class LaunchHelper {

    /**
     * 外面打开
     */
    public static void openFromLink(Context context, String url, String flag) {
        //解析url
        Map<String, String> linkMap = LaunchHelper.parseLinkParams(url);
        ApplicationInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getApplicationInfo("com.zhangkongapp.joke.bamenshenqi", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("cn.mc.sq", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("cn.maocai.gamekiller", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        //可能是其他包名
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.mgame", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.forum", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.help", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.assistant", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        if (packageInfo != null) {
            // With a host present, a map holding only h5Url opens the page in CommonWebActivity;
            // otherwise h5Url is ignored and each other key launches its own activity, so a link
            // with both IDs starts two. An empty map does nothing.
            if (linkMap.size() == 1 && !TextUtils.isEmpty(linkMap.get("h5Url"))) {
                String h5Url = linkMap.get("h5Url");
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("url", h5Url);
                // The title text comes from a string resource looked up by name.
                intent.putExtra("title", context.getString(ResourceUtils.getString("activitydetail")));
                context.startActivity(intent);
            } else {
                // HashMap iteration order is unspecified, so the order in which the appId and
                // activityId launches happen is not fixed.
                for (String key : linkMap.keySet()) {
                    if (!key.equals("h5Url")) {
                        launchAppWithParams(packageInfo, key, linkMap.get(key));
                    }
                }
            }
        } else {
            //判断是否存在h5链接
            if (!TextUtils.isEmpty(linkMap.get("h5Url"))) {
                // An h5Url opens the page in CommonWebActivity even when no host is installed.
                String h5Url = linkMap.get("h5Url");
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("url", h5Url);
                intent.putExtra("title", context.getString(ResourceUtils.getString("activitydetail")));
                context.startActivity(intent);
            } else if (TextUtils.isEmpty(linkMap.get("h5Url")) && (!TextUtils.isEmpty(linkMap.get("appId")) || !TextUtils.isEmpty(linkMap.get("activityId")))) {
                //没有安装主应用，提示下载
                DownloadDialog downloadDialog = new DownloadDialog(context, flag);
                // Reached only when no host is installed, there is no h5Url and at least one ID is
                // present; flag goes to the dialog unchanged.
                downloadDialog.show();
            }
        }
    }

    /**
     * Starts one host activity for an appId or activityId entry. The value arrives as "name=id"
     * from parseLinkParams, so it is split on "=" and index 1 taken; with no "=" it returns
     * without launching. It starts from BMApi.mContext rather than a caller's context, so
     * FLAG_ACTIVITY_NEW_TASK is added; if the start throws, for instance when the host lacks that
     * activity, a DownloadDialog is shown with the key as its argument.
     */
    private static void launchAppWithParams(ApplicationInfo packageInfo, String key, String value) {
        Intent intent = new Intent();
        if (key.equals("appId")) {
            intent.setComponent(new ComponentName(packageInfo.packageName, "com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity"));
            // Example: "appId=12" splits to ["appId", "12"]; a value with more "=" signs keeps
            // only the text between the first and second.
            String[] vName = value.split("=");
            if (vName.length < 2) return;
            intent.setData(Uri.parse("csd://com.zhangkongapp.joke.bamenshenqi/cyn?appId=" + vName[1]));
        } else if (key.equals("activityId")) {
            intent.setComponent(new ComponentName(packageInfo.packageName, "com.torvenix.bamenshenqi.mvp.ui.activity.BmActivityWebviewActivity"));
            String[] vName = value.split("=");
            // The literal text "null" and an empty id are both rejected, so a link built from a
            // missing value launches nothing.
            if (vName.length < 2 || vName[1].equals("null")) return;
            if (TextUtils.isEmpty(vName[1])) return;
            intent.setData(Uri.parse("csd://com.zhangkongapp.joke.bamenshenqi/cyn?activityId=" + vName[1]));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BMApi.mContext.startActivity(intent);
        } catch (Exception e) {
            new DownloadDialog(BMApi.mContext, key).show();
        }
    }


    /**
     * (外面打开)根据传过来的appId打开主应用的详情页
     *
     * @param s       点击时的数据上传
     */
    public static void openAppDetail(final Context context, final String code, final String s) {
        //判断是否存在code
        if (TextUtils.isEmpty(code)) {
            //不存在进入loadingActivity
            openLoadingActivity(context,s);
        } else {
            // A non-empty code is used directly as the appId in the data URI, with no "name="
            // prefix to strip. The first three candidates are checked through context and the last
            // four through BMApi.mContext; either way the first installed one wins.
            ApplicationInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.zhangkongapp.joke.bamenshenqi", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo == null) {
                try {
                    packageInfo = context.getPackageManager().getApplicationInfo("cn.mc.sq", 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            if (packageInfo == null) {
                try {
                    packageInfo = context.getPackageManager().getApplicationInfo("cn.maocai.gamekiller", 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }

            //可能是其他包名
            if (packageInfo == null) {
                try {
                    packageInfo = BMApi.mContext.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.mgame", 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            if (packageInfo == null) {
                try {
                    packageInfo = BMApi.mContext.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.forum", 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            if (packageInfo == null) {
                try {
                    packageInfo = BMApi.mContext.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.help", 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            if (packageInfo == null) {
                try {
                    packageInfo = BMApi.mContext.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.assistant", 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }

            // A missing host and a start that throws both show the same DownloadDialog built with
            // s.
            if (packageInfo != null) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageInfo.packageName, "com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity"));
                    intent.setData(Uri.parse("csd://com.zhangkongapp.joke.bamenshenqi/cyn?appId=" + code));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BMApi.mContext.startActivity(intent);
                } catch (Exception e) {
                    new DownloadDialog(context, s).show();
                }
            } else {
                new DownloadDialog(context, s).show();
            }

        }
    }

    /**
     * 打开主应用的启动页面
     */
    public static void openLoadingActivity(Context context, String code) {
        // Same seven-name lookup, but it starts the host's LoadingActivity as a main entry with
        // FLAG_ACTIVITY_NEW_TASK, since context may not be an Activity; a missing host or a start
        // that throws both fall back to showPrompt with code.
        ApplicationInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getApplicationInfo("com.zhangkongapp.joke.bamenshenqi", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("cn.mc.sq", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("cn.maocai.gamekiller", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        //可能是其他包名
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.mgame", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.forum", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.help", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getApplicationInfo("com.torvenix.bamenshenqi.assistant", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        if (packageInfo != null) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageInfo.packageName, "com.torvenix.bamenshenqi.mvp.ui.activity.LoadingActivity"));
                intent.setAction(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                showPrompt(context, code);
            }

        } else {
            showPrompt(context, code);
        }
    }

    private static void showPrompt(Context context, String code) {
        new DownloadDialog(context, code).show();
    }

    private static Map<String, String> parseLinkParams(String link) {
        // bm://activity.details?activityId=* 或 bm://app.details?appId=*
        String appId = null;
        String activityId = null;
        String h5Url = null;
        String[] linkArray;
        String params;
        //判断组件后param
        if (link.contains(";")) {
            linkArray = link.split(";");
            for (String arr : linkArray) {
                if (!arr.contains("http")) {
                    //将param分割出
                    if (arr.contains("bm://")) {
                        params = arr.split("\\?")[0];
                        switch (params) {
                            case "bm://activity.details":
                                activityId = arr.split("\\?")[1];
                                break;
                            case "bm://app.details":
                                appId = arr.split("\\?")[1];
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    h5Url = arr;
                }
            }
        } else if (link.contains("bm://")) {
            params = link.split("\\?")[0];
            switch (params) {
                case "bm://activity.details":
                    activityId = link.split("\\?")[1];
                    break;
                case "bm://app.details":
                    appId = link.split("\\?")[1];
                    break;
                default:
                    break;
            }
        } else if (link.contains("http")) {
            h5Url = link;
        }

        // Only non-empty values are put, so size() counts the kinds found and an unmatched link
        // gives an empty map; openFromLink relies on this when it checks size() == 1.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        if (!TextUtils.isEmpty(activityId))
            map.put("activityId", activityId);
        if (!TextUtils.isEmpty(h5Url))
            map.put("h5Url", h5Url);
        return map;
    }
}
