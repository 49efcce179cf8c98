package c.b.d.h;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

/**
 * Stands in for Fresco's OkHttp network fetcher: opens the bytes of a uri, http(s) through OkHttp
 * and file: from disk.
 */
public class g_2 {
    private final OkHttpClient client = new OkHttpClient();

    /**
     * The caller closes the body. Its content length is -1 when the server gives none.
     */
    public ResponseBody a(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return ResponseBody.create(null, file.length(), Okio.buffer(Okio.source(file)));
        }
        Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + uri);
        }
        return response.body();
    }
}
