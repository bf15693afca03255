/*
 * Copies bundled template resources out of the classpath into files in the working directory, so
 * that other code can use them as plain files. The constructor stores two base names, one per
 * schema. getFileImage, getFileSinLogoImage and getFileXML choose the 2010 base for the exact
 * schema string "CFD2010 V2.2" and the 2011 base for any other non-null string. They then call a
 * private loader that builds the resource path, copies the bytes to a fixed file name and returns
 * that file. Loaders of the same kind write to one shared file name, so each call overwrites what
 * the previous one wrote.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/***
 * Classe que mantiene la informacion de los templates
 * por esquema invoices, imagenes de formato e imagen cn logo
 *
 */

public class GiroImageBean {
    /**
     * Base resource names: for example, a base "abc" resolves to /icons/abc.png, /icons/abcSL.png
     * and /xmls/abc.xml.
     */
    private String image2010;
    private String image2011;

    /**
     * Classpath folders; the leading slash makes Class.getResource resolve from the classpath root
     * rather than from this class's package.
     */
    public static final String RESOURCE_PATH = "/icons/";
    public static final String RESOURCE_XML_PATH = "/xmls/";
    public static final String SINLOGO = "Sinlogo";
    public static final String IMAGE_EXT = "png";
    public static final String INVOICE_EXT = "xml";

    /**
     * Output file names are relative to the JVM's working directory and fixed, so a second load of
     * the same kind replaces the first file.
     */
    public static final String TEMPLATE_NAME_DEFAULT = "template.png";
    public static final String TEMPLATE_SL_DEFAULT = "templateSN.png";
    public static final String TEMPLATE_INVOICE_DEFAULT = "template.xml";


    /**
     * The constructor sets these to the base plus "Sinlogo"; the resource loaders below build
     * their own "SL" suffix from the base names instead.
     */
    private String imageSinlogo2010;
    private String imageSinlogo2011;

    /**
     * Each holds the last file its loader produced; a value set through a setter is replaced the
     * next time the matching loader runs.
     */
    private File file2010;
    private File file2011;

    private File fileSinlogo2010;
    private File fileSinlogo2011;
    
    private File xml2010;
    private File xml2011;
    
    /**
     * When false, getFileImage and getFileSinLogoImage return null without touching any resource;
     * getFileXML does not look at it.
     */
    private boolean templateImage;

