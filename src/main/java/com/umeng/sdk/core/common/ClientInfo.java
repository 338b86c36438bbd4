/*
 * Derives a short id and a user-agent string from an auth token and keeps both in one shared
 * instance. getInstance stores the application context the first time it gets a non-null context,
 * and returns the lazily created singleton. initFromToken cuts the token at its first underscore
 * and passes that prefix to both builders. Each builder logs a failure through ErrorLogger and
 * leaves its field unchanged, so the getters return null until initFromToken succeeds.
 */
package com.umeng.sdk.core.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.sdk.util.ContextUtil;
import com.umeng.grhty.core.util.SystemInfo;
import com.umeng.grhty.error.ErrorLogger;

public class ClientInfo {
	private static Context appContext = null;

	private String userAgent = null;
	private String shortId = null;

	private void buildUserAgent(String userId) {
		try {
			// The separators become spaces or slashes, so "a&=b==c" turns into "a b/c" before the
			// platform fields are appended.
			userId = userId.replaceAll("&=", " ");
			userId = userId.replaceAll("&&", " ");
			userId = userId.replaceAll("==", "/");

			StringBuilder sb = new StringBuilder();
			sb.append(userId).append("/");
			// os info
			sb.append("Android").append("/").append(Build.DISPLAY).append("/").append(Build.MODEL)
					.append("/").append(Build.VERSION.RELEASE).append(" ");
			String stime = SystemInfo.getSystemVersion(ContextUtil.getAppIdentifier(appContext));
			sb.append(stime);

			this.userAgent = sb.toString();
		} catch (Throwable e) {
			ErrorLogger.log(appContext, e);
		}
	}

	private void buildShortId(String authData) {
		try {
			// Only the text before the first "&&" is used; for example "ab=1&=c=&&x" gives the
			// fields "ab=1" and "c=", which yield "ut/abc"; a one-character field throws in
			// substring, which is logged and leaves shortId unchanged.
			String uid = authData.split("&&")[0];
			if (!TextUtils.isEmpty(uid)) {
				String[] fields = uid.split("&=");
				StringBuilder sb = new StringBuilder("ut/");
				for (String keyValues : fields) {
					if (!TextUtils.isEmpty(keyValues)) {
						// first two characters of each field, without a trailing '='
						String subStr = keyValues.substring(0, 2);
						if (subStr.endsWith("=")) {
							subStr = subStr.replace("=", "");
						}
						sb.append(subStr);
					}
				}
				this.shortId = sb.toString();
			}

		} catch (Throwable e) {
			ErrorLogger.log(appContext, e);
		}
	}

	private ClientInfo() {
	}

	private static class InstanceHolder {
		private final static ClientInfo instance = new ClientInfo();
	}

	public static ClientInfo getInstance(Context context) {
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
		return InstanceHolder.instance;
	}

	public String getShortId() {
		return this.shortId;
	}

	public boolean isValidId(String authData) {
		if (!TextUtils.isEmpty(authData)) {
			return authData.startsWith("a");
		} else {
			return false;
		}
	}

	public String getUserAgent() {
		return this.userAgent;
	}

	/**
	 * init userAgent and shortId
	 */
	public void initFromToken(String authData) {
		// The token must contain '_'; only the text before it reaches the builders.
		int index = authData.indexOf('_');
		String uid = authData.substring(0, index);
		buildShortId(uid);
		buildUserAgent(uid);

	}

}
