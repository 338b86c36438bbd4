/*
 * Supplies the advertising ID from AdvertisingIdUtil under the key "idfa", for IdProvider to
 * filter and track.
 */
package com.umeng.grhty.xcvcx.identity;

import android.content.Context;

import com.umeng.grhty.core.util.AdvertisingIdUtil;

public class IdfaProvider extends IdProvider {
  private Context context;

  public IdfaProvider(Context context) {
    super("idfa");
    this.context = context;
  }

  @Override
  public String fetchId() {
    String id = AdvertisingIdUtil.getAdvertisingId(context);
    // A missing ID becomes an empty string. filterValue turns that back into null, so update()
    // records nothing.
    if (null == id) {
      id = "";
    }
    return id;
  }
}
