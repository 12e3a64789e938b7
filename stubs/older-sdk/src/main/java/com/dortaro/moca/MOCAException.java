/*
 * Stand-in for the MOCA proximity-marketing SDK (com.dortaro.moca core, absent from the tree and
 * from every repository): the error a MOCA call reports.
 */
package com.dortaro.moca;

public class MOCAException extends Exception {

    public MOCAException(String message) {
        super(message);
    }
}
