/*
 * Builds a login URL for a forum service from one user's profile. generateForumURL joins two query
 * strings: the user fields from generateUserParams, then a fresh nonce, the current millisecond
 * timestamp and an HMAC-SHA1 signature from generateSignatureParams. The signature covers the app
 * key, nonce and timestamp and is keyed with the app secret. No mutable state is kept, so each
 * call yields a new nonce, timestamp and signature.
 */
package com.skt.sdk.hjg;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HJDog {
	private static final String HJDOG_APP_KEY = "YOUR_APP_KEY";
	private static final String HJDOG_APP_SECRET = "YOUR_APP_SECRET";
	
	/**
	 * Returns an empty string for null or empty input and the raw value if encoding throws, so
	 * callers never get null; for example "a b" becomes "a+b".
	 */
	private static String URLEncode(String value) {
		String res = "";
		if (!TextUtils.isEmpty(value)) {
			try {
				res = URLEncoder.encode(value, "UTF-8");
			} catch (Exception e) {
				res = value;
			}
		}
		return res;
	}
	
	public static String generateForumURL(HJDogUserInfo userInfo) {
		String userParams = generateUserParams(userInfo);
		String signatureParams = generateSignatureParams();
		String urlFormat = "https://%s.open.hj-dog.com/login?%s&%s";
		// The app key fills the host's subdomain, and the user parameters come before the
		// signature parameters.
		return String.format(urlFormat, HJDOG_APP_KEY, userParams, signatureParams);
	}
	
	private static String generateUserParams(HJDogUserInfo userInfo) {
		String result = "";
		result += "sns_user_id=" + userInfo.getUserId() + "&sns_nick_name=" 
						+ URLEncode(userInfo.getNickname());
		
		// The user id and nickname are always sent; the optional fields are added only when
		// non-empty.
		if (userInfo.getAvatar().length() > 0) {
			result += "&sns_head_photo=" + URLEncode(userInfo.getAvatar());
		}
		if (userInfo.getShortName().length() > 0) {
			result += "&sns_short_name=" + URLEncode(userInfo.getShortName());
		}
		// The extension string must be longer than two characters, so a value of two or fewer is
		// dropped.
		if (userInfo.getExtendStr().length() > 2) {
			result += "&sns_user_exts=" + URLEncode(userInfo.getExtendStr());
		}
		
		return result;
	}
	
	private static String generateSignatureParams() {
		String nonce = getNonceNumber();
		String timestamp = String.valueOf(System.currentTimeMillis());
		// The nonce and timestamp signed here are the same ones sent in clear below, in this field
		// order.
		String signature = "access_key_id=" + HJDOG_APP_KEY + "&nonce=" + nonce + "&timestamp=" + timestamp;
		String key = HJDOG_APP_SECRET  + "&";
		signature = hmacSHA1(signature, key);
		// URL-encoded because Base64 output may contain '+', '/' and '='.
		return "nonce=" + nonce + "&timestamp=" + timestamp + "&signature=" + URLEncode(signature);
	}
	
	private static String getNonceNumber() {
		SecureRandom random = new SecureRandom();
		// Yields 0 through 2147483646.
		int i = random.nextInt(Integer.MAX_VALUE);
		return String.valueOf(i);
	}
	
	/**
	 * Returns the Base64 digest on a single line (NO_WRAP), or an empty string after printing the
	 * stack trace if the Mac fails.
	 */
	private static String hmacSHA1(String data, String key) {
		String result = "";
		byte[] keyBytes = key.getBytes();
		SecretKey signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

		Mac mac;
		try {
			mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			byte[] byteArray = data.getBytes();
			result = Base64.encodeToString(mac.doFinal(byteArray), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
}
