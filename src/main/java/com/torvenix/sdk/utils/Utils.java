/*
 * Static helpers with no shared state: manifest meta-data lookups that fall back to a fixed
 * string, a channel name read from a marker entry inside the installed APK, a height fix for a
 * ListView nested in another list, lowercase-hex MD5 and SHA-1 digests, and Chinese relative-time
 * text built from the millisecond constants.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 帮助函数 ，主要处理一些字符串的格式化
 */
public class  Utils {
	/**
	 * The pattern parseDateTime expects; input in any other shape throws ParseException.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * md5加密算法
	 */
	private static final String MD5_ALGORITHM = "MD5";

	/**
	 * 安全哈希加密算法
	 */
	private static final String SHA1_ALGORITHM = "SHA-1";

	/**
	 * 一分钟
	 */
	private static final long ONE_MINUTE_MS = 1 * 60 * 1000;
	/**
	 * 一个小时
	 */
	private static final long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;

	/**
	 * 一天
	 */
	private static final long ONE_DAY_MS = 24 * ONE_HOUR_MS;
	/**
	 * 一个月
	 */
	private static final long ONE_MONTH_MS = 31 * ONE_DAY_MS;

	/**
	 * 一年
	 */
	private static final long ONE_YEAR_MS = 12 * ONE_MONTH_MS;


