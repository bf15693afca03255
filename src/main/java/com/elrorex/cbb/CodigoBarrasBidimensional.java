package com.elrorex.cbb;

import com.itextpdf.text.pdf.BarcodeQRCode;
import com.itextpdf.text.pdf.qrcode.EncodeHintType;
import com.itextpdf.text.pdf.qrcode.ErrorCorrectionLevel;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Genera el codigo de barras bidimensional (QR) del comprobante en el archivo cbb.png del
 * directorio de trabajo, de donde lo toma el PDF.
 */
public class CodigoBarrasBidimensional {

	/**
	 * This relative name resolves against the working directory, and each call overwrites the same
	 * file.
	 */
	public static final String ARCHIVO_CBB = "cbb.png";

	private Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Escribe en cbb.png el QR del texto, de ancho x alto pixeles, con nivel de correccion M.
	 */
	public void CodigoBarrasBidimensinal(String texto, int ancho, int alto) {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
		hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
		BarcodeQRCode qr = new BarcodeQRCode(texto, ancho, alto, hints);
		Image modulos = qr.createAwtImage(Color.BLACK, Color.WHITE);
		BufferedImage imagen = new BufferedImage(ancho, alto, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = imagen.createGraphics();
		// drawImage scales the QR image to exactly ancho by alto pixels on an RGB canvas.
		g.drawImage(modulos, 0, 0, ancho, alto, null);
		g.dispose();
		try {
			ImageIO.write(imagen, "png", new File(ARCHIVO_CBB));
		} catch (IOException ex) {
			// A failed write is only logged. The caller gets no signal, and an older cbb.png may
			// still be on disk.
			log.error(ex);
		}
	}
}
