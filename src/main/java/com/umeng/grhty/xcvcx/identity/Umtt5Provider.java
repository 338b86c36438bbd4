/*
 * Fetches the "umtt5" identity by loading a class by name at run time and invoking its
 * getUmtt5(Context) method. Reflection leaves no compile-time reference to that class.
 */
package com.umeng.grhty.xcvcx.identity;

import android.content.Context;

public class Umtt5Provider extends IdProvider {
  private Context context;

  public Umtt5Provider(Context context) {
    super("umtt5");
    this.context = context;
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  @Override
  public String fetchId() {
    String id = null;
    try {
      // optional module, looked up by reflection
      Class ut = Class
          .forName("com.umeng.grhty.xcsad.grhty.cvbrywertfbfg");
      // Any failure, whether a missing class or method or a non-String result, is swallowed and
      // yields null, which update() treats as no new value.
      if (null != ut) {
        id = (String) ut.getMethod("getUmtt5", Context.class)
            .invoke(ut, context);
      }
    } catch (ClassNotFoundException e) {

    } catch (Throwable t) {
    }
    return id;
  }

}
