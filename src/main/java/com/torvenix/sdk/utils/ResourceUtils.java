/*
 * Looks up Android resource ids by type and name at runtime through Resources.getIdentifier, and
 * styleable arrays and indexes by reflecting on the app's generated R class. All lookups share one
 * static context, which is filled from BMApi.mContext the first time it is needed if nothing has
 * set it. A failed lookup returns 0 for ids and null for arrays, so callers must be prepared for
 * those values.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torvenix.sdk.BMApi;

import java.lang.reflect.Field;

public class ResourceUtils {

    /**
     * Public and static; once it is non-null, it is never replaced by BMApi.mContext.
     */
    public static Context context;

    /**
     * getIdentifier returns 0 for an unknown name, so 0 is also the result when no context is
     * available.
     */
    public static int getResourceId(String type, String name) {
        int id = 0;
        if (context == null) {
            context = BMApi.mContext;
        }
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            try {
                id = pm.getResourcesForApplication(packageName).getIdentifier(name, type, packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return id;
    }


    /**
     * Each helper below fixes the resource type; for example, getLayout(name) searches type
     * "layout".
     */
    public static int getId(String name) {
        return getResourceId(
                "id",
                name
        );
    }

    public static int getString(String name) {
        return getResourceId(
                "string",
                name
        );
    }

    public static int getDrawable(String name) {
        return getResourceId(
                "drawable",
                name
        );
    }

    public static int getDimen(String name) {
        return getResourceId(
                "dimen",
                name
        );
    }

    public static int getColor(String name) {
        return getResourceId(
                "color",
                name
        );
    }

    public static int getLayout(String name) {
        return getResourceId(
                "layout",
                name
        );
    }

    public static int getStyle(String name) {
        return getResourceId(
                "style",
                name
        );
    }

    public static int getAnim(String name) {
        return getResourceId(
                "anim",
                name
        );
    }

    public static int getAnimator(String name) {
        return getResourceId(
                "animator",
                name
        );
    }

    public static int[] getStyleableArray(String name) {
        if (context == null) {
            context = BMApi.mContext;
        }
        int[] result = null;
        try {
            // Reads the static field with the given name from the R$styleable class in the
            // context's package; any Throwable, including a missing class or field, leaves the
            // result null.
            Class<?> clazz = Class.forName(context.getPackageName() + ".R" + "$styleable");
            Field[] fields = clazz.getFields();
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    result = (int[]) field.get(null);
                    break;
                }
            }
        } catch (Throwable ignore) {

            ignore.printStackTrace();
        }
        return result;
    }

    public static int getStyleableId(String styleableClassName, String name) {
        if (context == null) {
            context = BMApi.mContext;
        }
        String className = context.getPackageName() + ".R";
        // Builds the generated name for an attribute's index inside a styleable array; for
        // example, styleable "Foo" and attribute "bar" give "Foo_bar".
        String fieldName = styleableClassName + "_" + name;

        int result = 0;
        try {

            // Searches R's nested classes for the one named "styleable" and stops after the first
            // match, whether or not the field is found.
            Class<?>[] clazzs = Class.forName(className).getClasses();
            for (Class<?> clazz : clazzs) {
                if (clazz.getSimpleName().equals("styleable")) {
                    Field[] fields = clazz.getFields();
                    for (Field field : fields) {
                        if (field.getName().equals(fieldName)) {
                            // The field holds an int index, which is unboxed here; if no field
                            // matches, the result stays 0.
                            result = (int) field.get(null);
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return result;
    }
}
