/*
 * Supplies the IMEI from DeviceInfoUtil under the key "imei", for IdProvider's filtering and
 * change tracking.
 */
package com.umeng.grhty.xcvcx.identity;

import android.content.Context;

import com.umeng.grhty.core.util.DeviceInfoUtil;

public class ImeiProvider extends IdProvider {
  private Context context;

  public ImeiProvider(Context context) {
    super("imei");
    this.context = context;
  }

  @Override
  public String fetchId() {
    return DeviceInfoUtil.getImei(context);
  }
}
