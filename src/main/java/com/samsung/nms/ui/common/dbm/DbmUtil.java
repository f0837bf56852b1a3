package com.samsung.nms.ui.common.dbm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.util.MyI18N;

import java.util.Locale;

public class DbmUtil {

    /**
     * file_name is the resource bundle name, for example DbmResources, not a file path.
     */
    public static String getStrResource( String file_name, String property_name ) {
        return( MyI18N.getString( file_name, property_name ) );
    }

    /**
     * The locale that the following getStrResource calls of this request thread read in.
     */
    public static void setLocale( Locale locale ) {
        MyI18N.setLocale( locale );
    }

    /**
     * Prints and returns the locale that getStrResource reads in.
     */
    public static String getLocaleInfo() {
        String info = "[DbmUtil] locale : " + MyI18N.getLocale();
        DbCommon.debugMsg( info );
        return( info );
    }
}
