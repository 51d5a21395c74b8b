/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: a shared whole number that clients count up and down.
 */
package com.naver.kaleido;

public class KaleidoIntCnt extends KaleidoData<KaleidoIntCnt> {
    private KaleidoIntCnt(KaleidoClient client, String name, DataTypeOptions options, DataHandler<KaleidoIntCnt> handler,
                          boolean create) {
        super(client, name, options, handler, create, 0);
    }

    public static KaleidoIntCnt attach(KaleidoClient client, String name, DataTypeOptions options, DataHandler<KaleidoIntCnt> handler) {
        return new KaleidoIntCnt(client, name, options, handler, false).announce();
    }

    public static KaleidoIntCnt attachOrCreate(KaleidoClient client, String name, DataTypeOptions options,
                                               DataHandler<KaleidoIntCnt> handler) {
        return new KaleidoIntCnt(client, name, options, handler, true).announce();
    }

    public int get() {
        return (Integer) content();
    }

    /** Adds to the count and gives the new count. */
    public int inc(int by) {
        synchronized (KaleidoManager.store) {
            int count = get() + by;
            write(count);
            return count;
        }
    }

    public int dec() {
        return inc(-1);
    }
}
