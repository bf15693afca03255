/**
 * Makes the package's local XML elements namespace-qualified, as the SOAP wrappers require.
 */
@XmlSchema(namespace = "http://www.foliosdigitalespac.com/WS-Desk", elementFormDefault = XmlNsForm.QUALIFIED)
package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
