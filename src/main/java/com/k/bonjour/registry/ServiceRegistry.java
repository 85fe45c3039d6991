/*
 * Keeps a process-wide map from service name to device, with every access locked on the class
 * object so that all threads see consistent contents. Devices are added or replaced by name, read
 * one at a time or as a snapshot list, and removed conditionally by IP.
 */
package com.k.bonjour.registry;

import com.belverel.util.log.LogRouter;
import com.renlelor.sdk.model.MdnsDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceRegistry {
    private static Map<String, MdnsDevice> services = new HashMap<>();

    /**
     * Replaces any device already stored under name and returns the replaced one, or null when the
     * name was new.
     */
    public static MdnsDevice register(String name, MdnsDevice service){
        synchronized (ServiceRegistry.class) {
            return services.put(name, service);
        }
    }

    public static void clear(){synchronized (ServiceRegistry.class){services.clear();}}

    public static MdnsDevice get(String name){
        synchronized (ServiceRegistry.class){return services.get(name);}
    }

    /**
     * Returns a new list so callers can iterate without holding the lock; the order follows
     * HashMap iteration and is not stable.
     */
    public static List<MdnsDevice> getAll(){
        synchronized (ServiceRegistry.class){
            Set<Map.Entry<String,MdnsDevice>> entrys = services.entrySet();
            List<MdnsDevice> list = new ArrayList<>();
            for(Map.Entry<String,MdnsDevice> entry : entrys){
                list.add(entry.getValue());
            }
            return list;
        }
    }

    /**
     * Removes the entry only when the stored device has no IP or its IP equals ip, so a device now
     * stored with a different IP is kept. The nested get call re-enters the same monitor, which
     * Java allows. Example: with stored IP a, passing b or null keeps the entry, while passing a
     * removes it.
     */
    public static void removeFromCacheIfNeeded(String serviceName, String ip){
        synchronized (ServiceRegistry.class){

            MdnsDevice currentservice = get(serviceName);

            if( currentservice != null && currentservice.getIp() != null){
                LogRouter.error("BonjourSDK", "currentservice.getIp(): "+ currentservice.getIp() + " ip:"+ ip);
                if(currentservice.getIp().equals(ip)) services.remove(serviceName);
            }else services.remove(serviceName);
        }
    }
}
