/*
 * Runs one blocking HTTP request on an AsyncTask background thread and leaves the outcome in
 * public fields for the caller to read after waiting on the task. requestType picks the request: 1
 * sends an empty POST and records whether the status was 200, 11 reads a text body with GET, 22
 * POSTs a JSON body and reads the reply, and 99 downloads and decodes an image. doInBackground
 * returns "y" when it reached its end without an exception and "n" otherwise. The data itself is
 * left in callBackIsConnection, callBackResponseData or callBackBitmap.
 */
package sdk.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SubAsyncTaskObj extends AsyncTask<Void, Integer, String> {
    /**
     * Selects the branch in doInBackground; any other value opens a connection object but sends
     * nothing and still returns "y".
     */
    private int requestType = 0;
    private String fullUrl = null;
    /**
     * Milliseconds, applied only as the connect timeout; reading the reply is not bounded inside
     * the task.
     */
    private int timeout = 0;
    private String userAgent = null;
    private String data = null;
    /**
     * Written on the background thread and read by the caller after the task's result has been
     * obtained through get.
     */
    public boolean callBackIsConnection = false;
    public String callBackResponseData = null;
    public Bitmap callBackBitmap = null;

    /**
     * 构造函数
     */
    public SubAsyncTaskObj(int _requestType, String _fullUrl, int _timeout, String _userAgent, String _data) {
        requestType = _requestType;
        // Non-empty strings are trimmed, while null and empty ones are kept as they are, so the
        // later null and empty checks still see them.
        fullUrl = (_fullUrl == null || _fullUrl.isEmpty()) ? _fullUrl : _fullUrl.trim();
        timeout = _timeout;
        userAgent = (_userAgent == null || _userAgent.isEmpty()) ? _userAgent : _userAgent.trim();
        data = (_data == null || _data.isEmpty()) ? _data : _data.trim();
    }
     @Override
    protected  void onPreExecute() {
         super.onPreExecute();

    }
    @Override
    protected String doInBackground(Void... params) {
        String result = "n";
        HttpURLConnection httpUrlConn = null;
        DataOutputStream outputStream = null;
        try {
            // If the task was cancelled or has no URL, the body is skipped but result still
            // becomes "y", which leaves every callback field at its initial value.
            if (!isCancelled() && fullUrl != null && !fullUrl.isEmpty()) {
                URL url = new URL(fullUrl);
                httpUrlConn = (HttpURLConnection)url.openConnection();
                httpUrlConn.setConnectTimeout(timeout); //设置超时
                httpUrlConn.setRequestProperty("User-Agent", userAgent);
                if (requestType == 1) { //判断网络是否连接
                    httpUrlConn.setDoOutput(true); //允许输出消息
                    httpUrlConn.setRequestMethod("POST");  //使用POST方式请求
                    httpUrlConn.setRequestProperty("Accept-Charset", "UTF-8"); //设置发送数据的编码  all UTF-8
                    httpUrlConn.connect();  //连接，从上述至此的配置必须要在connect之前完成
                    if(httpUrlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {  //=== 连接成功，表示URL是有效的
                        callBackIsConnection = true; //返回连接HTTP状态
                    }
                    else {
                        callBackIsConnection = false; //返回连接HTTP状态：失败
                    }
                }
                else if(requestType == 11) { //Url Get并返回具体数值
                    httpUrlConn.setDoOutput(false); //不输出消息
                    httpUrlConn.setRequestMethod("GET");
                    httpUrlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpUrlConn.setRequestProperty("Accept-Charset", "UTF-8");
                    httpUrlConn.connect();
                    //获取返回数据
                    callBackResponseData = "";
                    // callBackResponseData was reset to "" just above, so a non-200 reply leaves
                    // "" rather than null.
                    if(httpUrlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {  //=== 连接成功，表示URL是有效的
                        BufferedReader in = new BufferedReader(new InputStreamReader(httpUrlConn.getInputStream(), "UTF-8"));
                        StringBuffer buffer = new StringBuffer();
                        try {
                            String line = "";
                            // readLine strips line breaks, so a multi-line body comes back joined
                            // into one line.
                            while ((line = in.readLine()) != null){
                                buffer.append(line);
                            }
                        } finally {
                            in.close();
                        }
                        callBackResponseData = buffer.toString();
                    }
                }
                else if(requestType == 22) { //Url POST
                    // 请求出错时打印异常并抛出，输出流总会被关闭
                    try {
                        httpUrlConn.setDoOutput(true); //允许输出消息
                        httpUrlConn.setRequestMethod("POST");
                        httpUrlConn.setUseCaches(false);  //不允许使用缓存
                        httpUrlConn.setRequestProperty("Content-Type", "Application/json");
                        httpUrlConn.setRequestProperty("Accept-Charset", "UTF-8");
                        httpUrlConn.connect();
                        // A null data still opens the stream and flushes it, which sends an empty
                        // body.
                        outputStream = new DataOutputStream(httpUrlConn.getOutputStream());
                        if (data != null) {
                            outputStream.write(data.getBytes("UTF-8")); //写入数据
                        }
                        outputStream.flush();
                        //获取返回数据
                        callBackResponseData = "";
                        if(httpUrlConn.getResponseCode() == HttpURLConnection.HTTP_OK) { //=== 连接成功，表示URL是有效的
                            BufferedReader in = new BufferedReader(new InputStreamReader(httpUrlConn.getInputStream(), "UTF-8"));
                            StringBuffer buffer = new StringBuffer();
                            String line = "";
                            while ((line = in.readLine()) != null) {
                                buffer.append(line);
                            }
                            in.close();
                            callBackResponseData = buffer.toString();
                        } else { //Url请求错误
                            // "-3" marks a non-200 reply, so callers can tell it apart from a
                            // body.
                            callBackResponseData = "-3";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown after printing, so the outer catch sets result to "n"; the
                        // finally block closes the output stream first.
                        throw e;
                    } finally {
                        if(outputStream != null){
                            outputStream.close();
                        }
                    }
                }
                else if(requestType == 99) {
                    // No request method is set, so the default GET is used; an error status makes
                    // getInputStream throw, which ends as "n".
                    InputStream inputStream = httpUrlConn.getInputStream();  // 从网络上获取图片资源
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    // decodeStream returns null when the bytes are not a decodable image, so "y"
                    // can arrive with a null bitmap.
                    Bitmap believePic = BitmapFactory.decodeStream(bufferedInputStream);
                    callBackBitmap = believePic;
                    bufferedInputStream.close();
                    inputStream.close();
                }
            }
            result = "y";
        }
        catch (Exception e) {
            result = "n";
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(String result) {
        cancel(true);
    }
    @Override
    protected void onCancelled() {
        super.onCancelled();

    }
}
