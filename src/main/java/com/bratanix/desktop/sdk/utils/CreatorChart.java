package com.bratanix.desktop.sdk.utils;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.desktop.sdk.services.ComprobanteService;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Descripcion:<br />
 * Clase para crear los distintos gráficos.
 */
public class CreatorChart {

    // Atributos de Servicio
    private ComprobanteService comprobanteService;
    /**
     * Either service may be null. Each chart method then returns null instead of querying.
     */
    private ComprobanteConceptoService comprobanteConceptoService;

    /**
     * Instantiates a new creator chart.
     * 
     * @param comprobanteService
     *            the comprobante service
     * @param comprobanteConceptoService
     *            the comprobante concepto service
     */
    public CreatorChart(ComprobanteService comprobanteService, ComprobanteConceptoService comprobanteConceptoService) {
        // Either argument may be null. Concept charts need only comprobanteConceptoService and
        // client charts only comprobanteService.
        this.comprobanteService = comprobanteService;
        this.comprobanteConceptoService = comprobanteConceptoService;
    }

    /**
     * Orders weekday keys such as "Lunes 03-01-2022" by their date, read as yyyyMMdd.
     */
    private static final Comparator<String> WEEK_KEY_ORDER = new Comparator<String>() {
        public int compare(String a, String b) {
            // yyyyMMdd strings have a fixed width and put the most significant part first, so
            // comparing them as text follows date order.
            return dateOf(a).compareTo(dateOf(b));
        }

        private String dateOf(String key) {
            // Everything after the first space is the date. A key with no space gives indexOf -1,
            // so the whole key is used.
            String d = key.substring(key.indexOf(' ') + 1);
            // Reads the date as dd-MM-yyyy and rebuilds it as yyyyMMdd, so "Lunes 03-01-2022"
            // gives "20220103". A date part shorter than six characters throws
            // StringIndexOutOfBoundsException.
            return d.substring(6) + d.substring(3, 5) + d.substring(0, 2);
        }
    };

