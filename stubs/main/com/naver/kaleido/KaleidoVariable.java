/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: a shared value of one type, kept as JSON so that each holder reads its own copy.
 */
package com.naver.kaleido;

import com.google.gson.Gson;

public class KaleidoVariable<T> extends KaleidoData<KaleidoVariable<T>> {
    private static final Gson gson = new Gson();
    private final Class<T> type;

    private KaleidoVariable(KaleidoClient client, String name, DataTypeOptions options, Class<T> type,
                            DataHandler<KaleidoVariable<T>> handler, boolean create) {
        super(client, name, options, handler, create, null);
        this.type = type;
    }

    public static <T> KaleidoVariable<T> attach(KaleidoClient client, String name, DataTypeOptions options, Class<T> type,
                                                DataHandler<KaleidoVariable<T>> handler) {
        return new KaleidoVariable<>(client, name, options, type, handler, false).announce();
    }

    public static <T> KaleidoVariable<T> attachOrCreate(KaleidoClient client, String name, DataTypeOptions options,
                                                        Class<T> type, DataHandler<KaleidoVariable<T>> handler) {
        return new KaleidoVariable<>(client, name, options, type, handler, true).announce();
    }

    public void set(T value) {
        write(gson.toJson(value));
    }

    public T get() {
        Object json = content();
        return json == null ? null : gson.fromJson((String) json, type);
    }
}
