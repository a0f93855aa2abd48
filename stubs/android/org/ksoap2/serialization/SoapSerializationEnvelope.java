/*
 * Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2), written for this
 * project: the envelope callers fill with a request and read the result from.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** True for .NET services, which every caller talks to. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first element inside the response element, as a SoapPrimitive; null when no reply was
     * read or the response element is empty. Throws the fault when the reply was a soap:Fault.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault fault) {
            throw fault;
        }
        if (bodyIn instanceof SoapObject response && response.getPropertyCount() > 0) {
            return response.getProperty(0);
        }
        return null;
    }
}
