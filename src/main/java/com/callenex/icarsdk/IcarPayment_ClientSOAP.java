package com.callenex.icarsdk;

import android.content.Context;

/**
 * Client of the ICAR payment service that sells process credits. The service's address is not in
 * the tree and no such service can be reached here, so no purchase goes through: every request
 * ends unpaid with a server-connection error.
 */
public class IcarPayment_ClientSOAP
{
	public IcarPayment_Result mPaymentResult = new IcarPayment_Result();

	public boolean buyProcess( IcarPayment_Configuration _conf, String _uniqueID, Context _context )
	{
		mPaymentResult = new IcarPayment_Result();
		mPaymentResult.result = IcarPayment_Result.IP_Result.ERROR;
		mPaymentResult.error = IcarPayment_Result.IP_Error.SERVER_CONNECTION;
		mPaymentResult.error_desc = "ICAR payment service not reachable";
		return false;
	}
}
