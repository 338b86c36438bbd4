/*
 * Supplies the device-ID digest from DeviceInfoUtil under the key "idmd5", for IdProvider's
 * filtering and change tracking.
 */
package com.umeng.grhty.xcvcx.identity;

import android.content.Context;

import com.umeng.grhty.core.util.DeviceInfoUtil;

public class Md5IdProvider extends IdProvider {
  private Context context;

  public Md5IdProvider(Context context) {
    super("idmd5");
    this.context = context;
  }

  @Override
  public String fetchId() {
    return DeviceInfoUtil.getDeviceIdMd5(context);
  }
}
