/**
 * Namespace-qualifies local elements of this package's binding classes, matching WSDeskSoap's
 * targetNamespace.
 */
@XmlSchema(namespace = "http://www.appfacturainteligente.com/WS-Desk", elementFormDefault = XmlNsForm.QUALIFIED)
package com.bratanix.sdk.wscfdi.fi;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
