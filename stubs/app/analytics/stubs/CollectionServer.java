package app.analytics.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

import u.aly.bb;

/**
 * Stand-in for the collection server, on loopback: it keeps each posted payload and answers
 * with a reply (u.aly.bb) in thrift's compact protocol: code 1, a message naming the bytes it
 * kept and the payload's number for the client to keep; an empty payload is refused (code 0).
 */
public class CollectionServer
{
    private final HttpServer server;
    private final List<byte[]> payloads = new ArrayList<byte[]>();

    public CollectionServer(int port) throws IOException
    {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public String address()
    {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    public synchronized List<byte[]> payloads()
    {
        return new ArrayList<byte[]>(this.payloads);
    }

    public void stop()
    {
        this.server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        byte[] payload = exchange.getRequestBody().readAllBytes();
        bb reply = new bb();

        synchronized (this)
        {
            if (payload.length == 0)
            {
                reply.a = 0;
                reply.b = "refused: empty payload";
            }
            else
            {
                this.payloads.add(payload);
                reply.a = 1;
                reply.b = "kept " + payload.length + " bytes";
                reply.c = "payload " + this.payloads.size();
            }
        }

        byte[] body;
        try
        {
            body = new TSerializer(new TCompactProtocol.Factory()).serialize(reply);
        }
        catch (TException e)
        {
            throw new IOException(e);
        }

        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }
}
