package com.umeng.grhty.xcvcx.qwdeqw;

import com.umeng.grhty.core.util.sxvdsrtgwetwef;

public class vbrthrtfghjtyhyujy extends cvbrywertfbfg {

	public vbrthrtfghjtyhyujy() {
		super("serial");
	}

	@Override
	public String volatile_() {
		// The value is returned as is, with no null check or default.
		return sxvdsrtgwetwef.package__2();
	}

}
