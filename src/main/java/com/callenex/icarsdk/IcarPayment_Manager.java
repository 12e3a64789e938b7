/*
 * Buys or returns process credits through IcarPayment_ClientSOAP on a background AsyncTask and
 * reports the outcome to an IcarPayment_Delegate. buyProcess and returnProcesses check the
 * configuration, write its parameters to the ICAR_SDK_PREFERENCES_PAYMENT preferences and then
 * start CallWebServiceTask; the two retry methods rebuild the configuration from those saved
 * preferences and start the same task. The task reads the configuration, unique ID and context
 * from this manager's fields on a worker thread, then calls processBuyResult. That method clears
 * the saved preferences and credits the local counter only on a BOUGHT result. Every entry point
 * overwrites the shared fields, so one operation should finish before another starts on the same
 * manager.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

public class IcarPayment_Manager
{
	/**
	 * Replaced first thing by every public entry point, so even the early validation failures
	 * report through the delegate of the current call.
	 */
	private IcarPayment_Delegate m_Delegate 									= null;
	/**
	 * A new task is built for each operation because an AsyncTask instance can be executed only
	 * once.
	 */
	private CallWebServiceTask m_CallWebServiceTask 							= null;
	private IcarPayment_Configuration m_IcarPayment_Configuration 				= null;
	/**
	 * Created once with the manager and reused; processBuyResult reads its mPaymentResult, so the
	 * outcome reported is whatever the last buyProcess call on this client left there.
	 */
	private IcarPayment_ClientSOAP m_IcarPayment_ClientSOAP 					= new IcarPayment_ClientSOAP();
	private Context m_Context													= null;
	/**
	 * Sent with the request; read from IcarSDK_Manager for new operations and restored from the
	 * preferences on retries, so a resend carries the same ID as the first attempt.
	 */
	private String m_UniqueID													= "";
	
	/**
	 * Preference file holding the pending operation; a non-empty user entry means the last
	 * operation has not yet ended in BOUGHT.
	 */
	public static final String PREFS_NAME_PAYMENT								= "ICAR_SDK_PREFERENCES_PAYMENT";
	public static final String PREF_PAYMENT_USER								= "ICAR_PREF_PAYMENT_USER";
	public static final String PREF_PAYMENT_COMPANY								= "ICAR_PREF_PAYMENT_COMPANY";
	public static final String PREF_PAYMENT_PWD									= "ICAR_PREF_PAYMENT_PWD";
	public static final String PREF_PAYMENT_PROCESS								= "ICAR_PAYMENT_PROCESS";
	/**
	 * Stored as text: the positive amount for a purchase, or the negated local counter for a
	 * return, parsed back with Integer.parseInt on retry.
	 */
	public static final String PREF_PAYMENT_AMMOUNT								= "ICAR_PAYMENT_AMMOUNT";
	public static final String PREF_PAYMENT_SW_VER								= "ICAR_PAYMENT_SW_VERSION";
	public static final String PREF_PAYMENT_HW_VER								= "ICAR_PAYMENT_HD_VERSION";
	public static final String PREF_PAYMENT_UNIQUE_ID							= "ICAR_PAYMENT_UNIQUE_ID";
	
	public enum ICAR_CaptureProcess
	{
		CAPTURE_IMAGE,
		CAPTURE_MRZ,
		CAPTURE_PDF417,
		NONE
	}
	
	/**
	 * Function used to process the buy result and notify the App if the process was successfull or not.
	 */
	public void processBuyResult()
	{
		// Any result other than BOUGHT, including NONE, goes to paymentDidCancel and leaves the
		// saved preferences in place, so a retry method can resend the same operation.
		if( m_IcarPayment_ClientSOAP.mPaymentResult.result != IcarPayment_Result.IP_Result.BOUGHT )
		{
			m_Delegate.paymentDidCancel( m_IcarPayment_ClientSOAP.mPaymentResult );
		}
		else
		{
			//Clear preferences. Purchase was completed.
	    	SharedPreferences settings 				= m_Context.getSharedPreferences( PREFS_NAME_PAYMENT, 0);
	        SharedPreferences.Editor editor 		= settings.edit();
	        // Keys are set to empty strings rather than removed; the retry methods read an empty
	        // user as nothing pending.
	        editor.putString( PREF_PAYMENT_USER, "");
	        editor.putString( PREF_PAYMENT_COMPANY, "" );
	        editor.putString( PREF_PAYMENT_PWD, "");
	        editor.putString( PREF_PAYMENT_PROCESS, ""  );
	    	editor.putString( PREF_PAYMENT_AMMOUNT, "" );
	    	editor.putString( PREF_PAYMENT_SW_VER, "" );
	    	editor.putString( PREF_PAYMENT_HW_VER, "" );
	    	editor.putString( PREF_PAYMENT_UNIQUE_ID, "" );
	        // commit writes synchronously, so the cleared state is stored before the delegate
	        // hears that the purchase completed.
	        editor.commit();
			
			ICAR_CaptureProcess _type 			= m_IcarPayment_Configuration.process;
			int _ammount 						= m_IcarPayment_Configuration.ammount;
			
			// Returns carry a negative amount, so this guard keeps a confirmed return from
			// touching the counter again: a return saved as -5 skips the call, while a purchase
			// with ammount 10 passes 10 to addProcessCounter.
			if( _ammount > 0 )
			{
				IcarSDK_Manager.getInstance().addProcessCounter( _type, _ammount, m_Context );
			}
			
			m_Delegate.paymentDidComplete( m_IcarPayment_ClientSOAP.mPaymentResult );
		}
	}
	
	/**
	 * 
	 * @param _type
	 * 
	 * @return Returns the amount of credits available for the type of process.
	 */	
	public int getProcessCounter( ICAR_CaptureProcess _type, Context _context )
	{
		// Only forwards to the IcarSDK_Manager singleton; this manager keeps no counter of its
		// own.
		return IcarSDK_Manager.getInstance().getProcessCounter( _type, _context );
	}
	
	/**
	 * Function to allow your App to buy processes.
	 * @param _conf Object containing login parameters, timeout...
	 * @param delegate Interface	delegate object.
	 */
	public void buyProcess( IcarPayment_Configuration _conf, IcarPayment_Delegate delegate, Context _context )
	{
		// Assigned before validation, so the delegate passed here is the one told about an invalid
		// configuration.
		m_Context 				= _context;
		m_Delegate 				= delegate;
		m_IcarPayment_Configuration = _conf;
				
		// On these early exits only error is set and result stays NONE; no preferences are written
		// and no task starts.
		if( _conf == null )
		{
			IcarPayment_Result result = new IcarPayment_Result();
			result.error = IcarPayment_Result.IP_Error.INVALID_CONFIG;
			
			m_Delegate.paymentDidCancel( result );
	        return;
		}
		// Zero or negative amounts are rejected; a negative amount reaches the server only through
		// returnProcesses.
		if( _conf.ammount <= 0 )
		{
			IcarPayment_Result result = new IcarPayment_Result();
			result.error = IcarPayment_Result.IP_Error.INVALID_AMMOUNT;
			
			m_Delegate.paymentDidCancel( result );
	        return;
		}
		
		// Saved below with the other parameters so that a retry resends this same ID.
		m_UniqueID 				= IcarSDK_Manager.getInstance().getUniqueID();
		
		//Save purchase parameters to allow re-send if the connection fails.
        SharedPreferences settings 				= _context.getSharedPreferences( PREFS_NAME_PAYMENT, 0);
        SharedPreferences.Editor editor 		= settings.edit();

        editor.putString( PREF_PAYMENT_USER, _conf.user);
        editor.putString( PREF_PAYMENT_COMPANY, _conf.company );
        editor.putString( PREF_PAYMENT_PWD, _conf.password);
        // Concatenating the enum stores its constant name, for example CAPTURE_MRZ, which
        // getProcessName maps back on retry.
        editor.putString( PREF_PAYMENT_PROCESS, "" + _conf.process  );
        editor.putString( PREF_PAYMENT_AMMOUNT, "" + _conf.ammount );
        editor.putString( PREF_PAYMENT_SW_VER, IcarSDK_Manager.getInstance().getSoftwareVersion() );
        editor.putString( PREF_PAYMENT_HW_VER, IcarSDK_Manager.getInstance().getHardwareVersion() );
        editor.putString( PREF_PAYMENT_UNIQUE_ID, m_UniqueID );
        
        // commit blocks until the values are written, so the parameters are stored before the
        // network call that might fail.
        editor.commit();
		
		// connection must be set before execute, because doInBackground reaches the configuration
		// and unique ID only through it.
		m_CallWebServiceTask = new CallWebServiceTask();
        m_CallWebServiceTask.connection = this;
        m_CallWebServiceTask.execute();
	}
	
	/**
	 * Function to allow your App to try to re-send a purchase if connection failed.
	 */
	public void retryBuyProcess( IcarPayment_Delegate delegate, Context _context )
	{
		m_Delegate 					= delegate;
		m_Context 					= _context;
		
        SharedPreferences settings 	= _context.getSharedPreferences( PREFS_NAME_PAYMENT, 0);
        
        // An empty saved user means processBuyResult cleared the preferences after a BOUGHT
        // result, nothing was ever saved, or the saved user was itself empty; in each case nothing
        // is resent.
        if( settings.getString( PREF_PAYMENT_USER, "").compareTo("") == 0 )
		{
			IcarPayment_Result paymentResult = new IcarPayment_Result();
			paymentResult.result 		= IcarPayment_Result.IP_Result.ERROR;
			paymentResult.error 		= IcarPayment_Result.IP_Error.LAST_PURCHASED_COMPLETED;
			m_Delegate.paymentDidCancel( paymentResult );
			return;
		}
		
		//Create Configuration Object
		m_IcarPayment_Configuration = new IcarPayment_Configuration();
		
		m_IcarPayment_Configuration.user 			= settings.getString( PREF_PAYMENT_USER, "");
        m_IcarPayment_Configuration.password 		= settings.getString( PREF_PAYMENT_PWD, "");
		m_IcarPayment_Configuration.company 		= settings.getString( PREF_PAYMENT_COMPANY, "" );
		
		try 
		{
			// A missing or non-numeric stored value throws here; the exception is only printed,
			// ammount keeps its default, and the request is still sent.
			m_IcarPayment_Configuration.ammount 	= Integer.parseInt( settings.getString( PREF_PAYMENT_AMMOUNT, "") );
		}
		catch(NumberFormatException nfe) 
		{
			System.out.println("Could not parse " + nfe);
		}		
	    // An empty or unrecognised stored name becomes NONE.
	    m_IcarPayment_Configuration.process			= getProcessName( settings.getString( PREF_PAYMENT_PROCESS, "") );
		// The saved ID is reused instead of asking IcarSDK_Manager, so the resend matches the
		// original request.
		m_UniqueID 									= settings.getString( PREF_PAYMENT_UNIQUE_ID, "");
	    
		//Try to buy again.
		m_CallWebServiceTask = new CallWebServiceTask();
        m_CallWebServiceTask.connection = this;
        m_CallWebServiceTask.execute();
	}
	
	/**
	 * Function to remove credits from the process type.
	 * @param _conf Object containing login parameters, timeout...
	 * @param delegate Interface	delegate object.
	 */
	public void returnProcesses( IcarPayment_Configuration _conf, IcarPayment_Delegate delegate, Context _context )
	{
		m_Context 							= _context;
		m_Delegate 							= delegate;
		m_IcarPayment_Configuration = _conf;
		
		if( _conf == null )
		{
			IcarPayment_Result result = new IcarPayment_Result();
			result.error = IcarPayment_Result.IP_Error.INVALID_CONFIG;
			
			m_Delegate.paymentDidCancel( result );
	        return;
		}
				
		// Releases every credit of this type by negating the current local count: 7 credits give
		// -7, which is saved, passed to addProcessCounter and sent. A count of 0 gives 0, and the
		// request is still sent.
		int ammountToRelease 		= -IcarSDK_Manager.getInstance().getProcessCounter( _conf.process, _context );
		
		m_UniqueID 					= IcarSDK_Manager.getInstance().getUniqueID();
		
		//Save purchase parameters to allow re-send if the connection fails.
        SharedPreferences settings 				= _context.getSharedPreferences( PREFS_NAME_PAYMENT, 0);
        SharedPreferences.Editor editor 		= settings.edit();

        editor.putString( PREF_PAYMENT_USER, _conf.user);
        editor.putString( PREF_PAYMENT_COMPANY, _conf.company );
        editor.putString( PREF_PAYMENT_PWD, _conf.password);
        editor.putString( PREF_PAYMENT_PROCESS, "" + _conf.process  );
        editor.putString( PREF_PAYMENT_AMMOUNT, "" + ammountToRelease );
        editor.putString( PREF_PAYMENT_SW_VER, IcarSDK_Manager.getInstance().getSoftwareVersion() );
        editor.putString( PREF_PAYMENT_HW_VER, IcarSDK_Manager.getInstance().getHardwareVersion() );
        editor.putString( PREF_PAYMENT_UNIQUE_ID, m_UniqueID );
        
        editor.commit();
        
        //Release the credits locally.
        IcarSDK_Manager.getInstance().addProcessCounter( _conf.process, ammountToRelease, _context );
		
		// This changes the caller's configuration object so that the task sends the negative
		// amount. The local release above has already happened before the server answers, and a
		// failed result does not undo it; a retry resends the saved amount.
		m_IcarPayment_Configuration.ammount 		= ammountToRelease;

		//Set the new credits to the server.
		m_CallWebServiceTask 				= new CallWebServiceTask();
        m_CallWebServiceTask.connection 	= this;
        m_CallWebServiceTask.execute();
	}
	
	/**
	 * Function to allow your App to try to re-send a return process if connection failed.
	 */
	public void retryReturnProcesses( IcarPayment_Delegate delegate, Context _context )
	{
		m_Delegate 					= delegate;
		m_Context 					= _context;
		
        SharedPreferences settings 	= _context.getSharedPreferences( PREFS_NAME_PAYMENT, 0);
        
        // Same empty-user test as retryBuyProcess, reported as LAST_RETURN_COMPLETED.
        if( settings.getString( PREF_PAYMENT_USER, "").compareTo("") == 0 )
		{
			IcarPayment_Result paymentResult = new IcarPayment_Result();
			paymentResult.result 		= IcarPayment_Result.IP_Result.ERROR;
			paymentResult.error 		= IcarPayment_Result.IP_Error.LAST_RETURN_COMPLETED;
			m_Delegate.paymentDidCancel( paymentResult );
			return;
		}
		
		//Create Configuration Object
		m_IcarPayment_Configuration = new IcarPayment_Configuration();
		
		m_IcarPayment_Configuration.user 			= settings.getString( PREF_PAYMENT_USER, "");
        m_IcarPayment_Configuration.password 		= settings.getString( PREF_PAYMENT_PWD, "");
		m_IcarPayment_Configuration.company 		= settings.getString( PREF_PAYMENT_COMPANY, "" );
		
		try 
		{
			m_IcarPayment_Configuration.ammount 	= Integer.parseInt( settings.getString( PREF_PAYMENT_AMMOUNT, "") );
		}
		catch(NumberFormatException nfe) 
		{
			System.out.println("Could not parse " + nfe);
		}
	    m_IcarPayment_Configuration.process			= getProcessName( settings.getString( PREF_PAYMENT_PROCESS, "") );
		// The timeout is not among the saved preferences, so it is set to 20000 ms here.
		m_IcarPayment_Configuration.server_Timeout 	= 20000;
		m_UniqueID 									= settings.getString( PREF_PAYMENT_UNIQUE_ID, "");
	    
		//Try to buy again.
		m_CallWebServiceTask 				= new CallWebServiceTask();
        m_CallWebServiceTask.connection 	= this;
        m_CallWebServiceTask.execute();
	}
	
	//Accepts both the short names and the enum names stored in the preferences.
	ICAR_CaptureProcess getProcessName( String _process )
	{
		// Returned when no branch matches, including for the empty string.
		ICAR_CaptureProcess _type		= ICAR_CaptureProcess.NONE;

		// compareTo is exact and case-sensitive, so "mrz" falls through to NONE.
		if( _process.compareTo( "IMAGE" ) == 0 || _process.compareTo( ICAR_CaptureProcess.CAPTURE_IMAGE.name() ) == 0 )
			_type						= ICAR_CaptureProcess.CAPTURE_IMAGE;
		else if( _process.compareTo( "MRZ" ) == 0 || _process.compareTo( ICAR_CaptureProcess.CAPTURE_MRZ.name() ) == 0 )
			_type						= ICAR_CaptureProcess.CAPTURE_MRZ;
		else if( _process.compareTo( "PDF417" ) == 0 || _process.compareTo( ICAR_CaptureProcess.CAPTURE_PDF417.name() ) == 0 )
			_type						= ICAR_CaptureProcess.CAPTURE_PDF417;
		
		return _type;
	}
		
	public interface IcarPayment_Delegate
	{
		//Callback function to inform when the payment was completed successfull.
		public void paymentDidComplete( IcarPayment_Result result );
		
		//Callback function to inform when error occured during payment.
		public void paymentDidCancel( IcarPayment_Result result );
	}

	//Async class to call buyProcess.
	static class CallWebServiceTask extends AsyncTask<Void, Void, Boolean> 
    {
        /**
         * Must be assigned before execute; being a static class, the task has no other reference
         * to the manager.
         */
        public IcarPayment_Manager connection;
        public CallWebServiceTask() {        }
        
        @Override
        protected void onPreExecute()           {        }

        @Override
        protected Boolean doInBackground(Void... params) 
        {
        	// Runs on a worker thread, and the SOAP call blocks that thread.
        	return connection.m_IcarPayment_ClientSOAP.buyProcess( connection.m_IcarPayment_Configuration, connection.m_UniqueID, connection.m_Context );
        }
        
        @Override
        protected void onPostExecute(Boolean result)
        {
        	// onPostExecute runs on the UI thread, so the delegate callbacks and preference writes
        	// in processBuyResult happen there. The Boolean returned by buyProcess is not used;
        	// the outcome comes from the client's mPaymentResult.
        	connection.processBuyResult();
        }
        
        @Override
        protected void onCancelled()            {        }
        
        protected void onDestroy()            {        }
    }

}
