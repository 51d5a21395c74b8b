/*
 * Gives synchronous entry points to SubAsyncTaskObj. Each method builds a new task with a
 * request-type code, starts it with execute, blocks the calling thread in get for up to timeout
 * milliseconds, and then copies the result out of the task's public fields. The same timeout
 * bounds both the connect attempt inside the task and this wait. A wait that runs out throws a
 * TimeoutException, which the catch prints without cancelling the task. In finally, the task's
 * callback fields are cleared after the value has been copied out.
 */
package sdk.android.util;

import android.graphics.Bitmap;

import java.util.concurrent.TimeUnit;

//HttpURL工具类
public class SubHttpURLObj {
    //Url连接测试
    public boolean isConnected(String fullUrl, int timeout) { //判断网络是否连接
        SubAsyncTaskObj asyncTaskObj = null;
        boolean state = false;
        try {
            asyncTaskObj = new SubAsyncTaskObj(1, fullUrl, timeout, null, null);
            // A new task is needed for each call because an AsyncTask can run only once; a timeout
            // of 0 makes get give up at once unless the task has already finished.
            String taskResult = asyncTaskObj.execute().get(timeout, TimeUnit.MILLISECONDS);
            if (taskResult != null && taskResult.equals("y")) {
                // "y" only means no exception occurred; whether the status was 200 is carried in
                // callBackIsConnection.
                if (asyncTaskObj.callBackIsConnection) {
                    state = true;
                }
            }
        }
        catch (Exception e){ e.printStackTrace(); }
        finally {
            if(asyncTaskObj != null){
                asyncTaskObj.callBackResponseData = null;
                asyncTaskObj.callBackBitmap = null;
            }
        }
        return state;
    }
    //Url Get并返回具体数值
    public String read(String fullUrl, int timeout, String userAgent) {
        SubAsyncTaskObj asyncTaskObj = null;
        // The method returns the body on success and "" on a non-200 reply. It returns null when
        // the task reported "n". If execute or the wait threw, it returns "" again, because the
        // catch leaves this initial value.
        String jsonData = "";
        try {
            asyncTaskObj = new SubAsyncTaskObj(11, fullUrl, timeout, userAgent, null);
            String taskResult = asyncTaskObj.execute().get(timeout, TimeUnit.MILLISECONDS);
            if (taskResult != null && taskResult.equals("y")) {
                if(asyncTaskObj.callBackResponseData != null){
                    jsonData = asyncTaskObj.callBackResponseData;
                }
                else{
                    jsonData = null;
                }
            }
            else {
                jsonData = null;
            }
        }
        catch (Exception e){ e.printStackTrace(); }
        finally {
            if(asyncTaskObj != null){
                asyncTaskObj.callBackResponseData = null;
                asyncTaskObj.callBackBitmap = null;
            }
        }
        return jsonData;
    }
    //Url Post
    public String sendPostBody(String fullUrl, int timeout, String userAgent, String postBody) {
        SubAsyncTaskObj asyncTaskObj = null;
        // Same outcomes as read, except that a non-200 reply comes back as "-3".
        String jsonData = "";
        try {
            asyncTaskObj = new SubAsyncTaskObj(22, fullUrl, timeout, userAgent, postBody);
            String taskResult = asyncTaskObj.execute().get(timeout, TimeUnit.MILLISECONDS);
            if (taskResult != null && taskResult.equals("y")) {
                if(asyncTaskObj.callBackResponseData != null){
                    jsonData = asyncTaskObj.callBackResponseData;
                }
                else{
                    jsonData = null;
                }
            }
            else {
                jsonData = null;
            }
        }
        catch (Exception e){ e.printStackTrace(); }
        finally {
            if(asyncTaskObj != null){
                asyncTaskObj.callBackResponseData = null;
                asyncTaskObj.callBackBitmap = null;
            }
        }
        return jsonData;
    }
    //获取图片资源
    public Bitmap getBitmap(String fullUrl, int timeout) {
        SubAsyncTaskObj asyncTaskObj = null;
        try {
            asyncTaskObj = new SubAsyncTaskObj(99, fullUrl, timeout, null, null);
            String taskResult = asyncTaskObj.execute().get(timeout, TimeUnit.MILLISECONDS);
            if (taskResult != null && taskResult.equals("y")) {
                if(asyncTaskObj.callBackBitmap != null){
                    // The bitmap reference is taken before finally runs, so clearing the field
                    // there does not affect the value returned.
                    return asyncTaskObj.callBackBitmap;
                }
            }
        }
        catch (Exception e){ e.printStackTrace(); }
        finally {
            if(asyncTaskObj != null){
                asyncTaskObj.callBackResponseData = null;
                asyncTaskObj.callBackBitmap = null;
            }
        }
        return null;
    }

}