    /**
     * Obtenemos el JfreeChart para Concepto.
     * 
     * @param idConcepto
     *            the id concepto
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param typeChart
     *            the type chart
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartConcept(Long idConcepto, Calendar startDate, Calendar endDate, String typeChart,
            String type, String xLabel, String yLabel) {
        // Si no existe el servicio
        if (comprobanteConceptoService == null) {
            return null;
        }
        // typeChart must not be null, because endsWith is called on it in the checks below.
        JFreeChart chart = null;

        // The suffix of typeChart picks the grouping: 1D by day, 1S and 1Q both by week, 1M by
        // month, and 3M, 6M and 1A by month groups of 3, 6 or 12. A code with no known suffix
        // returns null, as does a missing service.
        if (typeChart.endsWith("1D")) {
            // startDate and endDate are passed on and changed in place by setTime, so the caller
            // sees their times moved to the start and end of the day.
            chart = createChartDayConcept(idConcepto, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("1S")) {
            // Like 1D, every branch passes the caller's Calendars on, so every chart type moves
            // their times in place.
            chart = createChartWeekConcept(idConcepto, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("1Q")) {
            // 1Q builds the same weekly chart as 1S. Only the dates the caller passes differ.
            chart = createChartWeekConcept(idConcepto, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("1M")) {
            // The monthly chart queries with grouping code 3.
            chart = createChartMonthConcept(idConcepto, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("3M")) {
            // The months value (3, 6 or 12) goes to createChartYearConcept. The query there uses
            // grouping code 4 whatever the months value is.
            chart = createChartYearConcept(idConcepto, 3, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("6M")) {
            chart = createChartYearConcept(idConcepto, 6, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("1A")) {
            chart = createChartYearConcept(idConcepto, 12, startDate, endDate, type, xLabel, yLabel);
        }

        return chart;
    }

    /**
     * Obtenemos el JfreeChart para Cliente.
     * 
     * @param idClient
     *            the id client
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param typeChart
     *            the type chart
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartClient(Long idClient, Calendar startDate, Calendar endDate, String typeChart,
            String type, String xLabel, String yLabel) {
        // Si no existe el servicio
        if (comprobanteService == null) {
            return null;
        }
        // typeChart must not be null here either, because endsWith is called on it.
        JFreeChart chart = null;

        // Same suffix rules as createChartConcept, but using the client totals from
        // comprobanteService. An unknown suffix returns null.
        if (typeChart.endsWith("1D")) {
            // The daily chart queries with grouping code 1.
            chart = createChartDayClient(idClient, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("1S")) {
            // 1Q builds the same weekly chart as 1S.
            chart = createChartWeekClient(idClient, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("1Q")) {
            // Grouping code 2 is used for both 1S and 1Q.
            chart = createChartWeekClient(idClient, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("1M")) {
            // The monthly chart queries with grouping code 3.
            chart = createChartMonthClient(idClient, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("3M")) {
            // The months value goes to createChartYearClient. Its query always uses grouping code
            // 4.
            chart = createChartYearClient(idClient, 3, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("6M")) {
            chart = createChartYearClient(idClient, 6, startDate, endDate, type, xLabel, yLabel);
        } else if (typeChart.endsWith("1A")) {
            chart = createChartYearClient(idClient, 12, startDate, endDate, type, xLabel, yLabel);
        }

        return chart;
    }

    /**
     * Fija la hora, minutos y segundos de la fecha; los milisegundos quedan en
     * cero.
     * 
     * @param date
     *            the date
     * @param hour
     *            the hour
     * @param min
     *            the min
     * @param sec
     *            the sec
     */
    public void setTime(Calendar date, int hour, int min, int sec) {
        // HOUR is set first and HOUR_OF_DAY last. Calendar resolves from the most recently set
        // hour field, so the 24-hour value wins. For example, 23 gives 23:00 and not 11 AM or PM.
        date.set(Calendar.HOUR, hour);
        date.set(Calendar.MINUTE, min);
        date.set(Calendar.SECOND, sec);
        date.set(Calendar.HOUR_OF_DAY, hour);
        // Milliseconds are zeroed so that a 23:59:59 end includes the whole last second up to .000
        // and no stray milliseconds are left from the original instance. This changes the caller's
        // Calendar; nothing is copied.
        date.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Set the diferents atributes to the chart.
     * 
     * @param chart
     *            the chart
     * @param divisor
     *            the divisor
     * @return the j free chart
     */
    public JFreeChart setAtrib(JFreeChart chart, int divisor) {
        // set the background color for the chart...
        chart.setBackgroundPaint(Color.WHITE);

        CategoryToolTipGenerator geneTool = new CategoryToolTipGenerator() {
            public String generateToolTip(CategoryDataset dataset, int row, int column) {
                // Tooltip amounts use the same currency pattern as the range axis, so a bar shows
                // as "<category> = $1,234.50".
                DecimalFormat df = new DecimalFormat("$##,##,##0.00");
                // DecimalFormat formats only a Number, so a null cell value throws
                // IllegalArgumentException when its tooltip is built.
                String value = df.format(dataset.getValue(row, column));
                // The column key is the category label, so the tooltip repeats the text shown
                // under the bar.
                String title = dataset.getColumnKey(column).toString();
                return title + " = " + value;
            }
        };

        // get a reference to the plot for further customisation...
        CategoryPlot cp = chart.getCategoryPlot();

        // set the background color for the plot...
        cp.setBackgroundPaint(Color.WHITE);

        // set the color of the range grid lines...
        cp.setRangeGridlinePaint(Color.GRAY);

        // The cast holds because every chart passed in here comes from
        // ChartFactory.createBarChart, whose category plot uses a BarRenderer.
        BarRenderer bar = (BarRenderer) cp.getRenderer();
        // Only series 0 is coloured. Every chart in this class puts all its bars in the single
        // yLabel series.
        bar.setSeriesPaint(0, SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        bar.setShadowVisible(false);
        // Caps each bar at 2% of the axis width so a chart with only a few categories does not
        // draw very wide bars.
        bar.setMaximumBarWidth(0.02);
        // The same generator serves every bar of this chart.
        bar.setBaseToolTipGenerator(geneTool);

        // Ejes
        NumberAxis rangeAxis = (NumberAxis) cp.getRangeAxis();
        // The tick step is a fifth of the largest value, in integer division. For example, a
        // maximum of 1234.56 gives divisor 1234 and a step of 246, so about five gridlines reach
        // the top bar. Below a maximum of 5 the step is 1.
        rangeAxis.setTickUnit(new NumberTickUnit(Math.max(1, divisor / 5), new DecimalFormat("$##,##,##0.00")));

        CategoryAxis domainAxis = cp.getDomainAxis();
        // A 9-point font keeps the rotated date labels small when there are many narrow bars.
        domainAxis.setTickLabelFont(new Font("Arial", Font.PLAIN, 9));
        // Category labels are rotated 45 degrees upward so long date keys do not overlap when
        // there are many bars.
        domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 4.0));

        // Returns the same chart it was given, changed in place.
        return chart;
    }

