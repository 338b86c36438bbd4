/*
 * Supplies the MAC address from DeviceInfoUtil under the key "mac", for IdProvider to filter and
 * track.
 */
package com.umeng.grhty.xcvcx.identity;

import android.content.Context;

import com.umeng.grhty.core.SdkConfig;
import com.umeng.grhty.core.util.DeviceInfoUtil;
import com.umeng.grhty.error.ErrorLogger;

public class MacProvider extends IdProvider {
  private Context context;

  public MacProvider(Context context) {
    super("mac");
    this.context = context;
  }

  @Override
  public String fetchId() {
    String id = null;
    try {
      id = DeviceInfoUtil.getMac(context);
    } catch (Exception e) {
      if (SdkConfig.DEBUG) {
        e.printStackTrace();
      }
      ErrorLogger.log(context, e);
    }
    return id;
  }
}
