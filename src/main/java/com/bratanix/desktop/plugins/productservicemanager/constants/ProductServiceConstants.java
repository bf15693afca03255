/*
 * Holds the values shared by the product and service plugin: message bundle keys, image paths,
 * fonts, colors taken from the SDK's SAFEConstants, layout sizes and table column indexes. Its
 * static block fills four collections keyed by the date filter codes, one entry per code, and
 * looks up the graph axis labels from BundleLanguage once, when the class is first loaded.
 * DateType sorts the same codes into integer groups, and createEmptySpace builds filler panels
 * that take on a component's background.
 */
package com.bratanix.desktop.plugins.productservicemanager.constants;

import com.bratanix.desktop.plugins.productservicemanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This class is our constant class it holds all the values that we share across
 * the application, such as:
 * <ul>
 * <li>Column headers</li>
 * <li>Application identifying details</li>
 * <li>Background and font colors</li>
 * </ul>
 */
public class ProductServiceConstants {

    /**
     * Returned by getApplicationName; APP_POSITION below is returned by getPosition.
     */
    public static final String APP_NAME = "ProductServiceApplication";
    /**
     * Key looked up in the message bundle for the plugin name shown to users, as getReadableName
     * does.
     */
    public static final String APP_READABLE_NAME_KEY = "readable.plugin.name";
    public static final int APP_POSITION = 6;

    public static final String NAVIGATION_MENU_ICON_KEY = "nav.menu.icon";
    public static final String NAVIGATION_MENU_LABEL_KEY = "nav.menu.label";
    public static final String NAVIGATION_SUBMENU_ICON_KEY = "nav.submenu.warehouse.icon";
    public static final String NAVIGATION_SUBMENU_LABEL_KEY = "nav.submenu.warehouse.label";
    public static final String MAIN_TITLE = "ProductServiceForm.maintitle";
    public static final String MAINEDIT_TITLE = "ProductServiceForm.editProduct";
    /**
     * Bold 16-point Tahoma for titles; the title color below reuses the SDK's generic subtitle
     * color.
     */
    public static final Font TITLE_FONT = new Font("Tahoma", Font.BOLD, 16);
    public static final Color TITLE_FOREGROUND_COLOR = SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR;
    public static final String ADD_ICON = "/images/Agregar.png";

    public static final String BD_DESCRIPTION = "field.description";
    public static final String BD_NAME = "Nombre";
    public static final String BD_UNIT = "field.unidad";
    public static final String BD_NIDENTIFICATION = "field.identificacion";
    public static final String BD_BARCODE = "field.codigoBarras";
    public static final String BD_PRICE_PURCHASE = "field.purchase.price";
    public static final String BD_PRICE_SALE = "field.sale.price";
    public static final String ADD_BTN = "ProductServiceForm.save";
    public static final String DELETE_BTN = "ProductServiceForm.cancel";
    public static final String SAVE_BTN = "Guardar";
    public static final int FIELD_WIDTH = 205;
    public static final int MARGIN_WIDTH = 20;
    /**
     * Accepts one or more digits, optionally followed by one separator character and more digits:
     * with a whole-string match, "12.50" and "7" pass, while ".5" fails because both alternatives
     * must start with a digit.
     */
    public static final String DECIMAL_REGEX = "([0-9]+.[0-9]+)|([0-9]+)";
    public static final String DECIMAL_TOOLTIP = "Tooltip.decimal";
  public static final String PANEL_TITLE="title.ProductsServices";
  public static final String PRODUCT_ICON="/images/productoservicio.png";
  public static final String BEST_CLIENTS_ICON="/images/estrella.png";
  public static final String EXCEL_TITLE="Title.excel";
  public static final String DOWNLOAD_TITLE="Title.download";
  public static final String NEWPRODUCT_TITLE="Title.addProduct";
  public static final String IMPORTFILE_TITLE="Title.importFile";
  public static final String EXPORTFILE_TITLE="Title.exportFile";
  public static final String ADDPRODUCT_TITLE="Agregar partes";
  public static final String SALES_AXIS_LABEL="Label.sales";
  public static final String CANCEL="ProductServiceForm.cancel";
  public static final String EDITPART="Label.Edit.Partes";
  public static final String CONCEPT_REPEATED="Message.repeatedConcept";
  public static final String OPTION_TITLE="Title.Options";
  public static final String DETAILS_TITLE="Title.details";
  public static final String BEST_BUYERS_TITLE="Title.BestBuyer";
  public static final String NO_PRODUCTS="Label.Noproduct";
  public static final String SALES_REPORT_TITLE="Title.sales";
  public static final String NEW_INVOICE="Label.NewInvoice";
  public static final String CONCEPT=" Label.Concept";
  public static final String ADD_PART="Title.AddPart";
  public static final String PART="Label.Part";
  public static final String AMOUNT="Label.Amount";
  public static final String QUANTITY="Lable.Qty";
  public static final String DELETE_MESSAGE="Message.deleteReg";
  public static final String REPORT_ICON_KEY="/images/reportes-icon.png";
  public static final String GRAPH_TITLE="Title.graphic";
  public static final String GRAPH_ICON_KEY="/images/graficas-icon.png";
  public static final String NO_RETREIVE_DATA="no.data.retreived";
  public static final String UNSUCCESSFUL="unsuccessful.inserted.message";
  public static final String INSERTION_RESULTS_KEY = "insertion.results";
  public static final String SUCCESSFUL_INSERTED_MESSAGE = "successful.inserted.message";
  /**
   * Written as a regular expression escape so String.split breaks on a literal pipe; for example
   * "a|b|c" splits into three parts. An unescaped pipe is an empty alternation and would split
   * between every character.
   */
  public static final String DELIMITADOR = "\\|";
  //ADDED Regarding parent Component
  public static final String PRODPARTE_ADD="ProductServiceForm.add";
  public static final String PRODPARTE_SAVE="ProductServiceForm.save";
  public static final String PRODPARTE_CANCEL="ProductServiceForm.cancel";
  public static final String PRODPARTE_CLEAR="ProductServiceForm.clear";
  public static final String ADD_ICON_PARTE = "/images/parte.png";

