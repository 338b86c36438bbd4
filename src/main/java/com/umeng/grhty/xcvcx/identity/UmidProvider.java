/*
 * Supplies the "umid" report parameter read through ReportHelper, with a null default, as the
 * "newumid" identity for IdProvider to track.
 */
package com.umeng.grhty.xcvcx.identity;

import android.content.Context;

import com.umeng.grhty.report.ReportHelper;

public class UmidProvider extends IdProvider {
  private Context context;

  public UmidProvider(Context context) {
    super("newumid");
    this.context = context;
  }

  @Override
  public String fetchId() {
    return ReportHelper.getReportParam(this.context, "umid", null);
  }
}
