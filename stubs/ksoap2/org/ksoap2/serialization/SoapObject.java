// Stand-in for the ksoap2 library's SoapObject (Maven Central does not serve ksoap2): only what the app uses.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<Object> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /**
     * Values are stored without a name, while ksoap2's addProperty takes a name with each value.
     */
    public void addProperty(Object value) {
        properties.add(value);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index);
    }
}
