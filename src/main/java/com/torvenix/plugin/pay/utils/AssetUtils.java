/*
 * Opens files from the app's assets through the Context's AssetManager, printing the stack trace
 * and returning null when opening fails. The two XML openers do the same work, prefixing the path
 * with "assets/" before calling openXmlResourceParser. openAssetStream passes the path to
 * AssetManager.open unchanged. The caller owns whatever is returned and should close it.
 */
package com.torvenix.plugin.pay.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class AssetUtils {

    public static final  String  DEFAULT_VALUE = "corp";

    public static XmlPullParser openAssetXml(Context context, String path){

        XmlResourceParser xmlResourceParser =null;
        AssetManager mAssetManager =  context.getAssets();
        try {

          xmlResourceParser  = mAssetManager.openXmlResourceParser("assets/"+path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return xmlResourceParser;
    }


    public static XmlPullParser  openAssetXmlParser(Context context, String path){

        XmlResourceParser parser =null;
        AssetManager mAssetManager =  context.getAssets();
        try {

            parser = mAssetManager.openXmlResourceParser("assets/"+path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return parser;
    }


    public static InputStream  openAssetStream(Context context, String path){

        InputStream  inputStream =null;
        AssetManager mAssetManager =  context.getAssets();
        try {

            inputStream  = mAssetManager.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return inputStream;
    }
}