    /**
     * Creates template.xml first, then streams /xmls/<image2010>.xml into it in 1 KB chunks.
     * Because the field is assigned before copying, an IOException still returns that file,
     * possibly empty or partial.
     */
    private File getXml2010() {
        try {
            xml2010 = new File(TEMPLATE_INVOICE_DEFAULT);
            // Marks the file for deletion when the JVM exits normally, so these copies do not
            // outlive the run.
            xml2010.deleteOnExit();
            OutputStream out = new FileOutputStream(xml2010);
            URL xmlUrl = GiroImageBean.class.getResource(RESOURCE_XML_PATH + image2010 + "." + INVOICE_EXT);
            InputStream xmlInput = xmlUrl.openStream();
            int read = 0;

            byte[] bytes = new byte[1024];

            // read returns -1 only at end of stream, and writing just "read" bytes keeps the last
            // short chunk: a 2500-byte resource is written as 1024, 1024 and 452.
            while ((read = xmlInput.read(bytes)) != -1) {
                out.write(bytes, 0, read);
            }
            xmlInput.close();
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return xml2010;
    }

    /**
     * @param xml2010 the xml2010 to set
     */
    public void setXml2010(File xml2010) {
        this.xml2010 = xml2010;
    }

    /**
     * @return the xml2011
     */
    private File getXml2011() {
        // Same copy as getXml2010, but from the 2011 base name and into the same template.xml,
        // replacing any 2010 copy.
        try {
            xml2011 = new File(TEMPLATE_INVOICE_DEFAULT);
            xml2011.deleteOnExit();
            OutputStream out = new FileOutputStream(xml2011);
            URL xmlUrl = GiroImageBean.class.getResource(RESOURCE_XML_PATH + image2011 + "." + INVOICE_EXT);
            InputStream xmlInput = xmlUrl.openStream();
            int read = 0;

            byte[] bytes = new byte[1024];

            while ((read = xmlInput.read(bytes)) != -1) {
                out.write(bytes, 0, read);
            }
            xmlInput.close();
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return xml2011;
    }

    /**
     * @param xml2011 the xml2011 to set
     */
    public void setXml2011(File xml2011) {
        this.xml2011 = xml2011;
    }

    /**
     * Decodes /icons/<image2010>.png with ImageIO and re-encodes it as PNG into template.png. If
     * reading throws, file2010 keeps its previous value and that value is returned.
     */
    private File getFile2010() {
        URL url = GiroImageBean.class.getResource(RESOURCE_PATH + image2010 + "." + IMAGE_EXT);
        try {
            BufferedImage image = ImageIO.read(url);
            
            file2010 = new File(TEMPLATE_NAME_DEFAULT);
            file2010.deleteOnExit();
            ImageIO.write(image, IMAGE_EXT, new File(TEMPLATE_NAME_DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file2010;
    }

    /**
     * @param file2010 the file2010 to set
     */
    public void setFile2010(File file2010) {
        this.file2010 = file2010;
    }

    /**
     * @return the file2011
     */
    private File getFile2011() {
        // Same as getFile2010 for the 2011 base, writing to the same template.png.
        URL url = GiroImageBean.class.getResource(RESOURCE_PATH + image2011 + "." + IMAGE_EXT);
        try {
            BufferedImage image = ImageIO.read(url);
            
            file2011 = new File(TEMPLATE_NAME_DEFAULT);
            file2011.deleteOnExit();
            ImageIO.write(image, IMAGE_EXT, new File(TEMPLATE_NAME_DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file2011;
    }

    /**
     * @param file2011 the file2011 to set
     */
    public void setFile2011(File file2011) {
        this.file2011 = file2011;
    }

    /**
     * @return the fileSinlogo2010
     */
    private File getFileSinlogo2010() {
        // Loads the no-logo variant, whose resource name is the base plus "SL" (base "abc" gives
        // /icons/abcSL.png), and writes it to templateSN.png.
        URL url = GiroImageBean.class.getResource(RESOURCE_PATH + image2010 + "SL." + IMAGE_EXT);
        try {
            BufferedImage image = ImageIO.read(url);
            
            fileSinlogo2010 = new File(TEMPLATE_SL_DEFAULT);
            fileSinlogo2010.deleteOnExit();
            ImageIO.write(image, IMAGE_EXT, fileSinlogo2010);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileSinlogo2010;
    }

    /**
     * @param fileSinlogo2010 the fileSinlogo2010 to set
     */
    public void setFileSinlogo2010(File fileSinlogo2010) {
        this.fileSinlogo2010 = fileSinlogo2010;
    }

    /**
     * @return the fileSinlogo2011
     */
    private File getFileSinlogo2011() {

        // The 2011 counterpart of getFileSinlogo2010; both share templateSN.png.
        URL url = GiroImageBean.class.getResource(RESOURCE_PATH + image2011 + "SL." + IMAGE_EXT);
           try {
            BufferedImage image = ImageIO.read(url);
            
            fileSinlogo2011 = new File(TEMPLATE_SL_DEFAULT);
            fileSinlogo2011.deleteOnExit();
            ImageIO.write(image, IMAGE_EXT, new File(TEMPLATE_SL_DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileSinlogo2011;
    }

    /**
     * @param fileSinlogo2011 the fileSinlogo2011 to set
     */
    public void setFileSinlogo2011(File fileSinlogo2011) {
        this.fileSinlogo2011 = fileSinlogo2011;
    }


    /**
     * Only stores names; no resource is read until one of the getFile methods is called.
     */
    public GiroImageBean(String image2010, String image2011, boolean templateImage) {
        this.image2010 = image2010;
        this.image2011 = image2011;

        // Sufijo para la imagen sin logo
        this.imageSinlogo2010 = image2010 + SINLOGO;
        this.imageSinlogo2011 = image2011 + SINLOGO;
        
        this.templateImage = templateImage;
    }

    /**
     * @return the image2010
     */
    public String getImage2010() {
        return image2010;
    }

    /**
     * @param image2010 the image2010 to set
     */
    public void setImage2010(String image2010) {
        this.image2010 = image2010;
    }

    /**
     * @return the image2011
     */
    public String getImage2011() {
        return image2011;
    }

    /**
     * @param image2011 the image2011 to set
     */
    public void setImage2011(String image2011) {
        this.image2011 = image2011;
    }

    /**
     * @return the imageSinlogo2010
     */
    public String getImageSinlogo2010() {
        return imageSinlogo2010;
    }

    /**
     * @param imageSinlogo2010 the imageSinlogo2010 to set
     */
    public void setImageSinlogo2010(String imageSinlogo2010) {
        this.imageSinlogo2010 = imageSinlogo2010;
    }

    /**
     * @return the imageSinlogo2011
     */
    public String getImageSinlogo2011() {
        return imageSinlogo2011;
    }

    /**
     * @param imageSinlogo2011 the imageSinlogo2011 to set
     */
    public void setImageSinlogo2011(String imageSinlogo2011) {
        this.imageSinlogo2011 = imageSinlogo2011;
    }

    public File getFileImage(String esquema) {
        if(esquema != null  && templateImage){
            // An exact, case-sensitive match selects the 2010 files; any other non-null schema,
            // including an unknown one, falls through to 2011.
            if (esquema.equals("CFD2010 V2.2")) {
                return getFile2010();
            }
            return getFile2011();
        }
        
        return null;
    }

    public File getFileSinLogoImage(String esquema) {
        if(esquema != null && templateImage){
            if (esquema.equals("CFD2010 V2.2")) {
                return getFileSinlogo2010();
            }
            return getFileSinlogo2011();
        }
        return null;
    }
    
    /**
     * Unlike the image methods, this does not check templateImage, so an XML copy is produced for
     * any non-null schema.
     */
    public File getFileXML(String esquema) {
        if(esquema != null ){
            if (esquema.equals("CFD2010 V2.2")) {
                return getXml2010();
            }
            return getXml2011();
        }
        return null;
    }
}
