// Stands in for the HTTP request (a0) and its builder (a0.a_2); wraps okhttp3.Request.
package f;

import okhttp3.Request;

public class a0 {
    final Request request;

    a0(Request request) {
        this.request = request;
    }

    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        public a_2 b(String url) {
            builder.url(url);
            return this;
        }

        public a0 a() {
            return new a0(builder.build());
        }
    }
}
