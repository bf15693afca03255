package com.elrorex.pdf;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import javax.swing.ImageIcon;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Convierte la primera pagina de un PDF en imagen, al tamano de la pagina en puntos.
 */
public class Pdf2Image {

	private static Logger log = LogManager.getLogger(Pdf2Image.class.getName());

	/**
	 * Regresa la primera pagina del PDF como imagen, o null si el archivo no se puede leer.
	 */
	public static ImageIcon getImage(String pdfPath) {
		try (RandomAccessFile raf = new RandomAccessFile(pdfPath, "r");
				FileChannel channel = raf.getChannel()) {
			// Maps the whole file read-only. The mapping stays valid after the try closes the
			// channel and file.
			ByteBuffer buf = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
			PDFFile pdffile = new PDFFile(buf);
			// PDFFile numbers pages from 1, so this is the first page.
			PDFPage page = pdffile.getPage(1);
			// The bounding box size is cut to whole points, so a width of 612.9 gives 612.
			Rectangle rect = new Rectangle(0, 0, (int) page.getBBox().getWidth(), (int) page.getBBox().getHeight());
			Image img = page.getImage(rect.width, rect.height, rect, null, true, true);
			return new ImageIcon(img);
		} catch (IOException ex) {
			log.error(ex);
			return null;
		}
	}
}
