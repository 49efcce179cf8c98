// Stands in for the HTTP call that x.a gives; wraps okhttp3.Call.
package f;

import java.io.IOException;

import okhttp3.Call;

public class e {
    private final Call call;

    e(Call call) {
        this.call = call;
    }

    /**
     * Runs the request on the calling thread.
     */
    public c0 n() throws IOException {
        return new c0(call.execute());
    }
}
