/*
 * Binds a named shared integer counter on a Kaleido client and forwards its lifecycle to
 * subclasses on the Android main thread. attach must run before get, incrementBy or decrement;
 * until the counter is set, those calls hit null, log the exception and return 0. The attach
 * callback reports the current value once through onValueAttached. Each batch of remote operations
 * reports the new value through onValueRemoteChanged, with first true only for the first batch. A
 * sync-corruption state triggers a fresh attach.
 */
package com.naver.glink.android.sdk.kaleido;

import android.os.Handler;
import android.os.Looper;

import com.naver.glink.android.sdk.common.Logger;
import com.naver.kaleido.DataHandler;
import com.naver.kaleido.DataTypeOptions;
import com.naver.kaleido.KaleidoAcl;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoIntCnt;
import com.naver.kaleido.OnRemote;
import com.naver.kaleido.OnState;
import com.naver.kaleido.PublicPermission;

public abstract class KaleidoIntCounterHandler implements DataHandler<KaleidoIntCnt> {

    private static final int maxPullOperationSize = 10;
    private static final Logger logger =
            Logger.getLogger(KaleidoIntCounterHandler.class.getSimpleName());
    /**
     * Shared by all instances. Every subclass callback is posted to it, so subclass code runs on
     * the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private final KaleidoClient client;
    private final String name;
    private KaleidoIntCnt counter;
    /**
     * Read and written only inside main-thread runnables, so it needs no locking.
     */
    private boolean firstRemoteDone;

    public KaleidoIntCounterHandler(KaleidoClient client, String name) {
        this.client = client;
        this.name = name;
    }

    /**
     * Anonymous owners only attach to an existing counter, with an ACL granting logged-in users
     * read-write. Normal and master owners attach or create it, with read-write for everyone. Any
     * other owner type leaves counter unchanged, and failures are logged rather than thrown.
     */
    public void attach() {
        try {
            switch (client.getAuthentication().getOwnerType()) {
                case ANONYMOUS:
                    DataTypeOptions options =
                            new DataTypeOptions.Builder()
                                    .setAcl(KaleidoAcl.create(PublicPermission.ALL_READ_LOGIN_READ_WRITE))
                                    .setMaxPullOperationSize(maxPullOperationSize)
                                    .build();
                    counter =
                            KaleidoIntCnt.attach(
                                    client,
                                    name,
                                    options,
                                    this);
                    break;
                case NORMAL:
                case MASTER:
                    options =
                            new DataTypeOptions.Builder()
                                    .setAcl(KaleidoAcl.create(PublicPermission.ALL_READ_WRITE_LOGIN_READ_WRITE))
                                    .setMaxPullOperationSize(maxPullOperationSize)
                                    .build();
                    counter = KaleidoIntCnt.attachOrCreate(client, name, options, this);
                    break;
            }
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    public void detach() {
        try {
            // If attach never set counter, the resulting NullPointerException is caught and logged
            // like any other failure.
            counter.detach();
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    @Override
    public void onStateChanged(final OnState<KaleidoIntCnt> state) {
        switch (state.getCode()) {
            case OK_ATTACH:
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, reading the value from the attached data
                        // carried by the state.
                        int count = state.getData().get();
                        onValueAttached(count);
                    }
                });
                break;
            case ERR_MEMORY_ONLY_BY_SYNC_CORRUPTION:
                // Re-runs attach, which replaces counter with a newly attached instance that
                // reports back to this same handler.
                attach();
                break;
        }
    }

    @Override
    public void onRemoteOperations(final OnRemote<KaleidoIntCnt> remote) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // first is true only for the first batch delivered to this handler instance.
                    KaleidoIntCounterHandler.this.onValueRemoteChanged(remote.getData().get(), !firstRemoteDone);
                } catch (Exception e) {
                    logger.logException(e);
                }
                // Set even when the subclass callback throws, so a failing first delivery still
                // counts as the first.
                firstRemoteDone = true;
            }
        });
    }

    public int get() {
        try {
            return counter.get();
        } catch (Exception e) {
            logger.logException(e);
            return 0;
        }
    }

    public int increment() {
        return incrementBy(1);
    }

    /**
     * Returns the value reported by inc, or 0 on any failure, so a real result of 0 and a failure
     * look the same to callers.
     */
    public int incrementBy(int count) {
        try {
            return counter.inc(count);
        } catch (Exception e) {
            logger.logException(e);
            return 0;
        }
    }

    public int decrement() {
        try {
            return counter.dec();
        } catch (Exception e) {
            logger.logException(e);
            return 0;
        }
    }

    public abstract void onValueAttached(int value);

    public abstract void onValueRemoteChanged(int value, boolean first);
}
