// Stand-in for the analytics SDK's collection server: a small HTTP server on localhost that
// inflates and parses each posted envelope, keeps it, and answers a Response written with the
// project's own structs.
package collectionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.umeng.core.data.model.Imprint;
import com.umeng.core.data.model.ImprintValue;
import com.umeng.core.data.model.Response;
import com.umeng.sdk.protocol.Protocol;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.InflaterInputStream;

public class CollectionServer implements HttpHandler {
    private final HttpServer server;
    /** The envelopes received, in order. */
    public final List<JSONObject> envelopes = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** The umid issued for each distinct envelope header. */
    private final Map<String, String> umids = new HashMap<String, String>();

    /** Starts the server on a free port of the loopback address. */
    public CollectionServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The URL to point SdkConfig.COLLECT_URL at. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/collect";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            Response response = new Response();
            try {
                JSONObject envelope = new JSONObject(inflate(exchange.getRequestBody()));
                String header = envelope.getJSONObject("header").toString();
                envelope.getJSONObject("body");
                envelopes.add(envelope);
                String umid;
                synchronized (umids) {
                    umid = umids.get(header);
                    if (umid == null) {
                        umid = UUID.randomUUID().toString().replace("-", "");
                        umids.put(header, umid);
                    }
                }
                ImprintValue value = new ImprintValue();
                value.value = umid;
                value.ts = System.currentTimeMillis();
                value.setTsIsSet(true);
                value.guid = UUID.randomUUID().toString();
                Map<String, ImprintValue> property = new HashMap<String, ImprintValue>();
                property.put("umid", value);
                response.imprint = new Imprint().setProperty(property);
                response.resp_code = 0;
            } catch (Exception e) {
                response.resp_code = 1;
                response.msg = "bad envelope: " + e;
            }
            response.setRespCodeIsSet(true);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            response.write(new Protocol(reply));
            exchange.sendResponseHeaders(200, reply.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.toByteArray());
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static String inflate(InputStream body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new InflaterInputStream(body)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString("UTF-8");
    }
}
