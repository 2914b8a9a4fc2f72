/*
 * Looks up Android resource ids and styleable attribute data for a package, by name at runtime
 * rather than through compiled R constants. Every typed helper passes its resource type and the
 * shared appPackageName to getResourceId, which loads that package's Resources through the package
 * manager using the context held by JokePlugin. The two styleable methods instead find the
 * package's generated R classes by reflection. Failures are printed and end in 0 or null instead
 * of an exception, so callers must check the result.
 */
package com.torvenix.plugin.pay.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.torvenix.plugin.pay.JokePlugin;

import java.lang.reflect.Field;

public class PluginResources {
    /**
     * Package that every typed helper and both styleable lookups search; replace it with
     * setAppPackageName before the first lookup if the host package differs.
     */
    public static String appPackageName = "com.hzyouxi.wartuneoficeandfire";


    /**
     * 请保证宿主app的包名一致!
     */
    public static void setAppPackageName(String pkn){
        // No check is made here, so a wrong name only shows up later as 0 or null results.
        appPackageName = pkn;
    }

    /**
     * Overwritten on every getResourceId call with the context JokePlugin currently holds.
     */
    public static Context context;

    /**
     * 根据包名/文件类型/名称获取该包下的资源id
     * @param defType
     * @param name
     * @param apkPackageName
     * @return
     * 根据包名获取该包下 某个类下的id 例如：id.ali_pay_client  type为 "id" name为  "ali_pay_client"
     */
    public static int getResourceId(String defType, String name, String apkPackageName) {
        context = JokePlugin.getmContext();
        PackageManager packageManager = context.getPackageManager();
        // Stays 0 when the package is not installed or has no resource of that name and type,
        // since getIdentifier also answers 0 when nothing matches.
        int resId = 0;
        try {
            Resources apkResources = packageManager.getResourcesForApplication(apkPackageName);
            resId = apkResources.getIdentifier(name, defType,
                            apkPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resId;
    }

    public static int getIdResId(String name){
        // For example, "ali_pay_client" resolves the id of R.id.ali_pay_client in appPackageName.
        return getResourceId("id", name, appPackageName);
    }

    public static int getStringResId(String name){
        return getResourceId("string", name, appPackageName);
    }

    public static int getDrawableResId(String name){
        return getResourceId("drawable", name, appPackageName);
    }

    public static int getDimenResId(String name){
        return getResourceId("dimen", name, appPackageName);
    }

    public static int getColorResId(String name){
        return getResourceId("color", name, appPackageName);
    }

    public static int getLayoutResId(String name){
        return getResourceId("layout", name, appPackageName);
    }

    public static int getStyleResId(String name){
        return getResourceId("style", name, appPackageName);
    }

    public static int getAnimResId(String name){
        return getResourceId("anim", name, appPackageName);
    }

    public static int getAnimatorResId(String name){
        return getResourceId("animator", name, appPackageName);
    }

    /**
     * 获取styleable文件下属性集合
     * @param name
     * @return
     */
    public static int[] getStyleableArray(String name) {
        try {
            // The nested class is loaded by name, so this works only when the package's R class
            // can be reached from this code's class loader.
            Class<?> styleableClass = Class.forName(appPackageName + ".R$styleable");
            Field[] fields = styleableClass.getFields();
            for (Field field : fields) {
                String tempName = field.getName();
                if (tempName.equals(name)) {
                    // Styleable arrays are static fields, so no instance is passed.
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Null means the class or field was not found, or reading it failed.
        return null;
    }

    /**
     * 属性名称 应该写成 clazz+“_”+subname
     * @param clazz
     * @param subname
     * 从 styleable文件下根据className 和 subname 获取一个 属性 Id 值
     * @return
     */
    public static int getStyleableId(String clazz, String subname) {
        String packageName = appPackageName+".R";
        // With clazz "TitleBar" and subname "textColor" the field searched is
        // "TitleBar_textColor".
        String fullName = clazz+"_"+subname;

        try {
            Class<?> rClass = Class.forName(packageName);
            Class<?>[] nestedClasses = rClass.getClasses();
            // Walks the public nested classes of R to reach the one whose simple name is
            // "styleable".
            for (Class nestedClass: nestedClasses) {
                String simpleName = nestedClass.getSimpleName();
                if(simpleName.equals("styleable")){
                    Field[] fields = nestedClass.getFields();
                    for (Field temp : fields) {
                        String tempName = temp.getName();
                        if(tempName.equals(fullName)){
                            Object o = temp.get(null);
                            // The field holds a boxed Integer, which is unboxed here.
                            return  (int)o;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // 0 is returned both when nothing matched and when reflection failed.
        return 0;

    }

    public static int getRawResId(String name) {
        return getResourceId("raw", name, appPackageName);
    }
}
