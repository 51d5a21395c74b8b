/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: the options a value is made with.
 */
package com.naver.kaleido;

public class DataTypeOptions {
    final KaleidoAcl acl;

    private DataTypeOptions(KaleidoAcl acl) {
        this.acl = acl;
    }

    public static class Builder {
        private KaleidoAcl acl;

        public Builder setAcl(KaleidoAcl acl) {
            this.acl = acl;
            return this;
        }

        public Builder setMaxPullOperationSize(int size) {
            return this;
        }

        public DataTypeOptions build() {
            return new DataTypeOptions(acl);
        }
    }
}
