/*
 * Orders string arrays by their first element using String.compareTo; null sorts before any array,
 * and an empty array sorts before a non-empty one, so an empty array against one starting with "a"
 * gives -1.
 */
package com.bratanix.desktop.plugins.wizard;

import java.util.Comparator;

public class MyComp implements Comparator<String[]> {

    @Override
    public int compare(String[] s1, String[] s2) {
    	
    	if(s1!=null && s2!=null && s1.length>0 && s2.length>0){
    		return s1[0].compareTo(s2[0]);
    	}else if(s1!=null && s2!=null){
    		return (s1.length>0)?1:(s2.length>0)?-1:0;
    	}else if(s1!=null){
    		return 1;
    	}else if(s2!=null){
    		return -1;
    	}else{
    		return 0;
    	}
    }
}
