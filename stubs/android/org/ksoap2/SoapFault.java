/*
 * Stand-in for org.ksoap2.SoapFault (ksoap2), written for this project: a soap:Fault returned by
 * the service. Its message is the fault string.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
