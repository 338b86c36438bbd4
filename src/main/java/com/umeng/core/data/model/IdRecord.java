package com.umeng.core.data.model;

/**
 * One change of an identifier: its name, the new and old value and when it changed.
 */
public class IdRecord {
    public String name;
    public String value;
    public String oldValue;
    /**
     * The fields are public, so they can also be set directly. The setters return nothing and
     * can't be chained.
     */
    public long ts;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
