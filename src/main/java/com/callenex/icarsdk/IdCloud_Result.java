package com.callenex.icarsdk;

import java.io.Serializable;

/**
 * CLASS IcarSDK
 * La clase IdCloud_Result es donde se producen los resultados del método 
 * checkIdCloud y también del método processIdCloud.
 **/
public class IdCloud_Result implements Serializable
{
	private static final long serialVersionUID = 1L;
	// Indica el error en caso de error 
	public IC_Error error;
	// Estado que devuelve el comando IdCloud
	public IC_Result result;
	
	public String error_desc;
	public String error_code;
	public String warning;
	
	// Constructor que inicializa el error y el resultado con NONE
	public IdCloud_Result()
	{
		// Callers that only set error, such as the input checks in IdCloud_Connection, leave
		// result at NONE.
		this.error = IC_Error.NONE;
		this.result = IC_Result.NONE;
		
		this.error_desc = "";
		this.error_code = "";
		this.warning = "";
	}
	
	/**
	 * This form always sets result to ERROR.
	 */
	public IdCloud_Result(IC_Error error_result)
	{
		this.error = error_result;
		this.result = IC_Result.ERROR;
		
		this.error_desc = "";
		this.error_code = "";
		this.warning = "";
	}
	
	public enum IC_Result
	{
		OK,
		NOT_PROCESSED,
		NOT_CORRECT,
		ERROR,
		NONE
	}
	

	public enum IC_Error
	{
		INVALID_CONFIG,
		INVALID_IMAGES,
		INVALID_XML,
		INVALID_JSON,
		CONNECTION_NULL,
		SERVER_CONNECTION_ERROR,
		NONE
	}
}
