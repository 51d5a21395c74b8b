/*
 * Callbacks that DownloadFileAsyncObj calls for progress percentages, completion with the MD5, and
 * failure.
 */
package com.gardetor.android.ui.sdk.obbfile;

public interface ObbFileListener {
	void ObbFileDownloadProgressListener(final int length);
	void ObbFileDownloadCompleteListener(final String md5val);
	void ObbFileDownloadFailListener();
	void ObbFileDownloadMAppPermissionAllGrantListener();
}
