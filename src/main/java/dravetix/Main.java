/*
 * Prints the original string of one fixed XML file, transformed with an external XSLT stylesheet.
 */
package dravetix;

public class Main {
    
    public static void main(String args[])
    {
        String cadena = Generales.cadenaOriginal("C:/FY2010/xmlexped/CFDFYA010101AAAMUESTRA28.xml", "C:/resources/ostringV22.xslt");
        System.out.println("" + cadena);
    }
}