    /**
     * Crea un JFreeChart de las ventas por dia a partir de un cliente.
     * 
     * @param idCliente
     *            the id cliente
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartDayClient(Long idCliente, Calendar startDate, Calendar endDate, String type,
            String xLabel, String yLabel) {

        // The check is repeated here because this public method can be called without going
        // through createChartClient.
        if (comprobanteService == null) {
            return null;
        }

        // Se crea el DataSet con categorias y series
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Se ajusta el inicio y el fin del dia
        setTime(startDate, 0, 0, 0);
        // The end is pushed to 23:59:59 so that records from the last day of the range are
        // counted.
        setTime(endDate, 23, 59, 59);

        // Declaracion de variables del Query
        int divisor = 0;

        // Se realiza Query para obtener el total por fecha
        HashMap<String, Double> comprobanteMap = comprobanteService.getTotalPorClienteFecha(idCliente, startDate,
                endDate, 1);
        // Se ordena el HashMap por sus llaves
        SortedSet<Integer> sortedset = new TreeSet<Integer>();
        // The set of values is seeded with 0.0 so last() always exists. With an empty result the
        // maximum is 0 instead of NoSuchElementException.
        SortedSet<Double> sortedValue = new TreeSet<Double>();
        sortedValue.add(new Double(0.0));
        // The Iterator is raw, so entries are read as Object and converted through toString.
        Iterator i = comprobanteMap.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            // Day keys are parsed as integers so they sort by number (2 before 10). As strings
            // they would sort by text. A key that is not a number throws NumberFormatException.
            sortedset.add(Integer.parseInt(me.getKey().toString()));
            // Totals are read back from their text, so a null total throws NullPointerException
            // here. Because 0.0 is already in the set, all-negative totals still give a maximum of
            // 0 and a step of 1.
            sortedValue.add(Double.valueOf(me.getValue().toString()));
        }
        // Se recorre el SortedSet ordenado, para obtener el dato del HashMap
        // para grafica
        Iterator j = sortedset.iterator();
        // Walks the days in ascending numeric order.
        while (j.hasNext()) {
            Object next = j.next();
            // Looks up by the key's text again. This finds the entry only if the stored key has
            // the same text as the parsed integer, so a padded key such as "05" would not match.
            Double total = comprobanteMap.get(next.toString());
            // The category label is the day number passed through SAFEUtils.formatString00,
            // followed by xLabel. yLabel is the only series, so every bar uses series 0 and its
            // colour from setAtrib.
            dataset.setValue(total, yLabel, SAFEUtils.formatString00(Integer.valueOf(next.toString())) + " " + xLabel);
        }

        // Se pasa el dataset a la funcion para la grafica de Barras
        JFreeChart chart = ChartFactory.createBarChart("", xLabel, yLabel, dataset, PlotOrientation.VERTICAL, true,
                true, false);

        // Get the maximun y convert it to integer
        divisor = (int) Math.floor(sortedValue.last().doubleValue());

        // Call the set atrib for chart
        chart = setAtrib(chart, divisor);

        // return the chart
        return chart;
    }

    /**
     * Crea un JFreeChart de las ventas por semana a partir de un cliente.
     * 
     * @param idClient
     *            the id client
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartWeekClient(Long idClient, Calendar startDate, Calendar endDate, String type,
            String xLabel, String yLabel) {

        // If non service
        if (comprobanteService == null) {
            // The check is repeated because this method is public and can be called directly.
            return null;
        }

        // Se crea el dataset con los datos
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Se ajusta el inicio y el fin del dia
        setTime(startDate, 0, 0, 0);
        // The end time is moved so that the last day of the range is counted in full.
        setTime(endDate, 23, 59, 59);

        // Declaracion de variables del Query
        int divisor = 0;

        // Se realiza Query para obtener el total de cada semana
        HashMap<String, Double> comprobanteMap = comprobanteService.getTotalPorClienteFecha(idClient, startDate,
                endDate, 2);
        // Se ordenan los valores del HashMap
        SortedSet<Double> sortedValue = new TreeSet<Double>(comprobanteMap.values());
        // Seeding with 0.0 keeps last() valid when the query returns no weeks.
        sortedValue.add(new Double(0.0));

        // Se recorre el HashMap y se vacian llaves y datos en el DataSet
        TreeMap<String, Double> byDate = new TreeMap<String, Double>(WEEK_KEY_ORDER);
        // Two keys with the same date compare as equal under WEEK_KEY_ORDER, so putAll keeps one
        // entry. It holds the value of whichever entry comes later in the HashMap's iteration.
        byDate.putAll(comprobanteMap);
        Iterator i = byDate.entrySet().iterator();
        while (i.hasNext()) {
            // Values are re-read from their text, so a null total throws NullPointerException.
            Map.Entry me = (Map.Entry) i.next();
            // Weekday keys are plotted in the order of their dates.
            dataset.setValue(Double.valueOf(me.getValue().toString()), yLabel, me.getKey().toString());
        }

        // Se crea el JFree con el dataset
        JFreeChart chart = ChartFactory.createBarChart("", xLabel, yLabel, dataset, PlotOrientation.VERTICAL, true,
                true, false);

        // Get the maximun y convert it to integer
        divisor = (int) Math.floor(sortedValue.last().doubleValue());

        // Call the set atrib for chart
        chart = setAtrib(chart, divisor);

        // Return the chart
        return chart;

    }

    /**
     * Crea un JFreeChart de las ventas por mes a partir de un cliente.
     * 
     * @param idClient
     *            the id client
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartMonthClient(Long idClient, Calendar startDate, Calendar endDate, String type,
            String xLabel, String yLabel) {

        // If non service
        if (comprobanteService == null) {
            // The check is repeated because this method is public and can be called directly.
            return null;
        }

        // Se crea el dataset con los datos
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Se ajusta el inicio y el fin del dia
        setTime(startDate, 0, 0, 0);
        // The end time is moved so that the last day is counted in full.
        setTime(endDate, 23, 59, 59);

        // Declaracion de variables del Query
        int divisor = 0;

        // Se realiza Query para obtener el total de cada mes
        HashMap<String, Double> comprobanteMap = comprobanteService.getTotalPorClienteFecha(idClient, startDate,
                endDate, 3);
        // Se ordena el HashMap por sus llaves
        SortedSet<String> sortedKeys = new TreeSet<String>(comprobanteMap.keySet());
        // The maximum value drives the axis step. Duplicate totals collapse in the TreeSet, but
        // this does not change last().
        SortedSet<Double> sortedValue = new TreeSet<Double>(comprobanteMap.values());
        // Seeding with 0.0 keeps last() valid for an empty result.
        sortedValue.add(new Double(0.0));

        // Se recorre el SortedSet ordenado, para obtener el dato del HashMap
        // para grafica
        Iterator j = sortedKeys.iterator();
        // Month keys are walked in text order. This is chronological only if the keys have a
        // fixed-width, most-significant-first form.
        while (j.hasNext()) {
            Object next = j.next();
            // Every key comes from the map's own key set, so get finds each one.
            Double total = comprobanteMap.get(next.toString());
            dataset.setValue(total, yLabel, next.toString());
        }

        // Se crea el JFree con el dataset
        JFreeChart chart = ChartFactory.createBarChart("", xLabel, yLabel, dataset, PlotOrientation.VERTICAL, true,
                true, false);

        // Get the maximun y convert it to integer
        divisor = (int) Math.floor(sortedValue.last().doubleValue());

        // Call the set atrib for chart
        chart = setAtrib(chart, divisor);

        // retorna el chart
        return chart;
    }

    /**
     * Crea un JFreeChart de las ventas por periodo de meses a partir de un
     * cliente.
     * 
     * @param idConcepto
     *            the id concepto
     * @param months
     *            the months
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartYearClient(Long idConcepto, int months, Calendar startDate, Calendar endDate,
            String type, String xLabel, String yLabel) {

        // If non service
        if (comprobanteService == null) {
            // The first parameter is named idConcepto but holds a client id. It is passed to
            // getTotalPorClienteFecha.
            return null;
        }

        // Se crea el dataset con los datos
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Se ajusta el inicio y el fin del dia
        setTime(startDate, 0, 0, 0);
        // The end time is moved so that the last day is counted in full.
        setTime(endDate, 23, 59, 59);

        // Declaracion de variables del Query
        int divisor = 0;
        // The title stays empty, the same as the literal "" the other chart methods pass.
        String title = "";

        // Se realiza Query para obtener el total de cada mes
        HashMap<String, Double> comprobanteMap = comprobanteService.getTotalPorClienteFecha(idConcepto, startDate,
                endDate, 4);
        // Se ordena el HashMap por sus llaves
        SortedSet<String> sortedKeys = new TreeSet<String>(comprobanteMap.keySet());
        // Duplicate totals collapse in the set. Only the maximum is used, and the 0.0 seed keeps
        // it at least 0 when every total is negative.
        SortedSet<Double> sortedValue = new TreeSet<Double>(comprobanteMap.values());
        // Seeding with 0.0 keeps last() valid for an empty result.
        sortedValue.add(new Double(0.0));

        // Se recorre el SortedSet ordenado, para obtener el dato del HashMap
        // para grafica
        Iterator j = sortedKeys.iterator();
        // Keys are plotted in text order, as in the monthly chart.
        while (j.hasNext()) {
            Object next = j.next();
            // Every key comes from the map's own key set, so get finds each one.
            Double total = comprobanteMap.get(next.toString());
            dataset.setValue(total, yLabel, next.toString());
        }

        // Se crea el JFree con el dataset
        // Se pasa el dataset a la funcion para la grafica de Barras
        JFreeChart chart = ChartFactory.createBarChart(title, xLabel, yLabel, dataset, PlotOrientation.VERTICAL, true,
                true, false);

        // Get the maximun y convert it to integer
        divisor = (int) Math.floor(sortedValue.last().doubleValue());

        // Call the set atrib for chart
        chart = setAtrib(chart, divisor);

        // retorna el chart
        return chart;
    }

    /**
     * Crea un JFreeChart de los importes por dia a partir de un concepto.
     * 
     * @param idConcepto
     *            the id concepto
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartDayConcept(Long idConcepto, Calendar startDate, Calendar endDate, String type,
            String xLabel, String yLabel) {

        // The check is repeated here because this public method can be called without going
        // through createChartConcept.
        if (comprobanteConceptoService == null) {
            return null;
        }

        // Se crea el DataSet con categorias y series
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Se ajusta el inicio y el fin del dia
        setTime(startDate, 0, 0, 0);
        // The end is pushed to 23:59:59 so that amounts from the last day are counted.
        setTime(endDate, 23, 59, 59);

        // Declaracion de variables del Query
        int divisor = 0;

        // Se realiza Query para obtener el total por fecha
        HashMap<String, Double> comprobanteMap = comprobanteConceptoService.getImportePorConceptoFecha(idConcepto,
                startDate, endDate, 1);
        // Se ordena el HashMap por sus llaves
        SortedSet<Integer> sortedset = new TreeSet<Integer>();
        SortedSet<Double> sortedValue = new TreeSet<Double>();
        // The 0.0 seed gives last() a value when there are no records.
        sortedValue.add(new Double(0.0));
        // The Iterator is raw, so entries are read as Object and converted through toString.
        Iterator i = comprobanteMap.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            // Integer parsing makes days sort by number instead of as text. A key that is not a
            // number throws NumberFormatException.
            sortedset.add(Integer.parseInt(me.getKey().toString()));
            // Totals are read back from their text, so a null total throws NullPointerException.
            // The 0.0 seed keeps the maximum at least 0 when every total is negative.
            sortedValue.add(Double.valueOf(me.getValue().toString()));
        }
        // Se recorre el SortedSet ordenado, para obtener el dato del HashMap
        // para grafica
        Iterator j = sortedset.iterator();
        // Walks the days in ascending numeric order.
        while (j.hasNext()) {
            Object next = j.next();
            // The value is found again by the integer's text, so only keys with no padding match.
            Double total = comprobanteMap.get(next.toString());
            // The label is the formatted day number followed by xLabel, as in
            // createChartDayClient.
            dataset.setValue(total, yLabel, SAFEUtils.formatString00(Integer.valueOf(next.toString())) + " " + xLabel);
        }

        // Se pasa el dataset a la funcion para la grafica de Barras
        JFreeChart chart = ChartFactory.createBarChart("", xLabel, yLabel, dataset, PlotOrientation.VERTICAL, true,
                true, false);

        // Get the maximun y convert it to integer
        divisor = (int) Math.floor(sortedValue.last().doubleValue());

        // Call the set atrib for chart
        chart = setAtrib(chart, divisor);

        // return the chart
        return chart;
    }

    /**
     * Crea un JFreeChart de los importes por semana a partir de un concepto.
     * 
     * @param idConcepto
     *            the id concepto
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartWeekConcept(Long idConcepto, Calendar startDate, Calendar endDate, String type,
            String xLabel, String yLabel) {

        // If non service
        if (comprobanteConceptoService == null) {
            // The check is repeated because this method is public and can be called directly.
            return null;
        }

        // Se crea el dataset con los datos
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Se ajusta el inicio y el fin del dia
        setTime(startDate, 0, 0, 0);
        // The end time is moved so that the last day is counted in full.
        setTime(endDate, 23, 59, 59);

        // Declaracion de variables del Query
        int divisor = 0;

        // Se realiza Query para obtener el total de cada semana
        HashMap<String, Double> comprobanteMap = comprobanteConceptoService.getImportePorConceptoFecha(idConcepto,
                startDate, endDate, 2);
        // Se ordenan los valores del HashMap
        SortedSet<Double> sortedValue = new TreeSet<Double>(comprobanteMap.values());
        // The 0.0 seed keeps last() valid for an empty result.
        sortedValue.add(new Double(0.0));

        // Se recorre el HashMap y se vacian llaves y datos en el DataSet
        TreeMap<String, Double> byDate = new TreeMap<String, Double>(WEEK_KEY_ORDER);
        // Keys with the same date collapse into one entry, as in createChartWeekClient.
        byDate.putAll(comprobanteMap);
        Iterator i = byDate.entrySet().iterator();
        while (i.hasNext()) {
            // Values are re-read from their text, so a null total throws NullPointerException.
            Map.Entry me = (Map.Entry) i.next();
            // Weekday keys are plotted in the order of their dates.
            dataset.setValue(Double.valueOf(me.getValue().toString()), yLabel, me.getKey().toString());
        }

        // Se crea el JFree con el dataset
        JFreeChart chart = ChartFactory.createBarChart("", xLabel, yLabel, dataset, PlotOrientation.VERTICAL, true,
                true, false);

        // Get the maximun y convert it to integer
        divisor = (int) Math.floor(sortedValue.last().doubleValue());

        // Call the set atrib for chart
        chart = setAtrib(chart, divisor);

        // Return the chart
        return chart;
    }

    /**
     * Crea un JFreeChart de los importes por mes a partir de un concepto.
     * 
     * @param idConcepto
     *            the id concepto
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartMonthConcept(Long idConcepto, Calendar startDate, Calendar endDate, String type,
            String xLabel, String yLabel) {

        // If non service
        if (comprobanteConceptoService == null) {
            // The check is repeated because this method is public and can be called directly.
            return null;
        }

        // Se crea el dataset con los datos
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Se ajusta el inicio y el fin del dia
        setTime(startDate, 0, 0, 0);
        // The end time is moved so that the last day is counted in full.
        setTime(endDate, 23, 59, 59);

        // Declaracion de variables del Query
        int divisor = 0;

        // Se realiza Query para obtener el total de cada mes
        HashMap<String, Double> comprobanteMap = comprobanteConceptoService.getImportePorConceptoFecha(idConcepto,
                startDate, endDate, 3);
        // Se ordena el HashMap por sus llaves
        SortedSet<String> sortedKeys = new TreeSet<String>(comprobanteMap.keySet());
        // Duplicate totals collapse in the set. Only the maximum is used, and it stays at least 0
        // because of the seed.
        SortedSet<Double> sortedValue = new TreeSet<Double>(comprobanteMap.values());
        // The 0.0 seed keeps last() valid for an empty result.
        sortedValue.add(new Double(0.0));

        // Se recorre el SortedSet ordenado, para obtener el dato del HashMap
        // para grafica
        Iterator j = sortedKeys.iterator();
        // Keys are plotted in text order. This is chronological only for fixed-width keys.
        while (j.hasNext()) {
            Object next = j.next();
            // Every key comes from the map's own key set, so get finds each one.
            Double total = comprobanteMap.get(next.toString());
            dataset.setValue(total, yLabel, next.toString());
        }

        // Se crea el JFree con el dataset
        JFreeChart chart = ChartFactory.createBarChart("", xLabel, yLabel, dataset, PlotOrientation.VERTICAL, true,
                true, false);

        // Get the maximun y convert it to integer
        divisor = (int) Math.floor(sortedValue.last().doubleValue());

        // Call the set atrib for chart
        chart = setAtrib(chart, divisor);

        // retorna el chart
        return chart;
    }

    /**
     * Crea un JFreeChart de los importes por periodo de meses a partir de un
     * concepto.
     * 
     * @param idConcepto
     *            the id concepto
     * @param months
     *            the months
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param type
     *            the type
     * @param xLabel
     *            the x label
     * @param yLabel
     *            the y label
     * @return the j free chart
     */
    public JFreeChart createChartYearConcept(Long idConcepto, int months, Calendar startDate, Calendar endDate,
            String type, String xLabel, String yLabel) {

        // If non service
        if (comprobanteConceptoService == null) {
            // The check is repeated because this method is public and can be called directly.
            return null;
        }

        // Se crea el dataset con los datos
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Se ajusta el inicio y el fin del dia
        setTime(startDate, 0, 0, 0);
        // The end time is moved so that the last day is counted in full.
        setTime(endDate, 23, 59, 59);

        // Declaracion de variables del Query
        int divisor = 0;

        // Se realiza Query para obtener el total de cada mes
        HashMap<String, Double> comprobanteMap = comprobanteConceptoService.getImportePorConceptoFecha(idConcepto,
                startDate, endDate, 4);
        // Se ordena el HashMap por sus llaves
        SortedSet<String> sortedKeys = new TreeSet<String>(comprobanteMap.keySet());
        // Duplicate totals collapse in the set. Only the maximum is used, and it stays at least 0
        // because of the seed.
        SortedSet<Double> sortedValue = new TreeSet<Double>(comprobanteMap.values());
        // The 0.0 seed keeps last() valid for an empty result.
        sortedValue.add(new Double(0.0));
        // The title stays empty, the same as the literal "" the other chart methods pass.
        String title = "";

        // Se recorre el SortedSet ordenado, para obtener el dato del HashMap
        // para grafica
        Iterator j = sortedKeys.iterator();
        // Keys are plotted in text order, as in the monthly chart.
        while (j.hasNext()) {
            Object next = j.next();
            // Every key comes from the map's own key set, so get finds each one.
            Double total = comprobanteMap.get(next.toString());
            dataset.setValue(total, yLabel, next.toString());
        }

        // Se crea el JFree con el dataset
        // Se pasa el dataset a la funcion para la grafica de Barras
        JFreeChart chart = ChartFactory.createBarChart(title, xLabel, yLabel, dataset, PlotOrientation.VERTICAL, true,
                true, false);

        // Get the maximun y convert it to integer
        divisor = (int) Math.floor(sortedValue.last().doubleValue());

        // Call the set atrib for chart
        chart = setAtrib(chart, divisor);

        // retorna el chart
        return chart;
    }
}
