package com.bratanix.desktop.sdk.utils;

/**
 * Descripcion:<br />
 * Interface para seguridad en el XML.
 */
public interface IXMLIntegrityChecker {

    /**
     * Comprobar el Sello.
     * 
     * @param str
     *            the str
     * @param seal
     *            the seal
     * @param serial
     *            the serial
     * @return true, si es satisfactorio
     */
    public boolean checkSealString(String str, String seal, String serial);

    /**
     * Obtener el Sello para XML version 3.2
     * 
     * @param toStamp
     *            the to stamp
     * @return the string seal for ver32
     */
    public String getStringSealForVer32(String toStamp);

    /**
     * Obtener el Sello para XML version 2.2
     * 
     * @param toStamp
     *            the to stamp
     * @return the string seal for ver22
     */
    public String getStringSealForVer22(String toStamp);

    /**
     * Obtener el Sello para XML version 2.
     * 
     * @param toStamp
     *            the to stamp
     * @return the string seal for ver2
     */
    public String getStringSealForVer2(String toStamp);

    /**
     * Obtener el Sello para XML version 3.
     * 
     * @param toStamp
     *            the to stamp
     * @return the string seal for ver3
     */
    public String getStringSealForVer3(String toStamp);

    /**
     * Decodificar Base 64 con Apache.
     * 
     * @param encryptedText
     *            the encrypted text
     * @param certPathAndFileName
     *            the cert path and file name
     * @return true, if successful
     */
    public boolean decodeBase64WithApache(String encryptedText, String certPathAndFileName);
}
