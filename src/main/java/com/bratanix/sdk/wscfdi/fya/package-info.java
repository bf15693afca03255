/**
 * Puts every JAXB element in this package in the service namespace, namespace-qualified.
 */
@XmlSchema(namespace = "http://www.factureyapac.com/WS-Desk", elementFormDefault = XmlNsForm.QUALIFIED)
package com.bratanix.sdk.wscfdi.fya;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
