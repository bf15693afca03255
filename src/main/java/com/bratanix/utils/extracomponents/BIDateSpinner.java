/*
 * Wraps a date spinner editor in a panel that displays dates with the given SimpleDateFormat mask
 * and starts at the moment of construction. When the time constraint is on, every spinner change
 * calls getSelectedDate. That method passes the date through compareCalendar and writes back
 * whichever is later, that date or the construction time.
 */
package com.bratanix.utils.extracomponents;

import com.bratanix.uiinterface.BIUIInterface;
import com.toedter.calendar.JSpinnerDateEditor;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BIDateSpinner extends JPanel implements BIUIInterface{

    private JSpinnerDateEditor dateSpinner;

    private SimpleDateFormat format;
    private boolean timeConstraint;
    private Date targetDate;
    /**
     * Captured once at construction; it is both the earliest allowed date and the fallback when
     * parsing fails.
     */
    private Date currentDate;


    /**
     * Objects must exist before listeners are attached, because initListeners registers on the
     * editor built in initObjects.
     */
    public BIDateSpinner(String mask){
        this.initObjects(mask);
        this.initProperties();
        this.initListeners();
    }


    private void initObjects(String mask) {

        this.dateSpinner = new JSpinnerDateEditor();
        this.format=new SimpleDateFormat(mask);
        this.dateSpinner.setDateFormatString(mask);
        this.currentDate=new Date();
        this.dateSpinner.setDate(currentDate);
        this.add(dateSpinner);

    }

    @Override
    public String getInformation() {


        return null;
    }

    @Override
    public void initListeners() {
        this.dateSpinner.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                getSelectedDate();
            }
        });

    }

    @Override
    public void initProperties() {



    }

    @Override
    public void setInformation(String title, String content) {


    }
    /**
     * Without the constraint, or with no date set, returns the editor's date unchanged.
     */
    public Date getSelectedDate(){
        if(this.dateSpinner.getDate()!=null&&this.timeConstraint){
            Date theDate=this.dateSpinner.getDate();
            this.dateSpinner.setDate(compareCalendar(theDate));
        }
        return this.dateSpinner.getDate();
    }
    public Date compareCalendar(Date targetDate){
        try{


            // Formatting then parsing drops any field the mask does not show. With mask
            // "dd/MM/yyyy", a chosen 14:30 becomes midnight of that day, which compares earlier
            // than a construction time later that day, so currentDate is returned.
            this.targetDate=format.parse(format.format(targetDate));
            if(this.targetDate.compareTo(this.currentDate)<0){
                return this.currentDate;

            }
            else{

                return this.targetDate;
            }
        }catch(Exception e){

            e.printStackTrace();
            return currentDate;
        }
    }
    public boolean isTimeConstraint() {
        return timeConstraint;
    }

    public void setTimeConstraint(boolean timeConstraint) {
        this.timeConstraint = timeConstraint;
    }

    public JSpinnerDateEditor getDateSpinner() {
        return dateSpinner;
    }

    public void setDateSpinner(JSpinnerDateEditor dateSpinner) {
        this.dateSpinner = dateSpinner;
    }
    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        this.dateSpinner.setEnabled(enabled);
    }



}
