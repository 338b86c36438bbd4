/*
 * Checks the wire structs Response, Imprint, ImprintValue and IdSnapshot: a write and read round
 * trip in both schemes, hand-built streams that a reader must skip through or reject, and a struct
 * that fails validation. The read and write helpers choose TupleProtocol or Protocol from one
 * flag, so the same struct can run through either scheme.
 */
package com.umeng.core.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.umeng.sdk.protocol.FieldDescriptor;
import com.umeng.sdk.protocol.Protocol;
import com.umeng.sdk.protocol.ProtocolException;
import com.umeng.sdk.protocol.ProtocolStruct;
import com.umeng.sdk.protocol.StructDescriptor;
import com.umeng.sdk.protocol.TupleProtocol;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class WireStructsTest {

    private static ImprintValue value(String value, long ts, String guid) {
        ImprintValue v = new ImprintValue();
        v.value = value;
        v.ts = ts;
        // ts also gets its isset flag, since a primitive field is tracked by an isset bit rather
        // than by null.
        v.setTsIsSet(true);
        v.guid = guid;
        return v;
    }

    private static Response response() {
        Map<String, ImprintValue> property = new HashMap<String, ImprintValue>();
        property.put("umid", value("u1", 5L, "g1"));
        // A null value is allowed here; the round trip below shows it left out of toString.
        property.put("report_interval", value(null, 6L, "g2"));
        Response r = new Response();
        r.resp_code = 7;
        r.setRespCodeIsSet(true);
        r.msg = "ok";
        r.imprint = new Imprint().setProperty(property);
        return r;
    }

    private static <T extends ProtocolStruct> T read(T struct, byte[] data, boolean tuple) throws Exception {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        // The flag must match the one used for writing, since the two schemes lay the same struct
        // out differently.
        struct.read(tuple ? new TupleProtocol(in) : new Protocol(in));
        return struct;
    }

    private static byte[] write(ProtocolStruct struct, boolean tuple) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        struct.write(tuple ? new TupleProtocol(out) : new Protocol(out));
        return out.toByteArray();
    }

    @Test
    public void structsSurviveAWriteAndReadInBothSchemes() throws Exception {
        // Each pass writes and reads with the same scheme; the map is checked by size and by key,
        // not by order.
        for (boolean tuple : new boolean[] {false, true}) {
            Response back = read(new Response(), write(response(), tuple), tuple);
            assertEquals(7, back.resp_code);
            assertEquals("ok", back.msg);
            assertEquals(2, back.imprint.property.size());
            assertEquals("ImprintValue(value:u1, ts:5, guid:g1)", back.imprint.property.get("umid").toString());
            assertEquals("ImprintValue(ts:6, guid:g2)", back.imprint.property.get("report_interval").toString());

            IdSnapshot snapshot = new IdSnapshot().setIdentity("id").setTs(3L).setVersion(4);
            IdSnapshot snapshotBack = read(new IdSnapshot(), write(snapshot, tuple), tuple);
            assertEquals(snapshot.toString(), snapshotBack.toString());
        }
    }

    @Test
    public void fieldsOfUnknownIdOrTypeAreSkipped() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Protocol p = new Protocol(out);
        // writeStructBegin writes nothing, so the stream starts straight at the first field
        // header.
        p.writeStructBegin(new StructDescriptor("Response"));
        // unknown ids: a map of lists, and a nested struct
        p.writeFieldBegin(new FieldDescriptor("x", Protocol.MAP, (short) 9));
        // A one-entry map from string to list; the list header is written by hand as element type
        // then count, the way skip reads it.
        p.writeMapBegin(Protocol.STRING, Protocol.LIST, 1);
        p.writeString("k");
        p.writeByte(Protocol.I64);
        p.writeI32(2);
        p.writeI64(1L);
        p.writeI64(2L);
        // The nested struct's fields follow its header directly, and the writeFieldStop below ends
        // only that nested struct.
        p.writeFieldBegin(new FieldDescriptor("y", Protocol.STRUCT, (short) 10));
        p.writeFieldBegin(new FieldDescriptor("z", Protocol.I16, (short) 1));
        p.writeI16((short) 3);
        p.writeFieldBegin(new FieldDescriptor("w", Protocol.BOOL, (short) 2));
        p.writeByte((byte) 1);
        p.writeFieldStop();
        // a known id with the wrong type
        p.writeFieldBegin(new FieldDescriptor("msg", Protocol.I32, (short) 2));
        p.writeI32(99);
        p.writeFieldBegin(new FieldDescriptor("resp_code", Protocol.I32, (short) 1));
        p.writeI32(4);
        p.writeFieldStop();

        Response r = read(new Response(), out.toByteArray(), false);
        assertEquals(4, r.resp_code);
        assertNull(r.msg);
    }

    @Test
    public void aMissingRequiredFieldIsRejected() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Protocol p = new Protocol(out);
        // There is no id 1, so resp_code is missing and the read must throw ProtocolException.
        p.writeFieldBegin(new FieldDescriptor("msg", Protocol.STRING, (short) 2));
        p.writeString("no code");
        p.writeFieldStop();
        expectRejected(new Response(), out.toByteArray());

        // reset empties the buffer while p keeps writing to it, so each case starts from no bytes.
        out.reset();
        p.writeFieldBegin(new FieldDescriptor("guid", Protocol.STRING, (short) 3));
        p.writeString("g");
        p.writeFieldStop();
        expectRejected(new ImprintValue(), out.toByteArray());

        out.reset();
        // Ids 1 and 2 alone are rejected, so IdSnapshot needs a further field beyond identity and
        // ts.
        p.writeFieldBegin(new FieldDescriptor("identity", Protocol.STRING, (short) 1));
        p.writeString("id");
        p.writeFieldBegin(new FieldDescriptor("ts", Protocol.I64, (short) 2));
        p.writeI64(1L);
        p.writeFieldStop();
        expectRejected(new IdSnapshot(), out.toByteArray());
    }

    private static void expectRejected(ProtocolStruct struct, byte[] data) throws Exception {
        try {
            read(struct, data, false);
            // Reaching fail means the bytes were accepted; only a ProtocolException counts as
            // expected, and any other exception fails the test.
            fail("read " + struct);
        } catch (ProtocolException expected) {
        }
    }

    @Test
    public void aStructFailingValidateWritesNothing() throws Exception {
        Response r = response();
        r.imprint.property.put("bad", value("v", 1L, null));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            r.write(new Protocol(out));
            fail();
        } catch (ProtocolException expected) {
        }
        // Validation runs before the first byte is written, so a rejected struct leaves the stream
        // empty rather than half written.
        assertEquals(0, out.size());
    }
}
