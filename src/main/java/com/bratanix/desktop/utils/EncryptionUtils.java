/*
 * Hashes the string with MD5 and returns the digest as lowercase hexadecimal text of exactly 32
 * characters.
 */
package com.bratanix.desktop.utils;

import com.bratanix.desktop.sdk.utils.IEncryptionUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.springframework.stereotype.Repository;

@Repository
public class EncryptionUtils implements IEncryptionUtils {
    
    public String stringEncryption(String stringToEncrypt)
        throws NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance("MD5");

        md.update(stringToEncrypt.getBytes(), 0, stringToEncrypt.length());

        // BigInteger drops leading zeros, so a digest whose first byte is 0x0A prints as 31 digits
        // until the loop pads it back to 32.
        String toReturn = new BigInteger(1, md.digest()).toString(16);

        while (toReturn.length() < 32)
        {
            toReturn = "0" + toReturn;
        }

        return toReturn;
    }
}
