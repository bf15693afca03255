/*
 * Holds the list of telephone form components. The list is created empty by the constructor and
 * never replaced, because the setter is private. Callers add and remove entries directly on the
 * list the getter returns.
 */
package com.bratanix.utils.config;

import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.util.ArrayList;
import java.util.List;

public class TelephoneHolder {
    
    private List<TelephoneComponentForm> telephoneData;

    public TelephoneHolder() {
        initObjects();
    }
    
    private void initObjects(){
        setTelephoneData(new ArrayList<TelephoneComponentForm>());
    }
    

    public List<TelephoneComponentForm> getTelephoneData() {
        return telephoneData;
    }

    private void setTelephoneData(List<TelephoneComponentForm> telephoneData) {
        this.telephoneData = telephoneData;
    }
    
    

}
