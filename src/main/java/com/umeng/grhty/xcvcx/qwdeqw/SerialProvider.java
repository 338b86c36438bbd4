/*
 * Supplies the device serial under the name "serial" by delegating fetchId to
 * DeviceInfoUtil.getSerial.
 */
package com.umeng.grhty.xcvcx.qwdeqw;

import com.umeng.grhty.core.util.DeviceInfoUtil;
import com.umeng.grhty.xcvcx.identity.IdProvider;

public class SerialProvider extends IdProvider {

	public SerialProvider() {
		super("serial");
	}

	@Override
	public String fetchId() {
		return DeviceInfoUtil.getSerial();
	}

}
