package com.bratanix.desktop.sdk.utils;

import java.security.NoSuchAlgorithmException;

/**
 * Interface that allows the String to be encrypted.
 */
public interface IEncryptionUtils {

    /**
     * String encryption.
     * 
     * @param password
     *            the password
     * @return the string
     * @throws NoSuchAlgorithmException
     *             the no such algorithm exception
     */
    String stringEncryption(String password) throws NoSuchAlgorithmException;

}
