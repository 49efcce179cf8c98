// Stands in for the REST response (Response, also named l) passed to Callback.onResponse.
package h;

public class Response<T> {
    private final boolean successful;
    private final T body;

    Response(boolean successful, T body) {
        this.successful = successful;
        this.body = body;
    }

    /**
     * True for a 2xx status.
     */
    public boolean b() {
        return successful;
    }

    /**
     * The parsed body; null when the status was not 2xx.
     */
    public T a() {
        return body;
    }
}
