package oms.mmc.service;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import oms.mmc.util.AppConfig;

/**
 * Services registered by key at the application's start. A service is a class with a public
 * constructor taking the Activity it serves (getManager makes one for that activity), or a public
 * no-argument constructor (the caller binds it).
 */
public class ServiceManager {
    private final Map<String, Class<?>> services = new HashMap<String, Class<?>>();

    public void register(String key, Class<?> serviceClass) {
        services.put(key, serviceClass);
    }

    /**
     * A new instance of the service registered under key, bound to activity; null when nothing is
     * registered there or it cannot be made.
     */
    public Object getManager(Activity activity, String key) {
        Class<?> serviceClass = services.get(key);
        if (serviceClass == null) {
            return null;
        }
        try {
            try {
                return serviceClass.getConstructor(Activity.class).newInstance(activity);
            } catch (NoSuchMethodException e) {
                // a service without an (Activity) constructor is bound by its caller
                return serviceClass.getConstructor().newInstance();
            }
        } catch (Exception e) {
            AppConfig.logError("service " + key, e);
            return null;
        }
    }
}
