// Stand-in for the ksoap2 library's SoapEnvelope (Maven Central does not serve ksoap2): only what the app uses.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public Object bodyIn;
    public Object bodyOut;
}
