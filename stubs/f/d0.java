// Stands in for the HTTP response body that c0.a gives; wraps okhttp3.ResponseBody.
package f;

import java.io.InputStream;

import okhttp3.ResponseBody;

public class d0 {
    private final ResponseBody body;

    d0(ResponseBody body) {
        this.body = body;
    }

    public InputStream a() {
        return body.byteStream();
    }
}
