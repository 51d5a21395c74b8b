/*
 * Binds a named shared variable of type T on a Kaleido client and forwards its lifecycle to
 * subclasses on the Android main thread. attach chooses attach-only or attach-or-create, and the
 * ACL, by the client's owner type; valueType tells the attach which class the stored value has.
 * onValueAttached carries no value, so a subclass reads it with getValue. Remote operations
 * deliver the new value through onValueRemoteChanged, with first true only once. Before a variable
 * is attached, setValue does nothing and getValue returns null, and failures are logged instead of
 * thrown.
 */
package com.naver.glink.android.sdk.kaleido;

import android.os.Handler;
import android.os.Looper;

import com.naver.glink.android.sdk.common.Logger;
import com.naver.kaleido.DataHandler;
import com.naver.kaleido.DataTypeOptions;
import com.naver.kaleido.KaleidoAcl;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoVariable;
import com.naver.kaleido.OnRemote;
import com.naver.kaleido.OnState;
import com.naver.kaleido.PublicPermission;

public abstract class KaleidoVariableHandler<T>
        implements DataHandler<KaleidoVariable<T>> {

    private static final int maxPullOperationSize = 100;
    private static final Logger logger =
            Logger.getLogger(KaleidoVariableHandler.class.getSimpleName());
    /**
     * Shared by all instances. Every subclass callback is posted to it, so subclass code runs on
     * the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private final KaleidoClient client;
    private final String name;
    private final Class<T> valueType;
    private KaleidoVariable<T> variable;
    private boolean firstRemoteDone;

    public KaleidoVariableHandler(
            KaleidoClient client,
            String name,
            Class<T> valueType) {
        this.client = client;
        this.name = name;
        this.valueType = valueType;
    }

    /**
     * Anonymous owners only attach to an existing variable, with logged-in read-write. Normal and
     * master owners attach or create it, with read-write for everyone. Other owner types leave
     * variable unchanged, and exceptions are logged.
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
                    variable =
                            KaleidoVariable.attach(
                                    client,
                                    name,
                                    options,
                                    valueType,
                                    this);
                    break;
                case NORMAL:
                case MASTER:
                    options =
                            new DataTypeOptions.Builder()
                                    .setAcl(KaleidoAcl.create(PublicPermission.ALL_READ_WRITE_LOGIN_READ_WRITE))
                                    .setMaxPullOperationSize(maxPullOperationSize)
                                    .build();
                    variable = KaleidoVariable.attachOrCreate(client, name, options, valueType, this);
                    break;
            }
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    public void detach() {
        try {
            // If attach never set variable, the NullPointerException is caught and logged.
            variable.detach();
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    @Override
    public void onStateChanged(final OnState<KaleidoVariable<T>> state) {
        switch (state.getCode()) {
            case OK_ATTACH:
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The value is not passed along; the subclass reads it through getValue
                        // once attached.
                        KaleidoVariableHandler.this.onValueAttached();
                    }
                });
                break;
            case ERR_MEMORY_ONLY_BY_SYNC_CORRUPTION:
                // Re-runs attach, replacing variable with a newly attached instance bound to this
                // same handler.
                attach();
                break;
        }
    }

    @Override
    public void onRemoteOperations(final OnRemote<KaleidoVariable<T>> remote) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // first is true only for the first batch this handler receives.
                    KaleidoVariableHandler.this.onValueRemoteChanged(remote.getData().get(), !firstRemoteDone);
                } catch (Exception e) {
                    logger.logException(e);
                }
                // Set even when the subclass callback throws, so a failing first delivery still
                // counts as the first.
                firstRemoteDone = true;
            }
        });
    }

    /**
     * Silently ignored until attach has set variable. Exceptions from set are logged and dropped.
     */
    public void setValue(T value) {
        if (variable == null) {
            return;
        }
        try {
            variable.set(value);
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    /**
     * Null is returned before attach, on failure and for a stored null alike, so callers cannot
     * tell these cases apart.
     */
    public T getValue() {
        if (variable == null) {
            return null;
        }
        try {
            return variable.get();
        } catch (Exception e) {
            logger.logException(e);
            return null;
        }
    }

    public abstract void onValueAttached();

    public abstract void onValueRemoteChanged(T value, boolean first);
}
