/*
 * Fetches the "umtt3" identifier by calling getUmtt3(Context) through reflection, and returns null
 * whenever that lookup or call fails.
 */
package com.umeng.grhty.xcvcx.qwdeqw;

import com.umeng.grhty.xcvcx.identity.IdProvider;

import android.content.Context;

import java.lang.reflect.Method;

public class Umtt3Provider extends IdProvider {

	private Context context;

	public Umtt3Provider(Context context) {
		super("umtt3");
		this.context = context;
	}

	@Override
	public String fetchId() {
		String result = null;
		try {
			Class<?> cls = Class.forName("com.umeng.grhty.xcsad.grhty.cvbrywertfbfg");
			if (cls != null) {
				Method m = cls.getMethod("getUmtt3", Context.class);
				// The Class object is passed as the receiver, which only works for a static
				// method; any exception leaves result null.
				result = (String)m.invoke(cls, new Object[] {context});
			}
		} catch (ClassNotFoundException e) {
		} catch (Throwable e) {
		}
		return result;
	}

}
