/*
 * Stand-in for org.ksoap2.serialization.SoapPrimitive (ksoap2), written for this project: a reply
 * element holding text, such as the <MethodResult> of a .NET service.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    /** The element's text. */
    @Override
    public String toString() {
        return value;
    }
}
