package com.bratanix.desktop.utils;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Repository;

/**
 * Clase encargada de identificar al os y la versión de la arquitectura del sistema del usuario.
 * 
 *
 */
@Repository
public class OSUtils
{
	//Sistema operativo: Windows, Linux, Mac, etc...
	private boolean OSisMacOSX = false;
	private boolean OSisWindowsOS = false;
	private boolean OSisLinuxOS = false;
	private String OSName;
	
	//Indica si la JVM del usuario es 64 bits o no
	private boolean OSisArch64 = false;
	
	private boolean OSisArch32 = false;
	private String OSArch;
	
	//Indica si la versión de Mac OS X no es 10.4 ni 10.5
	private boolean OSIsMac_1_6 = false;
	
	@PostConstruct
	public void init()
	{
		// Lowercased here, so every check below is case-insensitive.
		OSName = System.getProperty("os.name").toLowerCase();
		
		// This is an exact match, unlike the substring checks for Windows and Linux.
		OSisMacOSX = "mac os x".equals(OSName);
		OSisWindowsOS = OSName != null && OSName.indexOf("windows") != -1;
		OSisLinuxOS = OSName != null && OSName.indexOf("linux") != -1;
		
		// This reports the JVM data model, not the OS. When the property is absent, both flags
		// stay false.
		OSArch = System.getProperty("sun.arch.data.model");
		OSisArch64 = "64".equals(OSArch);
		OSisArch32 = "32".equals(OSArch);
		
		if(isMacOSX()){
			String version = System.getProperty("os.version");
			// Any Mac version without "10.4" or "10.5" sets this flag, including later releases.
			OSIsMac_1_6 = (version != null && version.indexOf("10.4") == -1 && version.indexOf("10.5") == -1);
		}
	}

    public boolean isMacOSX() {
        return OSisMacOSX;
    }

    public boolean isWindowsOS() {
        return OSisWindowsOS;
    }

    public boolean isLinuxOS() {
        return OSisLinuxOS;
    }

    public String getOSName() {
        return OSName;
    }

    public boolean isOSArch32() {
        return OSisArch32;
    }

    public boolean isOSArch64() {
        return OSisArch64;
    }

    public String getOSArch() {
        return OSArch;
    }

    public boolean isMacOSX1_6() {
        return OSIsMac_1_6;
    }
    
    public boolean isDeveloperProject() {
        // Running from a class folder rather than a .jar counts as a developer project.
        return ! getClass().getProtectionDomain().getCodeSource().getLocation().toString().endsWith(".jar");
    }
}
