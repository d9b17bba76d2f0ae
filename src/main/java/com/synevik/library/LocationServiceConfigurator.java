/*
 * Injects an AppPreferences instance into a LocationService by assigning its sp field directly.
 */
package com.synevik.library;

import com.obrerex.tonadriver.services.LocationService;

public final class LocationServiceConfigurator {
    public static void configure(LocationService service, AppPreferences preferences) {
        service.sp = preferences;
    }
}
