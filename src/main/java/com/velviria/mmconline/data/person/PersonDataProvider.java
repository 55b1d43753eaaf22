/*
 * Creates one PersonDataManager eagerly and returns that same instance to every caller.
 */
package com.velviria.mmconline.data.person;

/** Hands out the one {@link PersonDataManager}. */
public final class PersonDataProvider {
    private static final PersonDataManager MANAGER = new PersonDataManager();

    private PersonDataProvider() {
    }

    public static PersonDataManager getManager() {
        return MANAGER;
    }
}
