/*
 * Outcome handed to the payment delegate callbacks: a result state, an error code and an error
 * text, starting as NONE, NONE and empty.
 */
package com.callenex.icarsdk;

public class IcarPayment_Result
{
	public IP_Result result						= IP_Result.NONE;
	public IP_Error error						= IP_Error.NONE;
	public String error_desc					= "";

	public enum IP_Result
	{
		BOUGHT,
		ERROR,
		NONE
	}

	public enum IP_Error
	{
			
		INVALID_CONFIG,
		INVALID_AMMOUNT,
		CONNECTION_NULL,
		SERVER_CONNECTION,
		LAST_PURCHASED_COMPLETED,
		LAST_RETURN_COMPLETED,
		NONE
	}
}