	/**
	 * Label keys for the summary panel's total, notes, receipts and average fields.
	 */
	public static final String SMP_TOTAL_LABEL_KEY = "summary.panel.total.label";
	public static final String SMP_NOTES_LABEL_KEY = "summary.panel.notes.label";
	public static final String SMP_RECEIPTS_LABEL_KEY = "summary.panel.receipts.label";
	public static final String SMP_AVERAGE_LABEL_KEY = "summary.panel.average.label";
    //ADDED Regarding PRODUCTS CREATION
	public static final String PRODSERV_SUBTITLE_KEY = "product.title";

	/**
	 * The keys from here through the PS_PROD_CANCEL pair come in TITLE and MESSAGE pairs, one pair
	 * per button, each looked up separately in the bundle.
	 */
	public static final String PS_DOWNLOAD_BTN_TITLE_KEY = "PSDownloadTitle";
	public static final String PS_DOWNLOAD_BTN_MESSAGE_KEY = "PSDownloadMessage";

	public static final String PS_SEARCH_BTN_TITLE_KEY = "PSSearchTitle";
	public static final String PS_SEARCH_BTN_MESSAGE_KEY = "PSSearchMessage";

	public static final String PSPRODSERV_ADD_BTN_TITLE_KEY = "PSAddTitle";
	public static final String PSPRODSERV_ADD_BTN_MESSAGE_KEY = "PSAddMessage";

	public static final String PSPRODSERV_EXPORT_BTN_TITLE_KEY = "PSExportTitle";
	public static final String PSPRODSERV_EXPORT_BTN_MESSAGE_KEY = "PSExportMessage";

	public static final String PSPRODSERV_IMPORT_BTN_TITLE_KEY = "PSImportTitle";
	public static final String PSPRODSERV_IMPORT_BTN_MESSAGE_KEY = "PSImportMessage";

	public static final String PSPRODSERV_DOWNLOAD_BTN_TITLE_KEY = "PSINFDownloadTitle";
	public static final String PSPRODSERV_DOWNLOAD_BTN_MESSAGE_KEY = "PSINFDownloadMessage";

	public static final String PSPRODSERV_PDF_BTN_TITLE_KEY = "PSINFPDFTitle";
	public static final String PSPRODSERV_PDF_BTN_MESSAGE_KEY = "PSINFPDFMessage";

	public static final String PS_PRODSERV_SAVE_BTN_TITLE_KEY = "PSPROSERSaveTitle";
	public static final String PS_PRODSERV_SAVE_BTN_MESSAGE_KEY = "PSPROSERSaveMessage";

