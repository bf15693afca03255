package com.zaldavik.technology.desktop.plugins.customising.editor.utilities;

import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.GiroImageBean;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Collection of static methods that provide useful operations, some utilitites and constant values
 * to be consumed trough out the application.
 */
public class EditorUtils {

  /** as_PNG_FORMAT stands for image is saved with .png extension. */
  public final static int AS_PNG_FORMAT = 0;

  /** as_JPG_FORMAT stands for image is saved with .jpg extension. */
  public final static int AS_JPG_FORMAT = 1;

  /** as_GIF_FORMAT stands for image is saved with .gif extension. */
  public final static int AS_GIF_FORMAT = 2;

  /** RESD_TEMPLATE stands for resizedTemplate file name. */
  private static final String RESD_TEMPLATE = "resizedTemplate";

  /** RESIZED_TEMPLATE stands for the template image which has been resized. */
  public final static String RESIZED_TEMPLATE = RESD_TEMPLATE + ".png";

  /** GRID_TEMPLATE stands for the template image which has been captured as a grid */
  public final static String GRID_TEMPLATE = "gridTemplate.png";

  /** BufferedImage representig the current image loaded. */
  private static BufferedImage bufferedImage;

  /** imageFile local usable instance of a File object. */
  private static File imageFile;

  /** outputFile local usable instance of a File object. */
  private static File outputFile;

  /** The operating system fonts. */
  private static ArrayList<Font> fontArray;

  /**
   * Maps each business line to its template images.
   */
  public static HashMap<String, GiroImageBean> CUSTOMIZATIONS_MAP = new HashMap<>();
  static {
    // Keys must match the business line text exactly, including accents and case, for a lookup to
    // find its images.
    CUSTOMIZATIONS_MAP.put("COMERCIO DE REFACCIONES INDUSTRIALES Y MARINAS A BARCOS / PLATAFORMAS",
        new GiroImageBean("marina2010", "marina2011", true));
    // Passing false makes getFileImage and getFileSinLogoImage return null for this business line,
    // while getFileXML still copies its XML.
    CUSTOMIZATIONS_MAP.put("FLORERÍA", new GiroImageBean("floreria2010", "floreria2011", false));
    CUSTOMIZATIONS_MAP.put("SERVICIO DE SEGURIDAD Y VIGILANCIA",
        new GiroImageBean("vigilancia2010", "vigilancia2011", false));
    CUSTOMIZATIONS_MAP.put("SERVICIOS SOCIALES, RECREATIVOS Y DE SALUD",
        new GiroImageBean("sociales2010", "sociales2011", false));
    CUSTOMIZATIONS_MAP.put("FABRICACIÓN DE EQUIPOS TÉCNICOS E INDUSTRIALES",
        new GiroImageBean("fabricacion2010", "fabricacion2011", false));
    CUSTOMIZATIONS_MAP.put("ACTIVIDADES INMOBILIARIAS EMPRESARIALES Y DE ALQUILER",
        new GiroImageBean("inmobiliaria2010", "inmobiliaria2011", false));
    CUSTOMIZATIONS_MAP.put("SERVICIOS Y REPRESENTACIONES DIGITALES",
        new GiroImageBean("repre2010", "repre2011", false));
    CUSTOMIZATIONS_MAP.put("MAQUINADOS INDUSTRIALES",
        new GiroImageBean("maquina2010", "maquina2011", false));
    CUSTOMIZATIONS_MAP.put("COMERCIO DE PINTURAS",
        new GiroImageBean("pinturas2010", "pinturas2011", false));

    // Entries built with true serve their template images as well as the XML.
    CUSTOMIZATIONS_MAP.put("AGENCIA AUTOMOTRIZ",
        new GiroImageBean("automotriz2010", "automotriz2011", true));
    CUSTOMIZATIONS_MAP.put("CONSTRUCTORAS",
        new GiroImageBean("constructora2010", "constructora2011", true));
    CUSTOMIZATIONS_MAP.put("AUTOMATIZACIÓN Y ROBOTICA",
        new GiroImageBean("robotica2010", "robotica2011", true));

    CUSTOMIZATIONS_MAP.put("SERVICIOS DE CONTABILIDAD Y AUDITORIA",
        new GiroImageBean("contabilidad2010", "contabilidad2011", false));

    CUSTOMIZATIONS_MAP.put("NOTARIA", new GiroImageBean("notaria2010", "notaria2011", true));
    CUSTOMIZATIONS_MAP.put("RENTA, VENTA, SERVICIO Y MANTENIMIENTO DE EQUIPOS DE COCINA INDUSTRIAL",
        new GiroImageBean("cocina2010", "cocina2011", true));
    CUSTOMIZATIONS_MAP.put("ELABORACIÓN DE PRENDAS EN TEJIDO DE PUNTO",
        new GiroImageBean("tejido2010", "tejido2011", true));
    CUSTOMIZATIONS_MAP.put("TRANSPORTE, ALMACENAMIENTO Y COMUNICACIONES",
        new GiroImageBean("transporte2010", "transporte2011", true));

  }

