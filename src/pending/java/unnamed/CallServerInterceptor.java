/*
 * The last interceptor in a request chain, doing the network exchange through the chain's codec.
 * It writes and flushes the request headers, reads the response headers, and stamps the send and
 * receive times on the response. A 100 response is skipped by reading the next header block. A
 * websocket 101 gets an empty body; every other response gets the codec's body stream. A
 * Connection: close header in either direction stops further exchanges on the connection. 204 and
 * 205 with a positive Content-Length raise ProtocolException. Any throwable is rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import java.net.ProtocolException;

public final class CallServerInterceptor implements Interceptor {
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final Response2 intercept(RealInterceptorChain realChain) {
        try {
            HttpCodec httpCodec = realChain.httpCodec;
            RealConnection realConnection = realChain.connection;
            Request2 request = realChain.request;
            // Captured before the headers are written and used as sentRequestAtMillis on both
            // header reads.
            long timestampBeforeRequest = System.currentTimeMillis();
            // Write request headers
            httpCodec.writeRequestHeaders(request);
            Response2 response;
            // Flush the request
            httpCodec.flushRequest();
            // Read response headers
            ResponseBuilder reponseBuilder = httpCodec.readResponseHeaders(false);
            reponseBuilder.request = request;
            reponseBuilder.handshake = realConnection.handshake().tlsVersion;
            reponseBuilder.sentRequestAtMillis = timestampBeforeRequest;
            reponseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            Response2 response2 = reponseBuilder.build();
            int code = response2.code;
            // 100 Continue is interim: the real status follows in the next header block, so it is
            // read with fresh timing. Only one interim response is skipped.
            if (code == 100) {
                ResponseBuilder responseBuilder2 = httpCodec.readResponseHeaders(false);
                responseBuilder2.request = request;
                responseBuilder2.handshake = realConnection.handshake().tlsVersion;
                responseBuilder2.sentRequestAtMillis = timestampBeforeRequest;
                responseBuilder2.receivedResponseAtMillis = System.currentTimeMillis();
                response2 = responseBuilder2.build();
                code = response2.code;
            }
            // A websocket upgrade must leave the stream for the socket, so no body stream is
            // opened.
            if (forWebSocket && code == 101) {
                // If we are upgrading to a websocket, provide an empty response
                ResponseBuilder b = response2.newBuilder();
                b.body = Util2.EMPTY_RESPONSE;
                response = b.build();
            } else {
                // Otherwise, open the response body
                ResponseBuilder respBuilder = response2.newBuilder();
                respBuilder.body = httpCodec.openResponseBody(response2);
                response = respBuilder.build();
            }

            Request2 req = response.request;
            // Checks the request's Connection header and the response's; "close" in either one
            // marks the connection for no new exchanges.
            if ("close".equalsIgnoreCase(req.headers.get("Connection")) || "close".equalsIgnoreCase(response.header("Connection"))) {
                realConnection.noNewExchanges();
            }

            // 204 No Content and 205 Reset Content must carry no body. Example: a 204 with
            // Content-Length 12 throws, but a 204 with length 0 or -1 is returned.
            if (code != 204 && code != 205)
                return response;

            if (response.body.contentLength() > 0L) {
                throw new ProtocolException(CommonUtils.newBuilderWithIntAndStrings(code, "HTTP ", " had non-zero Content-Length: ").append(response.body.contentLength()).toString());
            }

            return response;
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw here only satisfies the compiler's return
            // rules.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, leaves as is.
        throw (T) thrown;
    }
}
