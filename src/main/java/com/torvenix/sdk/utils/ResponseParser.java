/*
 * Turns server JSON strings into BaseResponse or AuthResponse beans: each method reads the
 * top-level "code" and "msg", then maps "data" in its own shape onto UserInfo2,
 * AuthResponse.AuthData or a list of MenuItem. The methods differ in how they fail: parseUserInfo
 * and parseUserInfoBasic print the exception and return the partly filled response, while the
 * others return null. The last three also return null for a null string and use getString, so a
 * missing code or msg counts as a failure there, whereas the first four read them with optString
 * and get "".
 */
package com.torvenix.sdk.utils;

import com.torvenix.sdk.bean.AuthResponse;
import com.torvenix.sdk.bean.MenuItem;
import com.torvenix.sdk.bean.UserInfo2;
import com.torvenix.sdk.bean.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:返回结果解析器
 */

public class ResponseParser {

    /**
     * 解析用户信息
     */
    public static BaseResponse parseUserInfo(String jsonStr) {
        // The response is created before parsing, so a null or malformed string still returns an
        // empty BaseResponse, and a failure inside data returns one carrying only code and
        // message.
        BaseResponse userBase = null;
        try {
            // json转Java对象
            userBase = new BaseResponse();
            // json字符转json对象
            JSONObject jsonObject = (new JSONObject(jsonStr));
            userBase.setCode(jsonObject.optString("code"));
            userBase.setMessage(jsonObject.optString("msg"));
            // data that is missing or reads as an empty string leaves userInfo unset; data that is
            // not an object makes getJSONObject throw.
            if (jsonObject.has("data")
                    && !(jsonObject.optString("data").equals(""))) {

                JSONObject dataObj = jsonObject.getJSONObject("data");
                UserInfo2 userInfo = new UserInfo2();

                userInfo.setActiveTime(dataObj.optString("activeTime"));
                userInfo.setCreatedTime(dataObj.optString("createdTime"));
                userInfo.setNiceName(dataObj.optString("niceName"));
                userInfo.setEmail(dataObj.optString("email"));
                userInfo.setId(dataObj.optString("id"));
                userInfo.setPassword(dataObj.optString("password"));
                userInfo.setQpSilver(dataObj.optString("qpSilver"));
                userInfo.setSalt(dataObj.optString("salt"));
                userInfo.setStatus(dataObj.optString("status"));
                userInfo.setTableSuffix(dataObj.optString("tableSuffix"));

                userInfo.setUid(dataObj.optString("uid"));
                // optBoolean gives false when timeout is missing.
                userInfo.setTimeout(dataObj.optBoolean("timeout"));
                userInfo.setToken(dataObj.optString("token"));
                userInfo.setUserName(dataObj.optString("userName"));
                userInfo.setMobile(dataObj.optString("mobile"));
                userInfo.setGameId(dataObj.optString("gameId"));

                JSONArray taskList = dataObj.optJSONArray("taskList");
                List<String> taskList1 = new ArrayList<String>();
                // Each element is cast to String, so a non-string element throws before
                // setUserInfo runs and the response comes back without userInfo.
                for (int i = 0; taskList != null && i < taskList.length(); i++) {
                    taskList1.add((String) taskList.opt(i));
                }

                userBase.setUserInfo(userInfo);
                return userBase;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when data is missing or empty, or after a caught exception.
        return userBase;
    }

    /**
     * 解析用户信息
     */
    public static BaseResponse parseUserInfoBasic(String jsonStr) {
        // Same mapping as parseUserInfo without the taskList step, with the same behaviour of
        // returning the partly filled response on failure.
        BaseResponse userBase = null;
        try {
            // json转Java对象
            userBase = new BaseResponse();
            // json字符转json对象
            JSONObject jsonObject = (new JSONObject(jsonStr));
            userBase.setCode(jsonObject.optString("code"));
            userBase.setMessage(jsonObject.optString("msg"));
            if (jsonObject.has("data")
                    && !(jsonObject.optString("data").equals(""))) {

                JSONObject dataObj = jsonObject.getJSONObject("data");
                UserInfo2 userInfo = new UserInfo2();

                userInfo.setActiveTime(dataObj.optString("activeTime"));
                userInfo.setCreatedTime(dataObj.optString("createdTime"));
                userInfo.setNiceName(dataObj.optString("niceName"));
                userInfo.setEmail(dataObj.optString("email"));
                userInfo.setId(dataObj.optString("id"));
                userInfo.setPassword(dataObj.optString("password"));
                userInfo.setQpSilver(dataObj.optString("qpSilver"));
                userInfo.setSalt(dataObj.optString("salt"));
                userInfo.setStatus(dataObj.optString("status"));
                userInfo.setTableSuffix(dataObj.optString("tableSuffix"));

                userInfo.setUid(dataObj.optString("uid"));
                userInfo.setTimeout(dataObj.optBoolean("timeout"));
                userInfo.setToken(dataObj.optString("token"));
                userInfo.setUserName(dataObj.optString("userName"));
                userInfo.setMobile(dataObj.optString("mobile"));
                userInfo.setGameId(dataObj.optString("gameId"));

                userBase.setUserInfo(userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userBase;
    }

    /**
     * 解析Token信息
     */
    public static BaseResponse parseTokenInfo(String jsonStr) {
        // Maps only uid, token, userName and mobile; unlike the two parsers above, any exception
        // returns null.
        BaseResponse response;
        try {
            // json转Java对象
            response = new BaseResponse();
            // json字符转json对象
            JSONObject jsonObject = (new JSONObject(jsonStr));
            response.setCode(jsonObject.optString("code"));
            response.setMessage(jsonObject.optString("msg"));
            // Without usable data the response is still returned, holding just code and message.
            if (jsonObject.has("data") && !(jsonObject.optString("data").equals(""))) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                UserInfo2 userInfo = new UserInfo2();
                userInfo.setUid(dataObj.optString("uid"));
                userInfo.setToken(dataObj.optString("token"));
                userInfo.setUserName(dataObj.optString("userName"));
                userInfo.setMobile(dataObj.optString("mobile"));
                response.setUserInfo(userInfo);
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("解析失败");
            response = null;
        }
        return response;
    }


    /**
     * 解析包含token、用户名和uid的返回数据
     */
    public static AuthResponse parseAuthResponse(String jsonStr) {
        // Reads the token and the lowercase "username" key into AuthData; without usable data the
        // response carries only code and msg.
        AuthResponse authResponse;
        try {
            // json转Java对象
            authResponse = new AuthResponse();
            // json字符转json对象
            JSONObject jsonObject = (new JSONObject(jsonStr));
            authResponse.setCode(jsonObject.optString("code"));
            authResponse.setMsg(jsonObject.optString("msg"));
            if (jsonObject.has("data") && !(jsonObject.optString("data").equals(""))) {
                JSONObject dataObj = jsonObject.getJSONObject("data");

                AuthResponse.AuthData authData = new AuthResponse.AuthData();
                authData.setToken(dataObj.optString("token"));
                authData.setUsername(dataObj.optString("username"));
                // optString gives "" for a missing uid and parseInt("") throws, so a missing or
                // non-numeric uid makes the whole method return null.
                authData.setUid(Integer.parseInt(dataObj.optString("uid")));

                authResponse.setDetail(authData);
                return authResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("解析失败");
            authResponse = null;
        }

        return authResponse;
    }

    /**
     * 解析基础数据，只包含code和message
     */
    public static BaseResponse parseBaseResponse(String jsonStr) {
        BaseResponse baseResponse = null;
        // Null input returns null at once; getString throws when code or msg is absent, which also
        // ends in null.
        if (jsonStr == null) {
            return null;
        } else {
            try {
                baseResponse = new BaseResponse();
                JSONObject jsonObj = new JSONObject(jsonStr);
                baseResponse.setCode(jsonObj.getString("code"));
                baseResponse.setMessage(jsonObj.getString("msg"));
            } catch (Exception e) {
                System.err.println("解析错误");
                baseResponse = null;
            }

            return baseResponse;
        }
    }

    /**
     * 解析菜单列表
     */
    public static BaseResponse parseMenuList(String jsonStr) {
        BaseResponse baseResponse;
        ArrayList menuList;
        if (jsonStr == null) {
            baseResponse = null;
        } else {
            try {
                baseResponse = new BaseResponse();
                JSONObject jsonObj = new JSONObject(jsonStr);
                baseResponse.setCode(jsonObj.getString("code"));
                baseResponse.setMessage(jsonObj.getString("msg"));
                // data is read as a string and parsed again as an array, so it must hold a JSON
                // array; an element that is not an object or lacks one of the four keys makes the
                // whole result null, while an empty array gives an empty list.
                JSONArray jsonObjData = new JSONArray(jsonObj.getString("data"));

                menuList = new ArrayList<MenuItem>();

                for (int i = 0; i < jsonObjData.length(); ++i) {
                    JSONObject jsonObj1 = (JSONObject) jsonObjData.get(i);
                    MenuItem info = new MenuItem();
                    info.setMenuLogo(jsonObj1.getString("menu_logo"));
                    info.setMenuActionN(jsonObj1.getString("menu_action_n"));
                    info.setMenuActionY(jsonObj1.getString("menu_action_y"));
                    info.setContentUrl(jsonObj1.getString("content_url"));
                    menuList.add(info);
                }
                baseResponse.setMenuList(menuList);
            } catch (Exception e) {
                System.err.println("解析失败");
                baseResponse = null;
            }

        }
        return baseResponse;
    }

    /**
     * 解析mid列表
     */
    public static BaseResponse parseGameIds(String jsonStr) {
        BaseResponse baseResponse;
        if (jsonStr == null) {
            baseResponse = null;
        } else {
            try {
                // Writes the raw response to standard error before parsing.
                System.err.println(jsonStr);
                baseResponse = new BaseResponse();
                JSONObject jsonObj = new JSONObject(jsonStr);
                baseResponse.setCode(jsonObj.getString("code"));
                baseResponse.setMessage(jsonObj.getString("msg"));
                JSONArray dataArray = new JSONArray(jsonObj.getString("data"));
                UserInfo2 userInfo = new UserInfo2();
                ArrayList mids = new ArrayList();
                // Each element must be an object with an integer "mid"; the ids are collected in
                // order onto a new UserInfo2, and any bad element makes the method return null.
                for (int i = 0; i < dataArray.length(); ++i) {
                    JSONObject jsonObj1 = (JSONObject) dataArray.get(i);
                    mids.add(Integer.valueOf(jsonObj1.getInt("mid")));
                }
                userInfo.setMids(mids);
                baseResponse.setUserInfo(userInfo);
            } catch (Exception e) {
                System.err.println("解析错误");
                baseResponse = null;
            }

        }
        return baseResponse;
    }

}
