// Stands in for the LoganSquare converter (a_2) that WallpaperApi hands to the REST client m;
// parses response bodies with com.bluelinelabs.logansquare.
package h.p.a;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

public class a_2 {
    public static a_2 a() {
        return new a_2();
    }

    /**
     * Maps the JSON body onto type as its @JsonObject and @JsonField annotations say. The type is
     * passed as type with its own type variables (ResultData<T>), since LoganSquare finds the
     * mapper of a generic class only that way; unbound variables map as Object.
     */
    @SuppressWarnings("unchecked")
    public Object a(InputStream body, final Class<?> type) throws IOException {
        java.lang.reflect.ParameterizedType generic = new java.lang.reflect.ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return type.getTypeParameters();
            }

            @Override
            public Type getRawType() {
                return type;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        try {
            // LoganSquare's public way to build a ParameterizedType needs the type at compile time;
            // its concrete subclass takes one at run time.
            Constructor<?> concrete = Class.forName(ParameterizedType.class.getName() + "$ConcreteParameterizedType")
                    .getConstructor(Type.class);
            concrete.setAccessible(true);
            return LoganSquare.parse(body, (ParameterizedType<Object>) concrete.newInstance(generic));
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
