package sdk.android.util;

import android.content.Context;
import android.net.Uri;

import com.naver.glink.android.sdk.util.FileUtils;

public class RealPathUtils {
    /** The file path of a picked content:// or file:// image. */
    public static String getRealPath(Context context, Uri uri) {
        return FileUtils.getFilePath(context, uri);
    }
}
