/*
 * Starts a camera capture or an album pick from the activity stored by init, and reports the
 * outcome to the Unity object GameMain in onPickFinish, which the activity must call from its
 * activity result using the same request codes. A camera shot is written by the camera app
 * straight into a cache file whose path waits in sPhotoFile until onPickFinish. An album pick is
 * streamed into a new cache file by copyToCache. Each onPickFinish call sends exactly one message,
 * with an empty path when the result is cancelled, the photo is empty or the copy fails.
 * resizeJpegImage is a separate step that downsamples a saved image into a JPEG.
 */
package com.telvotec.x3dgame.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.telvotec.x3dgame.X3DGameActivity;
import com.unity3d.player.UnityPlayer;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the album and hands the game the path of a copy:
 * GameMain.ImagePickerHelper_OnPickFinish "<path>" ("" when cancelled or failed).
 */
public class ImagePickerHelper
{
	private static final String TAG = ImagePickerHelper.class.getName();

	/**
	 * Set by init; every other method dereferences it, so init has to run first.
	 */
	private static Activity sActivity;
	/**
	 * Replaced by each openCamera call and read back in onPickFinish.
	 */
	private static File sPhotoFile;

	public static void init(Activity activity)
	{
		sActivity = activity;
	}

	public static void openCamera()
	{
		// The millisecond timestamp gives each capture its own file name in the cache directory.
		sPhotoFile = new File(sActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		// The authority must match a FileProvider declared for this package with the suffix
		// ".fileprovider" and covering the cache directory, otherwise getUriForFile throws.
		Uri uri = FileProvider.getUriForFile(sActivity, sActivity.getPackageName() + ".fileprovider", sPhotoFile);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Lets the camera app write into the content URI it was given.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		sActivity.startActivityForResult(intent, X3DGameActivity.INTENT_TAKE_PICTURE);
	}

	public static void openPhotoLibrary()
	{
		// Without read permission, the permission is requested and the picker is not opened;
		// openPhotoLibrary has to be called again after the grant, since nothing here retries.
		if (ContextCompat.checkSelfPermission(sActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(sActivity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
					X3DGameActivity.REQUEST_STORAGE);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		sActivity.startActivityForResult(intent, X3DGameActivity.INTENT_GET_PHOTO);
	}

	public static void onPickFinish(int requestCode, int resultCode, Intent data)
	{
		String path = "";
		if (resultCode == Activity.RESULT_OK)
		{
			// A RESULT_OK camera result still yields "" when the target file is missing or empty.
			if (requestCode == X3DGameActivity.INTENT_TAKE_PICTURE && sPhotoFile != null && sPhotoFile.length() > 0)
			{
				path = sPhotoFile.getAbsolutePath();
			}
			else if (requestCode == X3DGameActivity.INTENT_GET_PHOTO && data != null && data.getData() != null)
			{
				// The picker returns a content URI, not a file path, so its bytes are copied into
				// a file the game can open.
				path = copyToCache(data.getData());
			}
		}
		LogHelper.d(TAG, "onPickFinish " + requestCode + " " + resultCode + " " + path);
		UnityPlayer.UnitySendMessage("GameMain", "ImagePickerHelper_OnPickFinish", path);
	}

	private static String copyToCache(Uri uri)
	{
		File file = new File(sActivity.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = sActivity.getContentResolver().openInputStream(uri);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, and the loop also stops on 0.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			// The streams are closed before the path is returned, so an error while closing ends
			// in the catch and yields "" instead of a path.
			in.close();
			out.close();
			return file.getAbsolutePath();
		}
		catch (Exception e)
		{
			LogHelper.e(TAG, "copy " + uri + ": " + e);
			return "";
		}
		finally
		{
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/**
	 * Null-safe close used by the finally block; a failure is only logged.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c == null)
			return;
		try
		{
			c.close();
		}
		catch (Exception e)
		{
			LogHelper.e(TAG, "close: " + e);
		}
	}

	/** Scales the image at srcPath down to fit maxWidth x maxHeight and writes it to destPath as JPEG. */
	public static boolean resizeJpegImage(String srcPath, String destPath, int maxWidth, int maxHeight, int quality)
	{
		// Bounds-only decode: no pixels are allocated, and an unreadable or non-image file leaves
		// outWidth and outHeight non-positive.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return false;
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// The sample size doubles only while the halved size still covers both limits. For
		// example, 4000x3000 with limits 1000x750: 2000x1500 passes, then 1000x750 passes, then
		// 500x375 fails, so inSampleSize is 4 and the decode gives about 1000x750.
		while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
				&& options.outHeight / (options.inSampleSize * 2) >= maxHeight)
			options.inSampleSize *= 2;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null)
			return false;
		// Capped at 1 so the image is never enlarged. In the example above the scale is min(1,
		// 1000/1000, 750/750) = 1.
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		// Math.max(1, ...) keeps each side at least one pixel for very thin images.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		try
		{
			FileOutputStream out = new FileOutputStream(destPath);
			boolean done = scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
			return done;
		}
		catch (Exception e)
		{
			LogHelper.e(TAG, "resizeJpegImage " + destPath + ": " + e);
			return false;
		}
	}
}
