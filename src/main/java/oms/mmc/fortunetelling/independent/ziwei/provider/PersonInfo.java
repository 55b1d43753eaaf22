package oms.mmc.fortunetelling.independent.ziwei.provider;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * A stored person as the 紫微 screens use it: birth, sex and the pay codes bought for them.
 */
public class PersonInfo {
    public final String personId;
    /** Key of the orders bought for this person (birth hour and gender). */
    public final String orderKey;
    public final boolean isExample;
    public final String name;
    /** 1 male, 0 female. */
    public final int sex;
    /** Calendar type the birth was entered in. */
    public final int type;
    public final Calendar birthday;
    public boolean unknownTime;
    /** A person of the VIP package (see LiuyueOwner.prepare). */
    public boolean isVip;
    private final Set<String> payCodes = new HashSet<String>();

    public PersonInfo(String personId, String orderKey, boolean isExample, String name, int sex, int type, long dateTime) {
        this.personId = personId;
        this.orderKey = orderKey;
        this.isExample = isExample;
        this.name = name;
        this.sex = sex;
        this.type = type;
        birthday = Calendar.getInstance();
        birthday.setTimeInMillis(dateTime);
    }

    public void addPayCode(String code) {
        payCodes.add(code);
    }

    public boolean hasPaid(String code) {
        return payCodes.contains(code);
    }
}
