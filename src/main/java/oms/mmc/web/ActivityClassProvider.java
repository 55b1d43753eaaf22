package oms.mmc.web;

/**
 * A host activity that names the pay screen its web pages open.
 */
public interface ActivityClassProvider {
    Class<?> getPayActivityClass();
}
