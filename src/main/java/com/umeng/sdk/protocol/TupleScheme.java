package com.umeng.sdk.protocol;

/**
 * The positional scheme: required fields in a fixed order, then a bit set of the optional ones.
 */
public abstract class TupleScheme implements Scheme {
}
