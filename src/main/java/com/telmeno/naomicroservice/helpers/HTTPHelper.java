/*
 * Static HTTP helpers: multipart POST of text fields with or without a file, GET returning the
 * body as text, and downloading to a file. post and get each build a fresh client with 5-second
 * connect and read timeouts and a scheme registry holding only https on port 443. post reads the
 * body and shuts its client down before returning, while get hands back the raw response with its
 * client still open, so getText and downloadFile can read the entity afterwards. Failures are
 * logged and reported as a null result.
 */
package com.telmeno.naomicroservice.helpers;

import com.telmeno.naomicroservice.models.BleSensor;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultHttpRoutePlanner;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HTTPHelper {
    /**
     * downloadFile returns this once the file has been saved under its final name; callers compare
     * against it.
     */
    public static String SUCCESS="success";
    /**
     * params are read as name/value pairs; with an odd count, none are added, but the file is
     * still sent. For example, ("u", "upload", "/x.log", "id", "7") sends the field id=7 plus the
     * file as part "upload". Returns the response body, or null when the file check fails, no body
     * comes back, or an error occurs.
     */
    public static String uploadFile(String url, String fileParamName,  String filePath,String ...params){
        String response = null;
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        try {
            //add parameters
            if (params.length % 2 == 0) {
                for (int i = 0; i < params.length; i += 2) {
                    builder.addTextBody(params[i], params[i + 1]);
                }
            }
        	// When the file check fails, no request is sent at all.
        	if(FileHelper.exist(filePath)){
                File filePtr = new File(filePath);
                FileBody uploadedData = new FileBody(filePtr);
                builder.addPart(fileParamName, uploadedData);
                response = post(url, builder.build());
        	}
        } catch (Exception e) {
            LogHelper.w("HTTPHelper", "Error upload file "+e.getMessage());
        }
        return response;
    }
    /**
     * Sends only text fields as multipart; an odd number of params sends an empty multipart body.
     */
    public static String postText(String url,String...params){

        String response = null;
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        try {
            //add parameters
            if (params.length % 2 == 0) {
                for (int i = 0; i < params.length; i += 2) {
                    String name = params[i];
                    String value = params[i + 1];
                    builder.addTextBody(name, value);
                }
            }
            response = post(url, builder.build());
        } catch (Exception e){
            LogHelper.e("HTTPHelper","post exception: "+e.getMessage());
        }
        return response;
    }
    /**
     * Returns the response body as a string, or null when the response has no entity or anything
     * throws. The timeouts go into the request params, which also configure the connection manager
     * and the client.
     */
    private static String post(String url,HttpEntity reqEntity){
        LogHelper.debug("HTTPHelper POST "+withoutQuery(url));
        String response = null;
        BleSensor.getInstance().isOn();
        BleSensor.getInstance().isScanning().booleanValue();
        HttpClient httpclient = null;
        try{
            HttpPost post = new HttpPost(url);

            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 5000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 5000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            post.setParams(httpParameters);
            //
            if(reqEntity!=null) {
                post.setEntity(reqEntity);
            }
            // Register the default SSL socket factory with the typical SSL port and the
            // correct protocol name.
            SSLSocketFactory sslf = SSLSocketFactory.getSocketFactory();
            sslf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Only https is registered, so the client can only route URLs with that scheme.
            schemeRegistry.register(new Scheme("https", sslf, 443));

            // A single-connection manager is created per call and discarded in the finally block.
            SingleClientConnManager cm = new SingleClientConnManager(post.getParams(), schemeRegistry);
            httpclient = new DefaultHttpClient(cm, post.getParams());

            HttpResponse result;
            try{
                // If execute throws IllegalStateException, the request is retried once with a
                // route planner built on the same registry; a second failure reaches the outer
                // catch.
                result = httpclient.execute(post);
            }catch(IllegalStateException e){
                ((DefaultHttpClient) httpclient).setRoutePlanner(new DefaultHttpRoutePlanner(schemeRegistry));
                result = httpclient.execute(post);
            }
            // get the content
            HttpEntity ent = result.getEntity();
            if(ent!=null){
                // Reads the whole body, decoding it with the charset from Content-Type and falling
                // back to ISO-8859-1.
                response = EntityUtils.toString(ent);
            }
        } catch (Exception e){
            e.printStackTrace();
            LogHelper.e("HTTPHelper","post exception: "+e.getMessage());
        } finally {
            // The body has already been read into a string, so shutting the manager down does not
            // affect the result.
            if(httpclient!=null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        return  response;
    }

    /**
     * Returns null when the GET fails, the response has no entity, or reading the entity throws.
     */
    public static String getText(String url){
        String res=null;
        HttpResponse httpRes = get(url);
        if(httpRes!=null){
            HttpEntity ent = httpRes.getEntity();
            try {
                if(ent!=null) {
                    res = EntityUtils.toString(ent);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }
    /**
     * Returns SUCCESS, the trimmed server message that replaced the file data, or null. Data goes
     * to outputPath + ".part" and is renamed only after the stream closes, so a partial download
     * never appears under outputPath; the HTTP status code is not consulted.
     */
    public static String downloadFile(String url,String outputPath){
        File tempfileOutPut = new File(outputPath+".part");
        String res=null;
        HttpResponse httpRes=get(url);
        if(httpRes!=null){
            HttpEntity ent  = httpRes.getEntity();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try{
                inputStream = ent.getContent();
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                int index_write=0;
                while( (bufferLength=inputStream.read(buffer))>0){
                    // The full 1024-byte buffer is decoded, not just bufferLength bytes; the check
                    // only needs to find the keywords.
                    String line = new String( buffer, "UTF-8" );
                    // a first chunk holding a server message instead of file data ends the download
                    if(index_write==0 && line!=null && (line.toLowerCase().contains("html")
                            || line.toLowerCase().contains("no pdb")
                            || line.toLowerCase().contains("in queue")
                            || line.toLowerCase().contains("in progress")
                            || line.toLowerCase().contains("failure"))){
                        // trim also strips the zero bytes that fill the unused end of the fresh
                        // buffer after a short first read.
                        res=line.trim();
                        break;
                    }
                    // The output is opened lazily, so a rejected first chunk or an empty body
                    // creates no .part file and leaves res null.
                    if(outputStream==null) {
                        outputStream = new FileOutputStream(tempfileOutPut);
                    }
                    outputStream.write(buffer,0,bufferLength);
                    index_write++;
                }
                if(outputStream!=null) {
                    outputStream.close();
                    File finalFile = new File(outputPath);
                    // If renameTo returns false, res stays null and the .part file remains on
                    // disk.
                    if(tempfileOutPut.renameTo(finalFile)) {
                        res=SUCCESS;
                    }
                }

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(outputStream);
                // After an I/O error, the partial .part file is removed; closeQuietly runs first
                // so the file is not held open.
                tempfileOutPut.delete();
            } finally {
                closeQuietly(inputStream);
                // The output may already be closed here, and closing a FileOutputStream again has
                // no effect.
                closeQuietly(outputStream);
            }
        }
        return res;
    }
    /**
     * Skips null and prints, rather than rethrows, any close error.
     */
    private static void closeQuietly(Closeable c){
        if(c != null){
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Returns the response or null. The client is not shut down here, because the caller still has
     * to read the entity.
     */
    private static HttpResponse get(String url){
        LogHelper.debug("HTTPHelper GET "+withoutQuery(url));
        BleSensor.getInstance().isOn();
        BleSensor.getInstance().isScanning().booleanValue();

        HttpResponse httpRes=null;
        try {
            // Register the default SSL socket factory with the typical SSL port and the
            // correct protocol name.
            SSLSocketFactory sslf = SSLSocketFactory.getSocketFactory();
            sslf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("https", sslf, 443));

            // The manager and client get null params, so the timeouts only take effect through the
            // request params set below.
            SingleClientConnManager cm = new SingleClientConnManager(null, schemeRegistry);
            HttpClient httpclient = new DefaultHttpClient(cm,null);

            HttpGet request = new HttpGet();
            // A malformed URL throws URISyntaxException, which the outer catch turns into a null
            // result.
            request.setURI(new URI(url));


            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 5000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 5000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            request.setParams(httpParameters);

            try{
                httpRes = httpclient.execute(request);
            }catch(IllegalStateException e){
                ((DefaultHttpClient) httpclient).setRoutePlanner(new DefaultHttpRoutePlanner(schemeRegistry));
                httpRes = httpclient.execute(request);
            }
        } catch (Exception e){
            LogHelper.e("HTTPHelper","post exception: "+e.getMessage());
        }
        return httpRes;
    }
    // strips the query, which may carry credentials, before logging a url
    private static String withoutQuery(String url){
        if(url != null && url.indexOf('?') >= 0){
            return url.substring(0, url.indexOf('?'));
        }
        return url;
    }

}
