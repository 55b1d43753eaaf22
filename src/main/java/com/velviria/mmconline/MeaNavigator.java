package com.velviria.mmconline;

/** A host that names the screens the online readings move to. */
public interface MeaNavigator extends WebParamsOpener {
    Class<?> getUserManagerClass();

    Class<?> getDetailClass();

    Class<?> getHehunClass();
}
