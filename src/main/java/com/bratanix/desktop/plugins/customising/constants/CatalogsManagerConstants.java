/*
 * Holds the colors, sizes and resource-bundle keys shared by the catalog manager screens
 * (discounts, taxes, additional fields, labels, legends and signatures). It also provides two
 * small factories for filler panels and separators. The colors are aliases of SAFEConstants
 * values, so they follow the application palette. The String constants are lookup keys passed to
 * the message bundle, not display text.
 */
package com.bratanix.desktop.plugins.customising.constants;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Declaracion de constantes y configuraciones de colores para los componentes
 */
public class CatalogsManagerConstants
{

    /**
     * These colors point at SAFEConstants, so changing a palette value there changes it here.
     * Several names share one value: GRAY_COLOR and HEADER_BACKGROUND_COLOR, APP_BACKGROUND and
     * TABLE_BACKGROUND_COLOR.
     */
    public static final Color APP_BACKGROUND = SAFEConstants.APP_BACKGROUND;
    public static final Color BLUE_COLOR = SAFEConstants.BLUE_FONT;
    public static final Color GRAY_COLOR = SAFEConstants.GRAY_COLOR;
    /**
     * BLUE_DOWNLOAD_COLOR is the same value as TABLE_FOREGROUND_COLOR below, so the two cannot
     * differ without changing this line.
     */
    public static final Color BLUE_DOWNLOAD_COLOR = SAFEConstants.TABLE_FOREGROUND_COLOR;
    public static final int PROPERTIES_PANELS_WIDTH = 240;

    public static final Color HEADER_BACKGROUND_COLOR = SAFEConstants.GRAY_COLOR;
    public static final Color HEADER_FOREGROUND_COLOR = SAFEConstants.HEADER_FOREGROUND_COLOR;

    public static final Color TABLE_BACKGROUND_COLOR = SAFEConstants.APP_BACKGROUND;
    public static final Color TABLE_FOREGROUND_COLOR = SAFEConstants.TABLE_FOREGROUND_COLOR;
    public static final Color TABLE_SELECT_COLOR = SAFEConstants.TABLE_SELECT_COLOR;

    /** readable name plugin key */
    public static final String APP_READABLE_NAME_KEY = "readable.plugin.name";

    /** Identificador de la pocision en el menu principal */
    public static final int APP_POSITION = 120;

    public static final String MESSAGE_PANEL_TITLE_KEY = "catalogos.manage.message.panel.title";

    /**
     * ICON_COMBO_CATMAN holds this same key string, so the menu and the combo resolve to the same
     * bundle entry.
     */
    public static final String MENU_ICON_KEY = "catalogos.manage.menu.icon"; // icon

    public static final String TITLE_PANEL_DESCUENTO = "catalogos.manager.title.panel.descuentos";

    public static final String TITLE_PANEL_CAMPOS_ADICIONALES = "catalogos.manager.title.panel.campos.adicionales";

    public static final String TITLE_PANEL_ETIQUETA = "catalogos.manager.title.panel.etiquetas";

    public static final String TITLE_PANEL_FIRMA = "catalogos.manager.title.panel.firmas";

    public static final String TITLE_PANEL_IMPUESTOS = "catalogos.manager.title.panel.impuestos";

    public static final String TITLE_PANEL_LEYENDA = "catalogos.manager.title.panel.leyendas";

    public static final String MESSAGE_MOD_INFO_GIRO = "catalogos.manage.label.mod.info";

    public static final int WITHOUT_ICON_OFFSET = 25;

    public static final String TABLE_STATUS = "catalogos.manager.table.status";

    public static final String CT_POPUP_DELETE_KEY = "catalogos.manager.table.popup.delete.label";

    public static final String ONLY_DIGITS_MESSAGE_KEY = "catalogos.manager.only.digits.message";

    public static final String TITLE_COMBO_CATMAN = "catalogos.manager.title.comobo";

    public static final String ICON_COMBO_CATMAN = "catalogos.manage.menu.icon";

    public static final String LABEL_BUTTON_ACEPTAR = "catalogos.manager.button.aceptar";

