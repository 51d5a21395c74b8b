/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: what a client's shared values have in common: attaching by name (creating the value if asked), writing under its access rule, and telling the other holders of the value.
 */
package com.naver.kaleido;

abstract class KaleidoData<D extends KaleidoData<D>> {
    final KaleidoClient client;
    private final KaleidoManager.Stored stored;
    private final DataHandler<D> handler;

    @SuppressWarnings("unchecked")
    KaleidoData(KaleidoClient client, String name, DataTypeOptions options, DataHandler<D> handler, boolean create,
                Object initial) {
        if (!client.connected) throw new IllegalStateException("the client is not connected");
        this.client = client;
        this.handler = handler;
        String key = client.workspace + "/" + name;
        synchronized (KaleidoManager.store) {
            KaleidoManager.Stored found = KaleidoManager.store.get(key);
            if (found == null) {
                if (!create) throw new IllegalStateException("no value named " + name);
                found = new KaleidoManager.Stored();
                found.content = initial;
                found.permission = options.acl.permission;
                KaleidoManager.store.put(key, found);
            }
            stored = found;
            stored.holders.add(this);
        }
    }

    /** The holder is told it is attached, then gets what the value holds now, as the service sends it on every attach. */
    @SuppressWarnings("unchecked")
    D announce() {
        handler.onStateChanged(new OnState<>(OnState.StateCode.OK_ATTACH, (D) this));
        handler.onRemoteOperations(new OnRemote<>((D) this));
        return (D) this;
    }

    Object content() {
        synchronized (KaleidoManager.store) {
            return stored.content;
        }
    }

    /** Writes the content and tells the value's other holders; anonymous clients write only what all may write. */
    @SuppressWarnings("unchecked")
    void write(Object content) {
        if (client.getAuthentication().getOwnerType() == Authentication.OwnerType.ANONYMOUS
                && stored.permission != PublicPermission.ALL_READ_WRITE_LOGIN_READ_WRITE) {
            throw new SecurityException("an anonymous client may not write this value");
        }
        KaleidoData<?>[] others;
        synchronized (KaleidoManager.store) {
            stored.content = content;
            others = stored.holders.toArray(new KaleidoData<?>[0]);
        }
        for (KaleidoData<?> other : others) {
            if (other != this) other.remoteChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void remoteChanged() {
        handler.onRemoteOperations(new OnRemote<>((D) this));
    }

    public void detach() {
        synchronized (KaleidoManager.store) {
            stored.holders.remove(this);
        }
    }
}
