package com.bratanix.desktop.sdk.utils;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.exceptions.ImageFileSizeOutOfBounds;

/**
 * Utilerias generales (texto, fechas, arreglos de bytes, imagenes y XML) compartidas por la
 * aplicacion y los plugins.
 */
public class SAFEUtils {

	private static Logger log = LogManager.getLogger(SAFEUtils.class.getName());

	// Milisegundos de un dia
	private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

	// Relacion ancho/alto de las imagenes rectangulares (logo del negocio 170x85)
	private static final int RECTANGLE_RATIO = 2;

	private SAFEUtils() {
	}

	/**
	 * true si el texto es nulo o solo tiene espacios.
	 */
	public static boolean isStringEmpty(String text) {
		return text == null || text.matches(SAFEConstants.EMPTY_SPACE_REGEX);
	}

	/**
	 * Sustituye los argumentos {0}, {1}... del patron con el formato del locale dado.
	 */
	public static String createComposeString(Locale locale, String pattern, Object[] arguments) {
		MessageFormat formatter = new MessageFormat(pattern, locale);
		return formatter.format(arguments);
	}

	/**
	 * Numero con al menos dos digitos: 5 da "05".
	 */
	public static String formatString00(int number) {
		return String.format("%02d", number);
	}

	public static Byte[] byteToByteTransform(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		Byte[] wrapper = new Byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			wrapper[i] = bytes[i];
		}
		return wrapper;
	}

	public static byte[] byteWrapperToBytePrimitiveArray(Byte[] wrapper) {
		if (wrapper == null) {
			return null;
		}
		byte[] bytes = new byte[wrapper.length];
		for (int i = 0; i < wrapper.length; i++) {
			bytes[i] = wrapper[i];
		}
		return bytes;
	}

	/**
	 * Contenido del archivo; null si no se puede leer.
	 */
	public static byte[] convertFileToByteArray(String path) {
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (IOException e) {
			log.error("No se pudo leer el archivo " + path, e);
			return null;
		}
	}

	/**
	 * Dias completos que hay de la primera a la segunda fecha.
	 */
	public static int getDaysBetween2Dates(Date from, Date to) {
		// The division truncates toward zero: 36 hours apart gives 1, and from later to earlier
		// (-36 hours) gives -1. A 23-hour daylight-saving day counts as 0.
		return (int) ((to.getTime() - from.getTime()) / DAY_MILLIS);
	}

	/**
	 * Fecha con formato d/M/yyyy (como la fecha de expiracion del certificado); null si el
	 * texto no es una fecha.
	 */
	public static Calendar getCalendarFromString(String date) {
		return stringToCalendar(date, "d/M/yyyy");
	}

	/**
	 * Fecha con el formato dado; null si el texto es nulo o no tiene ese formato.
	 */
	public static Calendar stringToCalendar(String date, String pattern) {
		if (date == null) {
			return null;
		}
		try {
			Calendar calendar = Calendar.getInstance();
			// A new formatter is built on each call because SimpleDateFormat keeps parse state. It
			// is lenient, so day 31 of a 30-day month rolls into the next month instead of
			// failing.
			calendar.setTime(new SimpleDateFormat(pattern).parse(date));
			return calendar;
		} catch (ParseException e) {
			log.error("Fecha no valida: " + date);
			return null;
		}
	}

	/**
	 * Los textos ocultos se entregan como estan: no se decodifica nada.
	 */
	public static String decodeText(String text) {
		return text;
	}

	/**
	 * Texto de la contrasena de un campo de contrasena.
	 */
	public static String decodePassword(char[] password) {
		return new String(password);
	}

	/**
	 * Primer texto que cumple la expresion regular; null si no hay ninguno.
	 */
	public static String findString(String text, String regex) {
		if (text == null) {
			return null;
		}
		Matcher matcher = Pattern.compile(regex).matcher(text);
		return matcher.find() ? matcher.group() : null;
	}

	/**
	 * Total de parcialidades de una forma de pago "Parcialidad x de y": devuelve y. Con un solo
	 * numero en el texto devuelve ese numero, sin numeros devuelve 0.
	 */
	public static int getTotalParcialidadesFromText(String text) {
		if (text == null) {
			return 0;
		}
		// "Parcialidad 2 de 6" gives 6 and "Parcialidad 3" gives 3. A digit run too big for int
		// makes parseInt throw NumberFormatException.
		Matcher matcher = Pattern.compile("(\\d+)\\s+de\\s+(\\d+)", Pattern.CASE_INSENSITIVE).matcher(text);
		if (matcher.find()) {
			return Integer.parseInt(matcher.group(2));
		}
		String number = findString(text, "\\d+");
		return number != null ? Integer.parseInt(number) : 0;
	}

	/**
	 * Documento DOM del archivo XML; null si no se puede leer.
	 */
	public static Document parserDocument(String path) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// These settings stop the parser from loading external entities and external DTDs
			// named in the file. An implementation that does not know a feature throws here, and
			// the catch returns null.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			return factory.newDocumentBuilder().parse(new File(path));
		} catch (Exception e) {
			log.error("No se pudo leer el XML " + path, e);
			return null;
		}
	}

	public static ImageIcon convertByteArrayToImage(byte[] bytes) {
		return new ImageIcon(bytes);
	}

	public static ImageIcon convertByteArrayToImage(Byte[] bytes) {
		return convertByteArrayToImage(byteWrapperToBytePrimitiveArray(bytes));
	}

	/**
	 * Lee la imagen de un archivo de hasta MAXIMUM_IMAGE_FILE_SIZE KB.
	 */
	public static Image getImageFromPath(String path) throws ImageFileSizeOutOfBounds {
		File file = new File(path);
		// The size is checked before loading. A missing file reports length 0, so it passes this
		// check.
		if (file.length() > SAFEConstants.MAXIMUM_IMAGE_FILE_SIZE * 1024L) {
			throw new ImageFileSizeOutOfBounds();
		}
		return new ImageIcon(path).getImage();
	}

	/**
	 * Imagen escalada a ancho x alto.
	 */
	public static Image resizeImage(Image image, int width, int height) {
		// Width and height must be at least 1, or BufferedImage throws. The aspect ratio is not
		// kept.
		BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = resized.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return resized;
	}

	/**
	 * Recorta al centro el mayor cuadrado de la imagen.
	 */
	public static Image getSquareImage(Image image) {
		BufferedImage source = toBufferedImage(image);
		int side = Math.min(source.getWidth(), source.getHeight());
		return crop(source, side, side);
	}

	/**
	 * Recorta al centro el mayor rectangulo de relacion 2:1 (ancho:alto) de la imagen.
	 */
	public static Image getRectangleImage(Image image) {
		BufferedImage source = toBufferedImage(image);
		int width = source.getWidth();
		// For 300x100, height 150 does not fit, so it becomes 100 and width 200. The crop then
		// starts at x 50.
		int height = width / RECTANGLE_RATIO;
		if (height > source.getHeight()) {
			height = source.getHeight();
			width = height * RECTANGLE_RATIO;
		}
		// For an image 1 pixel wide the division gives height 0, so the max keeps the crop at
		// least 1x1.
		return crop(source, Math.max(width, 1), Math.max(height, 1));
	}

	/**
	 * Imagen en formato PNG.
	 */
	public static byte[] imageToByteArray(Image image) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG keeps the alpha channel of the ARGB buffers built here.
		ImageIO.write(toBufferedImage(image), "png", out);
		return out.toByteArray();
	}

	private static BufferedImage crop(BufferedImage source, int width, int height) {
		// The floor division leaves any odd pixel on the right or bottom. Cutting 2 from a width
		// of 5 gives x 1.
		int x = (source.getWidth() - width) / 2;
		int y = (source.getHeight() - height) / 2;
		// getSubimage shares pixels with source. Drawing on the result also changes the original
		// when it was already a BufferedImage.
		return source.getSubimage(x, y, width, height);
	}

	private static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		// ImageIcon espera a que la imagen termine de cargarse
		ImageIcon icon = new ImageIcon(image);
		// An image that failed to load reports -1 as its size. The max turns that into a blank 1x1
		// image instead of an exception.
		BufferedImage buffered = new BufferedImage(Math.max(icon.getIconWidth(), 1), Math.max(icon.getIconHeight(), 1),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = buffered.createGraphics();
		g.drawImage(icon.getImage(), 0, 0, null);
		g.dispose();
		return buffered;
	}

}
