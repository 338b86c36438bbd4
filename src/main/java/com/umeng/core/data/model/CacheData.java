package com.umeng.core.data.model;

import java.util.List;
import java.util.Map;

/**
 * Cached identifier state: the latest snapshot of each identifier by key, and the change records.
 */
public class CacheData {
    private final Map<String, IdSnapshot> snapshots;
    private final List<IdRecord> records;

    /**
     * The map and list are kept as passed, not copied, so later changes to them show through the
     * getters.
     */
    public CacheData(Map<String, IdSnapshot> snapshots, List<IdRecord> records) {
        this.snapshots = snapshots;
        this.records = records;
    }

    public Map<String, IdSnapshot> getSnapshots() {
        return snapshots;
    }

    public List<IdRecord> getRecords() {
        return records;
    }
}
