/*
 * Runs identity-cloud requests off the main thread and reports each outcome through a delegate.
 * checkIdCloud and processIdCloud store the configuration, images and delegate in fields, clear
 * the shared SOAP client's error list, and start a CallWebServiceTask. Its background step calls
 * the client, and its completion step runs back on the main thread, reads the client's fields and
 * builds an IdCloud_Result. processFaceCompare instead starts a FaceCompareTask, which posts both
 * images as a form to a face-compare web API and hands the JSON text to processFaceCopare. A
 * second call made before the first finishes replaces the delegate and inputs that the first task
 * will read.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.callenex.icarsdk.IdCloud_Result.IC_Error;

public class IdCloud_Connection
{
    /**
     * Background task shared by the check and process calls; m_bCheck on the owning connection is
     * read in both steps to pick the client method and then the matching result handler.
     */
    static class CallWebServiceTask extends AsyncTask<Void, Void, Boolean>
    {   
        /**
         * Must be assigned before execute(), since both doInBackground and onPostExecute
         * dereference it; the starting methods set it right after construction.
         */
        public IdCloud_Connection connection = null;

        protected void onPreExecute() {}


        @Override
        protected Boolean doInBackground(Void ... unused)
        {
            boolean flag = false;
            
            // Runs on the worker thread; the returned boolean is passed on, but the outcome is
            // left in the client's fields (mErrorList, mResult, mWarning, mXMLResponse) for the
            // completion step to read.
            if(connection.m_bCheck)
                flag = connection.m_IdCloud_ClientSOAP.CheckIdCloud(connection.m_IdCloud_Configuration);
            else
                flag = connection.m_IdCloud_ClientSOAP.ProcessIdCloud(connection.m_IdCloud_Configuration, connection.m_LocalImages);
            
            return flag;
        }

        protected void onDestroy()
        {
           
        }

        protected void onCancelled() {}

        /**
         * Runs on the main thread after doInBackground; finalResult is ignored, so the outcome is
         * judged only from the client's error list and result string.
         */
        protected void onPostExecute(Boolean finalResult)
        {   
            if(connection.m_bCheck)
            {
                connection.processCheckResult();
            }
            else
            {
                connection.processResult();
            }
        }
    }


    /**
     * connectionDidComplete receives results the server produced without reported errors, and
     * connectionDidCancel receives rejected input and error outcomes, each as a freshly built
     * IdCloud_Result.
     */
    public interface IdCloud_Connection_Delegate {
    	public void connectionDidComplete(IdCloud_Result result);
        public void connectionDidCancel(IdCloud_Result result);
    }

    /**
     * Set only by processIdCloud and used by processResult to write the XML response to private
     * storage.
     */
    private Context m_Context;
    /**
     * Selects which branch CallWebServiceTask takes in both of its steps.
     */
    private boolean m_bCheck = false;
    private IdCloud_LocalImages m_LocalImages = null;
    private IdCloud_Connection_Delegate m_Delegate = null;
    private CallWebServiceTask m_CallWebServiceTask = null;
    private FaceCompareTask m_FaceCompareTask = null;
    /**
     * Created once per connection and reused for every request, so its error list is cleared at
     * the start of each request to keep stale errors out of the next result.
     */
    private IdCloud_ClientSOAP m_IdCloud_ClientSOAP;
    private IdCloud_Configuration m_IdCloud_Configuration = null;
    /**
     * Caller-owned object that receives the saved XML or the face-compare score; it is written
     * here, not created.
     */
    private IdCloud_DataResult m_IdCloud_DataResult = null;
    
    public IdCloud_Connection()
    {
        m_IdCloud_ClientSOAP = new IdCloud_ClientSOAP();
    }
    
    
    private void processResult()
    {
        IdCloud_Result result = new IdCloud_Result();
        // The response is persisted before the error check, so getXML and the field getters
        // reflect this request even when it reported errors.
        m_IdCloud_DataResult.saveData(m_IdCloud_ClientSOAP.mXMLResponse, m_Context);
        
        if( m_IdCloud_ClientSOAP.mErrorList.size() != 0 )
        {
        	result.result = IdCloud_Result.IC_Result.ERROR;

        	// Only the first error is reported; with errors coded 5 and 9 the result carries code
        	// "5" and that error's description.
        	IdCloud_ClientSOAP.Error error = m_IdCloud_ClientSOAP.mErrorList.get(0);
        	result.error_code = String.valueOf(error.code);
        	result.error_desc = error.description;

            m_Delegate.connectionDidCancel(result);
        }
        else
        {
        	// Ok, NotCorrect and NotProcessed map to the matching IC_Result, and the last two also
        	// copy the warning; any other string leaves result as NONE but still goes to
        	// connectionDidComplete.
        	if( m_IdCloud_ClientSOAP.mResult.compareTo("Ok") == 0 )
        	{
        		result.result = IdCloud_Result.IC_Result.OK;
        	}
        	else if( m_IdCloud_ClientSOAP.mResult.compareTo("NotCorrect") == 0 )
        	{
        		result.result = IdCloud_Result.IC_Result.NOT_CORRECT;
        		result.warning = m_IdCloud_ClientSOAP.mWarning;
        	}
        	else if( m_IdCloud_ClientSOAP.mResult.compareTo("NotProcessed") == 0 )
        	{
        		result.result = IdCloud_Result.IC_Result.NOT_PROCESSED;
        		result.warning = m_IdCloud_ClientSOAP.mWarning;
        	}

            m_Delegate.connectionDidComplete(result);
        }
    }
    
    /**
     * Scans every error and sorts codes into two groups. A match from the first group records its
     * code and description and stops the scan, while matches from the second group keep
     * overwriting them, so the last one wins. Errors [1002, 101] yield code "101", and [1000,
     * 1003] yield "1003". Codes outside both groups are ignored, so a list holding only those
     * still reports OK.
     */
    private void processCheckResult()
    {   
        IdCloud_Result result = new IdCloud_Result();
        
        boolean invalidUser = false;
        boolean timeout = false;
        IdCloud_ClientSOAP.Error error;
        
        for( int i = 0; i < m_IdCloud_ClientSOAP.mErrorList.size(); i++ )
        {
            error = m_IdCloud_ClientSOAP.mErrorList.get(i);
            if( error.code == 101 || error.code == 102 || error.code == 113 )
            {
                result.error_desc = error.description;
                result.error_code = String.valueOf(error.code);
                invalidUser = true;
                break;
            }
            else if( error.code == 1000 || error.code == 1001 || error.code == 1002 || error.code == 1003 || error.code == 1004 )
            {
                timeout = true;
                result.error_desc = error.description;
                result.error_code = String.valueOf(error.code);
            }
        }

        // Both branches build the same ERROR with SERVER_CONNECTION_ERROR; they differ only in
        // which error supplied the code and description.
        if( invalidUser )
        {
            result.result = IdCloud_Result.IC_Result.ERROR;
            result.error = IC_Error.SERVER_CONNECTION_ERROR;
            m_Delegate.connectionDidCancel(result);
        }
        else if( timeout )
        {
            result.result = IdCloud_Result.IC_Result.ERROR;
            result.error = IC_Error.SERVER_CONNECTION_ERROR;
            m_Delegate.connectionDidCancel(result);
        }
        else
        {
            result.result = IdCloud_Result.IC_Result.OK;
        	m_Delegate.connectionDidComplete(result);
        }
    }
    
    
    
    
    public void checkIdCloud(IdCloud_Configuration conf, IdCloud_Connection_Delegate delegate)
    {
        // A null configuration is rejected synchronously on the caller's thread with error
        // INVALID_CONFIG while result stays NONE, and no task starts.
        if( conf == null )
        {
            IdCloud_Result result = new IdCloud_Result();
            result.error = IC_Error.INVALID_CONFIG;
            delegate.connectionDidCancel(result);
        }
        else
        {
        	// Limpia el vector de errores
    		m_IdCloud_ClientSOAP.mErrorList.clear();
    		
    		// Set before the task is created so both task steps take the check branch, which
    		// reports via processCheckResult and saves no XML.
    		this.m_bCheck = true;

    		this.m_Delegate = delegate;

    		this.m_IdCloud_Configuration = conf;

    		// Creamos la tarea asincrona
    		this.m_CallWebServiceTask = new CallWebServiceTask();
    		// A fresh task is needed on each call because an AsyncTask instance can be executed
    		// only once.
    		this.m_CallWebServiceTask.connection = this;

    		// Ejecuta la tarea asincrona
            this.m_CallWebServiceTask.execute();
        }
    }
    
    
    
    public void processIdCloud(IdCloud_Configuration conf, IdCloud_LocalImages images, IdCloud_Connection_Delegate delegate, IdCloud_DataResult result, Context _context)
    {
    	// Stored before validation, so it is replaced even when the call is rejected.
    	this.m_Context = _context;

        // The configuration is checked before the images; each missing input is reported
        // synchronously through connectionDidCancel with its own IC_Error.
        if( conf == null )
        {
            IdCloud_Result _result = new IdCloud_Result();
            _result.error = IC_Error.INVALID_CONFIG;
            delegate.connectionDidCancel(_result);
        }
        else if( images == null )
        {
            IdCloud_Result _result = new IdCloud_Result();
            _result.error = IC_Error.INVALID_IMAGES;
            delegate.connectionDidCancel(_result);
        }
    	else
        {
    		// Kept for processResult, which writes the XML response into it through saveData using
    		// the stored context.
    		this.m_IdCloud_DataResult = result;
    		
    		// Limpia el vector de errores
    		m_IdCloud_ClientSOAP.mErrorList.clear();
    		
    		// False routes the task to ProcessIdCloud with the local images and then to
    		// processResult.
    		this.m_bCheck = false;
    		
    		this.m_Delegate = delegate;
    		
    		// Asigna el objeto de las imagenes locales.
    		this.m_LocalImages = images;
    		
    		// Asigna el objeto de configuracion
    		this.m_IdCloud_Configuration = conf;

    		// Creamos la tarea asincrona
    		this.m_CallWebServiceTask = new CallWebServiceTask();
    		this.m_CallWebServiceTask.connection = this;

    		// Ejecuta la tarea asincrona
            this.m_CallWebServiceTask.execute();
        }
    }
    
    
    /**
     * Uses FaceCompareTask, whose finish calls processFaceCopare directly, so m_bCheck is not set
     * here. The score is written into result.
     */
    public void processFaceCompare(IdCloud_Configuration conf, IdCloud_LocalImages images, IdCloud_Connection_Delegate delegate, IdCloud_DataResult result)
    {
        // Validation matches processIdCloud: a null configuration gives INVALID_CONFIG, then null
        // images give INVALID_IMAGES, both reported synchronously.
        if( conf == null )
        {
            IdCloud_Result _result = new IdCloud_Result();
            _result.error = IC_Error.INVALID_CONFIG;
            delegate.connectionDidCancel(_result);
        }
        else if( images == null )
        {
            IdCloud_Result _result = new IdCloud_Result();
            _result.error = IC_Error.INVALID_IMAGES;
            delegate.connectionDidCancel(_result);
        }
        else
        {
            this.m_IdCloud_DataResult = result;
            
            // Limpia el vector de errores
            m_IdCloud_ClientSOAP.mErrorList.clear();
            
            this.m_Delegate = delegate;
            
            // Asigna el objeto de las imagenes locales.
            this.m_LocalImages = images;
            
            // Asigna el objeto de configuracion
            this.m_IdCloud_Configuration = conf;

            // Creamos la tarea asincrona
            this.m_FaceCompareTask = new FaceCompareTask();
            // FaceCompareTask reads the configuration's API key and secret and the two base64
            // images from these fields on its worker thread.
            this.m_FaceCompareTask.connection = this;

            // Ejecuta la tarea asincrona
            this.m_FaceCompareTask.execute();
        }
    }
    
    /**
     * Runs on the main thread with the raw response text. Null means the request threw or returned
     * no body, and it is reported as CONNECTION_NULL. Otherwise the score is read from
     * face_detection[1].matches[0].score, so the second detection entry is the one used.
     */
    public void processFaceCopare( String sResponse )
    {
        if( sResponse != null )
        {
            try
            {
                JSONObject jsonRoot = new JSONObject( sResponse );

                // A reply without face_detection ends as INVALID_JSON and no score is written.
                if( jsonRoot.has("face_detection") )
                {
                    JSONArray jsonFaces = jsonRoot.getJSONArray("face_detection");
                    JSONObject jsonFace = jsonFaces.getJSONObject(1);
                    JSONArray jsonCompare = jsonFace.getJSONArray("matches");
                    JSONObject jsonCompareFace = jsonCompare.getJSONObject(0);
                    double score = jsonCompareFace.getDouble("score");
                    // The double becomes text by string concatenation; a score of 0.92 is stored
                    // as "0.92".
                    m_IdCloud_DataResult.FaceDtection_Score = "" + score;
                }
                else
                {
                    IdCloud_Result _result = new IdCloud_Result();
                    _result.error = IC_Error.INVALID_JSON;
                    m_Delegate.connectionDidCancel(_result);
                    return;
                }
            }
            catch(JSONException e)
            {
                IdCloud_Result _result = new IdCloud_Result();
                _result.error = IC_Error.INVALID_JSON;
                m_Delegate.connectionDidCancel(_result);
                return;
            }

            // Reached only after the score was written; the OK result itself carries no score, so
            // the delegate reads it from the data result.
            IdCloud_Result result = new IdCloud_Result();
            result.result = IdCloud_Result.IC_Result.OK;
            m_Delegate.connectionDidComplete(result);
        }
        else
        {
            IdCloud_Result _result = new IdCloud_Result();
            _result.error = IC_Error.CONNECTION_NULL;
            m_Delegate.connectionDidCancel(_result);
            return;
        }
    }

    
    
    
    /////////////////////////////////////////////////////////
    // PARA UTILIZAR reKognition
    /////////////////////////////////////////////////////////
    static class FaceCompareTask extends AsyncTask<Void, Void, Boolean>
    {   
        public IdCloud_Connection connection = null;
        /**
         * Left null unless a response body was read, and processFaceCopare treats null as a
         * connection failure.
         */
        public String sResponse = null;

        protected void onPreExecute() {}

        @Override
        protected Boolean doInBackground(Void ... unused)
        {
            // Reset first so a failed request never hands on text from an earlier run.
            sResponse = null;

            // Form fields are sent URL-encoded: the credentials from the configuration, both
            // images as base64, and the job name face_compare.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("api_key", connection.m_IdCloud_Configuration.reKognition_ApiKey ));
            nameValuePairs.add(new BasicNameValuePair("api_secret", connection.m_IdCloud_Configuration.reKognition_ApiSecret ));
            nameValuePairs.add(new BasicNameValuePair("base64", connection.m_LocalImages.base64_image1 ));
            nameValuePairs.add(new BasicNameValuePair("base64_compare", connection.m_LocalImages.base64_image2 ));
            nameValuePairs.add(new BasicNameValuePair("jobs", "face_compare"));
            
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://rekognition.com/func/api/index.php");

            try
            {           
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response;

                response = httpclient.execute(httppost);

                String json_string;

                HttpEntity entity = response.getEntity();

                // A reply with no entity leaves sResponse null while the task still returns true.
                if (entity != null)
                {
                    json_string = EntityUtils.toString(entity);

                    Log.v("json_result", json_string);

                    sResponse = json_string;
                }
            }
            catch (ClientProtocolException e)
            {
                Log.v("ClientProtocolException", String.valueOf(e.getMessage()));
                
                return false;
            }
            catch (IOException e)
            {
                Log.v("IOException", String.valueOf(e.getMessage()));
                
                return false;
            }
            finally
            {
                // Runs on success and after either caught exception, shutting down the client
                // created for this request.
                httpclient.getConnectionManager().shutdown();
            }

            return true;
        }

        protected void onDestroy()
        {
           
        }

        protected void onCancelled() {}

        protected void onPostExecute(Boolean finalResult)
        {   
            // Hands the response to the connection on the main thread; the boolean result is not
            // used.
            connection.processFaceCopare(sResponse);
        }
    }

    ////////////////////////////////////////////////////////
}
