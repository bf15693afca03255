/*
 * Resolves the drawing attributes of one element of a printable format: position, alignment,
 * color, width, height, font and row count. It reads them from whichever bean type it wraps. When
 * the parent object is a Memo, the parent supplies these values; otherwise the wrapped component
 * does. Each getter checks the object against Memo, Field and the other bean types with
 * instanceof. When no type matches, it falls back to -1, an empty string, a default color or
 * Arial. X, Y, the numeric alignment and the Font are read on first request and kept in fields, so
 * swapping the wrapped or parent object afterwards does not change values already stored.
 */
package com.bratanix.desktop.plugins.customising.utils;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;

import java.awt.Color;
import java.awt.Font;

public class FormatXMLComponent {

    /**
     * Bean whose attributes are used whenever the parent is not a Memo.
     */
    private Object formatComponent;
    /**
     * Optional; when it is a Memo it replaces the wrapped component as the source of position,
     * alignment, color, width, height, font and row count.
     */
    private Object parentComponent;
    private String key;
    public static final String ALIGN_LEFT = "L";
    public static final String ALIGN_RIGHT = "R";
    public static final String ALIGN_CENTER = "C";
    public static final int ALLPAGES = 0;
    public static final int LASTPAGE = 1;
    public static final int BODY = 2;
    public static final int NOMINA = 3;
    /**
     * Cached coordinates, -1 until read; while a value stays negative, getXObj/getYObj read it
     * again on the next call.
     */
    private int x, y;
    /**
     * Cached numeric alignment, -1 until realAlignmentInt runs; after that it is 0, 2 or 4 and is
     * not read again.
     */
    private int alligment;
    /**
     * Row count, 1 by default; getRenglon(Object) overwrites it with a Memo's positive row count.
     */
    private int renglon;
    /**
     * Built once by getFontComponent and reused on every later call.
     */
    private Font font;
    
    /**
     * Stored as given and only exposed through its getter and setter.
     */
    private int ubication;

    public FormatXMLComponent(Object formatComponent, Object parentComponent, String key, int ubication) {
        super();
        this.formatComponent = formatComponent;
        this.parentComponent = parentComponent;
        this.x = -1;
        this.y = -1;
        alligment = -1;
        font = null;
        this.key = key;
        renglon = 1;
        this.ubication = ubication;
    }

    public int getUbication() {
        return ubication;
    }

    public void setUbication(int ubication) {
        this.ubication = ubication;
    }

    /**
     * @return the formatComponent
     */
    public Object getFormatComponent() {
        return formatComponent;
    }

    /**
     * @param formatComponent the formatComponent to set
     */
    public void setFormatComponent(Object formatComponent) {
        this.formatComponent = formatComponent;
    }

    /**
     * @return the parentComponent
     */
    public Object getParentComponent() {
        return parentComponent;
    }

    /**
     * Este metodo me retorna el numero de renglones que tendra el componente
     * @return
     */
    public int getRenglon() {
        // The parent is checked before the wrapped component; if the parent is a Memo reporting 0
        // rows, the stored renglon is returned and the wrapped component is not consulted.
        if (parentComponent instanceof Memo) {
            return getRenglon(parentComponent);
        } else if (formatComponent instanceof Memo) {
            return getRenglon(formatComponent);
        }
        return renglon;
    }

    /**
     * Este me retornara el numero de renglones para este componente
     * @param obj
     * @return
     */
    private int getRenglon(Object obj) {
        // Only a positive count is stored. Example: a Memo reporting 3 sets renglon to 3, and a
        // later Memo reporting 0 leaves it at 3.
        if ((obj instanceof Memo) && ((Memo) obj).getRenglon() > 0) {
            renglon = ((Memo) obj).getRenglon();
        }
        return renglon;
    }

    /**
     * @param parentComponent the parentComponent to set
     */
    public void setParentComponent(Object parentComponent) {
        this.parentComponent = parentComponent;
    }

