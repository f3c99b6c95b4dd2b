package com.dradalin.client.http;

import com.dradalin.client.DradalinEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * http客户端工具类
 *
 */
public class DradalinHttpClientUtil {

    /**
     * 请求Html代码
     *
     * @param parameter 参数
     * @return
     */
    public static String getHtmlCode(String parameter) {
        HttpClient httpclient = new DefaultHttpClient();
        try {
            String url = "http://" + DradalinEnum.IP.getName() + ":" + DradalinEnum.PORT.getName() + "/" + parameter;
            HttpGet httpget = new HttpGet(url);
            // Create a response handler
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            return httpclient.execute(httpget, responseHandler);
        } catch (Exception e) {
            System.out.println(e);
        } finally {
            // When HttpClient instance is no longer needed,
            // shut down the connection manager to ensure
            // immediate deallocation of all system resources
            httpclient.getConnectionManager().shutdown();
        }
        return "";
    }

    /**
     * 切割Html代码
     *
     * @param code      代码
     * @param partition 切割符号
     * @return
     */
    public static List<String> splitHtmlCode(String code, String partition) {
        List<String> list;
        if (code != null && partition != null) {
            list = Arrays.asList(code.split(partition));
        } else {
            list = new ArrayList<String>();
        }
        return list;
    }
}
