/*
 * Downloads a file split into numbered parts, fetching up to four part URLs at a time on a
 * background thread. It then joins all parts into one target file and computes that file's MD5.
 * The batch index reached is saved through ObbFilePlugin after each finished batch, so a new
 * instance resumes from it, and a saved completion index skips all work. Progress and the outcome
 * go to the plugin's current ObbFileListener.
 */
package com.gardetor.android.ui.sdk.obbfile;

import android.os.AsyncTask;
import android.util.Log;

import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;

import lorrevex.util.DateUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class DownloadFileAsyncObj extends AsyncTask<String[], Integer, Boolean> {

	private String writablepath;
	private String targetName;
	private String targetFileName;
	/**
	 * Index of the first part URL in the current batch; loaded from the saved continue index and
	 * advanced by four per finished batch.
	 */
	private int orderStart = 0;
	final int CON_NUM = 4;

	/**
	 * Lowercase hex MD5 of the merged file, set only when the merge succeeds and null after a
	 * merge failure.
	 */
	private String md5Val = null;

	public DownloadFileAsyncObj(String path, String targetPath, String nameSha1) {
		writablepath = path;
		targetFileName = nameSha1;
		targetName = targetPath + File.separator + targetFileName;
		orderStart = ObbFilePlugin.getInstance().obbFileGetPrefContinueIndex(targetFileName);
		if(Pgmp2Sdk.getInstance().isDebug())
            Log.d("PGMP2SDK", "PGMP2SDK, DownloadFileAsyncObj. orderStart : "+orderStart+", targetPath : "+targetPath+", targetName : "+targetName);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(String[]... params) {
		// A previous run already saved the completion index, so nothing is downloaded, merged or
		// hashed again.
		if(orderStart == Pgmp2Sdk.getInstance().DOWNLOAD_FILE_COMPLETE_INDEX) {
			return true;
		}

		int urlCnt = params[0].length;
		int total = 0;
		byte[][] bytesIn = new byte[CON_NUM][4096];

		URL[] downFileURL = new URL[CON_NUM];
		HttpURLConnection[] con = new HttpURLConnection[CON_NUM];

		// Part paths are indexed by URL position, not by batch slot, so a resumed run writes to
		// the same paths as an earlier one.
		String[] fileNames = new String[urlCnt];
		for (int i = 0; i < urlCnt; i++)
			fileNames[i] = writablepath + File.separator
					+ "testt" + i+ ".obb";
		BufferedInputStream[] bi = new BufferedInputStream[CON_NUM];
		OutputStream[] output = new OutputStream[CON_NUM];
		try {
			for (int i = 0; i < CON_NUM; i++) {
				if (orderStart + i >= urlCnt) break;
				downFileURL[i] = new URL((params[0][orderStart + i]).toString());
				con[i] = (HttpURLConnection) downFileURL[i].openConnection();
				con[i].connect();
				bi[i] = new BufferedInputStream(downFileURL[i].openStream());
				output[i] = new FileOutputStream(
						fileNames[orderStart + i]);
			}

			// 전체 크기는 첫 번째 파일 크기 x 파일 수 로 추정 (KB 단위)
			int totalKb = (int) ((long) con[0].getContentLength() * urlCnt / 1000);
			int[] bytesRead = new int[CON_NUM];

			// CON_NUM 개 파일을 동시에 받고, 모두 끝나면 다음 CON_NUM 개를 받음
			while(true){

				for (int i = 0; i < CON_NUM; i++) {
					// Each round reads at most one 4096-byte chunk from every slot in turn; an
					// empty slot, such as those past the last URL in a short final batch, counts
					// as finished.
					bytesRead[i] = bi[i] != null ? bi[i].read(bytesIn[i]) : -1;

					if (bytesRead[i] > 0) {
						total += bytesRead[i];
						output[i].write(bytesIn[i], 0, bytesRead[i]);
					}
				}

				// Example: content length 2,000,000 with 5 URLs gives totalKb 10000; after
				// 2,500,000 bytes this publishes 2500 * 100 / 10000 = 25.
				if (totalKb > 0) publishProgress(0, (total / 1000) * 100 / totalKb, 0);

				if (bytesRead[0] == -1 && bytesRead[1] == -1 && bytesRead[2] == -1 && bytesRead[3] == -1) {

					for (int i = 0; i < CON_NUM; i++) {
						if (output[i] != null) {
							output[i].flush();
							output[i].close();
						}
						if (bi[i] != null) {
							bi[i].close();
						}
						if (con[i] != null) {
							con[i].disconnect();
						}
						// Clearing the slots lets unused ones in a shorter next batch read as
						// finished and keeps the finally block from closing them twice.
						output[i] = null;
						bi[i] = null;
						con[i] = null;
					}
					orderStart+=4;

					// Type 1 progress makes onProgressUpdate save the new batch start, which a
					// later instance resumes from.
					publishProgress(1, orderStart, 0);

					Thread.sleep(400);

					if(orderStart < urlCnt) {

						for (int i = 0; i < CON_NUM; i++) {
							if (orderStart + i >= urlCnt) break;
							downFileURL[i] = new URL((params[0][orderStart + i]).toString());
							con[i] = (HttpURLConnection) downFileURL[i].openConnection();
							con[i].connect();
							bi[i] = new BufferedInputStream(downFileURL[i].openStream());
							output[i] = new FileOutputStream(
									fileNames[orderStart + i]);

							bytesRead[i] = 0;
						}

					}else {
						break;
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// A network or file error ends the task with false before merging; part files from
			// completed batches stay on disk for a resumed run.
			return false;

		} finally {
			for (int i = 0; i < CON_NUM; i++) {
				closeQuietly(output[i]);
				closeQuietly(bi[i]);
				if (con[i] != null) con[i].disconnect();
			}
			if(Pgmp2Sdk.getInstance().isDebug())
                Log.d("PGMP2SDK", "PGMP2SDK, this finally space");
		}

		// 2. 병합
		File outfile = new File(targetName);
		FileInputStream fis = null;
		FileOutputStream fos = null;
		String startYMDHMS = null;
		String endYMDHMS = null;

        try {

			startYMDHMS = DateUtils.getDateFormat("yyyyMMddHHmmss");

			MessageDigest md = MessageDigest.getInstance("MD5");
			fos = new FileOutputStream(outfile);

			int temp;

            // Every part from index 0 is merged, so parts from earlier resumed runs must still
            // exist; each chunk feeds the digest and the output in the same order.
            for (int i = 0; i < urlCnt; i++) {
                fis = new FileInputStream(fileNames[i]);
                while ((temp = fis.read(bytesIn[0])) > 0) {
                    md.update(bytesIn[0], 0, temp);
                    fos.write(bytesIn[0], 0, temp);
                }
                fis.close();
            }

			fos.close();

			// 3. md5 계산
			byte[] md5sum = md.digest();
			int len = md5sum.length;

			md5Val = "";
			for (int i=0; i<len; i++) {
				// Adding 256 forces three hex digits and substring(1) keeps the last two,
				// zero-padding each byte: byte 0x0a gives 266, "10a", then "0a".
				md5Val += Integer.toString((md5sum[i] & 0xff) + 256, 16).substring(1);
			}

            //obb 파일 병합이 완료되면 분리되어있떤 것 삭제
            try {
                for (int i = 0; i < urlCnt; i++) {
                    new File(fileNames[i]).delete();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			if (Pgmp2Sdk.getInstance().isDebug()) Log.e("PGMP2SDK", "PGMP2SDK, Merge Error(FileNotFoundException e) ");
			md5Val = null;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			if (Pgmp2Sdk.getInstance().isDebug())Log.e("PGMP2SDK", "PGMP2SDK, Merge Error(IOException e) ");
			md5Val = null;
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			if (Pgmp2Sdk.getInstance().isDebug()) Log.e("PGMP2SDK", "PGMP2SDK, Merge Error(Exception e) ");
			md5Val = null;
			return false;
		} finally {
			closeQuietly(fis);
			closeQuietly(fos);
			endYMDHMS = DateUtils.getDateFormat("yyyyMMddHHmmss");
			if (Pgmp2Sdk.getInstance().isDebug()) Log.e("PGMP2SDK", "PGMP2SDK, Merge OBB and Md5. diff("+DateUtils.getDifferenceMillis(startYMDHMS, endYMDHMS, "yyyyMMddHHmmss")+"), startYMDHMS("+startYMDHMS+"), endYMDHMS("+endYMDHMS+")");
        }

		return true;
	}

	/**
	 * Closes a possibly null stream, printing rather than rethrowing an IOException so cleanup of
	 * the remaining slots continues.
	 */
	private void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {

        // progress[0] selects the message: 0 carries a percentage for the listener, 1 carries the
        // next batch start to save.
        if(progress[0] == 0) {
            if( ObbFilePlugin.getInstance().getCurObbFileListener() != null ){
                ObbFilePlugin.getInstance().getCurObbFileListener().ObbFileDownloadProgressListener(progress[1]);
            }
        }else if(progress[0] == 1) {
            ObbFilePlugin.getInstance().obbFileSetPrefContinueIndex(targetFileName, progress[1]);
        }
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Success saves the completion index so later instances return at once, then passes the
		// MD5 to the listener; failure leaves the last saved batch index in place.
		if (result) {
			ObbFilePlugin.getInstance().obbFileSetPrefContinueIndex(targetFileName, Pgmp2Sdk.getInstance().DOWNLOAD_FILE_COMPLETE_INDEX);
			if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, DownloadFileAsyncObj. Download File All Complete");

			if( ObbFilePlugin.getInstance().getCurObbFileListener() != null) {
				ObbFilePlugin.getInstance().getCurObbFileListener().ObbFileDownloadCompleteListener(md5Val);
			}
		} else {
			if( ObbFilePlugin.getInstance().getCurObbFileListener() != null) {
				ObbFilePlugin.getInstance().getCurObbFileListener().ObbFileDownloadFailListener();
			}
			if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, DownloadFileAsyncObj. continueIndex : " + ObbFilePlugin.getInstance().obbFileGetPrefContinueIndex(targetFileName));
		}
	}
}
