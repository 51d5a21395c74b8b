/*
 * Records microphone audio to AMR files under pathName/record/local and plays saved files back.
 * While recording, it reports a volume step and later the file name with its length to Unity's
 * GameMain. All state is static and shared. The recorder and player are set up on the UI thread,
 * which requires init with the game Activity first. startRecord begins a poll of updateMicStatus
 * every SPACE milliseconds, and the poll stops once stopRecord sets mRecorder to null.
 */
package com.telvotec.x3dgame.lib;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import com.unity3d.player.UnityPlayer;
import com.telvotec.x3dgame.X3DGameActivity;

import java.io.File;
import java.util.Calendar;

public class SoundRecorderHelper
{
	private static final String TAG = "com.telvotec.x3dgame.lib.SoundRecorderHelper";

	/**
	 * Created when the class loads, on that thread's Looper; it posts the volume polling runnable.
	 */
	private static final Handler mHandler = new Handler();
	/**
	 * Number of volume steps; reported values are clamped to 0..7.
	 */
	private static final int mMicNum = 8;

	static private Context sContext;
	static private String pathName = "";

	static private File soundFile;
	/**
	 * Gives each recording in the process a new name: record_android_0.amr, record_android_1.amr,
	 * and so on.
	 */
	static private int mRandomCount;

	static private MediaRecorder mRecorder;
	static private MediaRecorder mrRecorder;
	static private MediaPlayer mPlayer;

	static private String mCurPath = "";

	/**
	 * Whole seconds since the epoch; stop minus start gives the recording length.
	 */
	static private int mLastStartSecond;
	static private int mLastStopSecond;

	static private String sTempFileName;
	static private String sTempFilePath;

	/**************************************************************************************************************************************************
	 * 
	 * Show mic status
	 * 
	 **/
	private static Runnable mUpdateMicStatusTimer = new Runnable() {

		public void run() {
			updateMicStatus();
		}

	};
	/**
	 * Max amplitude is divided by BASE before the log is taken.
	 */
	private static int BASE = 600;
	private static int SPACE = 200;// 间隔取样时间
	private static int pre_db = 0;

	public static void init(Context app)
	{
		sContext = app;
		mCurPath = "";
	}

	/**
	 * Returns true at once because setup runs later on the UI thread, so failures never reach the
	 * caller. A null path keeps the previous pathName.
	 */
	public static boolean startRecord(String path)
	{
		if (path != null)
			pathName = path;

		((Activity) sContext).runOnUiThread(new Runnable() {

			public void run()
			{
				try
				{
					mRecorder = new MediaRecorder();
					mCurPath = String.format("record_android_%s.amr",mRandomCount++);
					File dir = new File(pathName + File.separator + "record" + File.separator + "local");
					// If the folder is missing and cannot be created, nothing is recorded, but
					// mRandomCount has already advanced.
					if (!dir.exists() && !dir.mkdirs())
					{
						mRecorder.release();
						mRecorder = null;
						return;
					}
					soundFile = new File(pathName + File.separator + "record" + File.separator + "local" + File.separator + mCurPath);
					// MediaRecorder requires this order: source, format, encoder, output file,
					// prepare, start.
					mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
					mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					mRecorder.setOutputFile(soundFile.getAbsolutePath());
					mRecorder.prepare();
					mRecorder.start();
					mLastStartSecond = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
					// Sends the first volume reading; updateMicStatus then reschedules itself.
					updateMicStatus();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					if (mRecorder != null)
					{
						mRecorder.release();
						mRecorder = null;
					}
				}
			}
		});

		return true;
	}

	public static void stopRecord()
	{
		((X3DGameActivity) sContext).runOnUiThread(new Runnable() {
			public void run()
			{
				try
				{
					if (mRecorder != null)
					{
						// The finally releases the recorder even when stop throws, but the
						// exception then reaches the outer catch and the Unity message is skipped.
						try
						{
							mRecorder.stop();
						}
						finally
						{
							mRecorder.release();
							mRecorder = null;
						}
						mLastStopSecond = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
						// Message is "name@seconds"; a start at 100 and a stop at 107 send
						// "record_android_3.amr@7".
						UnityPlayer.UnitySendMessage("GameMain", "SoundRecorderHelper_OnRecordFinish", mCurPath + "@"
								+ (mLastStopSecond - mLastStartSecond));
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * While a recording is in progress, the stop time still belongs to the previous recording.
	 */
	public static int getRecordSecond()
	{
		return mLastStopSecond - mLastStartSecond;
	}

	private static void updateMicStatus()
	{
		if (mRecorder != null)
		{
			try
			{
				// Integer division: an amplitude of 6000 gives ratio 10, which gives 20 dB, which
				// gives step 5. 60000 gives ratio 100 and 40/4 = 10, which is clamped to 7. A
				// ratio of 1 or less gives 0.
				int ratio = mRecorder.getMaxAmplitude()/BASE;
				int db = 0;// 分贝
				if (ratio > 1)
					db = (int)(20 * Math.log10(ratio))/4;
				if(db < 0)
					db=0;
				else if(db >= mMicNum)
					db = mMicNum - 1;
				// Only changes are sent, so repeated equal levels produce no messages.
				if(pre_db != db)
				{
					pre_db = db;
					UnityPlayer.UnitySendMessage("GameMain", "SoundRecorderHelper_VolumeChanged", String.valueOf(db));
				}
				// Re-posting keeps the loop going; it ends on the first poll after mRecorder
				// becomes null.
				mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void playRecord(final  String recordName, final String path)
	{
		((X3DGameActivity) sContext).runOnUiThread(new Runnable() {

			public void run() {
				try
				{
					// Releases any previous player so only one plays at a time; the file read is
					// path/recordName.
					if (mPlayer != null)
						mPlayer.release();
					mPlayer = new MediaPlayer();
					String fullPath = path + File.separator + recordName;
					mPlayer.setDataSource(fullPath);
					mPlayer.prepare();
					mPlayer.start();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	public static void endRecord()
	{
		((X3DGameActivity) sContext).runOnUiThread(new Runnable() {

			public void run()
			{
				try
				{
					// If nothing has been played yet, mPlayer is null; the exception is caught and
					// printed.
					if (mPlayer.isPlaying())
					{
						mPlayer.stop();;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	private static native void nativeOnRecordFinish(boolean voiceMSg, String filePath, int voiceLenth);

}
