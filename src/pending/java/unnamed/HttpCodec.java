/*
 * Contract for exchanging one HTTP request and response. It covers writing request headers,
 * streaming a body through a Sink, flushing, finishing, reading response headers, opening the
 * response body and cancelling.
 */
package unnamed;

import java.net.ProtocolException;

public interface HttpCodec {

    void cancel();

    Sink createRequestBody(Request2 request, long contentLength);

    void finishRequest();

    void flushRequest();

    ResponseBody openResponseBody(Response2 response);

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws ProtocolException, ResponseException;

    void writeRequestHeaders(Request2 request) throws RequestException;
}
