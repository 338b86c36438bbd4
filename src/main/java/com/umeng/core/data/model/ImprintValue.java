/*
 * Holds one imprint entry (an optional string value, a required 64-bit ts and a required string
 * guid) and converts it to and from a Protocol stream. read and write pick a scheme by the
 * protocol's schemeType(). The standard scheme writes fields tagged with id and type, ends with a
 * stop marker and skips fields it does not recognise. The tuple scheme writes ts, guid, a one-bit
 * presence mask and then value only when present. Whether value and guid are present is tracked by
 * null, and whether ts is present by a bit in __isset_bitfield.
 */
package com.umeng.core.data.model;

import com.umeng.sdk.protocol.StructDescriptor;
import com.umeng.sdk.protocol.BitFlags;
import com.umeng.sdk.protocol.SerializationException;
import com.umeng.sdk.protocol.StandardScheme;
import com.umeng.sdk.protocol.ProtocolException;
import com.umeng.sdk.protocol.Protocol;
import com.umeng.sdk.protocol.FieldMetaData;
import com.umeng.sdk.protocol.ValueMetaData;
import com.umeng.sdk.protocol.TupleProtocol;
import com.umeng.sdk.protocol.Scheme;
import com.umeng.sdk.protocol.TupleScheme;
import com.umeng.sdk.protocol.SchemeFactory;
import com.umeng.sdk.protocol.ProtocolUtil;
import com.umeng.sdk.protocol.ProtocolStruct;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class ImprintValue implements ProtocolStruct<ImprintValue, ImprintValue.ImprintValueFields>, Serializable, Cloneable {
  /**
   * Named struct header passed to writeStructBegin by the standard writer.
   */
  private static final StructDescriptor STRUCT_DESC = new StructDescriptor("ImprintValue");

  // field type codes: 11 = string, 10 = 64-bit integer
  private static final com.umeng.sdk.protocol.FieldDescriptor VALUE_FIELD_DESC = new com.umeng.sdk.protocol.FieldDescriptor("value", (byte) 11, (short)1);
  private static final com.umeng.sdk.protocol.FieldDescriptor TS_FIELD_DESC = new com.umeng.sdk.protocol.FieldDescriptor("ts", (byte) 10, (short)2);
  private static final com.umeng.sdk.protocol.FieldDescriptor GUID_FIELD_DESC = new com.umeng.sdk.protocol.FieldDescriptor("guid", (byte) 11, (short)3);

  /**
   * Only StandardScheme and TupleScheme are registered, so read and write support just those two
   * kinds of protocol.
   */
  private static final Map<Class<? extends Scheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends Scheme>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new ImprintValueStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new ImprintValueTupleSchemeFactory());
  }

  public String value; // optional
  public long ts; // required
  public String guid; // required

  /** The set of fields this struct contains, looked up by name. */
  public enum ImprintValueFields {
    VALUE((short)1, "value"),
    TS((short)2, "ts"),
    GUID((short)3, "guid");

    /**
     * Filled once in the static block below, mapping each fieldName to its constant, for example
     * "ts" to TS.
     */
    private static final Map<String, ImprintValueFields> BY_NAME = new HashMap<String, ImprintValueFields>();

    static {
      for (ImprintValueFields field : EnumSet.allOf(ImprintValueFields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    /**
     * Equals the numeric id in the matching FieldDescriptor and the case label the standard reader
     * switches on.
     */
    private final short thriftId;
    private final String fieldName;

    ImprintValueFields(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
    }

    public String getFieldName() {
      return fieldName;
    }
  }

  // isset id assignments
  private static final int __TS_ISSET_ID = 0;
  /**
   * Only bit 0 is used, and it records whether ts was assigned, because a primitive long cannot
   * use null to mean absent the way value and guid do.
   */
  private byte __isset_bitfield = 0;
  private ImprintValueFields optionals[] = {ImprintValueFields.VALUE};
  public static final Map<ImprintValueFields, FieldMetaData> metaDataMap;
  static {
    Map<ImprintValueFields, FieldMetaData> tmpMap = new EnumMap<ImprintValueFields, FieldMetaData>(ImprintValueFields.class);
    // The second FieldMetaData argument is the requirement level: 2 marks VALUE optional, 1 marks TS
    // and GUID required.
    tmpMap.put(ImprintValueFields.VALUE, new FieldMetaData("value", (byte) 2, 
        new ValueMetaData((byte) 11)));
    tmpMap.put(ImprintValueFields.TS, new FieldMetaData("ts", (byte) 1, 
        new ValueMetaData((byte) 10)));
    tmpMap.put(ImprintValueFields.GUID, new FieldMetaData("guid", (byte) 1, 
        new ValueMetaData((byte) 11)));
    // The map is wrapped unmodifiable before registration, so callers reading metaDataMap cannot
    // change it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.registerStructMetaData(ImprintValue.class, metaDataMap);
  }

  public String getValue() {
    return this.value;
  }

  /** Returns true if field value is set (has been assigned a value) and false otherwise */
  public boolean isSetValue() {
    return this.value != null;
  }

  /**
   * Passing true does nothing, because value becomes set only by assigning the field; false clears
   * it to null.
   */
  public void setValueIsSet(boolean value) {
    if (!value) {
      this.value = null;
    }
  }

  public long getTs() {
    return this.ts;
  }

  /** Returns true if field ts is set (has been assigned a value) and false otherwise */
  public boolean isSetTs() {
    return BitFlags.testBit(__isset_bitfield, __TS_ISSET_ID);
  }

  /**
   * Must be called with true after assigning ts, otherwise isSetTs returns false and the standard
   * reader rejects the struct.
   */
  public void setTsIsSet(boolean value) {
    __isset_bitfield = BitFlags.setBit(__isset_bitfield, __TS_ISSET_ID, value);
  }

  public String getGuid() {
    return this.guid;
  }

  /**
   * As with value, true is a no-op; both readers call it only after assigning guid.
   */
  public void setGuidIsSet(boolean value) {
    if (!value) {
      this.guid = null;
    }
  }

  @Override
  public void read(Protocol iprot) throws SerializationException {
    // Gets a fresh scheme from the factory that matches the protocol's scheme type and hands it
    // the whole decode, which fills this instance in place.
    SCHEME_FACTORIES.get(iprot.schemeType()).getScheme().read(iprot, this);
  }

  @Override
  public void write(Protocol oprot) throws SerializationException {
    SCHEME_FACTORIES.get(oprot.schemeType()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ImprintValue(");
    boolean first = true;

    // value is printed only when non-null, while ts and guid always appear. For example, value
    // "a", ts 5 and guid "g" give ImprintValue(value:a, ts:5, guid:g), and without value the
    // result is ImprintValue(ts:5, guid:g).
    if (isSetValue()) {
      sb.append("value:");
      if (this.value == null) {
        sb.append("null");
      } else {
        sb.append(this.value);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("ts:");
    sb.append(this.ts);
    sb.append(", ");
    sb.append("guid:");
    if (this.guid == null) {
      sb.append("null");
    } else {
      sb.append(this.guid);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only guid can be checked here, since ts as a primitive always holds some number; the standard
   * reader checks ts separately through isSetTs.
   */
  public void validate() throws ProtocolException {
    // check for required fields
    if (guid == null) {
      throw new ProtocolException("Required field 'guid' was not present! Struct: " + toString());
    }
  }

  /**
   * Each read or write call receives a newly created scheme object.
   */
  private static class ImprintValueStandardSchemeFactory implements SchemeFactory {
    @Override
    public ImprintValueStandardScheme getScheme() {
      return new ImprintValueStandardScheme();
    }
  }

  private static class ImprintValueStandardScheme extends StandardScheme {

    /**
     * Reads fields in whatever order they arrive until the stop field. A known id that arrives
     * with an unexpected type is skipped like an unknown id, so that field stays unset.
     */
    public void readStruct(Protocol iprot, ImprintValue struct) throws SerializationException {
      com.umeng.sdk.protocol.FieldDescriptor schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // type 0 marks the end of the fields
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // VALUE
            if (schemeField.type == 11) {
              struct.value = iprot.readString();
              struct.setValueIsSet(true);
            } else { 
              ProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TS
            if (schemeField.type == 10) {
              struct.ts = iprot.readI64();
              struct.setTsIsSet(true);
            } else { 
              ProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // GUID
            if (schemeField.type == 11) {
              struct.guid = iprot.readString();
              struct.setGuidIsSet(true);
            } else { 
              ProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            ProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetTs()) {
        throw new ProtocolException("Required field 'ts' was not found in serialized data! Struct: " + toString());
      }
      // Runs after the ts check, so a stream missing both ts and guid reports ts first; a stream
      // missing only guid fails here.
      struct.validate();
    }

    @Override
    public void read(Protocol prot, ProtocolStruct struct) throws SerializationException {
      readStruct(prot, (ImprintValue) struct);
    }

    public void writeStruct(Protocol oprot, ImprintValue struct) throws SerializationException {
      // Validation runs before any output, so a struct with a null guid throws before
      // writeStructBegin is called.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // value is left out entirely when null, and the reader then keeps it unset.
      if (struct.value != null) {
        if (struct.isSetValue()) {
          oprot.writeFieldBegin(VALUE_FIELD_DESC);
          oprot.writeString(struct.value);
          oprot.writeFieldEnd();
        }
      }
      // ts is written whether or not its isset bit is on, so an unassigned ts goes out as 0.
      oprot.writeFieldBegin(TS_FIELD_DESC);
      oprot.writeI64(struct.ts);
      oprot.writeFieldEnd();
      if (struct.guid != null) {
        oprot.writeFieldBegin(GUID_FIELD_DESC);
        oprot.writeString(struct.guid);
        oprot.writeFieldEnd();
      }
      // The stop field is what ends the loop in readStruct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void write(Protocol prot, ProtocolStruct struct) throws SerializationException {
      writeStruct(prot, (ImprintValue) struct);
    }

  }

  private static class ImprintValueTupleSchemeFactory implements SchemeFactory {
    @Override
    public ImprintValueTupleScheme getScheme() {
      return new ImprintValueTupleScheme();
    }
  }

  private static class ImprintValueTupleScheme extends TupleScheme {

    /**
     * The tuple form carries no ids or types, so this order must match readStruct below exactly:
     * ts, guid, one presence bit, then value.
     */
    public void writeStruct(Protocol prot, ImprintValue struct) throws SerializationException {
      TupleProtocol oprot = (TupleProtocol) prot;
      oprot.writeI64(struct.ts);
      oprot.writeString(struct.guid);
      BitSet optionals = new BitSet();
      if (struct.isSetValue()) {
        optionals.set(0);
      }
      // Bit 0 of this one-bit mask stands for value; when value is null the mask is empty and no
      // string follows.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetValue()) {
        oprot.writeString(struct.value);
      }
    }

    @Override
    public void read(Protocol prot, ProtocolStruct struct) throws SerializationException {
      readStruct(prot, (ImprintValue) struct);
    }

    /**
     * Marks ts and guid set unconditionally and, unlike the standard reader, runs no
     * required-field check.
     */
    public void readStruct(Protocol prot, ImprintValue struct) throws SerializationException {
      TupleProtocol iprot = (TupleProtocol) prot;
      struct.ts = iprot.readI64();
      struct.setTsIsSet(true);
      struct.guid = iprot.readString();
      struct.setGuidIsSet(true);
      // The width of 1 must equal the width used in writeStruct. value is read only when its bit
      // is on; otherwise it keeps whatever the instance already held.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.value = iprot.readString();
        struct.setValueIsSet(true);
      }
    }

    @Override
    public void write(Protocol prot, ProtocolStruct struct) throws SerializationException {
      writeStruct(prot, (ImprintValue) struct);
    }
  }

}
