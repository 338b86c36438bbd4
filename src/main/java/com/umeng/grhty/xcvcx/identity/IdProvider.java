/*
 * Abstract base for one device identifier stored under idKey. A subclass supplies fetchId.
 * update() fetches and filters a value, and on a change bumps the snapshot version and appends a
 * change record to a bounded history. restoreState seeds both from cached data, so calling it
 * before update() makes change detection compare against the cached value.
 */
package com.umeng.grhty.xcvcx.identity;

import com.umeng.core.data.model.CacheData;
import com.umeng.core.data.model.IdRecord;
import com.umeng.core.data.model.IdSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class IdProvider {
  /**
   * Latest accepted value with its version and timestamp. It stays null until update() accepts a
   * value or restoreState finds one.
   */
  private IdSnapshot lastRecord;
  private final String idKey;
  /**
   * History cap: adding an 11th record drops the oldest, leaving 10.
   */
  private final int maxRecords = 10;
  /**
   * Version ceiling read by isQueryAllowed. Once the version reaches 21, queries are no longer
   * allowed.
   */
  private final int maxFailures = 20;
  private List<IdRecord> records;

  public IdProvider(String idKey) {
    this.idKey = idKey;
  }

  private boolean updateRecord() {
    boolean updated = false;
    IdSnapshot idRecord = lastRecord;
    String oldId = idRecord == null ? null : idRecord.getIdentity();
    int version = idRecord == null ? 0 : idRecord.getVersion();
    String newId = fetchId();
    newId = filterValue(newId);
    // A null (rejected) value or an unchanged value leaves everything untouched. From a null
    // snapshot, " abc " becomes "abc" at version 1 with an old value of null.
    if (newId != null && !newId.equals(oldId)) {
      if (idRecord == null) {
        idRecord = new IdSnapshot();
      }
      idRecord.setIdentity(newId);
      idRecord.setTs(System.currentTimeMillis());
      version += 1;
      idRecord.setVersion(version);
      final IdRecord record = new IdRecord();
      record.setName(idKey);
      record.setValue(newId);
      record.setOldValue(oldId);
      // The history entry shares the snapshot's timestamp, so both describe the same change.
      record.setTs(idRecord.getTs());
      if (records == null) {
        records = new ArrayList<IdRecord>(2);
      }
      records.add(record);
      if (records.size() > maxRecords) {
        records.remove(0);
      }

      lastRecord = idRecord;
      updated = true;
    }
    return updated;
  }

  public abstract String fetchId();

  public String getIdKey() {
    return idKey;
  }

  public List<IdRecord> getRecords() {
    return records;
  }

  public void setRecords(List<IdRecord> records) {
    this.records = records;
  }

  public boolean isQueryAllowed() {
    // True when there is no snapshot or its version is at most 20.
    return lastRecord == null ? true : lastRecord.getVersion() <= maxFailures;
  }

  public IdSnapshot getLastRecord() {
    return lastRecord;
  }

  /**
   * Trims and rejects empty strings, "0" and any casing of "unknown". "  Unknown " gives null, and
   * " 35a " gives "35a".
   */
  public String filterValue(String raw) {
    String value = null;
    if (raw != null) {
      raw = raw.trim();
      if (raw.length() != 0 && !"0".equals(raw)
          && !"unknown".equals(raw.toLowerCase(Locale.US))) {
        value = raw;
      }
    }
    return value;
  }

  /**
   * Replaces lastRecord with the cached snapshot for idKey, or null if absent. Cached records
   * whose name matches are appended to any records already held. cacheData and its snapshot map
   * must be non-null.
   */
  public void restoreState(final CacheData cacheData) {
    Map<String, IdSnapshot> snapshots = cacheData.getSnapshots();
    lastRecord = snapshots.get(idKey);
    List<IdRecord> cacheRecords = cacheData.getRecords();
    if (cacheRecords != null && cacheRecords.size() > 0) {
      if (records == null) {
        records = new ArrayList<IdRecord>();
      }
      for (IdRecord r : cacheRecords) {
        if (idKey.equals(r.name)) {
          records.add(r);
        }
      }
    }
  }

  public boolean update() {
    return updateRecord();
  }
}
