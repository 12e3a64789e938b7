package com.callenex.icarsdk;

/**
 * Login and purchase details for buying or returning ICAR process credits.
 */
public class IcarPayment_Configuration
{
	public String user 									= "";
	public String password 								= "";
	public String company 								= "";
	public IcarPayment_Manager.ICAR_CaptureProcess process	= IcarPayment_Manager.ICAR_CaptureProcess.NONE;
	public int ammount 									= 0;
	public int server_Timeout 							= 20000;
}
