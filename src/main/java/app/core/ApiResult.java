package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * JSON envelope of every api answer, parsed by Gson: ret "0" means success and data holds the
 * payload; otherwise errorInfo says how the failure is shown.
 */
public class ApiResult<T> {
    @SerializedName("ret")
    private String ret;
    @SerializedName("data")
    @JsonAdapter(DataAdapterFactory.class)
    private T data;
    @SerializedName("errorInfo")
    private ErrorInfo errorInfo;
    /**
     * Never sent by the server; stays false for parsed answers.
     */
    private transient boolean cancelled;

    public boolean isSuccess() {
        return "0".equals(ret);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Answers without data are typed ApiResult<Void>. Gson cannot build a Void on the JVM host
     * (java.lang is closed to reflection there), so such a value is skipped and data stays null.
     */
    static class DataAdapterFactory implements TypeAdapterFactory {
        @Override
        public <A> TypeAdapter<A> create(Gson gson, TypeToken<A> type) {
            if (type.getRawType() != Void.class) {
                return gson.getAdapter(type);
            }
            return new TypeAdapter<A>() {
                @Override
                public void write(JsonWriter out, A value) throws IOException {
                    out.nullValue();
                }

                @Override
                public A read(JsonReader in) throws IOException {
                    in.skipValue();
                    return null;
                }
            };
        }
    }
}
