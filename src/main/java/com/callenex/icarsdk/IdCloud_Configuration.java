/*
 * Serializable holder of server address, port, timeout, login fields and an API key and secret.
 * The no-argument constructor fills empty strings and a 20000 ms timeout; the other copies each
 * argument as given.
 */
package com.callenex.icarsdk;

import java.io.Serializable;

public class IdCloud_Configuration implements Serializable
{
	/**
	 * Fixed so that serialized instances do not depend on a computed UID.
	 */
	private static final long serialVersionUID 		= 1L;
	/**
	 * Neither constructor sets this, so it stays true unless assigned.
	 */
	public boolean v2EX                             = true;
	public String server_URL;
	public String server_Port;
	public String password;
	public String user;
	public String company;

	public String reKognition_ApiKey;
	public String reKognition_ApiSecret;

	//Server timeout in milliseconds.
	public int server_Timeout;

	public IdCloud_Configuration()
	{
		server_URL									= "";
		server_Port									= "";
        password                                    = "";
        user                                        = "";
        company                                        = "";
		server_Timeout								= 20000;
		reKognition_ApiKey                          = "";
        reKognition_ApiSecret                       = "";
	}

	/**
	 * No defaults are applied, so a null argument stays null, unlike the empty strings of the
	 * other constructor.
	 */
	public IdCloud_Configuration( String _url, String _port, int _timeout, String _pwd, String _usr, String _company,
								  String _reKognitionApiKey, String _reKognitionApiSecret )
	{
		server_URL									= _url;
		server_Port									= _port;
        server_Timeout								= _timeout;

        password                                    = _pwd;
        user                                        = _usr;
        company                                     = _company;

        reKognition_ApiKey                          =   _reKognitionApiKey;
		reKognition_ApiSecret                       = _reKognitionApiSecret;
	}

	public String getVersion()
	{
		// A constant string that does not depend on any field.
		return "1.3.2";
	}
}