    public int getRealX() {
        // A null parent and a non-Memo parent both fall through to the wrapped component's
        // coordinate.
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return getXParent();
            } else {
                return getX();
            }
        } else {
            return getX();
        }
    }

    public int getRealY() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return getYParent();
            } else {
                return getY();
            }
        } else {
            return getY();
        }
    }

    public String realAlignment() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return getAlignment(parentComponent);
            } else {
                // A parent that is not a Memo is ignored here.
                return getAlignment(formatComponent);
            }
        } else {
            return getAlignment(formatComponent);
        }

    }

    /**
     * Convierte la alineacion textual (C, L, R) a su valor numerico;
     * cualquier otro valor se toma como alineacion a la izquierda.
     */
    public int realAlignmentInt() {
        String alignment = realAlignment();
        // Computed once per instance. Example: "R" gives 4 on the first call, and later calls
        // return 4 even if the source changes. The empty string that getAlignment returns for
        // other types gives 2.
        if (alligment < 0) {
            if (alignment != null) {
                if (alignment.equals(FormatXMLComponent.ALIGN_CENTER)) {
                    alligment = 0;
                } else if (alignment.equals(FormatXMLComponent.ALIGN_LEFT)) {
                    alligment = 2;
                } else if (alignment.equals(FormatXMLComponent.ALIGN_RIGHT)) {
                    alligment = 4;
                } else {
                    alligment = 2;
                }
            } else {
                alligment = 2;
            }
        }

        return alligment;
    }

    public Color getRealColor() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return getColor(parentComponent);
            } else {
                return getColor(formatComponent);
            }
        } else {
            return getColor(formatComponent);
        }

    }

    public String getRealColorHexa() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return ((Memo) parentComponent).getColor();
            } else {
                // When the parent is not a Memo, formatComponent must be a Field, or the cast
                // throws ClassCastException.
                return ((Field) formatComponent).getColor();
            }
        } else {
            return ((Field) formatComponent).getColor();
        }
    }

    private Color getColor(Object fComponent) {
        // Starting from an empty string means any unmatched type, such as ImagenBean, ends up with
        // the default color.
        String color = "";
        if (fComponent instanceof Memo) {
            color = ((Memo) fComponent).getColor();
        } else {
            if (fComponent instanceof Field) {
                color = ((Field) fComponent).getColor();
            } else {
                if (fComponent instanceof CampoAdicionalField) {
                    color = ((CampoAdicionalField) fComponent).getColor();
                } else {
                    if (fComponent instanceof FirmaField) {
                        color = ((FirmaField) fComponent).getColor();
                    } else {
                        if (fComponent instanceof EtiquetaField) {
                            color = ((EtiquetaField) fComponent).getColor();
                        } else {
                            if (fComponent instanceof LeyendaField) {
                                color = ((LeyendaField) fComponent).getColor();
                            } 
                        }
                    }

                }
            }
        }
        // El color viene en hexadecimal RRGGBB
        if (color != null && color.trim().length() >= 6) {
            // Only the first six characters are parsed as hex pairs. Example: "FF8000" gives
            // Color(255, 128, 0), and "FF800080" gives the same color. Non-hex text makes
            // Integer.valueOf throw NumberFormatException, which is not caught here.
            return new Color(Integer.valueOf(color.substring(0, 2), 16).intValue(),
                    Integer.valueOf(color.substring(2, 4), 16).intValue(),
                    Integer.valueOf(color.substring(4, 6), 16).intValue());
        } else {
            // Used when the color is null or shorter than six characters after trimming.
            return SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND;
        }
    }

    public int getRealWidtht() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return getWidth(parentComponent);
            } else {
                return getWidth(formatComponent);
            }
        } else {
            return getWidth(formatComponent);
        }
    }

    /**
     * -1 means no width is known. CampoAdicionalField and EtiquetaField always yield -1 here, as
     * do null and unmatched types.
     */
    private int getWidth(Object fComponent) {
        if (fComponent instanceof Memo) {
            return ((Memo) fComponent).getWidth();
        } else {
            if (fComponent instanceof Field) {
                return ((Field) fComponent).getWidth();
            } else {
                if (fComponent instanceof CampoAdicionalField) {
                    return -1;
                } else {
                    if (fComponent instanceof FirmaField) {
                        return ((FirmaField) fComponent).getWidth();
                    } else {
                        if (fComponent instanceof EtiquetaField) {
                            return  -1;
                        } else {
                            if (fComponent instanceof LeyendaField) {
                                return ((LeyendaField) fComponent).getWidth();
                            } else {
                                if (fComponent instanceof ImagenBean) {
                                    return ((ImagenBean)fComponent).getWidth();
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public int getRealHeight() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return getHeight(parentComponent);
            } else {
                return getHeight(formatComponent);
            }
        } else {
            return getHeight(formatComponent);
        }
    }

    /**
     * Only FirmaField and ImagenBean carry a height; every other case, including null, yields -1.
     */
    private int getHeight(Object fComponent) {
        if (fComponent instanceof Memo) {
            return -1;
        } else {
            if (fComponent instanceof Field) {
                return -1;
            } else {
                if (fComponent instanceof CampoAdicionalField) {
                    return  -1;
                } else {
                    if (fComponent instanceof FirmaField) {
                        return ((FirmaField) fComponent).getHeight();
                    } else {
                        if (fComponent instanceof EtiquetaField) {
                            return  -1;
                        } else {
                            if (fComponent instanceof LeyendaField) {
                                return  -1;
                            } else {
                                if (fComponent instanceof ImagenBean) {
                                    return ((ImagenBean)fComponent).getHeight();
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Null or any type other than Memo or Field gives "", which realAlignmentInt maps to 2.
     */
    public String getAlignment(Object fComponent) {
        if (fComponent instanceof Memo) {
            return ((Memo) fComponent).getAlineacion();
        } else {
            if (fComponent instanceof Field) {
                return ((Field) fComponent).getAlineacion();
            } else {
                return "";
            }
        }
    }

    public Font getRealFont() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return getFontComponent(parentComponent);
            } else {
                return getFontComponent(formatComponent);
            }
        } else {
            return getFontComponent(formatComponent);
        }
    }

    public String getRealFontName() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                return ((Memo) parentComponent).getFuente();
            } else {
                // When the parent is not a Memo, formatComponent must be a Field, or the cast
                // throws ClassCastException.
                return ((Field) formatComponent).getFuente();
            }
        } else {
            return ((Field) formatComponent).getFuente();
        }
    }

    public String getRealSize() {
        if (parentComponent != null) {
            if (parentComponent instanceof Memo) {
                // Concatenating with "" turns the int size into its decimal text, e.g. 10 becomes
                // "10".
                return ((Memo) parentComponent).getSize() + "";
            } else {
                return ((Field) formatComponent).getSize() + "";
            }
        } else {
            return ((Field) formatComponent).getSize() + "";
        }
    }

    private Font getFontComponent(Object fComponent) {
        // The font is built from the first component passed in; later calls return it unchanged
        // whatever argument they receive.
        if (font == null) {
            String fontS = "";
            // The defaults apply when no type matches, which gives Arial at size 5.
            int size = 5;
            if (fComponent instanceof Memo) {
                fontS = ((Memo) fComponent).getFuente();
                size = ((Memo) fComponent).getSize();
            } else {
                if (fComponent instanceof Field) {
                    fontS = ((Field) fComponent).getFuente();
                    size = ((Field) fComponent).getSize();
                } else {
                    if (fComponent instanceof CampoAdicionalField) {
                        fontS = ((CampoAdicionalField) fComponent).getFuente();
                        size = ((CampoAdicionalField) fComponent).getSize();
                    } else {
                        if (fComponent instanceof FirmaField) {
                            fontS = ((FirmaField) fComponent).getFuente();
                            size = ((FirmaField) fComponent).getSize();
                        } else {
                            if (fComponent instanceof EtiquetaField) {
                                fontS = ((EtiquetaField) fComponent).getFuente();
                                size = ((EtiquetaField) fComponent).getSize();
                            } else {
                                if (fComponent instanceof LeyendaField) {
                                    fontS = ((LeyendaField) fComponent).getFuente();
                                    size = ((LeyendaField) fComponent).getSize();
                                } 
                            }
                        }

                    }
                }

            }
            // Example: a Field with fuente "Dialog.plain" and size 9 becomes Font("Arial", PLAIN,
            // 9). The style is always PLAIN.
            if (fontS.equals("") || fontS.equals("Dialog.plain")) {
                fontS = "Arial";
            }
            font = new Font(fontS, Font.PLAIN, size);
        }
        return font;
    }

    /**
     * Este metodo me obtiene la cordenada X del componente padre
     *
     * @return
     */
    public int getXParent() {
        // Shares the x cache with getX, so whichever of the two reads first fixes the value.
        return getXObj(parentComponent);
    }

    /**
     * Este metodo me obtiene la cordenada Y del componente padre
     *
     * @return
     */
    public int getYParent() {
        // Shares the y cache with getY, so whichever of the two reads first fixes the value.
        return getYObj(parentComponent);
    }

    /**
     * La cordenada se calcula una sola vez y queda guardada mientras no sea negativa.
     */
    public int getXObj(Object fComponent) {
        // ImagenBean is handled here and in getYObj, although getColor and getFontComponent do not
        // handle it.
        if (x < 0) {
            if (fComponent instanceof Memo) {
                x = ((Memo) fComponent).getX();
            } else {
                if (fComponent instanceof Field) {
                    x = ((Field) fComponent).getX();
                } else {
                    if (fComponent instanceof CampoAdicionalField) {
                        x = ((CampoAdicionalField) fComponent).getX();
                    } else {
                        if (fComponent instanceof FirmaField) {
                            x = ((FirmaField) fComponent).getX();
                        } else {
                            if (fComponent instanceof EtiquetaField) {
                                x = ((EtiquetaField) fComponent).getX();
                            } else {
                                if (fComponent instanceof LeyendaField) {
                                    x = ((LeyendaField) fComponent).getX();
                                } else {
                                    if (fComponent instanceof ImagenBean) {
                                        x = ((ImagenBean)fComponent).getX();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Null or an unmatched type leaves x at -1, so it is read again on the next call.
        return x;
    }

    public int getYObj(Object fComponent) {
        if (y < 0) {
            if (fComponent instanceof Memo) {
                y = ((Memo) fComponent).getY();
            } else {
                if (fComponent instanceof Field) {
                    y = ((Field) fComponent).getY();
                } else {
                    if (fComponent instanceof CampoAdicionalField) {
                        y = ((CampoAdicionalField) fComponent).getY();
                    } else {
                        if (fComponent instanceof FirmaField) {
                            y = ((FirmaField) fComponent).getY();
                        } else {
                            if (fComponent instanceof EtiquetaField) {
                                y = ((EtiquetaField) fComponent).getY();
                            } else {
                                if (fComponent instanceof LeyendaField) {
                                    y = ((LeyendaField) fComponent).getY();
                                } else {
                                    if (fComponent instanceof ImagenBean) {
                                        y = ((ImagenBean)fComponent).getY();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return y;
    }

    public int getX() {
        // Reads the wrapped component through the same cache that getXParent fills.
        return getXObj(formatComponent);
    }

    public int getY() {
        return getYObj(formatComponent);
    }
}
