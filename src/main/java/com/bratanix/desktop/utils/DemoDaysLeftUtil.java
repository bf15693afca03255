package com.bratanix.desktop.utils;

import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.JOptionPane;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Clase encargada de mostrar el mensaje que indica los dias restantes
 * para que una licencia de un plugin expire
 * 
 */
@Repository
public class DemoDaysLeftUtil {
    @Autowired
    MainPanel mainPanel;

    private static final int DAYS_TO_SHOW_MESSAGE = 15;

    private static final String LICENCIA_PROXIMA_A_VENCER = "Licencia próxima a vencer";
    private static final String TEMPLATE_MESSAGE = "La licencia{0} para el plugin {1} está apunto de vencer, restan {2} días";

    //Lista de amps de plugins para diferenciar que plugin se ha mostrado el mensaje de dias restantes
    private List<Long> pluginsMessageList = new ArrayList<Long>();

    /**
     * Se calcula el día más lejano en el que se puede realizar un cargo para un plugin.
     * Este valor lo contiene el campo WATTS y representa una fecha en milisegundos.
     * Esta fecha se compara con los días hasta que una licencia vencerá. El algoritmo
     * solo tomará en cuenta a aquellos que vencerán en menos de 15 días
     * 
     * Si el plugin no existe, se muestra el mensaje con la fecha en la que vencerá la licencia
     * Si ya existe, entonces se ignora
     * 
     * @param electricChargeStructure Lista de fechas por la que hay autorización de crear CFDIs
     * @param pluginName Nombre del plugin
     */
    public void showDaysLeftWarning(Set<ElectricChargeStructure> electricChargeStructure, String pluginName) {
        // Only the amps of the first element the iterator returns is checked, so the whole set
        // counts as one plugin under that key.
        if (electricChargeStructure == null 
                || electricChargeStructure.size() == 0
                || pluginsMessageList.contains(electricChargeStructure.iterator().next().getAmps()) ) {
            return;
        }
        // Starting from 0 means a set whose WATTS are all zero or negative keeps this placeholder,
        // which the check below rejects.
        ElectricChargeStructure mostLongCharge = new ElectricChargeStructure();
        mostLongCharge.setWatts(0L);
        for (ElectricChargeStructure ecs : electricChargeStructure) {
            if (ecs.getWatts() > mostLongCharge.getWatts()) {
                mostLongCharge = ecs;
            }
        }

        long currentDate = Calendar.getInstance().getTimeInMillis();

        // A date already past gives a negative count, which is also below 15 and still shows the
        // warning.
        if (mostLongCharge.getWatts() > 0 && daysBetween(currentDate, mostLongCharge.getWatts()) < DAYS_TO_SHOW_MESSAGE) {
            // The {0} slot follows "licencia" directly, so the leading space in " DEMO" is needed;
            // non-demo types leave it empty.
            String type = "";
            String daysBetweenS = String.valueOf(daysBetween(currentDate, mostLongCharge.getWatts()));
            if (mostLongCharge.getType() == 1) {
                type = " DEMO";
            }
            
            String message = SAFEUtils.createComposeString(Locale.getDefault(), 
                    TEMPLATE_MESSAGE, new String[] {type, pluginName, daysBetweenS});
            
            JOptionPane.showMessageDialog(mainPanel, message, LICENCIA_PROXIMA_A_VENCER, JOptionPane.WARNING_MESSAGE);
            
            // Recorded only after the dialog is shown, so a plugin with more than 15 days left is
            // checked again on every call.
            pluginsMessageList.add(mostLongCharge.getAmps());
        }
    }

    /** Obtiene los días entre dos fechas en milisegundos */
    public int daysBetween(long currentDate, long finalDate) {
        // 86400000 ms is one day. Integer division truncates toward zero, so 36 hours left gives 1
        // and 20 hours gives 0.
        return (int) ( (finalDate - currentDate) / 86400000);
    }

}
