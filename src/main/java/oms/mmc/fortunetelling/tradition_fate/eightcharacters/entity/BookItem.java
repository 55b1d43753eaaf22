package oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity;

/** A book of 八字学堂: its title and its index in eightcharacter_bazi_xuetang_books. */
public class BookItem {
    public int id;
    public String title;
}
