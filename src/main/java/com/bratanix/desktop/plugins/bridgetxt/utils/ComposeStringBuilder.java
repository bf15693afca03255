package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.sdk.utils.SAFEUtils;

public class ComposeStringBuilder {
    /**
     * Method that builds a compose string through the SAFE API using the current bundle locale
     */
    public String createComposeString(String base, String[] data) {
        // The locale is read at call time, so it follows the most recent setLocation.
        return SAFEUtils.createComposeString(BundleLanguage.getLocation(), base, data);

    }
}