  /**
   * Stores locally the given image .
   *
   * @param imagePath String the path of the image to save.
   * @param imageFormat Image format to tell the system how to save the image.
   */
  public static void saveImage(String imagePath, int imageFormat) {
    BufferedImage img = null;

    try {
      switch (imageFormat) {
        // Any value other than AS_PNG_FORMAT, AS_JPG_FORMAT and AS_GIF_FORMAT writes nothing.
        case AS_PNG_FORMAT:
          // RESIZED_TEMPLATE is relative to the working directory. saveImageAsResizedTemplate
          // writes it too, so the two overwrite each other.
          outputFile = new File(RESIZED_TEMPLATE);

          // loadImage returns null for an unreadable or unsupported file, and then nothing is
          // written.
          img = loadImage(imagePath);
          if (img != null) {
            // The image is read a second time here instead of writing the already loaded one.
            ImageIO.write(loadImage(imagePath), "png", outputFile);
          }
          break;

        case AS_JPG_FORMAT:
          outputFile = new File(RESD_TEMPLATE + ".jpg");
          img = loadImage(imagePath);
          if (img != null) {
            // ImageIO.write returns false when no installed writer accepts the image. That result
            // is ignored, so no file appears and nothing is reported.
            ImageIO.write(img, "jpg", outputFile);
          }
          break;

        case AS_GIF_FORMAT:
          outputFile = new File(RESD_TEMPLATE + ".gif");
          img = loadImage(imagePath);
          if (img != null) {
            ImageIO.write(img, "gif", outputFile);
          }
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Runs even when no case matched, and then refers to the file from the previous call, or
      // throws NullPointerException if none was ever set.
      outputFile.deleteOnExit();
    }
  }

  /**
   * Stores locally the given image.
   *
   * @param imageName String the image name.
   * @param imagePath String the path of the image to save.
   * @param destinationPath String the folder or directory where is about to be saved.
   * @param imageFormat Image format to tell the system how to save the image.
   */
  public static void saveImage(String imageName, String imagePath, String destinationPath,
      int imageFormat) {
    BufferedImage buffImg = null;

    try {
      switch (imageFormat) {
        case AS_PNG_FORMAT:
          // Joined with "/", so destinationPath is expected without a trailing separator.
          outputFile = new File(destinationPath + "/" + imageName + ".png");

          buffImg = loadImage(imagePath);
          if (buffImg != null) {
            ImageIO.write(buffImg, "png", outputFile);
          }
          break;

        case AS_JPG_FORMAT:
          outputFile = new File(destinationPath + "/" + imageName + ".jpg");
          buffImg = loadImage(imagePath);
          if (buffImg != null) {
            ImageIO.write(buffImg, "jpg", outputFile);
          }
          break;

        case AS_GIF_FORMAT:
          outputFile = new File(destinationPath + "/" + imageName + ".gif");
          buffImg = loadImage(imagePath);
          if (buffImg != null) {
            ImageIO.write(loadImage(imagePath), "gif", outputFile);
          }
          break;
      }
    } catch (IOException e) {
      // Unlike the two-argument overload, the written file is not registered for deletion on exit,
      // so it stays at destinationPath.
      e.printStackTrace();
    }
  }

  /**
   * Stores the given image locally as the grid template.
   *
   * @param templateImage The image to store
   * @return ImageIcon The stored image, or null if it could not be written.
   */
  public static ImageIcon saveImageAsGridTemplate(BufferedImage templateImage) {
    ImageIcon gridImage = null;

    try {

      // Fixed name in the working directory; each call replaces the previous grid image.
      outputFile = new File(GRID_TEMPLATE);
      // The old file is removed first so the ImageIcon is not served stale; the file is still
      // deleted when the JVM exits.
      if (outputFile.exists()) outputFile.delete();
      // A null image makes ImageIO.write throw IllegalArgumentException, which is not caught here.
      ImageIO.write(templateImage, "png", outputFile);
      gridImage = new ImageIcon(outputFile.getPath());

    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      // Runs even when the write failed, so an existing file is still deleted on exit.
      outputFile.deleteOnExit();
    }
    // Null when the write threw IOException.
    return gridImage;
  }

  /**
   * Stores the given image locally as the resized template.
   *
   * @param templateImage The image to store as the resized template
   */
  public static ImageIcon saveImageAsResizedTemplate(BufferedImage templateImage) {
    ImageIcon image = null;

    try {
      outputFile = new File(RESIZED_TEMPLATE);
      // This also removes a file that saveImage wrote under the same name.
      if (outputFile.exists()) outputFile.delete();
      ImageIO.write(templateImage, "png", outputFile);
      image = new ImageIcon(outputFile.getPath());

    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      outputFile.deleteOnExit();
    }
    return image;
  }

  /**
   * Loads the image file and verifies that can actually be read.
   *
   * @param pathImage String the image path.
   * @return The loaded image.
   */
  private static BufferedImage loadImage(String pathImage) {
    try {
      // A null path throws NullPointerException from the File constructor, and the IOException
      // catch does not handle it.
      imageFile = new File(pathImage);
      // ImageIO.read returns null for an unsupported format; on IOException null is returned too.
      bufferedImage = ImageIO.read(imageFile);
    } catch (IOException e) {
      bufferedImage = null;
      // The dialog appears only for IOException. An unsupported format returns null without any
      // message.
      JOptionPane.showMessageDialog(null,
          BundleLanguage.getBundleMessage("customising.editor.template.warning.imageoutofsize"), "",
          JOptionPane.WARNING_MESSAGE);
    }
    // The result also stays in the shared bufferedImage field until the next load.
    return bufferedImage;
  }

  /**
   * Scales an image to the letter sheet dimensions. Location 1 keeps the sheet's width and
   * height, any other value swaps them.
   *
   * @param pathImage String the image path.
   * @param location the location (Horizontal or Vertical).
   * @return An image on success the scaled image.
   */
  public static Image scaleImageToCarta(String pathImage, int location) {
    Image image = null;
    BufferedImage loaded = loadImage(pathImage);
    // Null when loadImage fails, so callers must handle a missing image.
    if (loaded == null) return null;
    if (location == 1) {
      // The int casts truncate the sheet dimensions to whole pixels.
      image = loaded.getScaledInstance(
          (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth(),
          (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight(), Image.SCALE_SMOOTH);
    } else {
      image = loaded.getScaledInstance(
          (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight(),
          (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth(), Image.SCALE_SMOOTH);
    }

    return image;
  }

  /**
   * Scales an image to the letter sheet dimensions. Location 1 keeps the sheet's width and
   * height, any other value swaps them.
   *
   * @param image the image.
   * @param location the location (Horizontal or Vertical).
   * @return An image on success the scaled image.
   */
  public static Image scaleImageToCarta(Image image, int location) {
    // Only the local parameter is reassigned; the caller's image object is not modified. A null
    // image throws NullPointerException.
    if (location == 1) {
      image = image.getScaledInstance((int) BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth(),
          (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight(), Image.SCALE_SMOOTH);
    } else {
      image = image.getScaledInstance((int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight(),
          (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth(), Image.SCALE_SMOOTH);
    }

    return image;
  }

  /**
   * Checks the size of the image that is about to be added in the template.
   *
   * @param theImage the image
   * @return true, if successful
   */
  public static boolean checkImageSize(File theImage) {
    long fileSize = 0;

    // A null file returns false without showing the dialog.
    if (theImage != null) {
      // Integer division truncates to whole KB, so the limit is exceeded only from 1025 KB
      // upwards, e.g. a file of 1,049,600 bytes is 1025 KB and is rejected.
      fileSize = theImage.length() / ((long) 1024);
      // File.length() is 0 for a file that does not exist, so a missing file passes this check.
      if ((double) fileSize > 1024.0) {
        JOptionPane
            .showMessageDialog(
                null, BundleLanguage
                    .getBundleMessage("customising.editor.toolbar.item.loadbgroundpicture.limitexceeded"),
                "", JOptionPane.WARNING_MESSAGE);
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Gets the available fonts defined in the origin OS execution.
   *
   * @return the available fonts.
   */
  public static ArrayList<Font> getAvailableFonts() {
    // A fresh list each call; getOSAvailableFonts fills this shared field, so concurrent calls
    // would mix results.
    fontArray = new ArrayList<>();
    return EditorUtils
        .getOSAvailableFonts(GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts());
  }

  /**
   * Gets the local operating system available fonts.
   *
   * @param fArray the font array
   * @return the font
   */
  private static ArrayList<Font> getOSAvailableFonts(Font[] fArray) {

    // Filters on the font face name, not the family name.
    for (Font font : fArray)
      if (isAValidFont(font.getFontName())) fontArray.add(font);

    return fontArray;
  }

  /**
   * Placeholder font check; currently accepts no font.
   *
   * @param fontFamily The font family name
   * @return true, if is a valid font
   */
  private static boolean isAValidFont(String fontFamily) {
    // Always false, so getAvailableFonts returns an empty list.
    return false;

  }
}
