/*
 * Sends one BuyProcess SOAP 1.1 request per call and records the outcome in mPaymentResult. Each
 * call replaces that object, so no field survives from an earlier purchase. The returned boolean
 * is true exactly when the recorded result is BOUGHT.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.KeepAliveHttpTransportSE;

/**
 * Client of the ICAR payment service that sells process credits: sends the purchase over SOAP, as
 * the IdCloud client sends its documents, to the payment address (a setting, mwc.icar.payment.url,
 * this machine's by default) and reads whether it was paid. Only a purchase the service answers as
 * BOUGHT adds credits.
 */
public class IcarPayment_ClientSOAP
{
	public static final String WS_URL = System.getProperty( "mwc.icar.payment.url", "http://127.0.0.1:8480/icarpayment/WsPayment.asmx" );
	public static final String WS_BUY_PROCESS_METHOD_NAME = "BuyProcess";

	public IcarPayment_Result mPaymentResult = new IcarPayment_Result();

	public boolean buyProcess( IcarPayment_Configuration _conf, String _uniqueID, Context _context )
	{
		mPaymentResult = new IcarPayment_Result();

		SoapObject request = new SoapObject( IdCloud_ClientSOAP.WS_NAMESPACE, WS_BUY_PROCESS_METHOD_NAME );
		request.addProperty( "Company", _conf.company );
		request.addProperty( "User", _conf.user );
		request.addProperty( "Pwd", _conf.password );
		// Process and amount are sent as strings, the process in its enum string form.
		request.addProperty( "Process", "" + _conf.process );
		request.addProperty( "Ammount", "" + _conf.ammount );
		request.addProperty( "UniqueID", _uniqueID );
		request.addProperty( "SwVersion", IcarSDK_Manager.getInstance().getSoftwareVersion() );
		request.addProperty( "HwVersion", IcarSDK_Manager.getInstance().getHardwareVersion() );

		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
		soapEnvelope.setOutputSoapObject( request );
		// dotNet makes ksoap2 write the request in the form .NET services expect.
		soapEnvelope.dotNet = true;
		soapEnvelope.enc = "UTF-8";

		try
		{
			KeepAliveHttpTransportSE aht = new KeepAliveHttpTransportSE( WS_URL, _conf.server_Timeout );
			aht.setXmlVersionTag( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" );
			// The SOAP action is the namespace followed by the method name.
			aht.call( IdCloud_ClientSOAP.WS_NAMESPACE + WS_BUY_PROCESS_METHOD_NAME, soapEnvelope );
			SoapObject result = (SoapObject) soapEnvelope.getResponse();

			// Any answer other than BOUGHT, including a missing Result, counts as ERROR, and its
			// Description is kept as the error text.
			boolean bought = "BOUGHT".equals( result.getPropertySafelyAsString( "Result" ) );
			mPaymentResult.result = bought ? IcarPayment_Result.IP_Result.BOUGHT : IcarPayment_Result.IP_Result.ERROR;
			mPaymentResult.error_desc = result.getPropertySafelyAsString( "Description" );
		}
		catch( Exception e )
		{
			// Every failure here, whether a connection error, a timeout, a non-object response or
			// a null one, is reported as SERVER_CONNECTION with the exception text.
			Log.e( "IcarPayment_ClientSOAP", e.toString() );
			mPaymentResult.result = IcarPayment_Result.IP_Result.ERROR;
			mPaymentResult.error = IcarPayment_Result.IP_Error.SERVER_CONNECTION;
			mPaymentResult.error_desc = e.toString();
		}
		return mPaymentResult.result == IcarPayment_Result.IP_Result.BOUGHT;
	}
}