	/**
	 * Reads a meta-data value of this app. An Integer value becomes its decimal text, e.g. 1001
	 * gives "1001"; for any other value the cast or a null unboxing throws and getString is tried
	 * instead. A missing key, a non-string value, null arguments or any lookup failure all give
	 * "default".
	 */
	public static String getMetaDataOrDefault(Context context,String name) {
		if (context == null || name == null) {
			return "default";
		}
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			String data=null;
			if (bundle != null) {
				try{
					data=String.valueOf(((Integer)bundle.get(name)).intValue());
				}catch(Exception e){
					data=bundle.getString(name);
				}
			}
			if(data==null){
				data="default";
			}
			return data;
		} catch (Exception e) {
		}
		return "default";
	}

	/**
	 * Same lookup as getMetaDataOrDefault, with "0" as the fallback.
	 */
	public static String getMetaDataOrZero(Context context,String name) {
		if (context == null || name == null) {
			return "0";
		}
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			String data=null;
			if (bundle != null) {
				try{
					data=String.valueOf(((Integer)bundle.get(name)).intValue());
				}catch(Exception e){
					data=bundle.getString(name);
				}
			}
			if(data==null){
				data="0";
			}
			return data;
		} catch (Exception e) {
		}
		return "0";
	}
	/**
	 * 从APK中读取渠道名<br>
	 * 渠道的生成方式默认带有前缀：bmchannel_xxx<br>
	 */
	public static String getChannelFromApk(Context context) {
		// Scans the APK's zip entries for the first name starting with "bmchannel"; only
		// root-level entries can match, since names include their folder path. The text after the
		// first "_" is returned, so "bmchannel_abc_2" gives "abc_2". No match, which leaves result
		// empty, or a name without "_" gives "default".
		String apkPath =context.getApplicationInfo().sourceDir;
		String result="";
		ZipFile myZipFile = null;
		try {
			myZipFile = new ZipFile(apkPath);
			Enumeration<? extends ZipEntry> entries = myZipFile.entries();
			while(entries.hasMoreElements()) {
				ZipEntry zipEntry=entries.nextElement();
				String entryName = zipEntry.getName();
				if(entryName.startsWith("bmchannel"))
				{
					result=entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(myZipFile!=null)
			{
				try {
					myZipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String[] parts = result.split("_");
		if(parts != null && parts.length >= 2){
			return result.substring(parts[0].length() + 1);
		}
		return "default";
	}

	/**
	 * 自定义一个适合于ListView嵌套ListView的方法<br>
	 * 原理：增加行数，重新计算高度
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView){
		// Sums each row's natural height plus the dividers between rows, e.g. three 100 px rows
		// with a 2 px divider give 304; measure(0, 0) passes UNSPECIFIED for both dimensions so
		// rows report their full size. A missing adapter leaves the list unchanged.
		ListAdapter adapter=listView.getAdapter();
		if (adapter==null) {
			return ;
		}
		int totalHeight=0;
		//获得布局中有多少条目
		int count=adapter.getCount();
		for (int i = 0; i < count; i++) {
			// A null convertView makes the adapter build a new view for each row.
			View listItem=adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight+=listItem.getMeasuredHeight();
		}
		//布局参数
		ViewGroup.LayoutParams params=listView.getLayoutParams();
		//设置listview的布局高度
		params.height=totalHeight+(listView.getDividerHeight()*(count-1));
		//修改完listview的布局参数以后，需要重新去设置进去
		listView.setLayoutParams(params);
	}



	/**
	 * @Title: md5
	 * @Description: md5散列加密
	 */
	public static String md5(String plainText) {
		return digest(MD5_ALGORITHM, plainText);
	}

	/**
	 * @Title: sha1
	 * @Description: sha-1散列加密
	 */
	public static String sha1(String plainText) {
		return digest(SHA1_ALGORITHM, plainText);
	}

	/**
	 *
	 * @Title: digest
	 * @Description: 散列加密
	 * @param plainText
	 * 			待加密的字符串
	 */
	private static String digest(String algorithm, String plainText) {
		// Returns null when the platform lacks the algorithm; the input bytes use the platform
		// default charset.
		String result = null;
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			return result;
		}

		byte[] b = plainText.getBytes();
		digest.update(b);
		b = digest.digest();

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			int c = b[i];
			// Each byte gives two lowercase hex digits, high nibble first; the & 0x0F drops sign
			// extension, so byte -1 yields "ff". MD5 gives 32 characters, SHA-1 gives 40.
			sb.append(Integer.toHexString((c >> 4) & 0x0F)).append(Integer.toHexString((c >> 0) & 0x0F));
		}
		result = sb.toString();

		return result;
	}

	/**
	 * @Title: formatTimeAgo
	 * @Description: 依照当前时间，返回一个中文时间描述：几年前，几个月前，几天前，几小时前，几分钟前，刚刚
	 * @param theDate
	 * 			任意时间，参照用
	 */
	public static String formatTimeAgo(Date theDate) {
		if (theDate == null)
			return null;

		// Comparisons are strict and the year unit is 12 × 31 days = 372 days. Example: 90 minutes
		// gives 90 / 60 = 1, so "1小时前"; one minute or less, or a future date, stays "刚刚".
		long diff = new Date().getTime() - theDate.getTime();
		String strResult = "刚刚";
		if (diff > ONE_YEAR_MS) {
			strResult = diff / ONE_YEAR_MS + "年前";
		} else if (diff > ONE_MONTH_MS) {
			strResult = diff / ONE_MONTH_MS + "个月前";
		} else if (diff > ONE_DAY_MS) {
			strResult = diff / ONE_DAY_MS + "天前";
		} else if (diff > ONE_HOUR_MS) {
			strResult = diff / ONE_HOUR_MS + "小时前";
		} else if (diff > ONE_MINUTE_MS) {
			strResult = diff / ONE_MINUTE_MS + "分钟前";
		}

		return strResult;
	}


	/**
	 * @Title: parseDateTime
	 * @Description: sql时间字符串转日期
	 * @param strDateTime
	 * 			sql时间字符串
	 * @throws java.text.ParseException
	 */
	public static Date parseDateTime(String strDateTime) throws ParseException {
		// A new SimpleDateFormat per call, since instances keep mutable parse state and must not
		// be shared across threads; it uses the default locale and time zone.
		return new SimpleDateFormat(DATE_PATTERN).parse(strDateTime);
	}
}
