package oms.mmc.fortunetelling.loverspair.bazihehun.util;

import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;

/**
 * A stored couple: the record and its two persons.
 */
public class CoupleEntry {
    public PersonMap male;
    public PersonMap female;
    public RecordMap record;
}
