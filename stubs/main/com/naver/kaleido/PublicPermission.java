/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: who may write a value that everybody reads.
 */
package com.naver.kaleido;

public enum PublicPermission { ALL_READ_LOGIN_READ_WRITE, ALL_READ_WRITE_LOGIN_READ_WRITE }
