// Stand-in for the ksoap2 library's SoapSerializationEnvelope (Maven Central does not serve ksoap2): only what the app uses.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * dotNet is only stored in this stub and changes nothing, while in ksoap2 it changes how the
     * request is serialized.
     */
    public boolean dotNet;

    // Only SOAP 1.1 (VER11) is spoken
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
