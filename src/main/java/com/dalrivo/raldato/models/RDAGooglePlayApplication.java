package com.dalrivo.raldato.models;

import java.io.Serializable;

/**
 * One of the maker's apps in the store, as listed in the apps JSON:
 * {"name", "packageName", "iconUrl"}
 */

public class RDAGooglePlayApplication implements Serializable {

    private String name;
    private String packageName;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
