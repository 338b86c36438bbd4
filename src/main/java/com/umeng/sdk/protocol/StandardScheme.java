package com.umeng.sdk.protocol;

/**
 * The field-tagged scheme: each field goes with a header of its type and id.
 */
public abstract class StandardScheme implements Scheme {
}
