// Stands in for the REST call (Call, also named b_2) that WallpaperService methods return; runs
// through okhttp3 and parses the body with the converter.
package h;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class Call<T> {
    private final okhttp3.Call call;
    private final h.p.a.a_2 converter;
    private final Class<?> type;

    Call(okhttp3.Call call, h.p.a.a_2 converter, Class<?> type) {
        this.call = call;
        this.converter = converter;
        this.type = type;
    }

    /**
     * Runs the request on okhttp's threads and calls back on the main thread.
     */
    public void a(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                fail(main, callback, e);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(okhttp3.Call c, okhttp3.Response r) {
                final Response<T> response;
                try {
                    // Only a 2xx body is parsed; any other status gives a null body.
                    T body = r.isSuccessful() ? (T) converter.a(r.body().byteStream(), type) : null;
                    response = new Response<>(r.isSuccessful(), body);
                } catch (Exception e) {
                    fail(main, callback, e);
                    return;
                } finally {
                    r.close();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(Call.this, response);
                    }
                });
            }
        });
    }

    private void fail(Handler main, final Callback<T> callback, final Throwable t) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(Call.this, t);
            }
        });
    }
}
