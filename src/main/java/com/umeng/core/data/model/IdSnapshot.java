package com.umeng.core.data.model;

import com.umeng.grhty.yrtgfd.bfvnrtgrfggdfg;
import com.umeng.grhty.yrtgfd.bvnfghregyrweg;
import com.umeng.grhty.yrtgfd.c;
import com.umeng.grhty.yrtgfd.cbvwertwergre;
import com.umeng.grhty.yrtgfd.cvbdfbyter;
import com.umeng.grhty.yrtgfd.dfvbsgrrwegrefgwr;
import com.umeng.grhty.yrtgfd.dvbertgwerg;
import com.umeng.grhty.yrtgfd.e;
import com.umeng.grhty.yrtgfd.f;
import com.umeng.grhty.yrtgfd.gfbhfgertgfeghtyj;
import com.umeng.grhty.yrtgfd.iukghjmhxfzh;
import com.umeng.grhty.yrtgfd.jtryjrysadfgdsf;
import com.umeng.grhty.yrtgfd.sdfgdjyuhjry;
import com.umeng.grhty.yrtgfd.vbrthrtfghjtyhyujy;
import com.umeng.grhty.yrtgfd.vcxbewrtgewrrtew;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class IdSnapshot implements vcxbewrtgewrrtew<IdSnapshot, IdSnapshot.Fields>, Serializable, Cloneable {
    private static final bfvnrtgrfggdfg STRUCT_DESC = new bfvnrtgrfggdfg("IdSnapshot");

    /**
     * The type codes 11, 10 and 8 must equal the codes tested in the header-based read. A field
     * arriving with any other code is skipped, not stored.
     */
    private static final cbvwertwergre IDENTITY_FIELD_DESC = new cbvwertwergre("identity", (byte) 11, (short) 1);
    private static final cbvwertwergre TS_FIELD_DESC = new cbvwertwergre("ts", (byte) 10, (short) 2);
    private static final cbvwertwergre VERSION_FIELD_DESC = new cbvwertwergre("version", (byte) 8, (short) 3);

    /**
     * Maps each protocol class to the factory for its encoding. The static block below registers
     * exactly two, so only those protocol classes can read or write this struct.
     */
    private static final Map<Class<? extends iukghjmhxfzh>, sdfgdjyuhjry> schemes = new HashMap<Class<? extends iukghjmhxfzh>, sdfgdjyuhjry>();

    static {
        schemes.put(cvbdfbyter.class, new IdSnapshotTupleSchemeFactory());
        schemes.put(jtryjrysadfgdsf.class, new IdSnapshotStandardSchemeFactory());
    }

    public String identity;
    public long ts;
    public int version;

    // bit 0: ts is set, bit 1: version is set
    private byte issetBitfield = 0;

    public static final Map<Fields, e> metaDataMap = Collections.unmodifiableMap(new EnumMap<Fields, e>(Fields.class) {
        {
            put(Fields.IDENTITY, new e("identity", (byte) 1,
                    new f((byte) 11)));
            put(Fields.TS, new e("ts", (byte) 1,
                    new f((byte) 10)));
            put(Fields.VERSION, new e("version", (byte) 1,
                    new f((byte) 8)));
        }
    });

    static {
        // Registers the field metadata for this class once, when the class loads.
        e.package_(IdSnapshot.class, metaDataMap);
    }

    public IdSnapshot() {
    }

    // identity
    public IdSnapshot setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    public String getIdentity() {
        return this.identity;
    }

    /**
     * Identity has no set-bit: it counts as set when non-null. Passing true leaves the value
     * alone, and false clears it to null.
     */
    public void unsetIdentity(boolean isSet) {
        if (!isSet) this.identity = null;
    }

    // ts
    public IdSnapshot setTs(long ts) {
        this.ts = ts;
        setTsIsSet(true);
        return this;
    }

    public long getTs() {
        return this.ts;
    }

    public void setTsIsSet(boolean isSet) {
        this.issetBitfield = bvnfghregyrweg.package_(this.issetBitfield, 0, isSet);
    }

    public void setVersionIsSet(boolean isSet) {
        this.issetBitfield = bvnfghregyrweg.package_(this.issetBitfield, 1, isSet);
    }

    public boolean isSetTs() {
        return bvnfghregyrweg.package__3(this.issetBitfield, 0);
    }

    // version
    public IdSnapshot setVersion(int version) {
        this.version = version;
        setVersionIsSet(true);
        return this;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean isSetVersion() {
        return bvnfghregyrweg.package__3(this.issetBitfield, 1);
    }

    // Reads this struct with the scheme registered for the protocol.
    @Override
    public void package_(dvbertgwerg iprot) throws c {
        // The scheme is looked up by the protocol's class. A protocol whose class is not
        // registered in schemes gets null here, and the call throws NullPointerException.
        schemes.get(iprot.this_()).package_().package_(iprot, this);
    }

    // Writes this struct with the scheme registered for the protocol.
    @Override
    public void private_(dvbertgwerg oprot) throws c {
        schemes.get(oprot.this_()).package_().private_(oprot, this);
    }

    @Override
    public String toString() {
        // Prints ts and version even when their set-bits are clear, so an unset value shows as 0.
        StringBuilder sb = new StringBuilder("IdSnapshot(");

        sb.append("identity:");
        if (this.identity == null) {
            sb.append("null");
        } else {
            sb.append(this.identity);
        }
        sb.append(", ");
        sb.append("ts:");
        sb.append(this.ts);
        sb.append(", ");
        sb.append("version:");
        sb.append(this.version);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only identity is checked here. The set-bits for ts and version are checked only by the
     * header-based read.
     */
    public void validate() throws dfvbsgrrwegrefgwr {
        if (this.identity == null) {
            throw new dfvbsgrrwegrefgwr("Required field 'identity' was not present! Struct: " + toString());
        }
    }

    public static enum Fields {
        IDENTITY((short) 1, "identity"),
        TS((short) 2, "ts"),
        VERSION((short) 3, "version");

        /**
         * Keyed by field name, so lookups by name must use the exact strings given to the
         * constants.
         */
        private static final Map<String, Fields> byName = new HashMap<String, Fields>();

        static {
            for (Fields item : EnumSet.allOf(Fields.class)) {
                byName.put(item.getFieldName(), item);
            }
        }

        private final short thriftId;
        private final String fieldName;

        private Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    private static class IdSnapshotStandardSchemeFactory implements sdfgdjyuhjry {
        @Override
        public iukghjmhxfzh package_() {
            return getScheme();
        }

        public IdSnapshotStandardScheme getScheme() {
            return new IdSnapshotStandardScheme();
        }

    }

    // Compact form: the fields are written one after another without field headers.
    private static class IdSnapshotStandardScheme extends jtryjrysadfgdsf {

        @Override
        public void package_(dvbertgwerg iprot, vcxbewrtgewrrtew struct) throws c {
            read(iprot, (IdSnapshot) struct);
        }

        @Override
        public void private_(dvbertgwerg oprot, vcxbewrtgewrrtew struct) throws c {
            write(oprot, (IdSnapshot) struct);
        }

        /**
         * No field ids or types are on the stream. The order must stay identity, ts, version, and
         * must match write, or every later value is misread. All three are always marked present,
         * even though nothing is checked.
         */
        public void read(dvbertgwerg iprot, IdSnapshot struct) throws c {
            final gfbhfgertgfeghtyj protocol = (gfbhfgertgfeghtyj) iprot;
            struct.identity = protocol.else_();
            struct.unsetIdentity(true);
            struct.ts = protocol.case_();
            struct.setTsIsSet(true);
            struct.version = protocol.byte_();
            struct.setVersionIsSet(true);
        }

        /**
         * Unlike the header-based write, this does not call validate first, so a null identity is
         * passed straight to the protocol.
         */
        public void write(dvbertgwerg oprot, IdSnapshot struct) throws c {
            final gfbhfgertgfeghtyj protocol = (gfbhfgertgfeghtyj) oprot;
            protocol.package__9(struct.identity);
            protocol.package__4(struct.ts);
            protocol.package__3(struct.version);
        }

    }

    private static class IdSnapshotTupleSchemeFactory implements sdfgdjyuhjry {
        @Override
        public iukghjmhxfzh package_() {
            return getScheme();
        }

        public IdSnapshotTupleScheme getScheme() {
            return new IdSnapshotTupleScheme();
        }

    }

    // Field-by-field form: each field has a header with its type and id.
    private static class IdSnapshotTupleScheme extends cvbdfbyter {

        @Override
        public void package_(dvbertgwerg prot, vcxbewrtgewrrtew struct) throws c {
            read(prot, (IdSnapshot) struct);
        }

        @Override
        public void private_(dvbertgwerg prot, vcxbewrtgewrrtew struct) throws c {
            write(prot, (IdSnapshot) struct);
        }

        public void write(dvbertgwerg prot, IdSnapshot struct) throws c {
            // Runs first so that a struct with a null identity throws before anything is written.
            // As a result, the null check below never skips the identity field.
            struct.validate();
            prot.package__5(STRUCT_DESC);
            if (struct.identity != null) {
                prot.package__6(IDENTITY_FIELD_DESC);
                prot.package__9(struct.identity);
                prot.private_();
            }
            prot.package__6(TS_FIELD_DESC);
            prot.package__4(struct.ts);
            prot.private_();
            prot.package__6(VERSION_FIELD_DESC);
            prot.package__3(struct.version);
            prot.private_();
            // Writes the field-stop marker that the read loop waits for (type 0), then closes the
            // struct.
            prot.abstract_();
            prot.package__2();
        }

        public void read(dvbertgwerg prot, IdSnapshot struct) throws c {
            prot.volatile_();
            // Loops until a stop marker arrives. Unknown field ids and known ids with the wrong
            // type are skipped, so data with extra fields still reads.
            while (true) {
                cbvwertwergre field = prot.protected_();
                // type 0 marks the end of the fields
                if (field.private_ == 0) {
                    break;
                }
                switch (field.abstract_) {
                    case 1: {
                        if (field.private_ == 11) {
                            struct.identity = prot.else_();
                            struct.unsetIdentity(true);
                        } else {
                            vbrthrtfghjtyhyujy.package_(prot, field.private_);
                        }
                        break;
                    }
                    case 2: {
                        if (field.private_ == 10) {
                            struct.ts = prot.case_();
                            struct.setTsIsSet(true);
                        } else {
                            vbrthrtfghjtyhyujy.package_(prot, field.private_);
                        }
                        break;
                    }
                    case 3: {
                        if (field.private_ == 8) {
                            struct.version = prot.byte_();
                            struct.setVersionIsSet(true);
                        } else {
                            vbrthrtfghjtyhyujy.package_(prot, field.private_);
                        }
                        break;
                    }
                    default:
                        vbrthrtfghjtyhyujy.package_(prot, field.private_);
                }
                // Ends each field, including skipped ones, before the next header is read.
                prot.transient_();
            }
            prot.interface_();

            // Because a missing field would otherwise quietly stay 0, absent ts or version is
            // rejected here. This relies on the set-bits having been cleared beforehand; a reused
            // struct keeps bits from earlier reads.
            if (!struct.isSetTs()) {
                throw new dfvbsgrrwegrefgwr("Required field 'ts' was not found in serialized data! Struct: " + struct.toString());
            }
            if (!struct.isSetVersion()) {
                throw new dfvbsgrrwegrefgwr("Required field 'version' was not found in serialized data! Struct: " + struct.toString());
            }
            // Rejects data that had no identity field, or had one of the wrong type.
            struct.validate();
        }
    }

}
