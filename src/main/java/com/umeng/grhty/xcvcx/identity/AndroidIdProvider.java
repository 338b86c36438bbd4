/*
 * Supplies the Android ID from DeviceInfoUtil under the key "android_id", for IdProvider to filter
 * and track changes.
 */
package com.umeng.grhty.xcvcx.identity;

import android.content.Context;

import com.umeng.grhty.core.util.DeviceInfoUtil;

public class AndroidIdProvider extends IdProvider {
  private Context context;

  public AndroidIdProvider(Context context) {
    super("android_id");
    this.context = context;
  }

  @Override
  public String fetchId() {
    return DeviceInfoUtil.getAndroidId(context);
  }
}
