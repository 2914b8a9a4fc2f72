/*
 * Static string helpers for blank checks, format validation and lenient number parsing. Validation
 * methods match the whole string against a regular expression; some patterns are compiled once in
 * static fields and the rest on each call. Parsing methods return a fallback instead of throwing
 * on non-numeric text. Two helpers measure display width, counting each char in U+4E00 to U+9FA5
 * as two units and any other char as one.
 */
package com.torvenix.sdk.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	private static final Pattern IMAGE_PATTERN = Pattern
			.compile(".*?(gif|jpeg|png|jpg|bmp)");
	private static final Pattern URL_PATTERN = Pattern
			.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");
	/**
	 * One or more ASCII digits with no sign, so negative numbers fail the strict parsers and get
	 * their fallback.
	 */
	private static String DIGITS_REGEX = "[0-9]+";
	public static int getStrLength(String str)
	{
		if( isBlank(str))
			return 0;
		double valueLength=0;
		// Each char is checked on its own, so a surrogate pair counts as two units; for example,
		// "ab中" gives 1 + 1 + 2 = 4.
		for (int i=0; i<str.length(); )
		{
			String chinese=str.substring(i, i+1);
			if(chinese.matches("[\u4e00-\u9fa5]"))
			{
				valueLength+=2.0;
			}
			else
			{
				valueLength+=1.0;
			}

			i=(i+1);
		}
		return (int)Math.ceil(valueLength);
	}
	/**
	 * 生成与字符串显示宽度相当的空格串：每个汉字对应四个空格，其他字符对应两个空格
	 * @param str 原字符串
	 * @return 空格串
	 */
	public static String padWithSpaces(String str)
	{
		if( isBlank(str))return "";
		double valueLength=0;
		String resultStr = "";
		for (int i=0; i<str.length(); )
		{
			String chinese=str.substring(i, i+1);
			if(chinese.matches("[\u4e00-\u9fa5]"))
			{
				valueLength+=2.0;
				// Four spaces per CJK char and two per other char, twice the units of
				// getStrLength: "a中" yields six spaces.
				resultStr += "    ";
			}
			else
			{
				valueLength+=1.0;

				resultStr += "  ";
			}
			i=(i+1);
		}

		Paint pFont = new Paint();
		float realLength = pFont.measureText(str);
		return resultStr;
	}

	/**
	 * 判断一个字符串是否为null、空值或只含空白字符
	 *
	 * @param value
	 *            指定的字符串
	 * @return true or false
	 */
	public static boolean isBlank(String value) {
		int strLen;
		if (value == null || (strLen = value.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			char c = value.charAt(i);
			// Only space, tab, CR and LF count as blank; any other whitespace, such as a form
			// feed, makes the string non-blank.
			if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 函数功能说明 :是否是email.
	 */
	public static boolean isEmail(String email) {
		if (null == email || email.trim().length() == 0)
			return false;
		// matches() needs the whole string to fit, so leading or trailing spaces fail here even
		// though the emptiness check trims them.
		Matcher m = EMAIL_PATTERN.matcher(email);
		return m.matches();
	}

	/**
	 * 判断是否是图片文件名
	 */
	public static boolean isImageFile(String fileName) {
		if (null == fileName || fileName.trim().length() == 0)
			return false;
		// With matches(), the name must end with one of the listed extensions, compared
		// case-sensitively: "a.png" passes and "a.PNG" does not.
		Matcher m = IMAGE_PATTERN.matcher(fileName);
		return m.matches();
	}

	/**
	 * 函数功能说明 :是否是网址地址.
	 */
	public static boolean isUrl(String url) {
		if (null == url || url.trim().length() == 0)
			return false;
		Matcher m = URL_PATTERN.matcher(url);
		return m.matches();
	}

	/**
	 * Parse string to int, return default value if parsed failed.
	 */
	public static int parseIntOrDefault(String string, int defaultValue) {
		try {
			// Null input throws inside the try and returns the default, and so does an all-digit
			// value beyond int range, such as "3000000000".
			if (string.matches(DIGITS_REGEX)) {
				return Integer.parseInt(string);
			}
		} catch (Exception e) {
			// do nothing.
		}
		return defaultValue;
	}
	public static int toInt(Object value) {
		// The object is parsed through its toString, so Integer 42 gives 42 while Double 4.2 gives
		// 0.
		return (value!=null) ? parseIntOrDefault(value.toString(), 0) : 0;
	}
	/**
	 * Parse string to long.
	 */
	public static long toLong(String string) {
		try {
			if (string.matches(DIGITS_REGEX))
				return Long.parseLong(string);
		} catch (Exception e) {
			// do nothing.
		}

		return 0;
	}
	public static boolean toBoolean(String string) {
		try {
			return Boolean.parseBoolean(string);
		} catch (Exception e) {
			// do nothing.
		}
		return false;
	}
	public static String nullToEmpty(String str){
		return str==null?"":str;
	}

	/**
	 * Parse string to long, return 0 if it is not all digits and defaultValue if parsing fails.
	 */
	public static long parseLongOrDefault(String string, long defaultValue) {
		try {
			if (string.matches(DIGITS_REGEX))
				return Long.parseLong(string);
			else
				return 0;
		} catch (Exception e) {
			// do nothing.
		}
		return defaultValue;
	}
	public static String maskPhone(String origin) {
		if (TextUtils.isEmpty(origin)){
			return "";
		}else {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < origin.length(); i++) {
				char c = origin.charAt(i);
				// Indexes 3 through 6 are replaced, so "12345678901" becomes "123****8901";
				// shorter input masks only the positions it has.
				if (i >= 3 && i <= 6) {
					stringBuilder.append('*');
				} else {
					stringBuilder.append(c);
				}
			}
			return stringBuilder.toString();
		}
	}
	/**
	 * 检验手机号是否合法
	 * @param phone
	 * @return 如果是符合格式的字符串,返回 <b>true </b>,否则为 <b>false </b>
	 */
	public static boolean isPhoneNumber(String phone){
		// Eleven digits in all: a three-digit prefix from the listed ranges, then eight digits.
		// Null input throws from matcher().
		String regExp = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	/**
	 * 判断是否包含数字或字母
	 */
	public static boolean hasLetterOrDigit(String string) {
		boolean bFlag = false;
		// Only ASCII digits and letters are tested, byte by byte in the platform default charset.
		for (byte ch : string.getBytes()) {
			if (ch >= 0x30 && ch <= 0x39 || ch >= 0x41
					&& ch <= 0x5A || ch >= 0x61
					&& ch <= 0x7A) {
				bFlag = true;
				break;
			}
		}
		return bFlag;
	}

	/**
	 * 判断是否是大小写字母、数字、下划线或连字符 首字母只能是字母 6-20位
	 */
	public static boolean isValidUsername(String input) {
		// One leading letter plus 5 to 19 more characters gives the 6 to 20 total: "abc123"
		// passes, while "1abc23" and "abcde" fail.
		Pattern pattern = Pattern.compile("^[a-zA-Z]{1}[a-zA-Z0-9_-]{5,19}$");
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}
	/**
	 * 8到16位，不能全为数字，且必须含有数字
	 * @return 密码强度符合规范，返回true
	 */
	public static boolean isValidPassword(String newPassword){
		// The first lookahead rejects all-digit input and the second requires at least one digit;
		// the 8 to 16 length counts any characters.
		Pattern pattern = Pattern.compile("^(?!\\d+$)(?=.*\\d)(?=.*\\w).{8,16}$");
		Matcher matcher = pattern.matcher(newPassword);
		return matcher.matches();
	}
	/**
	 * 检测是否身份证号码 检测身份证合法性：身份证号码为十八位或十五位
	 *
	 * @param id
	 *            字符串
	 * @return true/false
	 */
	public static boolean isIdCard(String id) {
		if (TextUtils.isEmpty(id)) return false;
		Pattern p15 = Pattern
				.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
		if (p15.matcher(id).matches()) {
			return true;
		}
		Pattern p18 = Pattern
				.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$");
		if (p18.matcher(id).matches()) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 判断字符串是否为中文姓名（1到15个汉字）
	 */
	public static boolean isChineseName(String name){
		char[] charArray;
		boolean flag = false, subFlag;
		int len;
		if (!TextUtils.isEmpty(name)) {
			if (((len = name.length()) >= 1) && (len <= 15)) {
				charArray = name.toCharArray();
				subFlag = true;
				for (char c : charArray) {
					// Each char is matched on its own; the loop stops at the first non-CJK char,
					// and subFlag keeps that false result.
					if (!(subFlag = Pattern.compile("^[\u4e00-\u9fa5]+$")
							.matcher(String.valueOf(c)).matches())) {
						break;
					}
				}
				flag = subFlag ? true : false;
			}
		}
		return flag;

	}


	/**
	 * 宽松方式解析一个有可能是浮点数格式的字符串
	 * @param value
	 * @param defaultValue
	 * @return
	 */
	public static int parseIntLenient(String value, int defaultValue){
		if(value==null || "".equals(value.trim())) return defaultValue;

		try {
			// Integer.valueOf rejects decimals, so "12.9" falls to the double parse, which
			// truncates toward zero: 12.9 gives 12 and -12.9 gives -12.
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
		}

		try {
			return (int) Double.valueOf(value).doubleValue();
		} catch (NumberFormatException e) {
		}

		return defaultValue;

	}

	/**
	 * 宽松方式解析一个有可能是浮点数格式的字符串（浮点数按int截取）
	 * @param value
	 * @param defaultValue
	 * @return
	 */
	public static long parseLongLenient(String value, long defaultValue){
		if(value==null || "".equals(value.trim())) return defaultValue;

		try {
			// Whole-number text parses directly as a long; text with a decimal point goes to the
			// double branch, so "7.5" gives 7.
			return Long.valueOf(value);
		} catch (NumberFormatException e) {
		}

		try {
			return (int) Double.valueOf(value).doubleValue();
		} catch (NumberFormatException e) {
		}

		return defaultValue;

	}




}
