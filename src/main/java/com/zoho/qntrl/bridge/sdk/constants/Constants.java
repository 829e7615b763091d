package com.zoho.qntrl.bridge.sdk.constants;

/*
 * This Java class named Constants contains a constant String representing the date format used by Circuit.
 */
public class Constants
{
	/*
	 * This static final String field is used to declare the format of a date field used by Circuit.
	 * It's value is "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
	 */
    public static final String CIRCUIT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
}
