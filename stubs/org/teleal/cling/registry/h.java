/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

/** A registry listener that does nothing; subclasses override what they need. */
public class h implements RegistryListener {
    @Override
    public void a(Registry registry, RemoteDevice device, Exception ex) {
    }

    @Override
    public void b(Registry registry, LocalDevice device) {
    }

    @Override
    public void c(Registry registry, RemoteDevice device) {
    }

    @Override
    public void d(Registry registry, RemoteDevice device) {
    }

    @Override
    public void e(Registry registry, RemoteDevice device) {
    }

    @Override
    public void f(Registry registry, LocalDevice device) {
    }

    @Override
    public void h(Registry registry, RemoteDevice device) {
    }
}