	public static final String PS_PRODSERV_CANCEL_BTN_TITLE_KEY = "PSPROSERCancelTitle";
	public static final String PS_PRODSERV_CANCEL_BTN_MESSAGE_KEY = "PSPROSERCancelMessage";

	public static final String PS_TABLE_BTN_TITLE_KEY = "PSTableTitle";
	public static final String PS_TABLE_BTN_MESSAGE_KEY = "PSTableMessage";
	public static final String PSPROD_ADD_BTN_TITLE_KEY = "PSPROAddTitle";
	public static final String PSPROD_ADD_BTN_MESSAGE_KEY = "PSPROAddMessage";


	public static final String PS_PROD_SAVE_BTN_TITLE_KEY = "PSPROSaveTitle";
	public static final String PS_PROD_SAVE_BTN_MESSAGE_KEY = "PSPROSaveMessage";

	public static final String PS_PROD_CLEAR_BTN_TITLE_KEY = "PSPROClearTitle";
	public static final String PS_PROD_CLEAR_BTN_MESSAGE_KEY = "PSPROClearMessage";

	public static final String PS_PROD_CANCEL_BTN_TITLE_KEY = "PSPROCancelTitle";
	public static final String PS_PROD_CANCEL_BTN_MESSAGE_KEY = "PSPROCancelMessage";



	public static final String EXPORT_MESSAGE="successful.export.message";
	public static final String EXPORT_PROCESS_MESSAGE="product.export.msg";
	public static final String INVALID_DESCRIPTION="ProductServiceForm.invalid.description";

	/**
	 * The PDF button colors, like BLUE_COLOR, GRAY_COLOR and APP_BACKGROUND, reuse SDK values
	 * instead of defining new ones.
	 */
	public static final Color PDF_BUTTON_BACKGROUND_COLOR = SAFEConstants.PDF_BUTTON_BACKGROUND_COLOR;
	public static final Color PDF_BUTTON_TOP_LINE_COLOR = SAFEConstants.PDF_BUTTON_TOP_LINE_COLOR;

	public static final String DELETE_TEXT = "Eliminar";
	public static final String EDIT_TEXT = "Editar";
	public static final Color BLUE_COLOR = SAFEConstants.BLUE_FONT;
	public static final Color GRAY_COLOR = SAFEConstants.BACKGROUND_FORM_COLOR;
    public static final int WITHOUT_ICON_OFFSET = 25;
    public static final int PROPERTIES_PANELS_WIDTH = 240;
    public static final String FACTURA_UNIDAD_LEYENDA = "ProductServiceForm.unidad";
    /**
     * Plain 9-point Tahoma for combo boxes, much smaller than TITLE_FONT.
     */
    public static final Font COMBO_FONT = new Font("Tahoma", Font.PLAIN, 9);
    // Column indexes of the best clients table
  	public static final int BEST_CLIENT_NOMBRE = 0;
  	public static final int BEST_CLIENT_APPATERNO = 1;
  	public static final int BEST_CLIENT_APMATERNO = 2;
  	public static final int BEST_CLIENT_CANTIDAD = 3;
  	public static final int BEST_CLIENT_IMPORTE = 4;


  	// Used for date
  	public static final Map<String, String> filterMap = new HashMap<String, String>();
  	/**
  	 * Gives each filter code a count that goes with the group DateType returns for it; for example
  	 * "1s" has count 7 in group 5, and "3m" has count 3 in group 2.
  	 */
  	public static final Map<String, Integer> deleteMap = new HashMap<String, Integer>();
  	/**
  	 * Axis label per filter code; the texts are read from the bundle once in the static block, so
  	 * they keep the language loaded at that moment.
  	 */
  	public static final Map<String, String> filterGraphLabels = new HashMap<String, String>();
  	/**
  	 * The only ordered collection here: its entries follow insertion order, 1d, 1s, 1q, 1m, 3m,
  	 * 6m, 1A, while the HashMaps keep no order.
  	 */
  	public static final List<String> buttonLabels = new ArrayList<String>();
  	// Used for dynamic label of graph axis
  	private static final String HOURS_AXIS_LABEL = "Label.hours";
  	private static final String DAYS_AXIS_LABEL = "Label.days";
  	private static final String WEEKS_AXIS_LABEL = "Label.week";
  	private static final String MONTHS_AXIS_LABEL = "Label.month";
  	/**
  	 * Filter codes are lower case except YEAR_1A; filterMap maps each one to an upper-case display
  	 * form, so "3m" becomes "3M" and "1A" maps to itself.
  	 */
  	public static final String DAY_1D = "1d";
  	public static final String WEEK_1S = "1s";
  	public static final String FI_1Q = "1q";
  	public static final String MONTH_1M = "1m";
  	public static final String MONTH_3M = "3m";
  	public static final String MONTH_6M = "6m";
  	public static final String YEAR_1A = "1A";
  	public static final Color APP_BACKGROUND = SAFEConstants.APP_BACKGROUND;
  	/**
  	 * Not final, unlike the other public constants, so it can be reassigned while the program
  	 * runs.
  	 */
  	public static String SEARCH_DESCRIPTION_TEXT = "Buscar";

