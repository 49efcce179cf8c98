// Stands in for the REST client (m) and its builder (m.b_2) that WallpaperApi uses; turns an
// annotated service interface into calls over okhttp3.
package h;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

import h.q.d_2;
import h.q.p;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class m {
    private final OkHttpClient client = new OkHttpClient();
    private final HttpUrl baseUrl;
    private final h.p.a.a_2 converter;

    m(HttpUrl baseUrl, h.p.a.a_2 converter) {
        this.baseUrl = baseUrl;
        this.converter = converter;
    }

    /**
     * Each service method needs a d_2 url and a p name on every parameter, and returns Call of the
     * body class.
     */
    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                HttpUrl.Builder url = baseUrl.resolve(method.getAnnotation(d_2.class).value()).newBuilder();
                Annotation[][] annotations = method.getParameterAnnotations();
                for (int i = 0; i < annotations.length; i++) {
                    for (Annotation annotation : annotations[i]) {
                        if (annotation instanceof p) {
                            url.addQueryParameter(((p) annotation).value(), String.valueOf(args[i]));
                        }
                    }
                }
                Class<?> type = (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                return new Call<Object>(client.newCall(new Request.Builder().url(url.build()).build()), converter, type);
            }
        });
    }

    public static class b_2 {
        private HttpUrl baseUrl;
        private h.p.a.a_2 converter;

        public b_2 a(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public b_2 a(h.p.a.a_2 converter) {
            this.converter = converter;
            return this;
        }

        public m a() {
            return new m(baseUrl, converter);
        }
    }
}
