/*
 * Stand-in for ksoap2 (not served on the registries here): a small replacement of the members this
 * app calls. A SOAP Fault answer, with its faultstring as the message.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultString) {
        super(faultString);
    }
}