  	static {
  		filterMap.put(ProductServiceConstants.DAY_1D, "1D");
  		deleteMap.put(ProductServiceConstants.DAY_1D, 1);
  		filterGraphLabels.put(ProductServiceConstants.DAY_1D, BundleLanguage.getBundleMessage(HOURS_AXIS_LABEL));
  		buttonLabels.add(DAY_1D);

  		filterMap.put(ProductServiceConstants.WEEK_1S, "1S");
  		deleteMap.put(ProductServiceConstants.WEEK_1S, 7);
  		filterGraphLabels.put(ProductServiceConstants.WEEK_1S, BundleLanguage.getBundleMessage(DAYS_AXIS_LABEL));
  		buttonLabels.add(WEEK_1S);

  		filterMap.put(ProductServiceConstants.FI_1Q, "1Q");
  		deleteMap.put(ProductServiceConstants.FI_1Q, 15);
  		filterGraphLabels.put(ProductServiceConstants.FI_1Q, BundleLanguage.getBundleMessage(DAYS_AXIS_LABEL));
  		buttonLabels.add(FI_1Q);

  		filterMap.put(ProductServiceConstants.MONTH_1M, "1M");
  		deleteMap.put(ProductServiceConstants.MONTH_1M, 1);
  		filterGraphLabels.put(ProductServiceConstants.MONTH_1M, BundleLanguage.getBundleMessage(WEEKS_AXIS_LABEL));
  		buttonLabels.add(MONTH_1M);

  		filterMap.put(MONTH_3M, "3M");
  		deleteMap.put(MONTH_3M, 3);
  		filterGraphLabels.put(MONTH_3M, BundleLanguage.getBundleMessage(MONTHS_AXIS_LABEL));
  		buttonLabels.add(MONTH_3M);

  		filterMap.put(MONTH_6M, "6M");
  		deleteMap.put(MONTH_6M, 6);
  		filterGraphLabels.put(MONTH_6M, BundleLanguage.getBundleMessage(MONTHS_AXIS_LABEL));
  		buttonLabels.add(MONTH_6M);

  		// Uses the literal "1A", which is the same string as YEAR_1A, so lookups by either one
  		// find these entries.
  		filterMap.put("1A", "1A");
  		deleteMap.put("1A", 1);
  		filterGraphLabels.put("1A", BundleLanguage.getBundleMessage(MONTHS_AXIS_LABEL));
  		buttonLabels.add(YEAR_1A);

  	}
  	
    /**
     * Calls getBackground on the argument, so a null component throws NullPointerException; each
     * call returns a new panel.
     */
    public static final JPanel createEmptySpace(final JComponent component) {
		final JPanel pan = new JPanel();
		pan.setBackground(component.getBackground());
		return pan;
	}
	/**
	 * Compares against literals equal to the filter code constants and is case-sensitive: "1d",
	 * "1s" and "1q" give 5, "1m", "3m" and "6m" give 2, "1A" gives 1, and anything else, including
	 * "1a" or null, gives 0.
	 */
	public static int DateType (String option) {
		if("1d".equals(option) || "1s".equals(option) || "1q".equals(option)) {
			return 5;
		} else if("1m".equals(option) || "3m".equals(option) || "6m".equals(option)) {
			return 2;
		} else if("1A".equals(option)) {
			return 1;
		} else {
			return 0;
		}	
	}
}
