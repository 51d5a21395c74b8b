package sdk.android.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    public final static float ACTIVITY_BACKGROUND_DIM_AMOUNT = (float) 0.5;
    public final static float ACTIVITY_BACKGROUND_DIM_AMOUNT_SNS = (float) 0.2;
    public final static float ACTIVITY_BACKGROUND_DIM_AMOUNT_BLACK = (float) 1.0;

    public static final int AsyncTask_CHECK_CONNECTION = 1;
    public static final int AsyncTask_READ = 11;
    public static final int AsyncTask_SEND_POST_BODY = 22;
    public static final int AsyncTask_BITMAP = 99;

    /**
     * 퍼센트에 의한 해상도 가져오기
     * @param param_percent 퍼센트값 ( 단위 : %, 값 : 0-100)
     * @param param_resolution  기준 해상도
     * @return resolution
     */
    public static int getPixelByPercent(final int param_percent, final int param_resolution) {
        int percent = 0;
        int resolution = 0;

        percent = param_percent;

        if (percent > 0) {
            resolution = param_resolution * percent / 100;
        }

        return resolution;
    }

    /**
     * 디바이스의 사이즈에 의한 pixel 계산 하기
     * @param param_pixel : int - 계산대상 pixel
     * @param param_portPixel : int - 계산기준 portPixel
     * @param param_landPixel : int - 계산기준 landPixel
     * @return int
     */
    public static int getPixelByWorkDevice(final int param_pixel, final int param_portPixel, final int param_landPixel) {
        //반환 값 : int
        int returnInt = 0;

        //기준 크기
        double curPortPixel = 0;
        double curLandPixel = 0;

        //기준 해상도 : 480
        if (param_landPixel < param_portPixel) {
            //기준값 Landscape
            curPortPixel = 480 * ((double)param_portPixel/ (double)param_landPixel);

            try {
                returnInt = (param_pixel * param_portPixel) / (int) Math.ceil (curPortPixel);
            } catch (Exception e) {
                e.printStackTrace ();
                //기준값의 큰쪽의 계산
                if (param_landPixel >= param_portPixel) {
                    returnInt = param_landPixel;
                }
                else {
                    returnInt = param_portPixel;
                }
            }
        }
        else {
            //기준값 Portrait
            curLandPixel = 480 * ((double)param_landPixel/ (double)param_portPixel);

            try {
                returnInt = (param_pixel * param_landPixel) / (int) Math.ceil (curLandPixel);
            } catch (Exception e) {
                e.printStackTrace ();
                //기준값의 큰쪽의 계산
                if (param_landPixel >= param_portPixel) {
                    returnInt = param_landPixel;
                }
                else {
                    returnInt = param_portPixel;
                }
            }
        }

        return returnInt;
    }

    /**
     * 디바이스의 너비 크기 가져오기 - sdk 버전별 코드 분기처리 (need api level 13)
     *
     * @param param_context Context
     * @return int
     */
    public static int getDisplayWidth(Context param_context) {
        try
        {
            int intDisplayWidth = 0;
            try {
                WindowManager windM = (WindowManager) param_context.getSystemService (Context.WINDOW_SERVICE);
                int currentapiVersion = Build.VERSION.SDK_INT;
                //디바이스값 계산
                Display display = windM.getDefaultDisplay ();
                if (currentapiVersion > android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point size = new Point ();
                    display.getSize (size);
                    intDisplayWidth = size.x;
                } else {
                    intDisplayWidth = display.getWidth (); // deprecated
                }


            } catch (Exception e) {
                e.printStackTrace ();
                intDisplayWidth = 0;
            }

            return intDisplayWidth;
        }
        finally
        {

        }

    }

    /**
     * 디바이스의 높이 크기 가져오기 - sdk 버전별 코드 분기처리 (need api level 13)
     *
     * @param param_context Context
     * @return int
     */
    public static int getDisplayHeight(Context param_context) {
        try
        {
            int intDisplayHeight = 0;
            //디바이스값 계산
            try {
                WindowManager windM = (WindowManager) param_context.getSystemService (Context.WINDOW_SERVICE);
                int currentapiVersion = Build.VERSION.SDK_INT;

                Display display = windM.getDefaultDisplay ();
                if (currentapiVersion > android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point size = new Point ();
                    display.getSize (size);
                    intDisplayHeight = size.y;
                } else {
                    intDisplayHeight = display.getHeight (); // deprecated
                }
            } catch(Exception e){
                e.printStackTrace ();
                intDisplayHeight = 0;
            }

            return intDisplayHeight;
        }
        finally
        {

        }

    }

    /**
     * 시스템 status 표시줄 높이
     * @param param_context Context
     * @return result - int
     */
    public static int getStatusBarHeight(Context param_context) {
        try
        {
            int result = 0;

            try {
                int resourceId = param_context.getResources ().getIdentifier ("status_bar_height", "dimen", "android");

                if (resourceId > 0) {
                    result = param_context.getResources ().getDimensionPixelSize (resourceId) + 5;
                }
            } catch (Exception e) {
                e.printStackTrace ();
            }

            return result;
        }
        finally
        {

        }

    }

    /**
     * 시스템 Dpi 구하기
     * @param param_dp - float in dp
     * @param param_activity - Activity
     * @return result - float in pixel
     */
    public static float convertDpToPixel(final float param_dp, final Activity param_activity ) {
        try
        {
            float result = 0;

            try {
                DisplayMetrics metrics = param_activity.getResources ().getDisplayMetrics ();
                float fpixel = metrics.densityDpi / 160f;
                result = (param_dp * fpixel);
            } catch (Exception e) {
                e.printStackTrace ();
            }

            return result;
        }
        finally
        {

        }

    }

    /**
     * BItmap을 축소/확대 시킨다. (작을때는 확대 처리) 해상도의 비율 유지를 위하여 가로 크기의 기준 해상도제시만 필요
     * @param param_bmpSource Bitmap - channel 이미지
     * @param param_reSetWidth float - 변환될 이미지의 가로축 크기
     * @param param_reSetHeight float - 변환될 이미지의 세로축 크기
     * @return ret_Bmap - Bitmap
     */
    private static Bitmap getBitMapScaleDown(final Bitmap param_bmpSource, final float param_reSetWidth, final float param_reSetHeight) {
        try
        {
            if (null == param_bmpSource) {

            }
            else {
                try {
                    Bitmap ret_Bmap = null;

                    final float dScale = (0 < param_reSetHeight)
                            ? Math.min(param_reSetWidth / param_bmpSource.getWidth (), param_reSetHeight / param_bmpSource.getHeight ())
                            : param_reSetWidth / param_bmpSource.getWidth ();
                    final int curWidth = Math.round (param_bmpSource.getWidth () * dScale);
                    int curheight = Math.round (dScale * param_bmpSource.getHeight ());

                    if (0 < param_reSetHeight) {
                        curheight = Math.min (curheight, Math.round (param_reSetHeight));
                    }

                    //기본 Size로 변경
                    ret_Bmap = Bitmap.createScaledBitmap (param_bmpSource, curWidth, curheight, true);

                    return ret_Bmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            return null;
        }
        finally
        {

        }

    }

    /**
     * 서버에서 받은 BASE 64 code를 적당한 사이즈로 처리하고 Bitmap으로 변환하기
     * @param Base64Code String
     * @param param_reSetWidth float - 변환될 이미지의 가로축 크기
     * @param param_reSetHeight float - 변환될 이미지의 세로축 크기
     * @return imageBitmap Bitmap
     */
    public static Bitmap getBitMapBase64CodeToImage(final String Base64Code, final float param_reSetWidth, final float param_reSetHeight) {
        try
        {
            Bitmap imageBitmap = null;

            try {
                //Stream값 얻기
                final BitmapFactory.Options bitmapOpt = new BitmapFactory.Options();
                bitmapOpt.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmapOpt.inSampleSize = 1;
                bitmapOpt.inDither = true;//optional

                //비트맵 스트림
                final byte[] decodedString = Base64.decode(Base64Code.getBytes(), Base64.DEFAULT);
                final InputStream is = new ByteArrayInputStream(decodedString);

                imageBitmap = BitmapFactory.decodeStream(is, null, bitmapOpt);

                //Bitmap 처리 - resize
                if (null == imageBitmap || 0 >= param_reSetWidth || 0 >= param_reSetHeight) {
                } else {
                    imageBitmap = getBitMapScaleDown(imageBitmap, param_reSetWidth, param_reSetHeight);
                }
            } catch (Exception e) {
                e.printStackTrace();

                imageBitmap = null;
            }

            return imageBitmap;
        }
        finally
        {

        }

    }

    /**
     * Uri 에서 -> Bitmap get
     *
     * @param param_context Context
     * @param param_uri Uri
     * @return ret_bitmap Bitmap
     */
    public static Bitmap getBitMapFromUri(final Context param_context, final Uri param_uri) {
        try
        {
            Bitmap ret_bitmap = null;

            if (null == param_context) {
            }
            else if (null == param_uri) {
            }
            else {
                InputStream fis = null;
                try {
                    fis = param_context.getContentResolver ().openInputStream (param_uri);
                    final BitmapFactory.Options bitmapOpt = new BitmapFactory.Options ();
                    bitmapOpt.inSampleSize = 1;

                    ret_bitmap = BitmapFactory.decodeStream (fis, null, bitmapOpt);

                } catch (FileNotFoundException e) {
                    e.printStackTrace ();
                    ret_bitmap = null;
                } finally {
                    if (null != fis) {
                        try {
                            fis.close ();
                        } catch (IOException e) {
                            e.printStackTrace ();
                        }
                    }
                }
            }

            return ret_bitmap;
        }
        finally
        {

        }

    }

    /**
     * 서버에서 받은 BASE 64 code를 적당한 사이즈로 처리하고 Drawable으로 리턴
     * @param param_Base64Code String
     * @param param_reSetWidth float - 변환될 이미지의 가로축 크기
     * @param param_reSetHeight float - 변환될 이미지의 세로축 크기
     * @return ret_imageDrawable Drawable
     */
    public static Drawable getDrawableBase64CodeToImage(final String param_Base64Code, final float param_reSetWidth, final float param_reSetHeight) {
        try
        {
            Drawable ret_imageDrawable = null;

            try {
                //Bitmap 처리
                if (null == param_Base64Code) {
                    ret_imageDrawable = null;
                }
                else if (param_Base64Code.isEmpty()) {
                    ret_imageDrawable = null;
                } else {

                    final Bitmap bmpBitMap = getBitMapBase64CodeToImage(param_Base64Code, param_reSetWidth, param_reSetHeight);
                    if (null == bmpBitMap) {
                        ret_imageDrawable = null;
                    }
                    else {
                        ret_imageDrawable = (Drawable) new BitmapDrawable(null, bmpBitMap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return ret_imageDrawable;
        }
        finally
        {

        }

    }



    /**
     * URI에서 drawable으로 convert 하기
     *
     * @param param_Activity Activity
     * @param param_Uri Uri
     * @param param_reSetWidth float - 변환될 이미지의 가로축 크기
     * @param param_reSetHeight float - 변환될 이미지의 세로축 크기
     * @return imageDrawable Drawable
     */
    private static Drawable getDrawableFromUri(final Context param_Activity, final Uri param_Uri, final float param_reSetWidth, final float param_reSetHeight) {
        try
        {
            Drawable imageDrawable = null;

            try {
                //Bitmap 처리
                if (null == param_Activity) {
                    imageDrawable = null;
                }
                else if (null == param_Uri) {
                    imageDrawable = null;
                } else {
                    Bitmap bmpBitMap = getBitMapFromUri(param_Activity, param_Uri);

                    if (0 < param_reSetWidth) {
                        bmpBitMap = getBitMapScaleDown(bmpBitMap, param_reSetWidth, param_reSetHeight);
                        imageDrawable = new BitmapDrawable(param_Activity.getResources(), bmpBitMap);
                    }
                    else {
                        imageDrawable = new BitmapDrawable(param_Activity.getResources(), bmpBitMap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return imageDrawable;
        }
        finally
        {

        }

    }

    /**
     * URI에서 drawable으로 convert 하기
     *
     * @param param_Activity Activity
     * @param param_Uri Uri
     * @return imageDrawable Drawable
     */
    public static Drawable getDrawableFromUri(final Context param_Activity, final Uri param_Uri) {
        try
        {
            Drawable ret_imageDrawable = null;

            ret_imageDrawable = getDrawableFromUri(param_Activity, param_Uri, 0, 0);

            return ret_imageDrawable;
        }
        finally
        {

        }

    }

    //region ====================================쓰레기 ===========================================

    /**
     * Get Local Ip address
     * @return List of IPv4 addresses
     */
    public static List<String> getLocalIpAddress() {
        try
        {
            List<String> returnListStringIp = new ArrayList<> ();

            try {
                for (final Enumeration< NetworkInterface > en = NetworkInterface.getNetworkInterfaces();
                     en.hasMoreElements();) {
                    final NetworkInterface intf = en.nextElement();

                    for (final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                         enumIpAddr.hasMoreElements();) {
                        final InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                        {
                            returnListStringIp.add( inetAddress.getHostAddress());
                        }
                    }
                }
            } catch (final SocketException ex) {
                ex.printStackTrace();
            }

            return  returnListStringIp;
        }
        finally
        {

        }

    }


    /**
     * Android Manifest Meta-data 가져오기
     * @param param_iModeType 리턴 값의 Type, 1 = String, 2 = Integer, 51 = Resource Id
     * @param param_Activity Activity
     * @param param_strMetaName String
     * @return String or Integer, or null 리턴
     */
    private static Object androidManifestMetaData(final int param_iModeType,
                                                  final Activity param_Activity,
                                                  final String param_strMetaName ) {
        try
        {
            Object ret_Object = null;

            try {
                if (null == param_Activity) {
                    ret_Object = null;
                } else if (null == param_strMetaName) {
                    ret_Object = null;
                } else if (param_strMetaName.isEmpty()) {
                    ret_Object = null;
                } else {
                    final PackageManager packageManager = param_Activity.getPackageManager();
                    final String strPackageName = param_Activity.getPackageName();

                    final ApplicationInfo ai = packageManager.getApplicationInfo(strPackageName, PackageManager.GET_META_DATA);
                    if (null == ai) {
                        ret_Object = null;
                    }
                    else {
                        if(param_iModeType == 1)
                        {
                            ret_Object = ( String ) ai.metaData.getString(param_strMetaName);
                        }
                        else if(param_iModeType == 2)
                        {
                            ret_Object = ai.metaData.getInt( param_strMetaName );
                        }
                        else if(param_iModeType == 51)
                        {
                            ret_Object = ai.metaData.getInt( param_strMetaName );
                        }
                    }
                }
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();

                ret_Object = null;
            }

            return ret_Object;
        }
        finally
        {

        }

    }

    /**
     * Android Manifest Meta-data 가져오기
     * @param param_Activity Activity
     * @param param_strMetaName String - Android Manifest의 Meta-data tag 명
     * @return ret_stringMetaData String
     */
    public static String getMetaDataString(final Activity param_Activity, final String param_strMetaName) {
        try
        {
            //반환 값 : String
            String ret_stringMetaData = null;

            try {
                final Object objMetaData = androidManifestMetaData(1, // Mode - String
                        param_Activity,param_strMetaName);

                if(null == objMetaData)
                {
                    ret_stringMetaData = null;
                }
                else
                {
                    ret_stringMetaData = (String) objMetaData;
                }

            } catch (final Exception e) {
                e.printStackTrace();
            }

            return ret_stringMetaData;
        }
        finally
        {

        }

    }

    /**
     * Android Manifest Meta-data 가져오기
     * @param param_Activity Activity
     * @param param_strMetaName String - Android Manifest의 Meta-data tag 명
     * @return ret_intMetaData int
     */
    public static int getMetaDataInt(final Activity param_Activity, final String param_strMetaName) {
        try
        {
            //반환 값 : int
            int ret_intMetaData = 0;

            try {
                final Object objMetaData = androidManifestMetaData(2, // Mode - Integer
                        param_Activity,param_strMetaName);

                if(null == objMetaData)
                {
                    ret_intMetaData = 0;
                }
                else
                {
                    ret_intMetaData = (Integer) objMetaData;
                }

            } catch (final Exception e) {
                e.printStackTrace();
            }

            return ret_intMetaData;
        }
        finally
        {

        }

    }

    /**
     * Android Manifest Meta-data 가져오기 //Resource declared as a metadata value 표시위해
     * @param param_Activity Activity
     * @param param_strMetaName String - Android Manifest의 Meta-data 가져오기
     * @return ret_intMetaData int
     */
    public static int getMetaDataResourceId(final Activity param_Activity, final String param_strMetaName) {
        try
        {
            //반환 값 : int
            int ret_intMetaData = 0;

            try {
                final Object objMetaData = androidManifestMetaData(51, // Mode - Resource Id
                        param_Activity,param_strMetaName);

                if(null == objMetaData)
                {
                    ret_intMetaData = 0;
                }
                else
                {
                    ret_intMetaData = (Integer) objMetaData;
                }

            } catch (final Exception e) {
                e.printStackTrace();
            }

            return ret_intMetaData;
        }
        finally
        {

        }

    }

    /**
     * Android Manifest User Permission 조사 하기
     * @param param_Activity Activity
     * @param param_strManifestUsePermission String - uses-permission(소문자로 이루어진 Domain -> Tag -> Permission name)
     *                            uses-permission 항목 값 검사
     * @return ret_boolResult boolean - True (정상적인 add), False
     */
    public static boolean isAndroidManifestInUserPermission(final Activity param_Activity, final String param_strManifestUsePermission) {
        try
        {
            //반환 값 : boolean
            boolean ret_boolResult = false;

            if (null == param_Activity) {
                ret_boolResult = false;
            }
            else if (null == param_strManifestUsePermission) {
                ret_boolResult = false;
            }
            else if (param_strManifestUsePermission.isEmpty()) {
                ret_boolResult = false;
            }
            else {
                try {
                    final PackageInfo info = param_Activity.getPackageManager().getPackageInfo(
                            param_Activity.getPackageName(), PackageManager.GET_PERMISSIONS);

                    if(null != info.requestedPermissions)
                    {
                        for( int intUsePermission = 0 ; intUsePermission < info.requestedPermissions.length; intUsePermission++ )
                        {
                            final String strUsePermission  = info.requestedPermissions[intUsePermission];
                            if(strUsePermission.equals (param_strManifestUsePermission))
                            {
                                ret_boolResult = true;
                                break;
                            }
                            else
                            {
                                ret_boolResult = false;
                            }
                        }
                   }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
            return ret_boolResult;
        }
        finally
        {

        }

    }

    /**
     * 현재 App 의 SDK Target 버전 가져오기
     *
     * @param param_Activity Activity
     * @return int - SDK Target Version
     */
    public static int getTargetSdkVersion(final Activity param_Activity) {
        try
        {
            int targetSdkVersion = 0;
            try {
                targetSdkVersion = param_Activity.getPackageManager ().getPackageInfo (param_Activity.getPackageName (), 0).applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace ();
            } catch (Exception e) {
                e.printStackTrace ();
            }
            return targetSdkVersion;
        }
        finally
        {

        }

    }

    //endregion===================================쓰레기 ===========================================

    /**
     * String 값으로 resource id 와 연결하기 -- 선언된 id, drawable, 또는 string에 대한 java용 class 리소스 ID 생성되지 않은 Type 이슈 처리
     *
     * @param type String - 리소스 Type
     * @param param_strResourceFileName String
     * @param param_Context Context
     * @param param_packageName String
     * @return iResID int
     */
    private static int getResourceId(final String type, final String param_strResourceFileName, final Context param_Context, final String param_packageName) {
        try
        {
            int iResID = 0; //resource id에서 사용하는 타입의 변수

            if (null == param_Context) {
            }
            else if (null == param_packageName) {
                iResID = 0;
            } else if (null == type) {
                iResID = 0;
            } else if (null == param_strResourceFileName) {
                iResID = 0;
            } else if (param_strResourceFileName.isEmpty()) {
                iResID = 0;
            } else {
                try {
                    iResID = param_Context.getResources().getIdentifier(param_strResourceFileName, type, param_packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                    iResID = 0;
                }
            }

            return iResID;
        }
        finally
        {

        }

    }

    /**
     * String 값으로 resource ID 와 연결하기 -- 선언된 id class의 리소스 ID 생성되지 않은 Type 이슈 처리
     *
     * @param param_strResourceFileName String
     * @param param_Context Context
     * @param param_packageName String
     * @return int
     */
    public static int getResId(final String param_strResourceFileName, final Context param_Context, final String param_packageName) {
        final String type = "id";
        return getResourceId(type, param_strResourceFileName, param_Context, param_packageName);
    }

    //region getResourceId - 리소스에서 처리하는 방식아님

    /**
     * String 값으로 resource ID 와 연결하기 -- 선언된 drawable class의 리소스 ID 생성되지 않은 Type 이슈 처리
     *
     * @param param_strResourceFileName String
     * @param param_Context Context
     * @param param_packageName String
     * @return int
     */
    public static int getResIdToDrawable(final String param_strResourceFileName, final Context param_Context, final String param_packageName) {
        final String type = "drawable";
        return getResourceId(type, param_strResourceFileName, param_Context, param_packageName);
    }

    /**
     * String 값으로 resource ID 와 연결하기 -- 선언된 raw class의 리소스 ID 생성되지 않은 Type 이슈 처리
     *
     * @param param_strResourceFileName String
     * @param param_Context Context
     * @param param_packageName String
     * @return int
     */
    public static int getResIdToRaw(final String param_strResourceFileName, final Context param_Context, final String param_packageName) {
        final String type = "raw";
        return getResourceId(type, param_strResourceFileName, param_Context, param_packageName);
    }

    /**
     * String 값으로 resource ID 와 연결하기 -- 선언된 dimen class의 리소스 ID 생성되지 않은 Type 이슈 처리
     *
     * @param param_strResourceFileName String
     * @param param_Context Context
     * @param param_packageName String
     * @return int
     */
    public static int getResIdToDimen(final String param_strResourceFileName, final Context param_Context, final String param_packageName) {
        final String type = "dimen";
        return getResourceId(type, param_strResourceFileName, param_Context, param_packageName);
    }

    /**
     * String 값으로 resource ID 와 연결하기 -- 선언된 layout class의 리소스 ID 생성되지 않은 Type 이슈 처리
     *
     * @param param_strResourceFileName String
     * @param param_Context Context
     * @param param_packageName String
     * @return int
     */
    public static int getResIdToLayout(final String param_strResourceFileName, final Context param_Context, final String param_packageName) {
        final String type = "layout";
        return getResourceId(type, param_strResourceFileName, param_Context, param_packageName);
    }

    /**
     * String 값으로 resource ID 와 연결하기 -- 선언된 String class의 리소스 ID 생성되지 않은 Type 이슈 처리
     *
     * @param param_strResourceFileName String
     * @param param_Context Context
     * @param param_packageName String
     * @return ret_String String
     */
    public static String getResNameToString(final String param_strResourceFileName, final Context param_Context, final String param_packageName) {
        try
        {
            String ret_String = null;
            final String type = "string";
            try {
                ret_String = param_Context.getString (getResourceId (type, param_strResourceFileName, param_Context, param_packageName));
            } catch (Exception e) {
                e.printStackTrace ();
                ret_String = null;
            }
            return ret_String;
        }
        finally
        {

        }

    }

    //endregion

    //region ===================================== OS 버전에 따른 처리 ===========================================
    public static boolean isOverVersion_23(){
        return  Build.VERSION.SDK_INT>= Build.VERSION_CODES.M ;
    }

    public static boolean isOverVersion_21(){
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isOverVersion_16(){
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @TargetApi(21)
    public static int getThemeFullScreen(){
        return isOverVersion_21()?android.R.style.Theme_Material_NoActionBar_Fullscreen: android.R.style.Theme_NoTitleBar_Fullscreen;
    }

    @TargetApi(21)
    public static int getThemePanel(){
        return isOverVersion_21()? android.R.style.Theme_Material_Light_Panel: android.R.style.Theme_Panel;
    }

    @TargetApi(21)
    public  static int getThemeDialogAlert(){
        return isOverVersion_21()? android.R.style.Theme_Material_Light_Dialog_Alert: android.R.style.Theme_Dialog;
    }
    /**
     *  Landscape screen orientation
     *
     * @return ret_iOrientation
     */
    public static int getScreenOrientationLandScape() {
        int ret_iOrientation = 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            ret_iOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            ret_iOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        return ret_iOrientation;
    }

    /**
     * Portrait screen orientation
     *
     * @return ret_iOrientation
     */
    public static int getScreenOrientationPortrait() {
        int ret_iOrientation = 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            ret_iOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            ret_iOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        return ret_iOrientation;
    }
    //endregion


    /**
     * Local settings 언어 얻기
     *
     * @return ret_strLanguage String
     */
    private static String getLocale(final int param_iLocalType) {
        String ret_strLanguage = null;

        try {
            if (param_iLocalType == 1) {
                ret_strLanguage = Locale.getDefault ().getDisplayLanguage(); //한국어
            } else if (param_iLocalType == 2) {
                ret_strLanguage = Locale.getDefault ().getLanguage(); //ko
            } else if (param_iLocalType == 21) {
                ret_strLanguage = Locale.getDefault ().getCountry (); //KR
            } else if (param_iLocalType == 3) {
                ret_strLanguage = Locale.getDefault ().getISO3Language (); //kor
            } else if (param_iLocalType == 31) {
                ret_strLanguage = Locale.getDefault ().getISO3Country (); //KOR
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }

        return ret_strLanguage;
    }


    /**
     * Local settings 언어 얻기 => chinese 에 대한 국가 코드 처리
     *
     * @return ret_stringLocaleCode String
     */
    public static String getLocaleLanguageCode() {
        try
        {
            //반환 값 : String
            String ret_stringLocaleCode = null;

            try {
                ret_stringLocaleCode = getLocale (2);

                String strLocaleCountry = getLocale (21);

                //중국어
                if (ret_stringLocaleCode.equals (Locale.CHINESE.toString ())) {
                    ret_stringLocaleCode = ret_stringLocaleCode + "_" + strLocaleCountry;
                }
            } catch (Exception e) {
                e.printStackTrace ();
                ret_stringLocaleCode = null;
            }

            return ret_stringLocaleCode;
        }
        finally
        {

        }

    }

    /**
     * log 길이 초과로 볼수 없는 LOG.*()에 대한 처리
     *
     * @param param_Tag String
     * @param param_Prefix String
     * @param param_LongStr String
     */
    public static void showVeryLongLog(final String param_Tag, final String param_Prefix, final String param_LongStr) {
        try {
            if (null == param_LongStr) {
            } else if (0 < param_LongStr.length()) {
                for (int j = 0; j <= param_LongStr.length() / 1000; j++) {
                    int start = j * 1000;
                    int end = (j + 1) * 1000;
                    if (end > param_LongStr.length()) {
                        end = param_LongStr.length();
                    }

                    Log.i(param_Tag, param_Tag + ", " + param_Prefix + param_LongStr.substring(start, end));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static List< String > getKeyHash(Activity param_activity){

        String keyHash= null;
        List< String > listKeyHash = null;

        if(null == param_activity){

        } else {
            try {
                listKeyHash = new ArrayList<> ();

                final PackageInfo info = param_activity.getPackageManager ().getPackageInfo (
                        param_activity.getPackageName(), PackageManager.GET_SIGNATURES);
                 for (final Signature signature : info.signatures) {
                    final MessageDigest md = MessageDigest.getInstance ("SHA");
                    md.update (signature.toByteArray ());
                    keyHash = Base64.encodeToString (md.digest (), Base64.DEFAULT);
                     listKeyHash.add(keyHash);
                 }
            } catch (final PackageManager.NameNotFoundException e) {
                Log.e ("KeyHash:", "name not fount");
            } catch (final NoSuchAlgorithmException e) {
                Log.e ("KeyHash:", "no such");
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }

        return listKeyHash;
    }

    /**
     * 토스트 처리
     *
     * @param activity Activity
     * @param message  String
     * @param isFinish boolean - 토스트 후 Activity 종료 여부
     */
    public static void toast(final Activity activity, final String message, final boolean isFinish) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {

                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                    if (null == activity) {

                    } else if (isFinish) {
                        activity.finish();
                    }
                }
            }, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void alert(final Activity activity, final String message, final boolean isFinish) {
        alert(activity, message, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null == activity) {

                } else if (isFinish) {
                    activity.finish();
                }
            }
        });
    }
    public static void alert(final Activity activity, final String message, final boolean isHtml, final DialogInterface.OnClickListener clickListener) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    new AlertDialog.Builder (activity)
                            .setMessage (
                                    isHtml? Html.fromHtml(message):message
                                    )
                            .setPositiveButton ("Ok",clickListener)
                            .create ().show ();
                }
            }, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void alertDecision(final Activity activity, final String message, final String posTitle, final DialogInterface.OnClickListener posListener, final String negaTitle, final DialogInterface.OnClickListener negaListener) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    new AlertDialog.Builder (activity)
                            .setMessage (message)
                            .setPositiveButton (posTitle,posListener)
                    .setNegativeButton (negaTitle,negaListener)
                            .create ().show ();
                }
            }, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void alertDecision(final Activity activity, final String message, final DialogInterface.OnClickListener posListener, final DialogInterface.OnClickListener negaListener) {
        alertDecision(activity, message, "Yes", posListener, "No", negaListener);
    }

    public static void alert3Decision(final Activity activity, final String message, final String posTitle
                                                , final DialogInterface.OnClickListener posListener
                                                , final String negaTitle
                                                , final DialogInterface.OnClickListener negaListener
                                                , final String neutralTitle , DialogInterface.OnClickListener neutralListener) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    new AlertDialog.Builder (activity)
                            .setMessage (message)
                            .setPositiveButton (posTitle,posListener)
                            .setNegativeButton (negaTitle,negaListener)
                            .setNeutralButton(neutralTitle,neutralListener)
                            .create ().show ();
                }
            }, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void alert3Decision(final Activity activity, final String message
            , final DialogInterface.OnClickListener posListener
            , final DialogInterface.OnClickListener negaListener
            , final DialogInterface.OnClickListener neutralListener) {
        alert3Decision(activity, message, "Yes", posListener, "No", negaListener,"강제복구",neutralListener);
    }


}
