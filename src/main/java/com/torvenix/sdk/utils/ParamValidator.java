/*
 * Checks that each parameter in a map or bundle has a value, showing a toast with the first key
 * found without one and returning false.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;

public class ParamValidator {
    /**
     * Iteration stops at the first null value; an empty map returns true, and when several values
     * are null, which key is reported depends on HashMap order.
     */
    public static boolean checkMapParams(Context context, HashMap<String, String> map) {
        Iterator<String> iterator = map.keySet().iterator();

        String key;
        do {
            if(!iterator.hasNext()) {
                return true;
            }

            key = iterator.next();
        } while(map.get(key) != null);

        Toast.makeText(context, "参数:" + key + "为空!!!", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Only Integer, String and Float values count as present; any other type, such as a Long or
     * Boolean, is reported as empty just like null.
     */
    public static boolean checkBundleParams(Context context, Bundle bundle) {
        Iterator<String> iterator = bundle.keySet().iterator();

        String key;
        String value;
        do {
            if(!iterator.hasNext()) {
                return true;
            }

            key = iterator.next();
            value = null;
            if(bundle.get(key) instanceof Integer) {
                value = String.valueOf(bundle.getInt(key));
            } else if(bundle.get(key) instanceof String) {
                value = bundle.getString(key);
            } else if(bundle.get(key) instanceof Float) {
                value = String.valueOf(bundle.getFloat(key));
            }
        } while(value != null);

        Toast.makeText(context, "参数:" + key + "为空!!!", Toast.LENGTH_SHORT).show();
        return false;
    }
}
