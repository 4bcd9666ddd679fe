/*
 * Immutable bundle of the five user fields that HJDog.generateForumURL puts into the forum login
 * link; the constructor is the only way values enter, and it replaces null with "" so a missing
 * field counts the same as an empty one.
 */
package com.skt.sdk.hjg;

// 论坛登录用的用户信息；取值不为null（HJDog对其调用length()）
public class HJDogUserInfo {
	private final String userId;
	private final String nickname;
	private final String avatar;
	private final String shortName;
	private final String extendStr;

	public HJDogUserInfo(String userId, String nickname, String avatar, String shortName, String extendStr) {
		this.userId = orEmpty(userId);
		this.nickname = orEmpty(nickname);
		this.avatar = orEmpty(avatar);
		this.shortName = orEmpty(shortName);
		this.extendStr = orEmpty(extendStr);
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getShortName() {
		return shortName;
	}

	public String getExtendStr() {
		return extendStr;
	}
}