    public static final String LABEL_BUTTON_CANCELAR = "catalogos.manager.button.cancelar";

    public static final String LABEL_ADD_DESCUENTO = "catalogos.manager.add.descuento";

    public static final String LABEL_ADD_IMPUESTOS = "catalogos.manager.add.impuestos";

    /**
     * Key strings must match the bundle entries exactly as written. Changing their spelling here
     * makes lookups miss, even where a name reads oddly.
     */
    public static final String LABEL_IMPUESTO_SIGLAS = "catalogos.manager.impuesots.siglas";

    public static final String LABEL_IMPUESTO_NOMBRE = "catalogos.manager.impuesots.nombre";

    public static final String LABEL_IMPUESTO_TASA = "catalogos.manager.impuesots.tasa";

    public static final String LABEL_DESCUENTO_DESCRIPCION = "catalogos.manager.descuentos.descripcion";

    public static final String LABEL_DESCUENTO_MONTO = "catalogos.manager.descuetos.monto";

    public static final String LABEL_TIPO_IMPUESTO = "catalogos.manager.tipo.impuesto";

    public static final String LABEL_CATEGORIA_IMPUESTO = "catalogos.manager.categoria.impuesto";

    public static final String LABEL_ADD_CAMPOS_ADICIONALES = "catalogos.manager.add.campos.adicionales";

    public static final String LABEL_ADD_ETIQUETAS = "catalogos.manager.add.etiquetas";

    public static final String LABEL_ADD_LEYENDAS = "catalogos.manager.add.leyendas";

    public static final String LABEL_ADD_FIRMAS = "catalogos.manager.add.firmas";

    public static final String IDENTIFICADOR_CAMPO_ADICIONAL = "catalogos.manager.campo.adicional.identificador";

    public static final String LABEL_CAMPOS_ADICIONAL_DESCRIPCION = "catalogos.manager.campo.adicional.descripcion";

    public static final String LABEL_ETIQUETA_DESCRIPCION = "catalogos.manager.etiqueta.descripcion";

    public static final String LABEL_ETIQUETA_VALOR = "catalogos.manager.etiqueta.valor";

    public static final String LABEL_LEYENDA_IDENTIFICADOR = "catalogos.manager.leyenda.identificador";

    /**
     * This key uses the prefix catalagos, unlike its neighbours. The lookup uses the string
     * exactly as written, so the bundle entry must use the same prefix.
     */
    public static final String LABEL_LEYENDA_TITULO = "catalagos.manager.leyenda.titulo";

    public static final String LABEL_LEYENDA_VALOR = "catalogos.manager.leyenda.valor";

    public static final String LABEL_FIRMA_IDENTIFICADOR = "catalogos.manager.firma.identificador";

    public static final String LABEL_FIRMA_TITULO = "catalogos.manager.firma.titulo";

    public static final String LABEL_FIRMA_NOMBRE = "catalogos.manager.firma.nombre";

    public static final String LABEL_FIRMA_PUESTO = "catalogos.manager.firma.puesto";

    public static final String LABEL_FIRMA_AREA = "catalogos.manager.firma.area";

    public static final String LABEL_TITLE_BORRAR = "catalogos.manager.message.titulo.borrar";

    public static final String LABEL_MSG_ERROR_BORRAR = "catalogos.manager.message.error.borrar";

    /**
     * The panel copies the component's background at call time, so it blends in as filler. A later
     * background change on the component does not carry over, and a null component throws a
     * NullPointerException.
     */
    public static final JPanel createEmptySpace(JComponent component)
    {
        JPanel pan = new JPanel();
        pan.setBackground(component.getBackground());
        return pan;
    }

    /**
     * Both colors are set to GRAY_COLOR, so whichever one the look and feel paints, the line shows
     * gray. Each call returns a new instance, because a Swing component can have only one parent.
     */
    public static JSeparator createSeparator()
    {
        JSeparator separator = new JSeparator();
        separator.setBackground(GRAY_COLOR);
        separator.setForeground(GRAY_COLOR);
        return separator;
    }

}
