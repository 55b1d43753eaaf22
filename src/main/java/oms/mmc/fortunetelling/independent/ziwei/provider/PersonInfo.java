package oms.mmc.fortunetelling.independent.ziwei.provider;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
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
    /** Calendar type, then the birth's year, month (1–12), day and hour. */
    public final List<Integer> birthParts;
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
        birthParts = Arrays.asList(type, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH) + 1,
                birthday.get(Calendar.DAY_OF_MONTH), birthday.get(Calendar.HOUR_OF_DAY));
    }

    public void addPayCode(String code) {
        payCodes.add(code);
    }

    public boolean hasPaid(String code) {
        return payCodes.contains(code);
    }
}
