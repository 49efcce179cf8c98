// Stands in for the HTTP response that e.n gives; wraps okhttp3.Response.
package f;

import okhttp3.Response;

public class c0 {
    private final Response response;

    c0(Response response) {
        this.response = response;
    }

    /**
     * The body, whatever the status.
     */
    public d0 a() {
        return new d0(response.body());
    }
}
