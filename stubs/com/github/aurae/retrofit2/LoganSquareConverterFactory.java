// Stands in for the LoganSquare converter for Retrofit, which no registry here serves; parses
// response bodies with com.bluelinelabs.logansquare.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class LoganSquareConverterFactory extends Converter.Factory {
    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    /**
     * Maps the JSON body onto the type as its @JsonObject and @JsonField annotations say. A generic
     * class given raw (ResultData) is passed with its own type variables, since LoganSquare finds
     * the mapper of a generic class only that way; unbound variables map as Object.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        final Type generic = !(type instanceof Class) ? type : new java.lang.reflect.ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return ((Class<?>) type).getTypeParameters();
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
        return body -> {
            try {
                // LoganSquare's public way to build a ParameterizedType needs the type at compile
                // time; its concrete subclass takes one at run time.
                Constructor<?> concrete = Class.forName(ParameterizedType.class.getName() + "$ConcreteParameterizedType")
                        .getConstructor(Type.class);
                concrete.setAccessible(true);
                return LoganSquare.parse(body.byteStream(), (ParameterizedType<Object>) concrete.newInstance(generic));
            } catch (ReflectiveOperationException e) {
                throw new java.io.IOException(e);
            } finally {
                body.close();
            }
        };
    }
}
