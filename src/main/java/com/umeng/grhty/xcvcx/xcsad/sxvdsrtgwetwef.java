package com.umeng.grhty.xcvcx.xcsad;

/**
 * The tracker the interval send policies are given; they only hold it.
 */
public class sxvdsrtgwetwef {
}
