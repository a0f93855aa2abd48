/*
 * Stand-in for org.ksoap2.serialization.SoapObject (ksoap2), written for this project: an element
 * with a namespace and name whose children are properties in order. A request names the method and
 * its parameters; a reply's response element holds its result elements.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo property) {
        properties.add(property);
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    /** The value of the property at the index. */
    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }
}
