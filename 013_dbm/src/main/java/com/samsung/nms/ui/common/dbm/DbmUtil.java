package com.samsung.nms.ui.common.dbm;

import com.samsung.nms.util.MyI18N;

public class DbmUtil {

    /**
     * file_name is the resource bundle name, for example DbmResources, not a file path.
     */
    public static String getStrResource( String file_name, String property_name ) {
        return( MyI18N.getString( file_name, property_name ) );
    }
}
