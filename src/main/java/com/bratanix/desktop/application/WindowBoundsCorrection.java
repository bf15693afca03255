/*
 * Keeps an encrypted timestamp and an encrypted charge count in the single `Tiempo` record and
 * checks them at start-up. Each value is AES-encrypted with a key built from a fixed string and
 * turned into hex text. The text is written to a temporary file under "cfdidb" and read back as
 * bytes, then converted by `SAFEUtils` into a `Byte[]` for storage; reading reverses these steps.
 * `doCheck` creates the record on first run. On later runs it exits with an "Error: URF" dialog
 * when the stored count differs from `ElectricChargeService.getAllCharges`. It returns false when
 * the stored time is unreadable or later than the current Mexico time, and otherwise stores the
 * current time. `init` must have run, which Spring does through `@PostConstruct`, before any
 * encryption or decryption, because it builds the key.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.domain.Tiempo;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.sdk.services.ElectricChargeService;
import com.bratanix.desktop.sdk.services.TiempoService;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.utils.TimeUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JOptionPane;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class WindowBoundsCorrection {

	private Logger log = LogManager.getLogger(getClass().getName());

	@Autowired
	TiempoService tiempoService;

	@Autowired
	UsuarioService usuarioService;

	@Autowired
	ElectricChargeService borderActions;

	@Autowired
	TimeUtils timeUtils;

	/**
	 * Used as the AES key through its UTF-8 bytes, which AES accepts only at 16, 24 or 32 bytes.
	 */
	private String keyString ="KEY_PLACEHOLDER_";
	private static final String HEXES = "0123456789ABCDEF";
	private byte[] key;

	@PostConstruct
	public void init() {
		try {
			// UTF-8 is required on every Java platform, so the catch is not expected to run.
			key = keyString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			log.fatal(e.getMessage());
		}
	}

	private String byteArrayToHexString(byte[] bytes) {
		// Two hex digits per byte; for byte 0xA5 (-91), `& 0xF0` drops the sign extension, giving
		// 0xA0 >> 4 = 10 and thus 'A', then 0x05 gives '5', producing "A5".
		StringBuilder strbuilder = new StringBuilder(2 * bytes.length);
		for (byte b : bytes) {
			strbuilder.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
		}
		return strbuilder.toString();
	}

	/**
	 * Encrypts the decimal text of the value with the provider's default "AES" transformation and
	 * returns hex. If a caught exception occurs, `currentDate` still holds the plain decimal text,
	 * and that is returned instead.
	 */
	private String genearteEncryptedDate(Long date) {
		String currentDate = String.valueOf(date);
		byte[] dataToSend = currentDate.getBytes();
		try {
			Cipher cipher = Cipher.getInstance("AES");
			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			byte[] encryptedData = cipher.doFinal(dataToSend);
			currentDate = byteArrayToHexString(encryptedData);
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return currentDate;
	}

	/**
	 * Same steps as `genearteEncryptedDate` for an int, including returning the plain decimal text
	 * on a caught failure.
	 */
	private String genearteEncryptedNum(int num) {
		String currentNum = String.valueOf(num);
		byte[] dataToSend = currentNum.getBytes();
		try {
			Cipher cipher = Cipher.getInstance("AES");
			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			byte[] encryptedData = cipher.doFinal(dataToSend);
			currentNum = byteArrayToHexString(encryptedData);
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return currentNum;
	}

	/**
	 * Inverse of `byteArrayToHexString`, reading digit pairs: "A5" gives (10 << 4) + 5 = 165,
	 * which casts to byte -91.
	 */
	private byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
					+ Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Decrypts hex back to a long, returning 0 on any caught failure; `doCheck` treats 0 as an
	 * unreadable time.
	 */
	private long readEncryptedDate(String encryptedDate) { 
		long toReturn = 0;
		byte[] encryptedData = hexStringToByteArray(encryptedDate);
		try {
			Cipher cipher = Cipher.getInstance("AES");
			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] data = cipher.doFinal(encryptedData);
			StringBuffer strbuff = new StringBuffer();
			for (int i = 0; i < data.length; i++) {
				// Each decrypted byte maps to one char, which suits the ASCII digit text produced
				// by the encrypting methods.
				strbuff.append((char) data[i]);
			}
			toReturn = Long.valueOf(strbuff.toString());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return toReturn;
	}

	public long readChargeToLong(String charge) {
		return readEncryptedDate(charge);
	}

	/**
	 * Int counterpart of `readEncryptedDate`, returning 0 on any caught failure.
	 */
	private int readEcryptedNumber(String encryptedNumber) {
		int toReturn = 0;
		byte[] encryptedData = hexStringToByteArray(encryptedNumber);
		try {
			Cipher cipher = Cipher.getInstance("AES");
			SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] data = cipher.doFinal(encryptedData);
			StringBuffer strbuff = new StringBuffer();
			for (int i = 0; i < data.length; i++) {
				strbuff.append((char) data[i]);
			}
			toReturn = Integer.valueOf(strbuff.toString());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return toReturn;
	}
	
	public int readStringToLowCharge(String charge) {
		return readEcryptedNumber(charge);
	}
	
	private void saveInfoToFile(File file, String currentDate){
		try{
			// Overwrites the file with a single line; failures only go to standard error.
			FileWriter fstream = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(fstream);
			out.write(currentDate);
			out.close();
		}catch (Exception e){
			System.err.println("Error: " + e.getMessage());
		}
	}
	
	/**
	 * Keeps only the last line read, and returns "" when the file cannot be opened or read.
	 */
	private String retrieveInfoFromFile(File file){
		String ret = "";
		try{
			FileReader fsReader = new FileReader(file);
			BufferedReader read = new BufferedReader(fsReader);
			String reader = "";
			while((reader = read.readLine()) != null) {
				ret = reader;
			}
			read.close(); 
		}catch (Exception e){

		}
		return ret;
	}
	
	private byte[] fileToByteArray(File file){
		// Stays null if the file cannot be read.
		byte[] toReturn = null;
		try {
			FileInputStream input = new FileInputStream(file);
			toReturn = IOUtils.toByteArray(input);
		}catch (FileNotFoundException e) {
			e.printStackTrace();	
		} catch (IOException e) {
			e.printStackTrace();
		}
		return toReturn;
	}
	
	private File byteArrayToFile(byte[] bytes, File file){
		try{
			FileOutputStream output = new FileOutputStream(file);
			IOUtils.write(bytes, output);
		}catch (FileNotFoundException e) {
			e.printStackTrace();	
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
	
	/**
	 * Uses `longnum` when it is non-null, otherwise `number`, and returns null when both are null.
	 * The relative "cfdidb" directory must exist for the temporary file to be written.
	 */
	private Byte[] processedInfo(Long longnum, Integer number){
		String info = "";
		if (longnum != null){
			info = genearteEncryptedDate(longnum);
		}else if (number != null){
			info = genearteEncryptedNum(number);
		}
		
		if("".equals(info))
			return null;
		
		// The current millisecond names the file, and `deleteOnExit` removes it when the JVM ends.
		String fileName = String.valueOf(Calendar.getInstance().getTimeInMillis());
		
		String tempFileString = "cfdidb/"+fileName+".cfdit";
   		
		File tempFile = new File(tempFileString);
		
		tempFile.deleteOnExit();
		saveInfoToFile(tempFile, info);
		
		byte[] otherBytes = fileToByteArray(tempFile);
		return SAFEUtils.byteToByteTransform(otherBytes);
	}

	private String deprocessInfo(Byte[] byteArray){
	
		// Unboxes into a primitive array, because the file helpers take `byte[]`.
		byte[] bytes = new byte[byteArray.length];
		
		int index = 0;

		for(Byte currentByte : byteArray) {
			bytes[index++] = currentByte;
		}
		
		String fileName = String.valueOf(Calendar.getInstance().getTimeInMillis());
		
		String tempFileString = "cfdidb/"+fileName+".cfdit";
   		
		File tempFile = new File(tempFileString);
		
		tempFile.deleteOnExit();
		
		tempFile = byteArrayToFile(bytes, tempFile);
		
		// The result is the hex text originally passed to `saveInfoToFile`, ready for one of the
		// decrypt methods.
		return retrieveInfoFromFile(tempFile);
	}
	
	public String stringEncryption(String stringToEncrypt) throws NoSuchAlgorithmException {
		// MD5 digest rendered by `byteArrayToHexString`, giving 16 bytes and so 32 uppercase hex
		// characters.
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(stringToEncrypt.getBytes(), 0, stringToEncrypt.length());
		return byteArrayToHexString(md.digest());
	}
	
	/**
	 * Replaces the stored charge count with the encrypted `newNumber`, so later `doCheck` calls
	 * compare `getAllCharges` against it; it exits when no `Tiempo` record exists.
	 */
	public boolean updateTipoDeReloj(int newNumber){

		Tiempo time = tiempoService.getTiempo(); /*Checamos si la tabla de tiempo existe; si no existe, mostramos un error y salimos*/
		if(time == null)
		{
			JOptionPane.showMessageDialog(null, "Error: URF");
			System.exit(0);
		}
		
		Byte[] toSave = processedInfo(null, newNumber);
		
		
		time.setTipoDeReloj(toSave);
		tiempoService.save(time);
		return true;
	}
	
	public boolean doCheck(){
		
		// The current time, used both for comparison and as the value to store.
		long longnum = timeUtils.getCurrentMexicoCalendar().getTimeInMillis();
		
		Tiempo time = tiempoService.getTiempo(); /*Checamos si la tabla de tiempo está dentro*/
		if(time == null)
		{	List<Usuario> usuario = usuarioService.getAll();/*Si no está, checamos si la base de datos tiene creado algún usuario*/
			// A missing record is accepted only while the user table is empty; otherwise the
			// application exits.
			if(usuario.size() > 0)
			{
				JOptionPane.showMessageDialog(null, "Error: URF");
				System.exit(0);
			}
			// First run: stores the current time and a count of 0, then returns true.
			time = new Tiempo();
			
			Byte[] toSave = processedInfo(longnum, null);
			time.setInfoTiempo(toSave);
			
			Byte[] toSave2 = processedInfo(null, 0);
			time.setTipoDeReloj(toSave2);
			
			tiempoService.save(time);
		}
		else /*Si está incializado el tiempo procedemos a revisar que la información se encuentre de acuerdo a lo que buscamos*/
		{
			if(time.getTipoDeReloj() == null) /*Si ya no se encuentra el tipo de reloj, indicamos error y salimos inmediatamente*/
			{
				JOptionPane.showMessageDialog(null, "Error: URF");
				System.exit(0);
			}
			else /* Verificamos que la información concuerde con los registros de cargas que estan en la base de datos, algún error indicará que hubo intervención en la base*/
			{
				String readed = deprocessInfo(time.getTipoDeReloj());
				// Example: a stored count of 5 with `getAllCharges` returning 6 ends the
				// application.
				int num = Integer.valueOf(readEcryptedNumber(readed));
				
				if(borderActions.getAllCharges() != num)
				{
					JOptionPane.showMessageDialog(null, "Error: URF");
					System.exit(0);
				}
			}
			
						
			
			Byte[] byteArray = time.getInfoTiempo();
			String readed = deprocessInfo(byteArray);
			// Yields 0 if decryption or parsing fails.
			long longnumToCompare = readEncryptedDate(readed);
			
			String doCleaning = System.getProperty("DoCleaning");
			boolean doClean = false;
			
			// Only the exact value "yes", e.g. `-DDoCleaning=yes`, skips both time checks below
			// and stores the current time regardless.
			if (doCleaning != null && !SAFEUtils.isStringEmpty(doCleaning) && doCleaning.equals("yes")){
				doClean = true;
			}
			
			// An unreadable stored time returns false without touching the record.
			if(longnumToCompare == 0 && !doClean){
				return false;
			}
			
			// Example: stored 1000 with now at 900 returns false, while stored 900 with now at
			// 1000 saves 1000 and returns true.
			if(longnumToCompare > longnum && !doClean)
				return false;

			// Si llega aquí, el tiempo guardado no es cero ni posterior al actual,
			// o se pidió limpieza con la propiedad DoCleaning; se guarda el tiempo actual.

			Byte[] toSave = processedInfo(longnum, null);
			time.setInfoTiempo(toSave);
			tiempoService.save(time);
		}
		return true;
	}
	
	/**
	 * Public entry to the encrypt-and-wrap steps of `processedInfo`.
	 */
	public Byte[] processCharge(Long longnum, Integer number){
		return processedInfo(longnum, number);
	}
	
	/**
	 * Public entry to `deprocessInfo`; it returns hex text that `readChargeToLong` or
	 * `readStringToLowCharge` can decrypt.
	 */
	public String deprocessCharge(Byte[] byteArray){
		return deprocessInfo(byteArray);
	}
	
	
}
