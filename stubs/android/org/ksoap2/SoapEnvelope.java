/*
 * Stand-in for org.ksoap2.SoapEnvelope (ksoap2), written for this project: the bodies of one
 * call. HttpTransportSE reads bodyOut and stores the reply in bodyIn.
 */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1, the only version this client speaks. */
    public static final int VER11 = 110;

    /** The request: a SoapObject naming the method and its parameters. */
    public Object bodyOut;

    /** The reply: a SoapFault, the response element as a SoapObject, or null when none was read. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
    }
}
