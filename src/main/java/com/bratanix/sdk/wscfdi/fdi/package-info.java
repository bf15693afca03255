/**
 * Makes JAXB elements in this package namespace-qualified, by default, under the service
 * namespace.
 */
@XmlSchema(namespace = "http://www.foliosdigitalespac.com/WS-Desk", elementFormDefault = XmlNsForm.QUALIFIED)
package com.bratanix.sdk.wscfdi.fdi;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
