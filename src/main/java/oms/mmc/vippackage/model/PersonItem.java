package oms.mmc.vippackage.model;

import oms.mmc.user.PersonMap;

/** One row of the VIP person list. */
public final class PersonItem {
    public final PersonMap person;

    public PersonItem(PersonMap person) {
        this.person = person;
    }
}
