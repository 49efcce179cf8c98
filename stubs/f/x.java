// Stands in for the HTTP client that DownloadService calls (x); hands on to okhttp3.OkHttpClient.
package f;

import okhttp3.OkHttpClient;

public class x {
    private final OkHttpClient client = new OkHttpClient();

    /**
     * A call for the request, not yet run.
     */
    public e a(a0 request) {
        return new e(client.newCall(request.request));
    }
}
