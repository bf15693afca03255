package com.bratanix.sdk.wscfdi.artifacts;

import java.util.List;

/**
 * This class holds the method definition of the WebService without dependence on the LIB.<br>
 *
 */
public interface WSWrapperServices {

	/**
	 * Select the branch to be used for the WebService operation. E.g.
	 * Branch.FDI<br>
	 * <br>
	 * 
	 * @param nrBranch
	 *            the nr branch
	 */
	public void setBranch(WSBranches.Branch nrBranch);

	/**
	 * Returns the current branch of the WebService.
	 *
	 * @return the branch
	 */
	public WSBranches.Branch getBranch();

	/**
	 * Test the connectivity of the service. If available it will return
	 * <code>true</code> otherwise, it will return <code>false</code>.
	 * 
	 * @return boolean value of the result of the operation.
	 */
	public boolean testWSConnection();

	/**
	 * Requests the credits to test the XML given that comes as a String
	 * testValue.
	 * 
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @param testValue
	 *            String with the XML to be tested.
	 * @return ArrayList with the result from the WebService operation,
	 *         otherwise a List with the error message.
	 * 
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> pruebaCFDI(String user, String password, String testValue)
			throws WSNoMethodException;

	/**
	 * Adds the client (RFC) to the WEBSERVICE branch with a certain number of
	 * credits. Depending of the selected branch, the credits might vary.
	 * 
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @param credits
	 *            the credits
	 * @return ArrayList with the result from the WebService operation,
	 *         otherwise a List with the error message.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> agregaCliente(String user, String password, int credits)
			throws WSNoMethodException;

	/**
	 * Gets the number of credits avaiable for the given credentials.
	 * 
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @return ArrayList with the result from the WebService operation,
	 *         otherwise a List with the error message.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> obtieneTimbres(String user, String password)
			throws WSNoMethodException;

	/**
	 * Returns a list of the available series given the user.
	 * 
	 * @param user
	 *            the username
	 * @return ArrayList with the result from the WebService operation,
	 *         otherwise a List with the error message.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> obtieneSeries(String user)
			throws WSNoMethodException;

	/**
	 * Sends XML CFDI given the user credentials and the series to be used for
	 * the billing process.
	 * 
	 * @param user
	 *            the user
	 * @param password
	 *            the password
	 * @param cfdi
	 *            the cfdi
	 * @return ArrayList with the result from the WebService operation,
	 *         otherwise a List with the error message.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> consumeTimbre(String user, String password, String cfdi)
			throws WSNoMethodException;

	/**
	 * Lets the Web Service know that the XML was downloaded so it is accounted
	 * properly in the database.
	 * 
	 * @param user
	 *            the user
	 * @param password
	 *            the password
	 * @param uuid
	 *            the uuid
	 * @return ArrayList with the result from the WebService operation,
	 *         otherwise a List with the error message.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> confirmaRecepcion(String user, String password,
			String uuid) throws WSNoMethodException;

	/**
	 * Returns the CFDI XMLs not yet downloaded.
	 * 
	 * @param user
	 *            the username
	 * @param password
	 *            the password
	 * @return ArrayList with the result from the WebService operation,
	 *         otherwise a List with the error message.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> obtieneXMLPendientes(String user, String password)
			throws WSNoMethodException;

	/**
	 * Sends the XML CFDI to be cancelled.
	 * 
	 * @param username
	 *            the username
	 * @param password
	 *            the password
	 * @param rfcEmisor
	 *            the rfc emisor
	 * @param serieEmisor
	 *            the serie emisor
	 * @param cfdi
	 *            the cfdi
	 * @return list of cancelation status codes, otherwise a List with the error
	 *         message from the WEB SERVICE Operation.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> cancelaCFDI(String username, String password,
			String rfcEmisor, String serieEmisor, String cfdi)
			throws WSNoMethodException;

	/**
	 * Sends the certificate, public and private keys in Base64 to be converted
	 * into a .pfx file.
	 * 
	 * @param rfcEmisor
	 *            the rfc emisor
	 * @param cerBase64
	 *            the cer base64
	 * @param privateKeyB64
	 *            the private key b64
	 * @param pwd
	 *            the pwd
	 * @return ArrayList with the result from the WebService operation,
	 *         otherwise a List with the error message.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> generarPfx(String rfcEmisor, String cerBase64,
			String privateKeyB64, String pwd) throws WSNoMethodException;

	/**
	 * Valida la firma de la carta de la ISR si no ha sido modificada.
	 * 
	 * @param cartaXML
	 *            the carta xml
	 * @return boolean value of the result of the operation.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public boolean validarFirmaCarta(String cartaXML)
			throws WSNoMethodException;

	/**
	 * Solicita los creditos doble para poder probar el XML dado en el String testValue.
	 * 
	 * @param usuario the usuario
	 * @param password the password
	 * @param prueba the prueba
	 * 
	 * @return ArrayList con el resultado de la operaci&oacute;n del
	 *         WEBSERVICE, sino una lista con el mensaje de error.
	 * 
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> pruebaCFDIRetenciones(String usuario, String password, String prueba) throws WSNoMethodException;
	
	/**
	 * Env&iacute;a CFDI Retenciones XML dado las credenciales y el RFC del emisor.
	 *
	 * @param usuario the usuario
	 * @param password the password
	 * @param cfdi the CFDI
	 * @return ArrayList con el resultado de la operaci&oacute;n del
	 *         WEBSERVICE, sino una lista con el mensaje de error.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> consumeCFDIRetenciones(String usuario, String password, String cfdi) throws WSNoMethodException;

	/**
	 * Env&iacute;a el CFDI Retenciones XML a ser cancelado.
	 *
	 * @param usuario the usuario
	 * @param password the password
	 * @param rfcEmisor the rfc emisor
	 * @param serieEmisor the serie emisor
	 * @param uuid the uuid
	 * @return lista de Strings con el resultado de la operaci&oacute;n del
	 *         WEBSERVICE, sino una lista con el mensaje de error.
	 * @throws WSNoMethodException
	 *             thrown when the method is not implemented according to the
	 *             selected WEBSERVICE Branch.
	 */
	public List<String> cancelaCFDIRetenciones(String usuario, String password, String rfcEmisor, String serieEmisor, String uuid) throws WSNoMethodException;

}
