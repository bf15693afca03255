/*
 * Builds a random password of the requested length with SecureRandom, picking one of three equally
 * likely character groups for each position and then a character within that group.
 */
package com.bratanix.desktop.utils;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

/**
 * Componente utilitarios para generación de una contraseña de X caracteres aleatorios.
 * 
 *
 */
@Repository
public class PasswordGenerator {
	
	protected Logger log = LogManager.getLogger(getClass().getName());
	
	/**
	 * A size of 0 returns an empty string, and a negative size fails when the array is allocated.
	 */
	public String generatePassword(int size)
	{
		char chars[] = new char[size];
		
		Random randGenerator = new SecureRandom();
		
		for(int position = 0; position < size; position++)
		{
			int type = randGenerator.nextInt(3);
			
			switch(type)
			{
				case 0:
					chars[position] = getLetter(randGenerator);
					break;
				case 1:
					chars[position] = getCapitalLetter(randGenerator);
					break;
				case 2:
					chars[position] = getNumberSpecialCharacter(randGenerator);	
					break;	
			}
		}
		
		return new String(chars);
	}

	private char getLetter(Random randGenerator) 
	{
		// Adds 97 to 0..25, which gives 'a' through 'z'.
		int number = randGenerator.nextInt(26) + 97;
		
		return (char) number;
	}
	
	private char getCapitalLetter(Random randGenerator) 
	{
		int number = randGenerator.nextInt(26) + 65;
		
		return (char) number;
	}
	
	private char getNumberSpecialCharacter(Random randGenerator) 
	{
		// Covers code points 45 through 56, twelve values, so each one is drawn with a chance of
		// 1/36 overall.
		int number = randGenerator.nextInt(12) + 45;
		
		return (char) number;
	}
}
