/*
 * Stand-in for org.ksoap2.serialization.PropertyInfo (ksoap2), written for this project: one named
 * parameter of a SOAP request, or one child element of a reply.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    private String name;
    private Object value;
    /** Set by callers; the literal encoding sent by HttpTransportSE does not need it. */
    private Object type;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
